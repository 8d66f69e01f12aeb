/*
 * Handles team-level season logic. It recomputes each driver's target position for the remaining
 * races, refreshes the current pre-race emails and prices driver salaries. It turns each race's
 * coin events into spending on the current car or on next year's car, rebuilds car stats between
 * seasons around an average of 12, and applies per-year custom names. processTeamCoins works on
 * each team in a fixed order: it resets development values, adds coin events, allocates coins and
 * then saves backup values.
 */
package com.quavolia.racing.util;

import android.util.Log;

import com.quavolia.racing.gamemodel.Development;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.Email;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.NextCarDevelopment;
import com.quavolia.racing.gamemodel.PreRaceTargetsEmail;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.objects.CoinEvent;
import com.quavolia.racing.objects.CustomName;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.ui.race.GameActivity;

import java.util.Arrays;
import java.util.Comparator;

public class TeamUtils {
	public static final float RELATIONSHIP_SALARY_FRACTION = 0.8f;

	/**
	 * Targets are recomputed before the emails are refreshed, so the refreshed text reads the new
	 * positions. Only emails whose index equals the current race index are touched, and nothing
	 * happens once the season is over.
	 */
	public static void refreshRaceTargetEmails(GameModel paGameModel) {
		if (!paGameModel.isSeasonOver()) {
			Race lpRace = paGameModel.getRaces()[paGameModel.getRaceIndex()];

			refreshDriverTargetPositions(paGameModel);

			for (int x = 0; x < paGameModel.getTeams().length; x++) {
				Team lpTeam = paGameModel.getTeams()[x];

				for (Email lpEmail : lpTeam.getEmails()) {
					if (lpEmail instanceof PreRaceTargetsEmail && ((PreRaceTargetsEmail) lpEmail).getIndex() == paGameModel.getRaceIndex()) {
						((PreRaceTargetsEmail) lpEmail).refreshText(paGameModel);
					}

				}
			}
		}
	}
	
	public static void refreshDriverTargetPositions(GameModel paGameModel) {
		for (Race r : paGameModel.getRaces()) {
			if (r.getIndex() >= paGameModel.getRaceIndex() && !paGameModel.isSeasonOver()) {
				// Sorting a clone leaves the model's own driver array order unchanged.
				Driver[] lpDrivers = paGameModel.getDrivers().clone();

				Comparator<Driver> lpComparator = new Comparator<Driver>() {

					@Override
					public int compare(Driver t1, Driver t2) {
						int lpResult = 0;
						// The faster combined speed factor for this race ranks first, then the
						// driver with more points. A driver tied on both keeps its incoming order,
						// because Arrays.sort on objects is stable.
						if (t2.getTeamAndDriverRaceSpeedFactor(r) < t1.getTeamAndDriverRaceSpeedFactor(r)) {
							lpResult = -1;
						} else if (t2.getTeamAndDriverRaceSpeedFactor(r) > t1.getTeamAndDriverRaceSpeedFactor(r)) {
							lpResult = 1;
						} else if (t2.getPoints() < t1.getPoints()) {
							lpResult = -1;
						} else if (t2.getPoints() > t1.getPoints()) {
							lpResult = 1;
						}

						return lpResult;
					}

				};

				Arrays.sort(lpDrivers, lpComparator);

				for (int x = 0; x < lpDrivers.length; x++) {
					Driver lpDriver = lpDrivers[x];
					// A driver's rank in the sorted array becomes its target, so the fastest
					// driver gets target 1.
					int lpPosition = x + 1;
					lpDriver.addTarget(r, lpPosition);        
				}
			}
		}
	}
	
	public static float getFloatSalary(Driver paDriver, Team paTeam, int paAbility, int paYearOffset) {
		float lpSalary;
		// Drivers aged 18 or younger in the target year cost nothing. Example: ability 35, greed
		// 20 and age 25 give 20 to the power 1.35, about 57.1. Adding 1 gives 58.1, and times 1.5
		// that is about 87.1, which getSalary rounds to 87. A team relationship lowers it to about
		// 69.7.
		if (paDriver.getDriverAgeModel().getAge() + paYearOffset <= 18) {
			lpSalary = 0;
		} else {
			lpSalary = Math.max(0, paAbility - 15);
			lpSalary = (float) Math.pow(lpSalary, 1.35f);
			lpSalary += 1;
			lpSalary *= (1 + paDriver.getGreed() / 40.0f);
		}
		lpSalary = Math.max(0, lpSalary);
		if (paDriver.getTeamRels().contains(paTeam)) {
			lpSalary *= RELATIONSHIP_SALARY_FRACTION;
		}
		return lpSalary;
	}
	public static int getSalary(Driver paDriver, Team paTeam, int paAbility, int paYearOffset) {
		return Math.round(getFloatSalary(paDriver, paTeam, paAbility, paYearOffset));
	}
	
	public static int getUnactionedEmailCount(Team paTeam) {
		int lpEmailCount = 0;
		for (Email lpEmail : paTeam.getEmails()) {
			if (!lpEmail.isActioned()) {
				lpEmailCount++;
			}
		}
		return lpEmailCount;
	}
	
	public static int raceTargetMet(GameModel paGameModel, Team paTeam, Race paRace) {
		int lpResult = 0;
		// Assumes drivers 0 and 1. Their combined points are compared with the points their two
		// target positions would have earned, giving 1 above target, -1 below and 0 when equal.
		int lpPointsActual = paTeam.getDriver(0).getPoints(paRace) + paTeam.getDriver(1).getPoints(paRace);
		int lpPointsTarget = RacingUtils.getPoints(paGameModel.getSeasonSet(), paTeam.getDriver(0).getTarget(paRace), paRace.getIndex()) + RacingUtils.getPoints(paGameModel.getSeasonSet(), paTeam.getDriver(1).getTarget(paRace),
				paRace.getIndex());
		if (lpPointsActual > lpPointsTarget) {
			lpResult = 1;
		} else if (lpPointsActual < lpPointsTarget) {
			lpResult = -1;
		}

		return lpResult;
	}
	

	public static void processTeamCoins(GameModel paGameModel, RaceModel paRaceModel) {
		for (int x = 0; x < paGameModel.getTeams().length; x++) {
			Team lpTeam = paGameModel.getTeams()[x];
			lpTeam.raceResetDevelopmentValues();
			
			// Drawn for every team, whether or not processAI runs. It chooses between speed and
			// cornering when both hold zero coins.
			int lpAICarBoost = lpTeam.getRandom().nextInt(2);

			for (CoinEvent lpCoinEvent : CoinUtils.getTeamCoinEvents(paGameModel, lpTeam, paRaceModel.getRace())) {
				lpTeam.setCoins(lpTeam.getCoins() + lpCoinEvent.getCoins());
			}

			// Teams in debt, the user team included, always go through AI allocation. Positive
			// balances are allocated only for computer teams, and a balance of exactly 0 is left
			// alone.
			if (lpTeam.getCoins() < 0) {
				processAI(paGameModel, lpTeam, lpAICarBoost);
			} else if (lpTeam.getCoins() > 0 && !lpTeam.equals(paGameModel.getUserTeam())) {
				processAI(paGameModel, lpTeam, lpAICarBoost);
			}

			lpTeam.setBackupDevelopmentValues();
		}
	}

	public static void processAI(GameModel paGameModel, Team paTeam, int paAICarBoost) {
		float lpTargetFactorA;
		float lpTargetFactorB;
		
		float lpSeasonProgressFactor = RacingUtils.getSeasonFraction(paGameModel);
		
		// Season length sets how long a team keeps funding the current car. Factor A applies when
		// its position is above its season target, and factor B applies otherwise. Any other
		// season length uses 0.8 and 0.6.
		switch(paGameModel.getRaces().length) {
			case 6: {
				lpTargetFactorA = 0.5f; 
				lpTargetFactorB = 0.3f;
				break;
			}
			case 8:  {
				lpTargetFactorA = 0.5f; 
				lpTargetFactorB = 0.4f;
				break;
			}
			case 10: {
				lpTargetFactorA = 0.6f; 
				lpTargetFactorB = 0.5f;
				break;
			}
			default: {
				lpTargetFactorA = 0.8f; 
				lpTargetFactorB = 0.6f;
				break;
			}
		}
		
		// Example in an 8-race season at fraction 0.45: a team 6th against a target of 4 still
		// spends on this car, because 0.45 <= 0.5. A team 3rd against a target of 4 sends its
		// coins to the next car, because 0.45 > 0.4.
		if (
				(lpSeasonProgressFactor <= lpTargetFactorA && paTeam.getPosition() > paTeam.getSeasonTarget()) || 
				(lpSeasonProgressFactor <= lpTargetFactorB && paTeam.getPosition() <= paTeam.getSeasonTarget())
				) {
			int lpCoins = paTeam.getCoins();
			while (lpCoins != 0) {
				Development lpMostUnderdeveloped = null;
				Development lpMostLikelyForDev = null;

				boolean lpMostUnderdevelopedSet = false;
				// Picks the development holding fewer coins, and the next pair picks the one
				// holding more; speed wins a tie in both cases.
				if (!lpMostUnderdevelopedSet || paTeam.getSpeedDevelopment().getCoins() < lpMostUnderdeveloped.getCoins()) {
					lpMostUnderdevelopedSet = true;
					lpMostUnderdeveloped = paTeam.getSpeedDevelopment();
				}
				if (!lpMostUnderdevelopedSet || paTeam.getCorneringDevelopment().getCoins() < lpMostUnderdeveloped.getCoins()) {
					lpMostUnderdevelopedSet = true;
					lpMostUnderdeveloped = paTeam.getCorneringDevelopment();
				}

				boolean lpMostLikelyForDevSet = false;
				if (!lpMostLikelyForDevSet || paTeam.getSpeedDevelopment().getCoins() > lpMostLikelyForDev.getCoins()) {
					lpMostLikelyForDevSet = true;
					lpMostLikelyForDev = paTeam.getSpeedDevelopment();
				}
				if (!lpMostLikelyForDevSet || paTeam.getCorneringDevelopment().getCoins() > lpMostLikelyForDev.getCoins()) {
					lpMostLikelyForDevSet = true;
					lpMostLikelyForDev = paTeam.getCorneringDevelopment();
				}
				
				Development lpToSet;
				
				// Coins are added where coins are already positive, or removed where they are
				// already negative. When both are 0, paAICarBoost picks the development.
				if (lpMostLikelyForDev.getCoins() > 0) {
					lpToSet = lpMostLikelyForDev;
				} else if (lpMostUnderdeveloped.getCoins() < 0) {
					lpToSet = lpMostUnderdeveloped;
				} else {
					lpToSet = null;
					switch (paAICarBoost) {
						case 0:
							lpToSet = paTeam.getSpeedDevelopment();
							break;
						case 1:
							lpToSet = paTeam.getCorneringDevelopment();
							break;
					} 
				}

				int lpValueToAdd;
				// Each development's coins are clamped to the range -limit to +limit. When debt
				// cannot be removed from an empty development, or nothing more fits in the chosen
				// one, the loop stops and the remaining coins stay unallocated.
				if (lpCoins < 0 && -lpToSet.getLimit() - lpToSet.getCoins() == 0 && lpToSet.getValue() == 0) {
					lpValueToAdd = 0;
					lpCoins = 0;
				} else if (lpCoins > 0 && lpCoins > lpToSet.getLimit() - lpToSet.getCoins()) {
					lpValueToAdd = lpToSet.getLimit() - lpToSet.getCoins();
				} else if (lpCoins < 0 && lpCoins < -lpToSet.getLimit() - lpToSet.getCoins()) {
					lpValueToAdd = -lpToSet.getLimit() - lpToSet.getCoins();
				} else {
					lpValueToAdd = lpCoins;
				}
				if (lpValueToAdd == 0) {
					lpCoins = 0;
				}
				lpToSet.setCoins(paTeam, lpToSet.getCoins() + lpValueToAdd);
				lpCoins -= lpValueToAdd;
			}
		
		} else {		
			// Outside the spending window, the whole balance goes to next year's car development.
			Development lpNextCarDevelopment = paTeam.getNextCarDevelopment();
			lpNextCarDevelopment.setCoins(paTeam, lpNextCarDevelopment.getCoins() + paTeam.getCoins());	
		}
	}

	public static void DevelopCars(GameModel paGameModel) {
		for (Team lpTeam : paGameModel.getTeams()) {			
			Log.i("OLD " + lpTeam.getName(), "" + lpTeam.getSpeed() + " " + lpTeam.getCornering() + " " + lpTeam.getReliability());
			// A next-car value of 2 leaves the stats unchanged, and each step away from 2 moves
			// speed and cornering by 2. So a value of 4 adds 4, and a value of 0 takes away 4.
			int lpIncrement = (lpTeam.getNextCarDevelopment().getValue() - 2) * 2;
			lpTeam.setSpeed(lpTeam.getSpeed() + lpIncrement);
			lpTeam.setCornering(lpTeam.getCornering() + lpIncrement);
			Log.i("NEW " + lpTeam.getName(), "" + lpTeam.getSpeed() + " " + lpTeam.getCornering() + " " + lpTeam.getReliability());
		}
		
		/* Scale stats up or down to the average */
		int lpTotal = 0;
		for (Team lpTeam : paGameModel.getTeams()) {
			lpTotal += lpTeam.getSpeed() + lpTeam.getCornering();
		}
		
		int lpAverage = 12;
		// Averages speed and cornering over every team. Example: 10 teams totalling 300 give an
		// average of 15 and a factor of 0.8, so a speed of 20 becomes 16 before cleanStat.
		int lpOldAverage = Math.round(lpTotal / (paGameModel.getTeams().length * 2f));
		
		Log.i("Average", "" + lpOldAverage);
		float lpFactor = lpAverage / Float.valueOf(lpOldAverage);
		for (Team lpTeam : paGameModel.getTeams()) {
			lpTeam.setSpeed(RacingUtils.cleanStat(Math.round(lpTeam.getSpeed() * lpFactor)));
			lpTeam.setCornering(RacingUtils.cleanStat(Math.round(lpTeam.getCornering() * lpFactor)));
			
			// Reliability is rebuilt from the scaled stats: their truncated mean plus a random
			// offset from -5 to +5.
			int lpRandom = lpTeam.getRandom().nextInt(11) - 5;
			int lpReliabilityAverage = (int) ((lpTeam.getSpeed() + lpTeam.getCornering()) / 2f);
			lpTeam.setReliability(RacingUtils.cleanStat(lpReliabilityAverage + lpRandom));
			Log.i("SCALED " + lpTeam.getName(), "" + lpTeam.getSpeed() + " " + lpTeam.getCornering() + " " + lpTeam.getReliability() + " " + NextCarDevelopment.getDescription(lpTeam.getNextCarDevelopment().getValue()));
		}
	}
	
	public static void setTeamCustomName(GameActivity paGameActivity, Team[] paTeams, Team paTeam, int paYear) {
		// Looks up the custom name by the team's original name and the given year. With no match,
		// the team and both driver names fall back to their originals, so changing the year undoes
		// an earlier custom name.
		CustomName lpCustomName = CustomNameUtils.get(paTeam.getOriginalName(), paYear, paGameActivity.getCustomNames().mCustomNames);
		if (lpCustomName != null) {
			paTeam.setName(lpCustomName.mNewTeamName);
			paTeam.getDriver(0).setName(lpCustomName.mNewDriverName1);
			paTeam.getDriver(1).setName(lpCustomName.mNewDriverName2);
			paTeam.getDriver(0).setShortName(lpCustomName.mNewDriverShortName1);
			paTeam.getDriver(1).setShortName(lpCustomName.mNewDriverShortName2);
		} else {
			paTeam.setName(paTeam.getOriginalName());
			paTeam.getDriver(0).setName(paTeam.getDriver(0).getOriginalName());
			paTeam.getDriver(1).setName(paTeam.getDriver(1).getOriginalName());
			paTeam.getDriver(0).setShortName(paTeam.getDriver(0).getOriginalShortName());
			paTeam.getDriver(1).setShortName(paTeam.getDriver(1).getOriginalShortName());
		}
		
		// Team entries in any driver's relationship list that share this team's original name also
		// get the new name.
		for (Team lpTeamToChange : paTeams) {
			for (Team lpTeam : lpTeamToChange.getDriver(0).getTeamRels()) {
				if (lpTeam.getOriginalName().equals(paTeam.getOriginalName())) {
					lpTeam.setName(paTeam.getName());
				}
			}
			for (Team lpTeam : lpTeamToChange.getDriver(1).getTeamRels()) {
				if (lpTeam.getOriginalName().equals(paTeam.getOriginalName())) {
					lpTeam.setName(paTeam.getName());
				}
			}
		}

	}
}
