package com.quavolia.racing.gamemodel;

import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.util.RacingUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One driver's season: his result and target for each race, keyed by race index, and the team
 * he drove for. compress() drops the per-race maps of an old season to keep saves small; its
 * totals are kept.
 */
public class DriverSeason implements Serializable {

	private static final long serialVersionUID = 0L;

	private Driver mDriver;
	private GameModel mGM;
	private Team mTeam;
	private boolean mUserTeam;
	private HashMap<Integer, DriverSeasonRace> mDriverSeasonRaces;
	private HashMap<Integer, Integer> mTargets;
	private boolean mCompressed;
	private int mPoints, mWins, mPoles, mTotalRaces, mTotalPositions;

	public DriverSeason(Driver d, GameModel gm) {
		mDriver = d;
		mGM = gm;
		mDriverSeasonRaces = new HashMap<Integer, DriverSeasonRace>();
		mTargets = new HashMap<Integer, Integer>();
		mCompressed = false;
	}

	public Driver getDriver() {
		return mDriver;
	}

	/**
	 * Race index to result; null once compressed.
	 */
	public HashMap<Integer, DriverSeasonRace> getDriverSeasonRaces() {
		return mDriverSeasonRaces;
	}

	public void addTarget(Race r, int pos) {
		mTargets.put(r.getIndex(), pos);
	}

	/**
	 * The target position for the race, 0 if none was set.
	 */
	public int getTarget(Race r) {
		Integer target = mTargets.get(r.getIndex());
		return target == null ? 0 : target;
	}

	public int getPoints() {
		if (mCompressed) {
			return mPoints;
		}
		int points = 0;
		for (Integer index : mDriverSeasonRaces.keySet()) {
			points += RacingUtils.getPoints(mGM.getSeasonSet(), mDriverSeasonRaces.get(index).racePosition, index);
		}
		return points;
	}

	public int getWins() {
		if (mCompressed) {
			return mWins;
		}
		int wins = 0;
		for (DriverSeasonRace dsr : mDriverSeasonRaces.values()) {
			if (dsr.racePosition == 1) {
				wins++;
			}
		}
		return wins;
	}

	public int getPoles() {
		if (mCompressed) {
			return mPoles;
		}
		int poles = 0;
		for (DriverSeasonRace dsr : mDriverSeasonRaces.values()) {
			if (dsr.qualifyingPosition == 1) {
				poles++;
			}
		}
		return poles;
	}

	public int getTotalRaces() {
		return mCompressed ? mTotalRaces : mDriverSeasonRaces.size();
	}

	/**
	 * The sum of his finishing positions, the standings' tie-break.
	 */
	public int getTotalPositions() {
		if (mCompressed) {
			return mTotalPositions;
		}
		int positions = 0;
		for (DriverSeasonRace dsr : mDriverSeasonRaces.values()) {
			positions += dsr.racePosition;
		}
		return positions;
	}

	public Team getTeam() {
		return mTeam;
	}

	/**
	 * Also records whether the team is the player's, so later team changes leave the record as it
	 * was.
	 */
	public void setTeam(Team t) {
		mTeam = t;
		mUserTeam = t.equals(mGM.getUserTeam());
	}

	public boolean isUserTeam() {
		return mUserTeam;
	}

	public boolean isCompressed() {
		return mCompressed;
	}

	/**
	 * Keeps the totals and drops the results and targets of each race.
	 */
	public void compress() {
		mPoints = getPoints();
		mWins = getWins();
		mPoles = getPoles();
		mTotalRaces = getTotalRaces();
		mTotalPositions = getTotalPositions();
		mCompressed = true;
		mDriverSeasonRaces = null;
		mTargets = null;
	}
}
