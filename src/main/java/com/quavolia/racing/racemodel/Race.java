package com.quavolia.racing.racemodel;

import com.quavolia.racing.objects.Nation;

/**
 * The circuits. Each holds its display name, nation, laps, lap length in kilometres and a typical
 * lap time in seconds, the track's character (speed and cornering, each out of 20, summing to 20),
 * the overtaking block (the gap range in which a car ahead holds up the one behind: the longer,
 * the harder overtaking is) and the chance of a retirement bringing out the safety car.
 * <p>
 * A lap is 200 position units a kilometre long. The length factor slows a car's progress so that
 * a car at the usual speed of 0.98 units a frame needs FRAMES_PER_LAP_SECOND frames for each
 * second of the circuit's lap time, and the multiplier turns those frames (at 60 a second) back
 * into the lap time shown.
 * <p>
 * The calendar index is set by GameData.loadRaces and GameModel.setGameActivity; an enum's fields
 * are not saved, so it is always that of the last loaded calendar.
 */
public enum Race {
	SOU1993("South Africa", Nation.SOUTH_AFRICA, 72, 4.261f, 79, 10, 10, 3, 0.5f),
	EUR1993("Europe", Nation.EUROPE, 76, 4.023f, 80, 8, 12, 3, 0.5f),
	SAN1993("San Marino", Nation.SAN_MARINO, 61, 5.040f, 86, 11, 9, 4, 0.4f),
	FRA1993("France", Nation.FRANCE, 72, 4.250f, 78, 9, 11, 3, 0.3f),
	GER1993("Germany", Nation.GERMANY, 45, 6.815f, 102, 17, 3, 1, 0.4f),
	POR1993("Portugal", Nation.PORTUGAL, 71, 4.350f, 76, 8, 12, 4, 0.3f),
	AUS1993("Australia", Nation.AUSTRALIA, 79, 3.780f, 75, 9, 11, 4, 0.6f),
	AUS2015("Australia", Nation.AUSTRALIA, 58, 5.303f, 90, 10, 10, 4, 0.6f),
	MAY2015("Malaysia", Nation.MALAYSIA, 56, 5.543f, 100, 10, 10, 2, 0.3f),
	CHI2015("China", Nation.CHINA, 56, 5.451f, 100, 11, 9, 2, 0.3f),
	BAH2015("Bahrain", Nation.BAHRAIN, 57, 5.412f, 96, 12, 8, 1, 0.3f),
	SPA2015("Spain", Nation.SPAIN, 66, 4.655f, 87, 7, 13, 4, 0.3f),
	MON2015("Monaco", Nation.MONACO, 78, 3.337f, 78, 3, 17, 6, 0.8f),
	CAN2015("Canada", Nation.CANADA, 70, 4.361f, 78, 14, 6, 2, 0.6f),
	AUST2015("Austria", Nation.AUSTRIA, 71, 4.326f, 70, 13, 7, 2, 0.3f),
	BRI2015("Britain", Nation.BRITAIN, 52, 5.891f, 93, 12, 8, 3, 0.4f),
	HUN2015("Hungary", Nation.HUNGARY, 70, 4.381f, 85, 5, 15, 5, 0.2f),
	BEL2015("Belgium", Nation.BELGIUM, 44, 7.004f, 111, 15, 5, 1, 0.4f),
	ITA2015("Italy", Nation.ITALY, 53, 5.793f, 85, 17, 3, 1, 0.3f),
	SIN2015("Singapore", Nation.SINGAPORE, 61, 5.065f, 110, 5, 15, 5, 0.9f),
	JAP2015("Japan", Nation.JAPAN, 53, 5.807f, 96, 8, 12, 4, 0.3f),
	RUS2015("Russia", Nation.RUSSIA, 53, 5.848f, 100, 12, 8, 3, 0.5f),
	US2015("United States", Nation.US, 56, 5.513f, 100, 10, 10, 2, 0.4f),
	MEX2015("Mexico", Nation.MEXICO, 71, 4.304f, 80, 13, 7, 3, 0.4f),
	BRA2015("Brazil", Nation.BRAZIL, 71, 4.309f, 74, 11, 9, 2, 0.5f),
	ABU2015("Abu Dhabi", Nation.ABU_DHABI, 55, 5.554f, 104, 11, 9, 3, 0.2f),
	EUR2015("Europe", Nation.AZERBAIJAN, 51, 6.003f, 106, 15, 5, 2, 0.7f),
	GER2015("Germany", Nation.GERMANY, 67, 4.574f, 78, 11, 9, 3, 0.5f),
	HOL2020("Netherlands", Nation.HOLLAND, 72, 4.259f, 74, 6, 14, 5, 0.4f),
	VIE2020("Vietnam", Nation.VIETNAM, 55, 5.607f, 98, 12, 8, 3, 0.5f),
	AZE2020("Azerbaijan", Nation.AZERBAIJAN, 51, 6.003f, 106, 15, 5, 2, 0.7f);

	private static final float UNITS_PER_KM = 200;
	private static final float USUAL_SPEED = 0.98f;
	private static final float FRAMES_PER_LAP_SECOND = 11;
	/** Start of every overtaking block, the same gap as RaceDriver's BLOCK_START. */
	private static final float BLOCK_START = 5;

	private String mName;
	private Nation mNation;
	private int mLaps;
	private float mLength;
	private float mLengthFactor;
	private int mSpeed;
	private int mCornering;
	private float mBlockEnd;
	private float mSafetyCarChance;
	private int mIndex;

	/**
	 * @param km lap length in kilometres
	 * @param lapSeconds a typical race lap time
	 * @param block length of the overtaking block, from 1 (easy to pass) to 6 (hard)
	 */
	Race(String name, Nation nation, int laps, float km, float lapSeconds, int speed, int cornering, int block, float safetyCarChance) {
		mName = name;
		mNation = nation;
		mLaps = laps;
		mLength = Math.round(km * UNITS_PER_KM);
		mLengthFactor = lapSeconds * FRAMES_PER_LAP_SECOND * USUAL_SPEED / mLength;
		mSpeed = speed;
		mCornering = cornering;
		mBlockEnd = BLOCK_START + block;
		mSafetyCarChance = safetyCarChance;
	}

	public String getName() {
		return mName;
	}

	public Nation getNation() {
		return mNation;
	}

	/**
	 * One lap while RaceModel.ONE_LAP_RACE is on for testing.
	 */
	public int getLaps() {
		return RaceModel.ONE_LAP_RACE ? 1 : mLaps;
	}

	/**
	 * Lap length in position units.
	 */
	public float getLength() {
		return mLength;
	}

	/**
	 * Divides each frame's progress; 1 while RaceModel.LENGTH_FACTOR_OFF is on for testing.
	 */
	public float getLengthFactor() {
		return RaceModel.LENGTH_FACTOR_OFF ? 1 : mLengthFactor;
	}

	/**
	 * Seconds of lap time shown for each second (60 frames) of simulation.
	 */
	public float getMultipler() {
		return 60f / FRAMES_PER_LAP_SECOND;
	}

	/**
	 * Out of 20: how much the track rewards a car's speed.
	 */
	public int getSpeed() {
		return mSpeed;
	}

	/**
	 * Out of 20: how much the track rewards a car's cornering.
	 */
	public int getCornering() {
		return mCornering;
	}

	public float getBlockStart() {
		return BLOCK_START;
	}

	public float getBlockEnd() {
		return mBlockEnd;
	}

	public float getSafetyCarChance() {
		return mSafetyCarChance;
	}

	public int getIndex() {
		return mIndex;
	}

	public void setIndex(int index) {
		mIndex = index;
	}
}
