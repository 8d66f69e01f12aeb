package com.quavolia.racing.racemodel;

/**
 * Race weather. mIndex is the weather's tile in races/weather.jpg. The factor scales the random
 * speed changes and the spin risk and weakens blocking. The two ratios are percentages summing
 * to 100: how much a car's speed comes from its driver's wet-weather peak ability and how much
 * from its usual driver and car speed, so in the wet some drivers gain. The speed offset, in
 * thousandths, slows every car.
 */
public enum WeatherEnum {
	CLEAR(0, 1f, 0f, 100f, 0f),
	CLOUDY(1, 1f, 0f, 100f, 0f),
	DRIZZLE(2, 1.25f, 0f, 100f, 5f),
	RAIN(3, 1.75f, 30f, 70f, 15f),
	STORM(4, 2.5f, 60f, 40f, 30f),
	CYCLONE(5, 4f, 90f, 10f, 60f);

	public int mIndex;
	private float mFactor;
	private float mPeakAbilityRatio;
	private float mDriverAndCarRatio;
	private float mWeatherSpeedOffset;

	WeatherEnum(int index, float factor, float peakAbilityRatio, float driverAndCarRatio, float weatherSpeedOffset) {
		mIndex = index;
		mFactor = factor;
		mPeakAbilityRatio = peakAbilityRatio;
		mDriverAndCarRatio = driverAndCarRatio;
		mWeatherSpeedOffset = weatherSpeedOffset;
	}

	public float getFactor() {
		return mFactor;
	}

	public float getPeakAbilityRatio() {
		return mPeakAbilityRatio;
	}

	public float getDriverAndCarRatio() {
		return mDriverAndCarRatio;
	}

	public float getWeatherSpeedOffset() {
		return mWeatherSpeedOffset;
	}
}
