/*
 * Holds global registries of graphics, sounds and fonts, so any scene can fetch them by key. The
 * create methods build a region or font from an asset file, load its atlas or font into the
 * engine's managers, and then store it. The get methods only look up a map, so a key must be
 * registered before use, and an unregistered key yields null. All maps are public and static, so
 * entries are shared by every caller for the life of the process, and registering a key again
 * replaces its earlier entry.
 */
package com.quavolia.racing.util;

import com.quavolia.racing.ui.race.Fonts;

import java.util.HashMap;

import org.andengine.audio.sound.Sound;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class GameManager {

	/**
	 * Plain and tiled regions live in separate maps, so one int can name a region in each without
	 * conflict.
	 */
	public static HashMap<Integer, TextureRegion> mTextureRegions = new HashMap<Integer, TextureRegion>();
	public static HashMap<Integer, TiledTextureRegion> mTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();
	/**
	 * Sounds have no create helper here and are registered only through addSound.
	 */
	public static HashMap<Integer, Sound> mSounds = new HashMap<Integer, Sound>();
	/**
	 * Fonts are keyed by the Fonts value itself rather than by an int constant.
	 */
	public static HashMap<Fonts, Font> mFonts = new HashMap<Fonts, Font>();

	/**
	 * These int keys are used by the texture, tiled-texture and sound maps. A key means nothing
	 * until an add or create call stores a resource under it.
	 */
	public static final int CIRCLE = 0;
	public static final int SQUARE = 1;
	public static final int ROAD = 2;
	public static final int RACE = 3;
	public static final int BLOCK = 4;
	public static final int RING = 5;
	public static final int AUS = 6;
	public static final int BACKGROUND = 7;
	public static final int RACE_BUTTON = 7;
	public static final int GAME_BUTTON = 8;
	public static final int MAY = 8;
	public static final int BAH = 9;
	public static final int CHI = 10;
	public static final int SPA = 11;
	public static final int MON = 12;
	public static final int CAN = 13;
	public static final int AUST = 14;
	public static final int UK = 15;
	public static final int GER = 16;
	public static final int HUN = 17;
	public static final int BEL = 18;
	public static final int ITA = 19;
	public static final int SIN = 20;
	public static final int JAP = 21;
	public static final int RUS = 22;
	public static final int US = 23;
	public static final int BRA = 24;
	public static final int ABU = 25;
	public static final int ARROW_UP = 26;
	public static final int ARROW_DOWN = 27;
	public static final int ARROW_LEFT = 28;
	public static final int ARROW_RIGHT = 29;
	public static final int SCROLL = 30;
	public static final int TYRESSOFT = 31;
	public static final int HOME = 32;
	public static final int EMAIL = 33;
	public static final int STANDINGS = 34;
	public static final int NEXT_RACE = 35;
	public static final int MENU_BACKGROUND = 36;
	public static final int FLAG = 37;
	public static final int MEX = 38;
	public static final int FRA = 39;
	public static final int SWE = 40;
	public static final int DEN = 41;
	public static final int VEN = 42;
	public static final int FIN = 43;
	public static final int NEXT_SEASON = 44;
	public static final int LOGO = 45;
	public static final int DELETE = 46;
	public static final int CREATE_BACKGROUND = 47;
	public static final int FB = 48;
	public static final int SLIDER_BUTTON = 49;
	public static final int RAIN = 50;
	public static final int WEATHER = 51;
	public static final int IND = 52;
	public static final int SWI = 53;
	public static final int CHAMPS_BUTTON = 54;
	public static final int MATRIX_BUTTON = 55;
	public static final int STAR = 56;
	public static final int CAR_BACK = 57;
	public static final int CAR_TOP = 58;
	public static final int CAR_TOP_SHINY = 59;
	public static final int HAPPY = 60;
	public static final int CONTENT = 61;
	public static final int SAD = 62;
	public static final int TRAITS = 63;
	public static final int HISTORY_BUTTON = 64;
	public static final int GAME_BUTTON_SELECTED = 65;
	public static final int NEG_BUTTON = 66;
	public static final int SAFETY_CAR = 67;
	public static final int SAFETY_CAR_LIGHTS = 68;
	public static final int COIN = 69;
	public static final int COINT_EVENT = 70;
	public static final int DEV_BUTTON = 71;
	public static final int BAR_BACK = 72;
	public static final int HOL = 73;
	public static final int IRE = 74;
	public static final int POR = 75;
	public static final int SOU = 76;
	public static final int SAN = 77;
	public static final int RACE_OVERVIEW = 78;
	public static final int LITE_GAME_OVER = 79;
	public static final int UPGRADE = 80;
	public static final int RELATIONSHIPS = 81;
	public static final int PLAY = 82;
	public static final int PROORLITE = 83;
	public static final int UPGRADE_EMPTY = 84;
	public static final int PITSTOP_ARROW = 85;
	public static final int TYRESHARD = 86;
	public static final int TICK = 87;
	public static final int CROSS = 88;
	public static final int CHAT_GREEN = 89;
	public static final int CHAT_RED = 90;
	public static final int SIGNIN = 91;
	public static final int LEADERBOARDS = 92;
	public static final int ACHIEVEMENTS = 93;
	public static final int SIGNOUT = 94;
	public static final int REDDIT = 95;
	public static final int SPONSORS = 96;
	public static final int DEALS = 97;
	public static final int EUR = 98;
	public static final int DEV_CAR_BACK = 99;
	public static final int DEV_CAR = 100;
	public static final int RACE_BACKGROUND = 101;
	public static final int PENCIL = 102;
	public static final int TRIANGLE = 103;
	public static final int DEV_CAR_HIGHLIGHTS = 104;
	public static final int SPLASH = 105;
	public static final int MAIN_MUSIC = 106;
	public static final int ALL_TIME = 107;
	public static final int INO = 108;
	public static final int TWITTER = 109;
	public static final int YOUTUBE = 110;
	public static final int ADVERTS_BPI = 111;
	public static final int ADVERTS_PP = 112;
	public static final int THA = 113;
	public static final int POL = 114;
	public static final int AZE = 115;
	public static final int VIE = 116;
	public static final int ADVERTS_TENNIS = 117;
	
	public static void addTexture(int resourceId, TextureRegion t) {
		mTextureRegions.put(resourceId, t);
	}
	/**
	 * Returns null for a key never registered. A caller such as DriverRaceBox uses the result at
	 * once, so the key must be loaded first.
	 */
	public static TextureRegion getTexture(int resourceId) {
		return mTextureRegions.get(resourceId);
	}
	public static void addTiledTexture(int resourceId, TiledTextureRegion t) {
		mTiledTextureRegions.put(resourceId, t);
	}
	public static TiledTextureRegion getTiledTexture(int resourceId) {
		return mTiledTextureRegions.get(resourceId);
	}
	public static void addSound(int resourceId, Sound s) {
		mSounds.put(resourceId, s);
	}
	public static Sound getSound(int resourceId) {
		return mSounds.get(resourceId);
	}
	public static void addFont(Fonts nameId, Font f) {
		mFonts.put(nameId, f);
	}
	/**
	 * Builds the font from f's file name, size and colour with antialiasing on. It loads the font
	 * and its atlas into the engine before registering it under f, so getFont(f) returns a font
	 * that is ready to draw.
	 */
	public static void createFont(BaseGameActivity gameActivity, BitmapTextureAtlas fontTexture, Fonts f) {
		Font font = FontFactory.createFromAsset(gameActivity.getFontManager(), fontTexture, gameActivity.getAssets(), f.getFontFilename(), f.getSize(), true, f.getColor());
		gameActivity.getEngine().getFontManager().loadFont(font);
		gameActivity.getEngine().getTextureManager().loadTexture(fontTexture);
		addFont(f, font);
	}

	public static Font getFont(Fonts nameId) {
		return mFonts.get(nameId);
	}
	/**
	 * The asset is placed at pixel (textureX, textureY) inside the given atlas. The atlas is then
	 * loaded into the texture manager before the region is stored.
	 */
	public static void createTexture(BaseGameActivity gameActivity, BitmapTextureAtlas textureAtlas, String filePath, int resourceId, int textureX, int textureY) {
		TextureRegion t = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, gameActivity, filePath , textureX , textureY);
		gameActivity.getEngine().getTextureManager().loadTexture(textureAtlas);
		addTexture(resourceId, t);
	}
	
	/**
	 * Splits the asset into columns by rows tiles, so 4 by 2 gives 8 tiles in one tiled region.
	 */
	public static void createTiledTexture(BaseGameActivity gameActivity, BitmapTextureAtlas textureAtlas, String filePath, int resourceId, int textureX, int textureY, int columns, int rows) {
		TiledTextureRegion t = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(textureAtlas, gameActivity, filePath , textureX , textureY, columns, rows);
		gameActivity.getEngine().getTextureManager().loadTexture(textureAtlas);
		addTiledTexture(resourceId, t);
	}
}
