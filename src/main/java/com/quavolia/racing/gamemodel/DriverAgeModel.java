package com.quavolia.racing.gamemodel;

import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.util.RacingUtils;

import java.io.Serializable;
import java.util.Random;

/**
 * A driver's career curve: his ability rises from the start ability at the start age (18) to
 * the peak ability at the peak start age, holds until the peak end age, then falls towards the
 * retire ability, and at the retire age he retires. RacingUtils.getDriverAbility reads the curve;
 * refreshAbility stores its answer as the current ability.
 */
public class DriverAgeModel implements Serializable {

	private static final long serialVersionUID = 0L;
	private static final int START_AGE = 18;

	private int mAge;
	private int mPeakAgeStart, mPeakAgeEnd, mRetireAge;
	private int mStartAbility, mPeakAbility, mRetireAbility;
	private int mCurrentAbility;
	private boolean mRetired;
	private Driver mDriver;

	/**
	 * A new 18-year-old with a random career: his peak starts between 21 and 25, and he retires
	 * between 25 and 37.
	 */
	public DriverAgeModel() {
		Random r = RaceModel.NON_RANDOM_NEW_DRIVER ? new Random(0) : new Random();
		mAge = START_AGE;
		mPeakAgeStart = 21 + r.nextInt(5);
		mPeakAgeEnd = mPeakAgeStart + 2 + r.nextInt(5);
		mRetireAge = mPeakAgeEnd + 2 + r.nextInt(5);
		mPeakAbility = 12 + r.nextInt(9);
		mStartAbility = mPeakAbility - 3 - r.nextInt(5);
		mRetireAbility = mPeakAbility - 1 - r.nextInt(4);
		mCurrentAbility = mStartAbility;
	}

	public DriverAgeModel(int age, int peakAgeStart, int peakAgeEnd, int retireAge, int startAbility, int peakAbility, int retireAbility) {
		mAge = age;
		mPeakAgeStart = peakAgeStart;
		mPeakAgeEnd = peakAgeEnd;
		mRetireAge = retireAge;
		mStartAbility = startAbility;
		mPeakAbility = peakAbility;
		mRetireAbility = retireAbility;
		mCurrentAbility = peakAbility;
	}

	/**
	 * Stores the curve's ability for the season and the point of it reached (race index of the
	 * number of races; 0 and 0 for the start of the season).
	 */
	public void refreshAbility(int season, int raceIndex, int racesLength) {
		mCurrentAbility = RacingUtils.getDriverAbility(this, season, raceIndex, racesLength);
	}

	public int getCurrentAbility() {
		return mCurrentAbility;
	}

	/**
	 * Moves the whole curve by the change, so later refreshes keep the chosen level.
	 */
	public void setAbility(int ability) {
		int change = ability - mCurrentAbility;
		mStartAbility += change;
		mPeakAbility += change;
		mRetireAbility += change;
		mCurrentAbility = ability;
	}

	public int getAge() {
		return mAge;
	}

	/**
	 * Sets a new age and takes the ability the curve gives for it.
	 */
	public void setAge(int age) {
		mAge = age;
		mRetired = false;
		GameModel gm = mDriver.getGameModel();
		refreshAbility(gm == null ? 1 : gm.getSeason(), 0, 0);
	}

	public void increaseAge() {
		mAge++;
	}

	/**
	 * A driver who has reached his retire age retires when the season ends.
	 */
	public boolean isRetiringNextSeason() {
		return mAge >= mRetireAge;
	}

	public boolean isRetired() {
		return mRetired;
	}

	public void setRetired(boolean retired) {
		mRetired = retired;
	}

	public Driver getDriver() {
		return mDriver;
	}

	public void setDriver(Driver driver) {
		mDriver = driver;
	}

	public int getStartAge() {
		return START_AGE;
	}

	public int getPeakAgeStart() {
		return mPeakAgeStart;
	}

	public int getPeakAgeEnd() {
		return mPeakAgeEnd;
	}

	public int getRetireAge() {
		return mRetireAge;
	}

	public int getStartAbility() {
		return mStartAbility;
	}

	public int getPeakAbility() {
		return mPeakAbility;
	}

	public int getRetireAbility() {
		return mRetireAbility;
	}
}
