/*
 * Starts the game's Android activity: the native game library is loaded when the class loads, and
 * onCreate then sets up the wrapper, the billing helper, the Facebook lifecycle helper and
 * Nextpeer. Nextpeer events reach the game through runOnGLThread, and each custom message is text
 * whose prefix picks the Wrapper call that gets the rest of it.
 */
package com.moscom.animalcrush;

import android.os.Bundle;

import com.facebook.UiLifecycleHelper;
import com.nextpeer.android.Nextpeer;
import com.nextpeer.android.NextpeerListener;
import com.util.IabHelper;
import com.wrapper.Wrapper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity
{
	/**
	 * Static, so other code and the tests can swap it; each onCreate replaces it with a fresh
	 * helper.
	 */
	public static IabHelper mHelper;
	public UiLifecycleHelper uiHelper;

	static
	{
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Wrapper.initWrapper(this);
		mHelper = new IabHelper(this);
		uiHelper = new UiLifecycleHelper(this, new Wrapper.SessionStatusCallback());
		Nextpeer.initialize(this, new NextpeerListener()
		{
			public void onTournamentStart()
			{
				runOnGLThread(new Runnable()
				{
					public void run()
					{
						Wrapper.sendMyCharacterType();
					}
				});
			}

			public void onReceiveTournamentCustomMessage(byte[] data)
			{
				// Decodes with the platform default charset, so the sender must encode the text
				// the same way.
				final String message = new String(data);
				runOnGLThread(new Runnable()
				{
					public void run()
					{
						if (message.startsWith("CharType_"))
						{
							// For example, "CharType_cat" calls startGame("cat"); a message with
							// no known prefix is dropped.
							Wrapper.startGame(message.substring("CharType_".length()));
						}
						else if (message.startsWith("Score_"))
						{
							Wrapper.decreasePlayerHealth(message.substring("Score_".length()));
						}
						else if (message.startsWith("Forfeit_"))
						{
							Wrapper.reportOpponentForfeited();
						}
					}
				});
			}
		});
	}

	public void reportForfeitToNextPeer()
	{
		Nextpeer.reportForfeitForCurrentTournament();
	}
}
