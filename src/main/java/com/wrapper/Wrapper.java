/*
 * Bridges the native game code and Android for UI, sharing, multiplayer messaging and in-app
 * billing. The native side calls the static methods here, and each one posts its work to the UI
 * thread through the stored activity. Results go back to the game through the declared native
 * methods, posted with runOnGLThread so they run on the game's render thread. initWrapper must run
 * before any other call, because every method reads s_activity or activity. pdialog and session
 * hold shared state between a request and its asynchronous callbacks.
 */
package com.wrapper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.moscom.animalcrush.MainActivity;
import com.nextpeer.android.Nextpeer;
import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Wrapper
{
	final static private String TAG = "Wrapper";
	/**
	 * Weak handle used to reach runOnUiThread and runOnGLThread; it stays null until initWrapper
	 * runs, so any earlier call throws a NullPointerException on get().
	 */
	static WeakReference<Cocos2dxActivity> s_activity = null;
	public static Boolean isAllowedToDisplayAd = true;
	/**
	 * Created by each buyInApp call and dismissed once the first inventory query returns, so a
	 * second purchase started before then replaces the reference the first callback dismisses.
	 */
	public static ProgressDialog pdialog;
	
	public static native void playMusic(String pszFilePath);
	public static native void resumeMusic();
	public static native void resumeBackgroundMusic();
	public static native void showCoinShop();
	public static native void sendMyCharacterType();
	public static native void startGame(String charType);
	public static native void setPlayerIsBot(int i);
	
	
	public static native void decreasePlayerHealth(String type);
	public static native void checkForCharacterUnlock();
	public static native void reportOpponentForfeited();
	
	
	/**
	 * Both receive the popupType given to showPopUp, so the game can tell which popup was
	 * answered.
	 */
	public static native void positiveAlertButtonCliked(int value);
	public static native void negativeAlertButtonCliked(int value);
	public static native void setInAppPrices(String p1, String p2, String p3);
	/**
	 * Runs on the GL thread with the SKU once the item is found owned or its purchase succeeds.
	 */
	public static native void buyInAppSucess(String productId);
	
	private static WeakReference<Activity> s_activityInfo = null;
	static Session session;
	/**
	 * Strong reference used inside the posted runnables; initWrapper sets it together with
	 * s_activity, so both point at the same activity.
	 */
	static Cocos2dxActivity activity;

	//initWrapper is to save the information about class to be used
	public static void initWrapper(Cocos2dxActivity _activity)
	{
		Log.v(TAG, "initWrapper");
		s_activity = new WeakReference<Cocos2dxActivity>(_activity);
		activity = _activity;
		s_activityInfo = null;
	}
	//Mail
	public static void launchMailComposer()
	{
		s_activity.get().runOnUiThread(new Runnable()
		{
			public void run()
			{
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// A single empty recipient leaves the address for the user to fill in the
				// chooser's mail app.
				emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				emailIntent.setType("vnd.android.cursor.item/email");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {""});
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out Animal Crush Battle for Android");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out Animal Crush Battle for Android! https://play.google.com/store/apps/details?id=com.moscom.animalcrush");
				activity.startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
			}
		});
	}
	
	//GooglePlayService
	public static void showLeaderBoard(final String lbID)
	{
	}
	
	public static void submitScoreToLeaderBoard(final String lbID,final int score)
	{
	}
	
	
	//Popup
	public static void showPopUp(final String title,final String msg,final String positiveButtonTitle,final String negativeButtonTitle,final int popupType)
	{

		s_activity.get().runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Dims the window to half brightness behind the dialog; each button clears the
				// flag again after posting its callback.
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.dimAmount = 0.5f;
				activity.getWindow().setAttributes(lp);
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				
				TextView tv = new TextView(activity);
				tv.setTextSize(20);
				tv.setTextColor(Color.rgb(67, 172, 218));
				tv.setPadding(0, 12, 0, 12);
				tv.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				tv.setText(title);
				
				AlertDialog.Builder dialog = new  AlertDialog.Builder(activity, android.R.style.Theme_Holo_Light_Panel);
				dialog.setCustomTitle(tv);
				dialog.setMessage(msg);
				dialog.setPositiveButton(positiveButtonTitle, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Click listeners run on the UI thread, so the native callback is posted
						// to the GL thread where the game code runs.
						activity.runOnGLThread(new Runnable()
						{
							@Override
							public void run()
						    {
								positiveAlertButtonCliked(popupType);
						    }
						});
						activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					}
				});
				dialog.setNegativeButton(negativeButtonTitle, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						activity.runOnGLThread(new Runnable()
						{
							@Override
							public void run()
						    {
								negativeAlertButtonCliked(popupType);
						    }
						});
						activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					}
				});
				// With cancel disabled, back or outside taps cannot close the dialog, so a button
				// press is the only exit and the dim flag is always cleared.
				dialog.setCancelable(false);
				dialog.show();
			}
		});
	} 
	
	/**
	 * Reuses the active session unless there is none or it is closed; only then is a new one built
	 * and registered as active. That keeps it identical to the Session.getActiveSession() that
	 * publishStory passes to the feed dialog.
	 */
	static Session createSession(){
	    Session activeSession = Session.getActiveSession();
	    if(activeSession == null || activeSession.getState().isClosed()){
	    activeSession = new Session.Builder(activity).setApplicationId("YOUR_FACEBOOK_APP_ID").build();
	    Session.setActiveSession(activeSession);
	    }
	    return activeSession;
	}
	
		public static void faceBookShare(final String title,final String descrition,final String iconlink,final String link)
	{
		s_activity.get().runOnUiThread(new Runnable()
		{
			public void run()
			{
				// The share dialog is used when the device's Facebook app supports it. Its pending
				// call is handed to MainActivity's uiHelper so the result is handled when the
				// activity resumes.
				if (FacebookDialog.canPresentShareDialog(activity, 
				        FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
				    // Publish the post using the Share Dialog
				    FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(activity)
				            .setLink(link)
				            .setName(title)
				            .setDescription(descrition)
				            .setPicture(iconlink)
				            .build();
				   	  ((MainActivity) activity).uiHelper.trackPendingDialogCall(shareDialog.present());
				} else {
				    // Fallback: publish the post using the Feed Dialog
					session = createSession();
					
					// An open session publishes at once; otherwise a read login is started and the
					// callback publishes after it opens.
					if(session.isOpened()) publishStory(title,descrition,iconlink,link);
					else{
						SessionStatusCallback callback = new SessionStatusCallback() {
							  @Override
							  public void call(Session session, SessionState state, Exception exception) {
								  
								  // Matches only the state whose string form is exactly OPENED, so
								  // other states, such as a token update, do not publish again.
								  if((state+"").equals("OPENED")){
									  Log.d(TAG,state+"" );
									  publishStory(title,descrition,iconlink,link);
								  }
							   
							    // Any exception reported during login is shown to the user with
							    // its message; the publish path is independent of this check.
							    if(exception != null) new AlertDialog.Builder(activity)
							    								.setTitle("Login failed")
							    								.setMessage(exception.getMessage())
							    								.setPositiveButton("ok", null)
							    								.show();
							  }
							};
							
							session.openForRead(new Session.OpenRequest(activity)
							                                .setCallback(callback)
							                                .setPermissions(Arrays.asList("basic_info")));
					
					}
				}
			}
		});
	}
		/**
		 * The base callback only logs; faceBookShare overrides call with its own publish-on-open
		 * logic.
		 */
		public static class SessionStatusCallback implements
		Session.StatusCallback {
	@Override
	public void call(Session session, SessionState state,
	        Exception exception) {
	    Log.d(TAG,"SessionStatusCallback");
		}
	}
		
		/**
		 * Depends on the static session set by faceBookShare and does nothing unless that session
		 * is open.
		 */
		public static void publishStory(String title,String descrition,String iconlink,String link) {
	    
	    if (session.isOpened()) {
	        Bundle params = new Bundle();
	        params.putString("name", title);
	        params.putString("description", descrition);
	        
	        WebDialog feedDialog = (
		            new WebDialog.FeedDialogBuilder(activity,
		                Session.getActiveSession(),
		                params))
		        .setLink(link)
		 			.setName(title)
		 			.setDescription(descrition)
		            .setPicture(iconlink)
		            .build();
	        
	        feedDialog.show();
	        
	    }
	}
		
		public static void launchNPDashboard()
		{
			s_activity.get().runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Ranking display is turned off before the dashboard is launched.
					Nextpeer.enableRankingDisplay(false);
					Nextpeer.launch();
					Log.d("nxtpeer",""+Nextpeer.getCurrentPlayerDetails());
				}
			});
		}
		
		public static void sendCharacterTypeToNextPeer(final String type)
		{
			s_activity.get().runOnUiThread(new Runnable()
			{
				public void run()
				{
					// The prefix tags the message kind for receivers; the payload is the string's
					// bytes in the platform default charset, e.g. type "cat" sends "CharType_cat".
					String data = "CharType_" + type;
					Nextpeer.pushDataToOtherPlayers(data.getBytes());
				}
			});
		}
	
		//send score of player to the other players
		public static void sendScoreToOtherPlayer(final String score)
		{
			s_activity.get().runOnUiThread(new Runnable()
			{
				public void run()
				{
					String data = "Score_" + score;
					Nextpeer.pushDataToOtherPlayers(data.getBytes());
				}
			});
		}
		
		//report PlayerScore
		public static void reportScoreNPGameOver(final int score)
		{
			s_activity.get().runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Reporting happens only during a tournament; outside one the call does
					// nothing.
					if(Nextpeer.isCurrentlyInTournament())
					{
						// Ends the controlled tournament with this final score, whereas
						// reportScoreNP only updates the running score.
						Nextpeer.reportControlledTournamentOverWithScore(score);
					}
				}
			});
		}
		
		//report PlayerScore
		public static void reportScoreNP(final int score)
		{
			s_activity.get().runOnUiThread(new Runnable()
			{
				public void run()
				{
					if(Nextpeer.isCurrentlyInTournament())
					{
						Nextpeer.reportScoreForCurrentTournament(score);
					}
				}
			});
		}
		
		//report on forfeit
		public static void reportForfeitNP()
		{
			s_activity.get().runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Peers are told about the forfeit first, then MainActivity reports it to
					// Nextpeer.
					if (Nextpeer.isCurrentlyInTournament())
					{
						String data = "Forfeit_left";
						Nextpeer.pushDataToOtherPlayers(data.getBytes());
						((MainActivity) activity).reportForfeitToNextPeer();
					}
				}
			});
		}
		
		/**
		 * Purchase runs as a chain of callbacks. A detailed query for this SKU runs first, then a
		 * plain inventory query. If the SKU is already owned, success is reported; otherwise the
		 * purchase flow starts and reports success when it returns the same SKU. Failures are only
		 * logged, so the game gets no callback then.
		 */
		public static void buyInApp(final String inAppId)
		{
			s_activity.get().runOnUiThread(new Runnable()
			{
				public void run()
				{
					IabHelper.QueryInventoryFinishedListener mQueryFinishedListener;
					pdialog = new ProgressDialog(activity, android.R.style.Theme_Holo_Light_Panel);
					pdialog.setCancelable(false);
					pdialog.setMessage("Loading ....");
					pdialog.show();
					

					mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() 
					{
						public void onQueryInventoryFinished(IabResult result,Inventory inventory) 
						{
							// Dismissed before checking the result, so the progress dialog closes
							// on failure as well.
							pdialog.dismiss();
							if (result.isFailure()) 
							{
								Log.w("INAPP", "INAPP not retrieved"+result);
							} 
							else 
							{
								IabHelper.QueryInventoryFinishedListener mGotInventoryListener 
								= new IabHelper.QueryInventoryFinishedListener() 
								{
									public void onQueryInventoryFinished(IabResult result,Inventory inventory) 
									{
										
										if (result.isFailure()) 
										{
											Log.e("puzzle", result+"");
										} 
										else 
										{
											// An owned SKU is reported as success without starting
											// another purchase.
											if (inventory.hasPurchase(inAppId)) 
											{
												s_activity.get().runOnGLThread(new Runnable()
												{
													public void run()
													{
														buyInAppSucess(inAppId);
													}
												});
												
											}
											else 
											{
												IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener 
												= new IabHelper.OnIabPurchaseFinishedListener() 
												{
													public void onIabPurchaseFinished(IabResult result,Purchase purchase) 
													{
														if (result.isFailure()) 
														{
															Log.d("INAPP", "Error purchasing: " + result);
														} 
														else if (purchase.getSku().equals(inAppId)) 
														{
															s_activity.get().runOnGLThread(new Runnable()
															{
																public void run()
															    {
																	buyInAppSucess(inAppId);
															    }
															});
														}
													}
												};
												// Request code 10001 lets the activity route the
												// billing result back to mHelper; the developer
												// payload is empty.
												MainActivity.mHelper.launchPurchaseFlow(activity, inAppId, 10001,mPurchaseFinishedListener, "");
											}
										}
									}
								};
								MainActivity.mHelper.queryInventoryAsync(mGotInventoryListener);
							}
						}
					};
					// The SKU is passed with details requested (true), so the first query also
					// fetches its product details.
					final List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add(inAppId);
					MainActivity.mHelper.queryInventoryAsync(true, additionalSkuList, mQueryFinishedListener);
				}
			});
		}
		
		public static void rateMePopup()
		{
			s_activity.get().runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Only Yes has an effect; No closes the dialog without notifying the game.
					new AlertDialog.Builder(
							new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Dialog)).setTitle("Rate Me")
							.setInverseBackgroundForced(true).setCancelable(false)
							.setMessage("Would you like to rate our App?")
							.setNegativeButton("No", new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface arg0, int arg1)
								{

								}
							})
							.setPositiveButton("Yes", new DialogInterface.OnClickListener()
							{

								@Override
								public void onClick(DialogInterface arg0, int arg1)
								{
									s_activity.get().runOnGLThread(new Runnable()
									{
										@Override
										public void run()
										{
											// Open this app's page in the Amazon Appstore
											String appName = activity.getApplicationContext().getPackageName();
											try
											{
												activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri
														.parse("amzn://apps/android?s=" + appName)));
											}
											catch (ActivityNotFoundException e)
											{
												// No Amazon Appstore on this device: there is no page to open
											}
										}
									});

								}
							}) .show();
				}
			});
			
		}
		
		
}
