package com.quavolia.racing.racemodel;

/**
 * One weather change in a session: from frame mFrames on the weather value (0 to 99, turned into
 * a WeatherEnum per circuit by RacingUtils.getWeather) moves towards mWeather. Ordered by frame.
 */
public class RaceWeather implements Comparable<RaceWeather> {

	public int mFrames;
	public int mWeather;

	public RaceWeather(int frames, int weather) {
		mFrames = frames;
		mWeather = weather;
	}

	@Override
	public int compareTo(RaceWeather another) {
		return Integer.compare(mFrames, another.mFrames);
	}
}
