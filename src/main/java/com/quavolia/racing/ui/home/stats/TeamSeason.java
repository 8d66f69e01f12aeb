package com.quavolia.racing.ui.home.stats;

import com.quavolia.racing.gamemodel.DriverSeason;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;

import java.util.ArrayList;

/**
 * One team's result in one season, summed from its drivers' seasons
 * (RacingUtils.getTeamSeasons). Sorting puts the best first, the way Team.compareTo orders the
 * standings: more points, then a lower total of finishing positions, then more wins.
 */
public class TeamSeason implements Comparable<TeamSeason> {

	private Team mTeam;
	private ArrayList<DriverSeason> mDriverSeasons;

	/**
	 * The game model and season index name the season the driver seasons come from; the totals
	 * need only the driver seasons themselves.
	 */
	public TeamSeason(Team t, GameModel gm, int seasonIndex) {
		mTeam = t;
		mDriverSeasons = new ArrayList<DriverSeason>();
	}

	public Team getTeam() {
		return mTeam;
	}

	public void addDriverSeason(DriverSeason ds) {
		mDriverSeasons.add(ds);
	}

	public int getPoints() {
		int points = 0;
		for (DriverSeason ds : mDriverSeasons) {
			points += ds.getPoints();
		}
		return points;
	}

	public int getWins() {
		int wins = 0;
		for (DriverSeason ds : mDriverSeasons) {
			wins += ds.getWins();
		}
		return wins;
	}

	public int getTotalPositions() {
		int positions = 0;
		for (DriverSeason ds : mDriverSeasons) {
			positions += ds.getTotalPositions();
		}
		return positions;
	}

	@Override
	public int compareTo(TeamSeason another) {
		if (getPoints() != another.getPoints()) {
			return getPoints() > another.getPoints() ? -1 : 1;
		}
		if (getTotalPositions() != another.getTotalPositions()) {
			return getTotalPositions() < another.getTotalPositions() ? -1 : 1;
		}
		return Integer.compare(another.getWins(), getWins());
	}
}
