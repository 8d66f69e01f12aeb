package com.quavolia.racing.util;

import org.andengine.util.color.Color;

/**
 * Colours shared by the screens: popup backgrounds (and the dark print on the grey race news
 * cards), and the backgrounds of standings tables with the colour of their rows.
 */
public class Constants {

	public static final Color POPUP_BACKGROUND = new Color(0.16f, 0.16f, 0.18f);
	public static final Color POPUP_BACKGROUND_DARK = new Color(0.09f, 0.09f, 0.1f);
	public static final Color STANDINGS_BACKGROUND = new Color(0.12f, 0.12f, 0.14f, 0.9f);
	public static final Color STANDINGS_FOREGROUND = new Color(0.24f, 0.24f, 0.27f);

}
