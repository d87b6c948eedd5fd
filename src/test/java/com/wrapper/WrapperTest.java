/*
 * Robolectric tests that drive Wrapper's static calls on a freshly created MainActivity and check
 * the results through logged lines, started intents, dialogs and window flags. start() runs
 * setupActivity before each test, so onCreate runs again and resets the stubbed Nextpeer and the
 * static IabHelper. Several checks compare whole log sequences per tag, so they depend on the
 * order and number of lines logged.
 */
package com.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.Session;
import com.moscom.animalcrush.MainActivity;
import com.nextpeer.android.Nextpeer;
import com.util.IabHelper;
import com.util.IabResult;
import com.util.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WrapperTest
{
	private MainActivity activity;

	@Before
	public void start()
	{
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * Keeps only the message text of each entry under the tag, in logging order, so a test can
	 * compare a whole sequence with one assertEquals.
	 */
	private static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Clicks a button on the newest AlertDialog, then idles the main looper so work posted by the
	 * click handler runs before the test checks it.
	 */
	private static void click(int button)
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean dimmed()
	{
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;
	}

	/**
	 * Asserts the newest dialog is showing and returns the first child's text; with the stub
	 * WebDialog that is name, description and link joined by newlines.
	 */
	private static String feedStory()
	{
		Dialog feed = ShadowDialog.getLatestDialog();
		assertTrue(feed.isShowing());
		return ((TextView) ((ViewGroup) feed.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void startsWithTheManifestPackage()
	{
		assertEquals("com.moscom.animalcrush", activity.getPackageName());
		// After setup the only expected Wrapper line is initWrapper, from onCreate.
		assertEquals(Arrays.asList("initWrapper"), logs("Wrapper"));
	}

	@Test
	public void mailOpensChooserWithSubjectAndText()
	{
		Wrapper.launchMailComposer();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Check out Animal Crush Battle for Android", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out Animal Crush Battle for Android! "));
	}

	@Test
	public void popupShowsItsTextsAndEachButtonReachesTheGame()
	{
		// Shows the same popup twice, clicking positive then negative, so the final check expects
		// one line per button, each carrying the value 7.
		for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE})
		{
			Wrapper.showPopUp("Title", "Message", "Retry", "Quit", 7);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Title", ((TextView) shadowOf(dialog).getCustomTitleView()).getText().toString());
			assertEquals("Message", shadowOf(dialog).getMessage().toString());
			assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
			assertEquals("Quit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
			assertTrue(dimmed());
			click(button);
			assertFalse(dimmed());
		}
		assertEquals(Arrays.asList("positiveAlertButtonCliked 7", "negativeAlertButtonCliked 7"), logs("game"));
	}

	@Test
	public void rateMeYesOpensTheStorePageAndNoOpensNothing()
	{
		Wrapper.rateMePopup();
		click(AlertDialog.BUTTON_NEGATIVE);
		// With checkActivities(true), Robolectric refuses to start an activity that nothing
		// resolves, so the next positive click records no intent; once the check is off, the same
		// click records the store intent.
		shadowOf(activity.getApplication()).checkActivities(true);
		Wrapper.rateMePopup();
		click(AlertDialog.BUTTON_POSITIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(activity.getApplication()).checkActivities(false);
		Wrapper.rateMePopup();
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("amzn://apps/android?s=com.moscom.animalcrush", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void facebookShareSignsInOnceWithoutTheAppAndUsesTheAppWhenInstalled()
	{
		// Without an active session, the first share signs in. The log check expects OPENED once,
		// so the second share reuses the open session yet shows a new feed dialog.
		Session.setActiveSession(null);
		Wrapper.faceBookShare("Won", "I won", "http://icon", "http://link/1");
		Dialog first = ShadowDialog.getLatestDialog();
		assertEquals("Won\nI won\nhttp://link/1", feedStory());
		Wrapper.faceBookShare("Lost", "I lost", "http://icon", "http://link/2");
		assertNotSame(first, ShadowDialog.getLatestDialog());
		assertEquals("Lost\nI lost\nhttp://link/2", feedStory());
		assertEquals(Arrays.asList("initWrapper", "OPENED"), logs("Wrapper"));

		// Once this package is installed, the stub's canPresentShareDialog returns true, so the
		// third share starts an intent instead of a dialog, and its pending call is tracked.
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		Dialog last = ShadowDialog.getLatestDialog();
		Wrapper.faceBookShare("App", "Shared", "http://icon", "http://link/3");
		assertSame(last, ShadowDialog.getLatestDialog());
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.facebook.katana", share.getPackage());
		assertEquals("http://link/3", share.getStringExtra("link"));
		assertEquals(Arrays.asList("tracking pending dialog call"), logs("Facebook"));
	}

	@Test
	public void dashboardStartsATournamentAndAsksTheCharacterType()
	{
		Wrapper.launchNPDashboard();
		// The stub's launch() starts the tournament at once and calls onTournamentStart, which
		// MainActivity passes to the game.
		assertTrue(Nextpeer.isCurrentlyInTournament());
		assertEquals(Arrays.asList("sendMyCharacterType"), logs("game"));
	}

	@Test
	public void dataSentToTheOpponentReachesTheGame()
	{
		Wrapper.launchNPDashboard();
		// The stub echoes pushed data back as the opponent's message; the expected game lines show
		// these dispatched as startGame and decreasePlayerHealth.
		Wrapper.sendCharacterTypeToNextPeer("cat");
		Wrapper.sendScoreToOtherPlayer("12");
		assertEquals(Arrays.asList("sendMyCharacterType", "startGame cat", "decreasePlayerHealth 12"), logs("game"));
	}

	@Test
	public void scoresAreReportedOnlyInATournamentAndGameOverEndsIt()
	{
		// This score is reported before any tournament, so no "score 5" line is expected; game
		// over then clears the tournament flag.
		Wrapper.reportScoreNP(5);
		Wrapper.launchNPDashboard();
		Wrapper.reportScoreNP(6);
		Wrapper.reportScoreNPGameOver(9);
		assertFalse(Nextpeer.isCurrentlyInTournament());
		assertEquals(Arrays.asList("score 6", "tournament over with score 9"), logs("Nextpeer"));
	}

	@Test
	public void forfeitReachesTheOpponentAndEndsTheTournament()
	{
		Wrapper.launchNPDashboard();
		Wrapper.reportForfeitNP();
		assertEquals(Arrays.asList("sendMyCharacterType", "reportOpponentForfeited"), logs("game"));
		assertEquals(Arrays.asList("forfeit"), logs("Nextpeer"));
		assertFalse(Nextpeer.isCurrentlyInTournament());
	}

	@Test
	public void unpaidPurchaseFailsAndClosesTheLoadingDialog()
	{
		// The stock stub helper answers every purchase with a user-cancelled result, so nothing
		// reaches the game, and the loading dialog must end up dismissed.
		Wrapper.buyInApp("coins");
		assertTrue(logs("INAPP").get(0).startsWith("Error purchasing"));
		assertTrue(logs("game").isEmpty());
		assertFalse(Wrapper.pdialog.isShowing());
	}

	@Test
	public void paidPurchaseReachesTheGameForItsSkuOnly()
	{
		// Replaces the helper from onCreate with one that always reports a paid purchase of coins,
		// whatever sku was asked for; only the coins request is expected to reach the game.
		MainActivity.mHelper = new IabHelper(activity)
		{
			@Override
			public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
			{
				listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Paid"), new Purchase("coins"));
			}
		};
		Wrapper.buyInApp("coins");
		Wrapper.buyInApp("gems");
		assertEquals(Arrays.asList("buyInAppSucess coins"), logs("game"));
		assertFalse(Wrapper.pdialog.isShowing());
	}
}
