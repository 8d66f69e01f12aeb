package com.quavolia.racing.util;

/**
 * The screens GameActivity.setScene can show. QUALIFYING and RACE also tell RaceModel and
 * RaceDriver which session of the race weekend is being run.
 */
public enum SceneEnum {
	SPLASH,
	MENU,
	MANAGE_HOME,
	QUALIFYING,
	RACE;
}
