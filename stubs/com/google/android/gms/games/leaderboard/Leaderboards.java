/*
 * Stand-in for the Google Play services type Leaderboards: the signed-in player's leaderboard
 * scores, reached through Games.Leaderboards (kept in memory by the stand-in).
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public interface Leaderboards {

	/** A plain Intent standing for the list of all leaderboards. */
	Intent getAllLeaderboardsIntent(GoogleApiClient client);

	/** A plain Intent standing for one leaderboard. */
	Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId);

	/** Loads the signed-in player's score; the result reaches its callback on the main looper. */
	PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int span, int leaderboardCollection);

	void submitScore(GoogleApiClient client, String leaderboardId, long score);

	void submitScore(GoogleApiClient client, String leaderboardId, long score, String scoreTag);

	/** The answer to loadCurrentPlayerLeaderboardScore: a status and the score, null when none. */
	public interface LoadPlayerScoreResult extends Result {

		LeaderboardScore getScore();
	}
}
