package com.quavolia.racing.ui.race;

import static com.quavolia.racing.TestGame.find;
import static com.quavolia.racing.TestGame.findText;
import static com.quavolia.racing.TestGame.newCareer;
import static com.quavolia.racing.TestGame.tap;
import static com.quavolia.racing.TestGame.tapText;
import static com.quavolia.racing.TestGame.texts;
import static com.quavolia.racing.TestGame.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quavolia.common.CenteredSprite;
import com.quavolia.flracing2016.lite.LiteActivity;
import com.quavolia.racing.TestGame;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.DriverSeasonRace;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.racemodel.LapTime;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.racemodel.Tyres;
import com.quavolia.racing.ui.home.Arrow;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.raceinfo.RaceInfoPodium;
import com.quavolia.racing.ui.race.driverbox.DriverBox;
import com.quavolia.racing.ui.race.driverbox.controls.AbstractDriverBoxView;
import com.quavolia.racing.ui.race.driverbox.controls.DriverBoxControls;
import com.quavolia.racing.ui.race.driverbox.controls.PitstopBox;
import com.quavolia.racing.ui.race.driverbox.controls.Slider;
import com.quavolia.racing.util.PopUp;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SceneEnum;

import java.io.BufferedInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RaceSceneTest {

	private LiteActivity mA;

	/**
	 * Next Race to home: qualifying sets the grid, the race runs to the podium, Leave Race stores
	 * the results and points, sends the e-mails, saves the slot and moves on to the next race.
	 */
	@Test
	public void weekendFromNextRaceToHome() throws Exception {
		LiteActivity a = mA = TestGame.start();
		newCareer(a);
		GameModel gm = a.getGameModel();
		int emails = gm.getUserTeam().getEmails().size();
		tapText("NEXT RACE");
		tick(0.5f);
		RaceScene rs = (RaceScene) a.getScene();
		final RaceModel rm = rs.getRaceModel();
		Race race = rm.getRace();
		Leaderboard lb = rs.getLeaderboard();
		assertEquals(SceneEnum.QUALIFYING, rm.getType());

		// Qualifying: one lap each, the times on the leaderboard (looked at tick by tick, as the
		// field may cross the line within a quarter of a second); then the grid in that order
		tapText("Start Qualifying");
		tickUntil(() -> rm.getRaceDrivers()[0].getQualyFrames() > 0, Engine.TICK_MILLISECONDS / 1000f, 3000);
		RaceDriver fastest = rm.getRaceDrivers()[0];
		assertTrue(texts(lb).contains(RacingUtils.renderLapTime(fastest.getQualyFrames(), race.getMultipler())));
		tickUntil(() -> rm.getType() == SceneEnum.RACE, 0.25f, 200);
		assertFalse(rs.isStarted());
		RaceDriver[] grid = rm.getRaceDrivers();
		for (int i = 0; i < grid.length; i++) {
			assertEquals(i + 1, grid[i].getQualyPosition());
			assertEquals(i + 1, grid[i].getRacePosition());
			if (i > 0) {
				assertTrue(grid[i - 1].getQualyFrames() <= grid[i].getQualyFrames());
				assertTrue(grid[i - 1].getLapPos() > grid[i].getLapPos());
			}
		}

		// The race: positions and gaps on the leaderboard, the weather in the box
		tapText("Start Race");
		assertTrue(rs.isStarted());
		AnimatedSprite weather = find(find(rs, InfoBox.class).get(0), AnimatedSprite.class).get(0);
		tick(120);
		RaceDriver[] order = rm.getRaceDrivers();
		for (int i = 0; i < order.length; i++) {
			assertEquals(i + 1, order[i].getRacePosition());
			if (i > 0) {
				assertTrue(order[i - 1].compareTo(order[i]) <= 0);
			}
		}
		List<String> rows = texts(lb);
		assertTrue(rows.stream().anyMatch(t -> t.startsWith("+")));
		assertEquals(rm.getCurrentWeather().mIndex, weather.getCurrentTileIndex());
		tap(weather);
		assertEquals(PopUp.WEATHER.title, latestDialogTitle());

		// A tap on the leaderboard shows the pit stop columns, another the laps again
		assertFalse(rows.contains("P1"));
		tap(findText(lb, "NAME"));
		assertTrue(texts(lb).contains("P1"));
		assertFalse(texts(lb).contains("LAPS(PIT)"));
		tap(findText(lb, "NAME"));
		assertTrue(texts(lb).contains("LAPS(PIT)"));

		tickUntil(rm::isRaceOver, 10, 200);
		assertEquals(rm.getCurrentWeather().mIndex, weather.getCurrentTileIndex());
		// The race time counts the race's laps alone, not the qualifying lap
		float lapFrames = 0;
		for (LapTime lt : rm.getRaceDrivers()[0].getLapTimes()) {
			lapFrames += lt.mFrames;
		}
		assertEquals(lapFrames, rm.getRaceDrivers()[0].getTotalLapFrames(), 1);
		// The winner's laps and stops, which stay as they are once he has finished
		RaceDriver winner = rm.getRaceDrivers()[0], second = rm.getRaceDrivers()[1];
		assertTrue(texts(lb).contains(winner.getLaps() + "(" + winner.getPitstopCount() + ")"));
		// The news as RaceDriver reports two spins, newest on top
		rs.addNews(winner, winner.getDriver().getShortName() + " SPUN");
		rs.addNews(second, second.getDriver().getShortName() + " SPUN");
		List<String> news = texts(find(rs, RaceNews.class).get(0));
		assertEquals(second.getLaps() + ": " + second.getDriver().getShortName() + " SPUN", news.get(0));
		assertEquals(winner.getLaps() + ": " + winner.getDriver().getShortName() + " SPUN", news.get(1));
		// The podium
		List<RaceInfoPodium> podiums = find(rs, RaceInfoPodium.class);
		RaceInfoPodium shown = podiums.get(podiums.size() - 1);
		Driver[] podium = new Driver[3];
		for (int p = 1; p <= 3; p++) {
			podium[p - 1] = RacingUtils.getRacePosition(gm, race, p);
			assertSame(podium[p - 1], rm.getRaceDrivers()[p - 1].getDriver());
			assertNotNull(findText(shown, podium[p - 1].getName()));
		}

		tapText("Leave Race");
		assertTrue(a.getScene() instanceof HomeScene);
		assertEquals(1, gm.getRaceIndex());
		for (RaceDriver rd : rm.getRaceDrivers()) {
			DriverSeasonRace r = rd.getDriver().getCDS().getDriverSeasonRaces().get(race.getIndex());
			assertEquals(rd.getRacePosition(), r.racePosition);
			assertEquals(rd.getQualyPosition(), r.qualifyingPosition);
		}
		assertEquals(RacingUtils.getPoints(gm.getSeasonSet(), 1, race.getIndex()), podium[0].getPoints());
		assertTrue(gm.getUserTeam().getEmails().size() > emails);
		ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(a.openFileInput("1")));
		GameModel saved = (GameModel) in.readObject();
		in.close();
		assertEquals(1, saved.getRaceIndex());
	}

	/**
	 * Positions come from the leaderboard: the grid keeps to the qualifying times even when cars
	 * cross the line in the same frame, as all do when one step of the model covers the lap.
	 */
	@Test
	public void gridFollowsQualifyingTimesWhenCarsFinishTogether() {
		RaceScene rs = firstRace();
		RaceModel rm = rs.getRaceModel();
		rm.setSpeedMultipler(100000);
		tapText("Start Qualifying");
		assertEquals(SceneEnum.RACE, rm.getType());
		RaceDriver[] grid = rm.getRaceDrivers();
		for (int i = 1; i < grid.length; i++) {
			assertEquals(i + 1, grid[i].getQualyPosition());
			assertEquals(i + 1, grid[i].getRacePosition());
			assertTrue(grid[i - 1].getQualyFrames() <= grid[i].getQualyFrames());
		}
	}

	/**
	 * A driver box: only Track in qualifying, then the six views; Orders' sliders set aggression and
	 * blocking; Pit stops: two stops, the first a lap later, soft tyres only in Pro. The stop comes
	 * at the end of the chosen lap and puts the stop's tyres on.
	 */
	@Test
	public void driverBoxOrdersAndPitStops() {
		RaceScene rs = firstRace();
		GameModel gm = mA.getGameModel();
		RaceModel rm = rs.getRaceModel();
		List<DriverBox> boxes = find(rs, DriverBox.class);
		assertEquals(2, boxes.size());
		assertSame(rm.getRaceDriver(gm.getUserTeam().getDriver(0)), boxes.get(0).getRaceDriver());
		assertSame(rm.getRaceDriver(gm.getUserTeam().getDriver(1)), boxes.get(1).getRaceDriver());
		DriverBox box = boxes.get(1);
		DriverBoxControls c = box.getDriverBoxControls();
		final RaceDriver rd = box.getRaceDriver();

		tap(findText(box, "Orders"));
		assertSame(c.getRace(), c.getCurrentView());
		qualify(rs);

		String[] labels = { "Orders", "Pitstops", "Radio", "Laps", "Chart", "Track" };
		AbstractDriverBoxView[] views = { c.getOrders(), c.getPitStops(), c.getRadio(), c.getLaps(), c.getChart(), c.getRace() };
		for (int i = 0; i < labels.length; i++) {
			tap(findText(box, labels[i]));
			assertSame(labels[i], views[i], c.getCurrentView());
			assertSame(box, views[i].getParent());
		}

		tap(findText(box, "Orders"));
		List<Slider> sliders = find(c.getOrders(), Slider.class);
		slide(sliders.get(0), 0.75f);
		slide(sliders.get(1), 0.25f);
		assertEquals(15, rd.getAggression(), 0);
		assertEquals(5, rd.getBlocking(), 0);
		// No aggression, no spins: the car surely reaches its stop
		slide(sliders.get(0), 0);
		assertEquals(0, rd.getAggression(), 0);

		tap(findText(box, "Pitstops"));
		List<PitstopBox> stops = find(c.getPitStops(), PitstopBox.class);
		touch(stops.get(3), PitstopBox.WIDTH + 37, 115);
		assertEquals(2, rd.getStrategy());
		assertFalse(stops.get(3).isVisible());
		int lap = rd.getPitsop(0).getLap();
		touch(stops.get(1), 50, 58);
		assertEquals(lap + 1, rd.getPitsop(0).getLap());
		assertTrue(texts(stops.get(1)).contains(String.valueOf(lap + 1)));
		touch(stops.get(1), 50, 187);
		assertEquals(Tyres.HARD, rd.getPitsop(0).getTyres().getType());

		Tyres start = rd.getTyres();
		tapText("Start Race");
		tickUntil(rd::isInPitstop, 0.25f, 4000);
		assertTrue(rd.getPitsop(0).getLap() >= lap + 1);
		assertEquals(rd.getPitsop(0).getLap() + 1, rd.getLaps());
		tickUntil(() -> !rd.isInPitstop(), 0.1f, 100);
		assertEquals(1, rd.getPitstopCount());
		assertSame(rd.getPitsop(0).getTyres(), rd.getTyres());
		assertNotSame(start, rd.getTyres());
	}

	/** Lite: the pit stops view's "?" explains pit stops, soft tyres being a Pro feature. */
	@Test
	public void pitStopsHelpShowsTheLiteNote() {
		DriverBoxControls c = qualifiedBox();
		tap(findText(c.getDriverBox(), "Pitstops"));
		tap(findText(c.getPitStops(), "?"));
		assertEquals(PopUp.PITSTOPS_LITE.body, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Going from 2 to 3 stops sets the aggression to 10, and the Orders slider shows it. */
	@Test
	public void strategyChangeMovesTheAggressionSlider() {
		DriverBoxControls c = qualifiedBox();
		tap(findText(c.getDriverBox(), "Pitstops"));
		List<PitstopBox> stops = find(c.getPitStops(), PitstopBox.class);
		touch(stops.get(3), PitstopBox.WIDTH + 37, 115);
		tap(findText(c.getDriverBox(), "Orders"));
		Slider aggression = find(c.getOrders(), Slider.class).get(0);
		slide(aggression, 1);
		tap(findText(c.getDriverBox(), "Pitstops"));
		touch(stops.get(2), PitstopBox.WIDTH + 37, 115);
		assertEquals(3, c.getRaceDriver().getStrategy());
		assertEquals(10, c.getRaceDriver().getAggression(), 0);
		assertEquals(Slider.TRACK_WIDTH / 2f, find(aggression, CenteredSprite.class).get(0).getX(), 0.01);
	}

	/** A new career's first race, reached through the menu and NEXT RACE. */
	private RaceScene firstRace() {
		mA = TestGame.start();
		newCareer(mA);
		tapText("NEXT RACE");
		tick(0.5f);
		return (RaceScene) mA.getScene();
	}

	/** The first driver box of a new career's first race, once qualifying is over. */
	private DriverBoxControls qualifiedBox() {
		RaceScene rs = firstRace();
		qualify(rs);
		return find(rs, DriverBox.class).get(0).getDriverBoxControls();
	}

	/**
	 * The safety car: the banner as it is called, orders and pit stop changes refused meanwhile,
	 * out when the leader crosses the line, "IN THIS LAP" on its last lap, then gone.
	 */
	@Test
	public void safetyCarInAndOut() {
		RaceScene rs = firstRace();
		final RaceModel rm = rs.getRaceModel();
		final RaceDriver sc = rm.getSafetyCar();
		DriverBox box = find(rs, DriverBox.class).get(0);
		DriverBoxControls c = box.getDriverBoxControls();
		RaceDriver rd = box.getRaceDriver();
		qualify(rs);
		tapText("Start Race");
		tick(20);
		// A retirement may have called it already
		tickUntil(() -> !rm.isInSafetyCarPeriod(), 0.25f, 800);
		assertNull(findText(rs, "SAFETY CAR"));

		// As a retirement calls it
		sc.setSafetyCarWaiting();
		assertTrue(rm.isInSafetyCarPeriod());
		assertNotNull(findText(rs, "SAFETY CAR"));
		tap(findText(box, "Orders"));
		float aggression = rd.getAggression();
		List<Slider> sliders = find(c.getOrders(), Slider.class);
		slide(sliders.get(0), 1);
		assertEquals(aggression, rd.getAggression(), 0);
		assertEquals(PopUp.BLOCK_DRIVER_ORDERS_RACE.title, latestDialogTitle());
		tap(findText(box, "Pitstops"));
		int lap = rd.getPitsop(1).getLap();
		touch(find(c.getPitStops(), PitstopBox.class).get(2), 50, 58);
		assertEquals(lap, rd.getPitsop(1).getLap());
		assertEquals(PopUp.BLOCK_PITSTOPS_RACE.title, latestDialogTitle());

		tickUntil(sc::isSafetyCarOut, 0.25f, 400);
		tickUntil(() -> findText(rs, "IN THIS LAP") != null, 0.25f, 800);
		assertTrue(rm.isInSafetyCarPeriod());
		tap(findText(box, "Orders"));
		tickUntil(() -> !rm.isInSafetyCarPeriod(), 0.25f, 800);
		assertNull(findText(rs, "SAFETY CAR"));
		slide(sliders.get(0), 1);
		assertEquals(20, rd.getAggression(), 0);
	}

	/**
	 * A six-race season: leaving its last race ends the season, and home offers the next one.
	 */
	@Test
	public void lastRaceEndsTheSeason() {
		LiteActivity a = mA = TestGame.start();
		tap(findText(findText(a.getScene(), "Slot 1").getParent(), "New Game"));
		for (int i = 0; i < 2; i++) {
			IEntity selector = findText(a.getScene(), "Season Length").getParent().getParent();
			tap(((Arrow) selector.getChildByIndex(1)).getTouchSprite());
		}
		tapText("Choose Team");
		tapText("Start Game");
		tick(0.5f);
		GameModel gm = a.getGameModel();
		assertEquals(6, gm.getRaces().length);
		for (int i = 0; i < gm.getRaces().length; i++) {
			assertFalse(gm.isSeasonOver());
			assertEquals(i, gm.getRaceIndex());
			((HomeScene) a.getScene()).startRace();
			RaceScene rs = (RaceScene) a.getScene();
			qualify(rs);
			tapText("Start Race");
			tickUntil(rs.getRaceModel()::isRaceOver, 10, 200);
			tapText("Leave Race");
			assertTrue(a.getScene() instanceof HomeScene);
		}
		assertTrue(gm.isSeasonOver());
		assertEquals(5, gm.getRaceIndex());
		assertNotNull(findText(a.getScene(), "NEXT SEASON"));
	}

	private static void qualify(final RaceScene rs) {
		tapText("Start Qualifying");
		tickUntil(() -> rs.getRaceModel().getType() == SceneEnum.RACE, 0.25f, 200);
	}

	private static void tickUntil(BooleanSupplier done, float seconds, int times) {
		for (int i = 0; i < times && !done.getAsBoolean(); i++) {
			tick(seconds);
		}
		assertTrue(done.getAsBoolean());
	}

	/** A finger down and up at the given point of e. */
	private void touch(IEntity e, float x, float y) {
		float[] p = e.convertLocalToSceneCoordinates(x, y);
		Scene s = mA.getScene();
		s.onSceneTouchEvent(TouchEvent.obtain(p[0], p[1], TouchEvent.ACTION_DOWN, 0, null));
		s.onSceneTouchEvent(TouchEvent.obtain(p[0], p[1], TouchEvent.ACTION_UP, 0, null));
		tick(0.1f);
	}

	private void slide(Slider s, float value) {
		touch(s, value * Slider.TRACK_WIDTH, 0);
	}

	private static String latestDialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}
}
