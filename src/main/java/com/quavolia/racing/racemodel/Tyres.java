/*
 * Models a driver's current tyre set. Condition starts between 90 and 100, and eachLap subtracts a
 * wear rate that is scaled to race length and raised or lowered by the driver's average
 * aggression, stopping at zero.
 */
package com.quavolia.racing.racemodel;

import com.quavolia.racing.gamemodel.DriverTrait;
import com.quavolia.racing.util.SceneEnum;

import org.andengine.util.color.Color;

public class Tyres {
	public static Color SOFT_COLOUR = new Color(0.8f, 0.45098039f, 0);
	public static Color HARD_COLOUR = new Color(0, 0, 0);
	public static int HARD = 0, SOFT = 1;
	private Race mRace;
	private RaceDriver mRD;
	private int mType;
	private float mCondition;
	private float mWearRate;
	private boolean mIsPro;

	public Tyres(RaceDriver rd, int type, Race race) {
		mRace = race;
		mRD = rd;
		mType = type;
		mCondition = 90 + (rd.getRandom().nextFloat() * 10);
		mWearRate = 3 + (rd.getRandom().nextFloat() * 2); // 3-5
		if(rd.traitsContain(DriverTrait.TYRES) && mWearRate > 4.5f) {
			mWearRate = 4.5f;
		}
		mIsPro = mRD.getRaceModel().getGameModel().getGameActivity().isPro();
	}
	
	public float getWearRate() { // scaled to the race length, based on 58 lap races
		// Raw rates are for 58 laps: a raw rate of 4 becomes 8 per lap on a 29-lap race.
		return getRawWearRate() * (58f / mRace.getLaps());
	}
	
	public float getRawWearRate() { // this is the actual wear rate
		float wearRate = mWearRate;
		// Soft tyres add 1 to the raw rate, capped at 5.
		if(getType() == SOFT) wearRate += 1;
		return Math.min(wearRate, 5);
	}

	public void eachLap(RaceDriver rd) {
		if(!rd.isRaceOver()) {
			float agg;
			if(getType() == HARD) {
				// agg is (aggression/20)^2 - 0.5: aggression 20 gives 0.5, so the loss is 1.5
				// times the rate; aggression 10 gives -0.25, so the loss is 0.75 times.
				agg = (float) Math.pow(rd.getAverageAggression() / 20f, 2) - 0.5f;
			} else {
				agg = (float) Math.pow(rd.getAverageAggression() / 20f, 2) - 0.5f;
			}
			mCondition -= getWearRate() + getWearRate() * agg;
			if(mCondition < 0) mCondition = 0;
		}
	}

	public float getCondition() {
		return mCondition;
	}
	
	// Soft tyres run at full speed, hard tyres slightly slower
	public float getSpeedMultiplier() {
		if(getType() == SOFT) return 1f;
		return 0.997f;
	}
	
	public int getType() {
		// Reports hard in qualifying, in non-pro games or with compounds switched off, whatever
		// mType holds.
		if(mRD.getRaceModel().getType() == SceneEnum.QUALIFYING || !mIsPro || !mRD.getRaceModel().getGameModel().isTyreCompounds()) return HARD;
		return mType;
	}
	
	public void setType(int type) {
		mType = type;
	}
}
