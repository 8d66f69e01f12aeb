/*
 * Stand-in for the Google Play services type Games: the games service (sign-in scope,
 * achievements, leaderboards). Nothing reaches a network: leaderboard scores submitted are kept in
 * memory for the one signed-in player, static for the process and keyed by id, and a leaderboard
 * keeps the highest score submitted. Achievements unlocked and sign-out are only logged, as
 * nothing reads them back.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.HashMap;
import java.util.Map;

public final class Games {

	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope();

	/** Leaderboard id to the signed-in player's score. */
	private static final Map<String, Long> sScores = new HashMap<String, Long>();

	public static final Achievements Achievements = new Achievements() {

		@Override
		public void unlock(GoogleApiClient client, String id) {
			Log.i("Games", "stand-in: achievement unlocked " + id);
		}

		@Override
		public Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.stand_in.ACHIEVEMENTS");
		}
	};

	public static final Leaderboards Leaderboards = new Leaderboards() {

		@Override
		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.stand_in.LEADERBOARDS");
		}

		@Override
		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.stand_in.LEADERBOARD")
					.putExtra("leaderboard_id", leaderboardId);
		}

		@Override
		public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
				String leaderboardId, int span, int leaderboardCollection) {
			final Long kept = sScores.get(leaderboardId);
			final LeaderboardScore score = kept == null ? null : new KeptScore(kept.longValue());
			return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
				@Override
				public Status getStatus() {
					return new Status(GamesStatusCodes.STATUS_OK);
				}

				@Override
				public LeaderboardScore getScore() {
					return score;
				}
			});
		}

		@Override
		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long kept = sScores.get(leaderboardId);
			if (kept == null || score > kept.longValue()) {
				sScores.put(leaderboardId, Long.valueOf(score));
			}
			Log.i("Games", "stand-in: score " + score + " submitted to " + leaderboardId);
		}

		/** The tag is not kept: nothing reads it back. */
		@Override
		public void submitScore(GoogleApiClient client, String leaderboardId, long score, String scoreTag) {
			submitScore(client, leaderboardId, score);
		}
	};

	private Games() {
	}

	/** Signs the player out of games; the client stays connected until disconnect(). */
	public static void signOut(GoogleApiClient client) {
		Log.i("Games", "stand-in: signed out");
	}

	private static final class KeptScore implements LeaderboardScore {

		private final long mRawScore;

		KeptScore(long rawScore) {
			mRawScore = rawScore;
		}

		@Override
		public long getRawScore() {
			return mRawScore;
		}
	}
}
