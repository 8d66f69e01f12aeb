package com.quavolia.racing.racemodel;

import java.util.Random;

/**
 * The race's random numbers. A seeded one gives the same draws for the same seed, so a race,
 * its weather and a driver pair's values can be replayed.
 */
public class MozRandom extends Random {

	private static final long serialVersionUID = 0L;

	public MozRandom() {
		super();
	}

	public MozRandom(int seed) {
		super(seed);
	}
}
