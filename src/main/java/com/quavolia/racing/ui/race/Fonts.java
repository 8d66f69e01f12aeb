/*
 * Defines the font styles the race screens pass to GameManager.getFont, each with a point size, an
 * int color and a font asset file name.
 */
package com.quavolia.racing.ui.race;

public enum Fonts {
	/**
	 * Every constant passes -1 as its color. Only the size and the file name differ between them.
	 */
	WHITE60_BOLD(60, -1, "fontbold.ttf"),
	WHITE40(40, -1, "font.ttf"),
	WHITE40_THIN(40, -1, "fontthin.ttf"),
	WHITE40_BOLD(40, -1, "fontbold.ttf"),
	WHITE30_BOLD(30, -1, "fontbold.ttf"),
	WHITE30(30, -1, "font.ttf"),
	WHITE20(20, -1, "font.ttf"),
	NEWS(32, -1, "font.ttf"),
	TABLE_FONT(40, -1, "lb.otf"),
	TRAIT_FONT(30, -1, "lb.otf"),
	HEAVY_FONT(60, -1, "carfont.otf"),
	WHITE100_BOLD(100, -1, "fontbold.ttf");

	private int mSize;
	private int mColor;
	private String mFileName;

	private Fonts(int size, int color, String fileName) {
		mSize = size;
		mColor = color;
		mFileName = fileName;
	}
	
	public int getSize() {
		return mSize;
	}

	public int getColor() {
		return mColor;
	}

	public String getFontFilename() {
		return mFileName;
	}
}
