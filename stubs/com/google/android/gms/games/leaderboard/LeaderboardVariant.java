/*
 * Stand-in for the Google Play services type LeaderboardVariant: the time span and collection
 * constants a leaderboard load names. The stand-in keeps one all-time score per leaderboard.
 */
package com.google.android.gms.games.leaderboard;

public interface LeaderboardVariant {

	int TIME_SPAN_ALL_TIME = 2;
	int COLLECTION_PUBLIC = 0;
}
