// Stand-in for the Nextpeer SDK and its server, which are not rebuilt: launch() opens a tournament at once against one opponent
// who mirrors the player, so that data pushed to the other players comes back to the listener as the opponent's.
package com.nextpeer.android;

import android.content.Context;
import android.util.Log;

public class Nextpeer
{
	private static final String TAG = "Nextpeer";
	private static NextpeerListener listener;
	private static boolean inTournament;

	public static void initialize(Context context, NextpeerListener nextpeerListener)
	{
		listener = nextpeerListener;
		inTournament = false;
	}

	// No ranking display here
	public static void enableRankingDisplay(boolean enable)
	{
	}

	public static void launch()
	{
		inTournament = true;
		listener.onTournamentStart();
	}

	// No player accounts here
	public static Object getCurrentPlayerDetails()
	{
		return null;
	}

	public static boolean isCurrentlyInTournament()
	{
		return inTournament;
	}

	public static void pushDataToOtherPlayers(byte[] data)
	{
		if (inTournament)
		{
			listener.onReceiveTournamentCustomMessage(data);
		}
	}

	public static void reportScoreForCurrentTournament(int score)
	{
		Log.d(TAG, "score " + score);
	}

	public static void reportControlledTournamentOverWithScore(int score)
	{
		Log.d(TAG, "tournament over with score " + score);
		inTournament = false;
	}

	public static void reportForfeitForCurrentTournament()
	{
		Log.d(TAG, "forfeit");
		inTournament = false;
	}
}
