package com.quavolia.racing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavolia.flracing2016.lite.LiteActivity;
import com.quavolia.racing.gamemodel.DecisionEmail;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.DriverSeasonRace;
import com.quavolia.racing.gamemodel.Email;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.menu.MenuScene;
import com.quavolia.racing.util.RacingUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;

/**
 * Test helper shared by the area tests: starts the game as the program does, lets the engine tick,
 * taps entities through the current scene and reads what a scene shows.
 */
public final class TestGame {

	private static LiteActivity sActivity;

	private TestGame() {
	}

	/** Starts LiteActivity and runs the main looper until the engine shows the menu. */
	public static LiteActivity start() {
		sActivity = Robolectric.buildActivity(LiteActivity.class).setup().get();
		for (int i = 0; i < 300 && !(sActivity.getScene() instanceof MenuScene); i++) {
			tick(0.1f);
		}
		if (!(sActivity.getScene() instanceof MenuScene)) {
			throw new AssertionError("The menu was not shown: " + sActivity.getScene());
		}
		return sActivity;
	}

	/** Runs the main looper for the given time, so the engine's ticks and posted work run. */
	public static void tick(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A finger down then up at the entity's centre, in scene coordinates, then a short tick. */
	public static void tap(IEntity e) {
		float w = 0, h = 0;
		if (e instanceof RectangularShape) {
			w = ((RectangularShape) e).getWidth();
			h = ((RectangularShape) e).getHeight();
		}
		float[] c = e.convertLocalToSceneCoordinates(w / 2, h / 2);
		float x = c[0], y = c[1];
		Scene s = sActivity.getScene();
		s.onSceneTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_DOWN, 0, null));
		s.onSceneTouchEvent(TouchEvent.obtain(x, y, TouchEvent.ACTION_UP, 0, null));
		tick(0.1f);
	}

	/**
	 * The texts of the visible Text entities under root whose centre is on the camera (invisible
	 * subtrees are skipped).
	 */
	public static List<String> texts(IEntity root) {
		List<String> out = new ArrayList<String>();
		collect(root, out, null);
		return out;
	}

	/** The first visible Text on the camera under root whose text contains the given string, or null. */
	public static Text findText(IEntity root, String contains) {
		List<Text> found = new ArrayList<Text>();
		collect(root, null, found);
		for (Text t : found) {
			if (t.getText().toString().contains(contains)) {
				return t;
			}
		}
		return null;
	}

	private static void collect(IEntity e, List<String> texts, List<Text> found) {
		if (!e.isVisible()) {
			return;
		}
		if (e instanceof Text) {
			Text t = (Text) e;
			String s = t.getText().toString().trim();
			float[] c = t.convertLocalToSceneCoordinates(t.getWidth() / 2, t.getHeight() / 2);
			boolean onCamera = c[0] >= 0 && c[0] <= 1920 && c[1] >= 0 && c[1] <= 1080;
			if (s.length() > 0 && onCamera) {
				if (texts != null) {
					texts.add(s);
				}
				if (found != null) {
					found.add((Text) e);
				}
			}
		}
		for (int i = 0; i < e.getChildCount(); i++) {
			collect(e.getChildByIndex(i), texts, found);
		}
	}

	/** Every entity of the given type under root, root included, in tree order. */
	public static <T> List<T> find(IEntity root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		if (type.isInstance(root)) {
			out.add(type.cast(root));
		}
		for (int i = 0; i < root.getChildCount(); i++) {
			out.addAll(find(root.getChildByIndex(i), type));
		}
		return out;
	}

	/** Taps the first visible text containing label; fails when there is none. */
	public static void tapText(String label) {
		Text t = findText(sActivity.getScene(), label);
		if (t == null) {
			throw new AssertionError("No \"" + label + "\" in " + texts(sActivity.getScene()));
		}
		tap(t);
	}

	/**
	 * Stores one race's results the way RaceModel does at the flag (qualifying and finishing
	 * position for each driver, in the given order) and ends the race.
	 */
	public static void race(GameModel gm, List<Driver> order) {
		for (int i = 0; i < order.size(); i++) {
			order.get(i).addDriverSeasonRace(gm.getRace(), new DriverSeasonRace(i + 1, i + 1, 5000, false));
		}
		gm.raceOver();
	}

	/**
	 * Plays the rest of the season with the user team's drivers first and the others in team
	 * order, then sends the season-end e-mails until one brings the user a job offer (null if
	 * none comes in 100 tries).
	 */
	public static DecisionEmail jobOffer(GameModel gm) {
		Team user = gm.getUserTeam();
		List<Driver> order = new ArrayList<Driver>();
		for (int i = 0; i < 2; i++) {
			order.add(user.getDriver(i));
		}
		for (Team t : gm.getTeams()) {
			if (t != user) {
				order.add(t.getDriver(0));
				order.add(t.getDriver(1));
			}
		}
		while (!gm.isSeasonOver()) {
			race(gm, order);
		}
		DecisionEmail offer = null;
		for (int i = 0; i < 100 && offer == null; i++) {
			RacingUtils.sendEndSeasonEmails(gm);
			for (Email e : user.getEmails()) {
				if (e instanceof DecisionEmail) {
					offer = (DecisionEmail) e;
				}
			}
		}
		return offer;
	}

	/** A new career in slot 1 with the menu's defaults and the first team offered. */
	public static HomeScene newCareer(LiteActivity a) {
		return newCareer(a, 1);
	}

	/**
	 * Plays the new-career flow through the menu taps: New Game on the slot, Choose Team, Start
	 * Game; returns the home scene that follows.
	 */
	public static HomeScene newCareer(LiteActivity a, int slot) {
		sActivity = a;
		Text slotTitle = findText(a.getScene(), "Slot " + slot);
		tap(findText(slotTitle.getParent(), "New Game"));
		tapText("Choose Team");
		tapText("Start Game");
		for (int i = 0; i < 50 && !(a.getScene() instanceof HomeScene); i++) {
			tick(0.1f);
		}
		if (!(a.getScene() instanceof HomeScene)) {
			throw new AssertionError("The home scene was not shown: " + texts(a.getScene()));
		}
		return (HomeScene) a.getScene();
	}
}
