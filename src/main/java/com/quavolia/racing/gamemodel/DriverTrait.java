package com.quavolia.racing.gamemodel;

/**
 * A driver's special trait. Declaration order is the order a driver's traits are shown in. The
 * number is the trait's tile in car/traits.png counted from 1. The race code gives each trait its
 * effect (RaceDriver, Tyres); INCONSISTENT and CRASH are the negative ones.
 */
public enum DriverTrait {
	CONSISTENT("Consistent", true, 1),
	INCONSISTENT("Inconsistent", false, 2),
	CRASH("Crash Prone", false, 3),
	HOT_LAP("Hot Lap", true, 4),
	OVERTAKING("Overtaking", true, 5),
	STARTER("Fast Starter", true, 6),
	TYRES("Tyre Saver", true, 7),
	WET_WEATHER("Wet Weather", true, 8);

	private String mName;
	private boolean mPositive;
	private int mNumber;

	DriverTrait(String name, boolean positive, int number) {
		mName = name;
		mPositive = positive;
		mNumber = number;
	}

	public String getName() {
		return mName;
	}

	public boolean isPositive() {
		return mPositive;
	}

	public int getNumber() {
		return mNumber;
	}

	/**
	 * Any trait, each equally likely. Callers reject the ones a driver cannot have together.
	 */
	public static DriverTrait getRandomTrait() {
		DriverTrait[] traits = values();
		return traits[(int) (Math.random() * traits.length)];
	}

	/**
	 * The display name, as the trait dialogs list it.
	 */
	@Override
	public String toString() {
		return mName;
	}
}
