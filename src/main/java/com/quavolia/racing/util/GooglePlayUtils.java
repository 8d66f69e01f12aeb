/*
 * At the end of a season, reports progress to Google Play Games through the game activity held by
 * the model: one season-count achievement, the user team's car score, and increments to the
 * championship leaderboards when the user team won.
 */
package com.quavolia.racing.util;

import android.util.Log;

import com.quavolia.racing.R;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;

public class GooglePlayUtils {

	public static void runEndOfGooglePlayServices(GameModel gm) {
		
		// The tiers are checked from the highest down, so one call unlocks at most one
		// achievement; season 12, for example, unlocks only the marathon one.
		if(gm.getSeason() >= 100) {
			
			gm.getGameActivity().unlock(R.string.achievement_ultra_marathon);
			
		}
		else if(gm.getSeason() >= 10) {
			
			gm.getGameActivity().unlock(R.string.achievement_marathon);
			
		}
		else if(gm.getSeason() >= 1) {
			
			gm.getGameActivity().unlock(R.string.achievement_baby_steps);
			
		}
		
		// Speed factor times ten, truncated by the cast, so 12.37 submits 123.
		float bestCarScore = gm.getUserTeam().getTeamRaceSpeedFactor(false) * 10f;
		Log.i("best car score", "" + bestCarScore);
		gm.getGameActivity().submitScore(R.string.leaderboard_best_car, (long)bestCarScore);
		
		boolean driversChamp = false;
		
		for(Driver d : gm.getDrivers()) {
			
			if(d.getPosition() == 1 && d.getTeam().equals(gm.getUserTeam())) {
				
				driversChamp = true;
				
			}
			
		}
		
		if(driversChamp) {
			
			gm.getGameActivity().submitIncrementalScore(R.string.leaderboard_most_drivers_championships, 1);
			
		}
		
		for(Team t : gm.getTeams()) {
			
			if(t.equals(gm.getUserTeam())) {
				
				gm.getGameActivity().submitScore(R.string.leaderboard_most_points_won__single_season, t.getPoints());
				
				if(t.getPosition() == 1) {
					
					gm.getGameActivity().submitIncrementalScore(R.string.leaderboard_most_constructors_championships, 1);
					
				}
				
			}
			
		}
		
	}
	
}
