/*
 * Stand-in for the Google Play services type LeaderboardScore: a player's score on a leaderboard.
 */
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {

	long getRawScore();
}
