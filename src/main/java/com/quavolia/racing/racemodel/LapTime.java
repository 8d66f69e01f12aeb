/*
 * Holds one recorded lap: its lap number and length in frames, plus the drivers directly ahead and
 * behind with their own frame values. It renders these as text through RacingUtils.renderLapTime
 * using the stored multiplier.
 */
package com.quavolia.racing.racemodel;

import com.quavolia.racing.util.RacingUtils;

public class LapTime {
	public int mLap;
	public float mFrames;
	private RaceDriver mRD;
	private Race mRace;
	private float mMulti;
	private RaceDriver mFrontRaceDriver, mBackRaceDriver;
	private float mFrontRaceDriverFrames, mBackRaceDriverFrames;
	
	public LapTime(float multi, int lap, float frames) {
		mMulti = multi;
		mLap = lap;
		mFrames = frames;
	}
	
	public void setFrontDriver(RaceDriver rd, float frames) {
		mFrontRaceDriver = rd;
		mFrontRaceDriverFrames = frames;
	}
	
	public void setBackDriver(RaceDriver rd, float frames) {
		mBackRaceDriver = rd;
		mBackRaceDriverFrames = frames;
	}

	public int getLap() {
		return mLap;
	}

	public String getLapTime() {
		return RacingUtils.renderLapTime(mFrames, mMulti);
	}

	public RaceDriver getFrontRaceDriver() {
		return mFrontRaceDriver;
	}

	public RaceDriver getBackRaceDriver() {
		return mBackRaceDriver;
	}

	/**
	 * Gap times pass false to the three-argument renderLapTime overload, while getLapTime uses the
	 * two-argument one.
	 */
	public String getFrontRaceDriverTime() {
		return RacingUtils.renderLapTime(false, mFrontRaceDriverFrames, mMulti);
	}
	
	public String getBackRaceDriverTime() {
		return RacingUtils.renderLapTime(false, mBackRaceDriverFrames, mMulti);
	}
}
