/*
 * Chooses next-season sponsors for computer-run teams and announces signings by email.
 * processSponsors is run in two passes split around the user team's slot in the team array. In
 * each pass, every team without a next sponsor takes the first sponsor in array order that meets
 * three conditions: no team has it as a next sponsor yet, its match level is high enough, and it
 * accepts the team. sendNextSponsorEmail describes a team's next sponsor, and the lookup helpers
 * find signings by scanning every team's next sponsor.
 */
package com.quavolia.racing.util;

import android.util.Log;

import com.quavolia.racing.gamemodel.Email;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Sponsor;
import com.quavolia.racing.gamemodel.Team;

import java.util.ArrayList;

public class SponsorUtils {
	/**
	 * Only the user team and teams in position 3 or lower get an email, and it always goes to the
	 * user team's inbox. Requires a non-null next sponsor. A payout of 13 or more is a huge
	 * sponsor, 9 to 12 a plain one, and 8 or less a modest one. With 10 races, a payout of 9 is
	 * announced as 90 Coins a season.
	 */
	public static void sendNextSponsorEmail(GameModel paGameModel, Team paTeam) {
		if (paTeam.equals(paGameModel.getUserTeam()) || paTeam.getPosition() <= 3) {
			String lpTitle;
			int lpValue = paTeam.getNextSponsor().getNewPayout();
			if (lpValue > 12) {
				lpTitle = paTeam.getName() + " Sign Huge Sponsor!";
			} else if (lpValue > 8) {
				lpTitle = paTeam.getName() + " Sign Sponsor";
			} else {
				lpTitle = paTeam.getName() + " Sign Modest Sponsor";
			}

			String lpBody = "The deal with " + paTeam.getNextSponsor().getName() + " is said to be worth "
					+ lpValue * paGameModel.getRaces().length + " Coins over a full season, which equates to "
					+ lpValue + " Coins per Race.  The deal is set to start in " + (paGameModel.getSeasonYear() + 1)
					+ ".\n\n";

			if (paTeam.getCurrentSponsor() == null) {
				lpBody += paTeam.getName()
						+ " currently do not have a Sponsor and this deal is being seen as a huge step forwards.";
			} else {
				int lpOldValue = paTeam.getCurrentSponsor().getOldPayout();
				if (lpValue > lpOldValue) {
					lpBody += paTeam.getName() + " are currently only being paid " + lpOldValue
							+ " Coins per Race.  Supporters have expressed their joy at a bigger Sponsor.";
				} else if (lpValue < lpOldValue) {
					lpBody += paTeam.getName() + " are currently being paid " + lpOldValue
							+ " Coins per Race.  Fans have expressed concerns that the new Sponsor will be generating less income for their team.";
				} else {
					lpBody += "Some fans have expressed concern that the new and old sponsorship deals signed by "
							+ paTeam.getName() + " are the same value and the team is not progressing.";
				}
			}

			paGameModel.getUserTeam().addEmail(new Email(3, lpTitle, lpBody));
		}
	}

	public static final int BEFORE_USER = 0;
	public static final int AFTER_USER = 1;

	/**
	 * BEFORE_USER handles the teams before the user team in the array, and AFTER_USER handles the
	 * teams after it; the user team itself is skipped in both.
	 */
	public static void processSponsors(GameModel paGameModel, int paPosition) {
		Log.i("RACE " + paGameModel.getRaceIndex() + " START", paPosition == BEFORE_USER ? "BEFORE USER" : "AFTER USER");
		boolean lpFound = false;
		
		for (Team lpTeam : paGameModel.getTeams()) {
			if (lpTeam.equals(paGameModel.getUserTeam())) {
				lpFound = true;
				continue;
			}
			if (
					(lpFound && paPosition == AFTER_USER) || 
					(!lpFound && paPosition == BEFORE_USER)
					) {
				if (lpTeam.getNextSponsor() == null) {
					for (int p = 0; p < paGameModel.getSponsors().length; p++) {
						Sponsor lpSponsor = paGameModel.getSponsors()[p];
						if (lpTeam.getNextSponsor() == null && !isSponsorAlreadySigned(paGameModel, lpSponsor)) {
							float lpPositionFactor = Float.valueOf(lpTeam.getPosition() - 1) / (paGameModel.getTeams().length - 1);
							float lpSponsorPayoutPowerFactor = Float.valueOf(p) / paGameModel.getSponsors().length;
							float lpSeasonProgessFactor = Float.valueOf(paGameModel.getRaceIndex()) / (paGameModel.getRaces().length - 1);
							lpSeasonProgessFactor = (float) Math.pow(lpSeasonProgessFactor, 4.0);
							// Example with 11 teams, 10 sponsors and race index 0. The team in
							// position 1 has a position factor of 0, so only p = 0 passes, because
							// p = 1 gives exactly -0.1. The team in position 11 has a factor of 1
							// and passes for every p. Once a sponsor is set, the null check stops
							// any further pick.
							float lpMatchLevel = lpPositionFactor + lpSeasonProgessFactor - lpSponsorPayoutPowerFactor;
							if (lpMatchLevel > -0.1f && lpSponsor.canSignSponsor(lpTeam)) {
								lpTeam.setNextSponsor(paGameModel, lpSponsor);
							}
						}
					}

				}
			}
		}
	}

	public static ArrayList<Team> getTeamsReadyToSign(GameModel paGameModel, Sponsor paSponsor) {
		ArrayList<Team> lpTeams = new ArrayList<Team>();
		for (Team lpTeam : paGameModel.getTeams()) {
			if (paSponsor.canSignSponsor(lpTeam)) {
				lpTeams.add(lpTeam);
			}
		}
		return lpTeams;
	}

	public static boolean isSponsorAlreadySigned(GameModel paGameModel, Sponsor paSponsor) {
		return getTeamSponsorSigned(paGameModel, paSponsor) != null;
	}

	/**
	 * Matches on the next sponsor only, so a team's current sponsor does not count as signed. The
	 * first match in array order wins.
	 */
	public static Team getTeamSponsorSigned(GameModel paGameModel, Sponsor paSponsor) {
		for (Team lpTeam : paGameModel.getTeams()) {
			if (paSponsor.equals(lpTeam.getNextSponsor())) {
				return lpTeam;
			}
		}
		return null;
	}

	public static final int TEAM_ADVANTAGE = 1;
}
