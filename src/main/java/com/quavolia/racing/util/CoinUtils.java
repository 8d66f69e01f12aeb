/*
 * Builds the list of coin events a team earns after a race, and unlocks achievements for the
 * user's team along the way. getTeamCoinEvents adds events in a fixed order: sponsor payout, prize
 * funding, salaries, race target, then one-two or per-driver race results, then season-end
 * bonuses. Per-driver results come from getDriverCoinEvents and per-driver achievements from
 * processAchievementsForDriver. It assumes each team has drivers at indices 0 and 1, and that
 * every driver's season race list has an entry at the race's index.
 */
package com.quavolia.racing.util;

import com.quavolia.racing.R;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.objects.CoinEvent;
import com.quavolia.racing.racemodel.Race;

import java.util.ArrayList;

public class CoinUtils {

	public static ArrayList<CoinEvent> getTeamCoinEvents(GameModel gm, Team t, Race r) {

		ArrayList<CoinEvent> ces = new ArrayList<CoinEvent>();
		
		// OLD SPONSORSHIP PAYOUT
		if (t.getCurrentSponsor() != null) {
			CoinEvent sponsor = CoinEvent.SPONSOR;
			sponsor.setCoins(t.getCurrentSponsor().getOldPayout());
			ces.add(sponsor);
		}
		
		// PRIZE FUNDING
		CoinEvent prizeFunding = CoinEvent.PRIZE_FUNDING;
		prizeFunding.setCoins(t.getFundingCoins(gm, gm.getSeason()));
		ces.add(prizeFunding);
		
		// DRIVER SALARIES
		int salaries = t.getDriver(0).getSalary() + t.getDriver(1).getSalary();
		CoinEvent coinSalaries = CoinEvent.DRIVER_SALARIES;
		coinSalaries.setCoins(-salaries);
		ces.add(coinSalaries);

		// TARGET BONUS
		if (TeamUtils.raceTargetMet(gm, t, r) == 1) {
			ces.add(CoinEvent.RACE_TARGET_EXCEEDED);
		} else if (TeamUtils.raceTargetMet(gm, t, r) == -1) {
			ces.add(CoinEvent.RACE_TARGET_MISSED);
		}

		// ONE-TWO BONUS
		if (t.getDriver(0).getCDS().getDriverSeasonRaces().get(r.getIndex()).racePosition == 1 &&
				t.getDriver(1).getCDS().getDriverSeasonRaces().get(r.getIndex()).racePosition == 2 ||
				t.getDriver(0).getCDS().getDriverSeasonRaces().get(r.getIndex()).racePosition == 2 &&
				t.getDriver(1).getCDS().getDriverSeasonRaces().get(r.getIndex()).racePosition == 1) {
			ces.add(CoinEvent.RACE_ONE_TWO);
			
			if (t.equals(gm.getUserTeam())) {
				gm.getGameActivity().unlock(R.string.achievement_winner);
				gm.getGameActivity().unlock(R.string.achievement_onetwo);
			}
		} else {
		
		// DRIVER BONUSES
			ces = getDriverCoinEvents(gm, ces, t.getDriver(0), r);
			ces = getDriverCoinEvents(gm, ces, t.getDriver(1), r);
		}
		
		// Achievements run for both drivers whether or not the team scored a one-two.
		processAchievementsForDriver(gm, t.getDriver(0), r);
		processAchievementsForDriver(gm, t.getDriver(1), r);

		// CHAMPIONSHIP BONUSES (WINS/RUNNER-UP)
		if (gm.isSeasonOver() && t.getDriver(0).getPosition() == 1) {
			ces.add(CoinEvent.SEASON_DRIVERS);
			if (t.equals(gm.getUserTeam())) {
				gm.getGameActivity().unlock(R.string.achievement_drivers_champion);
			}
		} else if (gm.isSeasonOver() && t.getDriver(1).getPosition() == 1) {
			ces.add(CoinEvent.SEASON_DRIVERS);
			if (t.equals(gm.getUserTeam())) {
				gm.getGameActivity().unlock(R.string.achievement_drivers_champion);
			}
		} else if (gm.isSeasonOver() && t.getDriver(0).getPosition() == 2) {
			ces.add(CoinEvent.SEASON_DRIVERS_RUNNER);
		} else if (gm.isSeasonOver() && t.getDriver(1).getPosition() == 2) {
			ces.add(CoinEvent.SEASON_DRIVERS_RUNNER);
		}

		if (gm.isSeasonOver()) {
			if (t.getPosition() == 1) {
				ces.add(CoinEvent.SEASON_CONSTRUCTORS);
				
				if (t.equals(gm.getUserTeam())) {
					gm.getGameActivity().unlock(R.string.achievement_constructors_champion);				
				}
			} else if (t.getPosition() == 2) {
				ces.add(CoinEvent.SEASON_CONSTRUCTORS_RUNNER);
			}

			// A lower position is better: with target 5 and position 3 the target is exceeded, and
			// when they are equal it is met.
			if (t.getSeasonTarget() > t.getPosition()) {
				ces.add(CoinEvent.SEASON_TARGET_EXCEEDED);
				
				if (t.equals(gm.getUserTeam())) {
					gm.getGameActivity().unlock(R.string.achievement_overachiever);				
				}


			} else if (t.getSeasonTarget() < t.getPosition()) {
				ces.add(CoinEvent.SEASON_TARGET_MISSED);
			} else {
				ces.add(CoinEvent.SEASON_TARGET_MET);
			}
		}
		
		return ces;
		
	}
	
	private static ArrayList<CoinEvent> getDriverCoinEvents(GameModel gm, ArrayList<CoinEvent> ces, Driver d, Race r) {
		// Position 1 is a win and positions 2 and 3 are a podium. Zero or below adds nothing. The
		// given list is filled and returned.
		if (d.getCDS().getDriverSeasonRaces().get(r.getIndex()).racePosition == 1) {
			ces.add(CoinEvent.RACE_WIN);
		} else if (d.getCDS().getDriverSeasonRaces().get(r.getIndex()).racePosition > 0 && d.getCDS().getDriverSeasonRaces().get(r.getIndex()).racePosition <= 3) {
			ces.add(CoinEvent.RACE_PODIUM);
		}

		return ces;

	}


	/**
	 * Acts only for a race winner from the user's team. Several achievements can unlock in one
	 * call.
	 */
	public static void processAchievementsForDriver(GameModel gm, Driver d, Race r) {
		if (d.getCDS().getDriverSeasonRaces().get(r.getIndex()).racePosition == 1) {
			if (d.getTeam().equals(gm.getUserTeam())) {
				gm.getGameActivity().unlock(R.string.achievement_winner);

				if (d.getAge() <= 18) {
					gm.getGameActivity().unlock(R.string.achievement_prodigy);
				}				
				if (d.getTotalWins() == 1) {
					gm.getGameActivity().unlock(R.string.achievement_first_time_for_everything);
				}				
				if (d.getAbility() <= 15) {
					gm.getGameActivity().unlock(R.string.achievement_talentless_winner);
				}				

			}
		}
	}

	/**
	 * Positions 1 to 5 earn 20, 18, 16, 14, 12. Positions 6 and 7 earn 10 and 9. Position 8 and
	 * beyond earns 8. Position 0 would give 22.
	 */
	public static int getFunding(int pos, int numOfTeams) {
		int fundingCoins = 0;
		int pmNumbers = 6;

		if (pos < pmNumbers) {
			fundingCoins = 20 - ((pos - 1) * 2);
		} else if (pos < 8) {
			fundingCoins = 10 - (pos - pmNumbers);
		} else {
			fundingCoins = 10 - 2;
		}
		
		return fundingCoins;
	}

	/**
	 * Zero shows as "+0". Negatives keep their own minus sign.
	 */
	public static String getCoinsString(int coins) {
		return (coins >= 0 ? "+" : "") + coins;
	}

	/**
	 * Unlike getCoinsString, zero shows as "0" with no sign.
	 */
	public static String getSalaryCoinsString(int coins) {
		return (coins > 0 ? "+" : "") + coins;
	}
}
