package com.quavolia.racing.gamemodel;

/**
 * A development area of a team's car (speed, cornering, ...) whose value coins move between its
 * minimum and maximum.
 */
public interface IDevelopment {

	public int getValue();

	public void setValue(int value);

	public int getMaxValue();

	public int getMinValue();
}
