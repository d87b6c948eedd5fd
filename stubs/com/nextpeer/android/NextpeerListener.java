// Stand-in for the Nextpeer SDK's NextpeerListener: what a tournament tells the game.
package com.nextpeer.android;

public interface NextpeerListener
{
	void onTournamentStart();

	void onReceiveTournamentCustomMessage(byte[] message);
}
