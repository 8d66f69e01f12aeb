package com.quavolia.racing.gamemodel;

import java.io.Serializable;

/**
 * A driver's result in one race: qualifying and finishing positions, fastest lap in frames and
 * whether he retired.
 */
public class DriverSeasonRace implements Serializable {

	private static final long serialVersionUID = 0L;

	public int qualifyingPosition;
	public int racePosition;
	public float fastestLapFrames;
	public boolean retired;

	public DriverSeasonRace(int qualyPosition, int racePosition, float fastestLapFrames, boolean retired) {
		this.qualifyingPosition = qualyPosition;
		this.racePosition = racePosition;
		this.fastestLapFrames = fastestLapFrames;
		this.retired = retired;
	}
}
