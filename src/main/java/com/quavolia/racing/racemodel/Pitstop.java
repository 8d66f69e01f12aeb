package com.quavolia.racing.racemodel;

/**
 * One planned stop of a car: the lap it comes in after, the tyres it is given and, while the car
 * stands in the pits, the frames left.
 */
public class Pitstop {

	private Tyres mTyres;
	private int mLap;
	private int mCounter;

	public Pitstop(RaceDriver rd, int tyreType, int lap) {
		mTyres = new Tyres(rd, tyreType, rd.getRace());
		mLap = lap;
		mCounter = 0;
	}

	public Tyres getTyres() {
		return mTyres;
	}

	public int getLap() {
		return mLap;
	}

	public void setLap(int lap) {
		mLap = lap;
	}

	public int getCounter() {
		return mCounter;
	}

	public void setCounter(int counter) {
		mCounter = counter;
	}

	/**
	 * Takes off the frames simulated in this call.
	 */
	public void tickCounter(int multiplier) {
		mCounter -= multiplier;
	}
}
