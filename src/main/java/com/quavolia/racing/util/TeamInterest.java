/*
 * Wraps a team with an interest value and orders the wrappers by championship standing, so sorting
 * puts the strongest team first.
 */
package com.quavolia.racing.util;

import com.quavolia.racing.gamemodel.Team;

public class TeamInterest implements Comparable<TeamInterest> {
	public TeamInterest(Team paTeam, float paInterest) {
		mInterest = paInterest;
		mTeam = paTeam;
	}

	private float mInterest;

	public Team getTeam() {
		return mTeam;
	}

	public float getInterest() {
		return mInterest;
	}

	/**
	 * Ordering: more points first, then lower total positions, then lower season target, then more
	 * wins. mInterest plays no part. Teams tied on all four keys return 0.
	 */
	@Override
	public int compareTo(TeamInterest paTeamInterest) {
		int lpResult = 0;

		// Example: 40 points against 35 gives -1, so the 40-point team sorts first. At equal
		// points, total positions of 12 against 15 gives -1 to the team with 12.
		if (getTeam().getPoints() > paTeamInterest.getTeam().getPoints()) {
			lpResult = -1;
		} else if (getTeam().getPoints() < paTeamInterest.getTeam().getPoints()) {
			lpResult = 1;
		} else if (getTeam().getTotalPositions() < paTeamInterest.getTeam().getTotalPositions()) {
			lpResult = -1;
		} else if (getTeam().getTotalPositions() > paTeamInterest.getTeam().getTotalPositions()) {
			lpResult = 1;
		} else if (getTeam().getSeasonTarget() < paTeamInterest.getTeam().getSeasonTarget()) {
			lpResult = -1;
		} else if (getTeam().getSeasonTarget() > paTeamInterest.getTeam().getSeasonTarget()) {
			lpResult = 1;
		} else if (getTeam().getWins() > paTeamInterest.getTeam().getWins()) {
			lpResult = -1;
		} else if (getTeam().getWins() < paTeamInterest.getTeam().getWins()) {
			lpResult = 1;
		}

		// Returning 0 on a full tie keeps tied teams in their incoming order under a stable sort.
		return lpResult;

	}

	private Team mTeam;
}
