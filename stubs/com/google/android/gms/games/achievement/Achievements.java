/*
 * Stand-in for the Google Play services type Achievements: the signed-in player's achievements,
 * reached through Games.Achievements (kept in memory by the stand-in).
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Achievements {

	/** Unlocks the achievement with the given id for the signed-in player. */
	void unlock(GoogleApiClient client, String id);

	/** A plain Intent standing for the achievements screen. */
	Intent getAchievementsIntent(GoogleApiClient client);
}
