/*
 * Robolectric tests that drive the home scene of a new Lite career through taps and frame ticks,
 * checking tab switching, the next-race and next-season checks, upgrade mode, the overview's team
 * browser and race info panel, and the scroll list. Each test but the scroll test calls career()
 * first, which starts the activity, creates the career and keeps the activity, its home scene and
 * its model in fields. Popups are read and closed through okPopup, which takes the latest alert
 * dialog, so it must follow right after the tap that shows one. Which tab is selected is checked
 * through onlySelected, which reads each menu button's alpha.
 */
package com.quavolia.racing.ui.home;

import static com.quavolia.racing.TestGame.find;
import static com.quavolia.racing.TestGame.findText;
import static com.quavolia.racing.TestGame.tap;
import static com.quavolia.racing.TestGame.tapText;
import static com.quavolia.racing.TestGame.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quavolia.common.ScrollRectangle;
import com.quavolia.common.ScrollRectangleItem;
import com.quavolia.flracing2016.lite.LiteActivity;
import com.quavolia.racing.TestGame;
import com.quavolia.racing.gamemodel.DecisionEmail;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.home.dev.MaterialInterestLabel;
import com.quavolia.racing.ui.home.raceinfo.RaceInfoPopup;
import com.quavolia.racing.ui.menu.GameButton;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.PopUp;

import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeSceneTest {

	/**
	 * These three fields are filled by career(); JUnit makes a new test instance per test method,
	 * so nothing carries over between tests.
	 */
	private LiteActivity mA;
	private HomeScene mHS;
	private GameModel mGM;

	private void career() {
		mA = TestGame.start();
		// The model is read only after newCareer, because the career's model exists only from that
		// call on.
		mHS = TestGame.newCareer(mA);
		mGM = mA.getGameModel();
	}

	/** Presses Okay on the popup just shown and returns its title. */
	private static String okPopup() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The title is read before the click, and the short tick lets the game act on the click
		// before the caller asserts.
		String title = shadowOf(d).getTitle().toString();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tick(0.1f);
		return title;
	}

	/** Only the button at index shows the selected look: full colour, the others dimmed. */
	private static boolean onlySelected(GameButton[] buttons, int index) {
		for (int i = 0; i < buttons.length; i++) {
			// A full alpha of exactly 1 marks the selected look; anything else counts as dimmed.
			// With alphas {0.5, 1, 0.5} and index 1, every position agrees and the result is true;
			// a second button at 1 makes it false.
			if ((buttons[i].getAlpha() == 1) != (i == index)) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void menuBarSwitchesTabsKeepingOneButtonSelected() {
		career();
		GameButton[] b = mHS.getHomeMenu().getButtons();
		// Index 1 is the overview, 2 development, 3 team and 4 the inbox, as the later asserts in
		// this file show.
		assertEquals(6, b.length);
		// The first race opens on the overview.
		assertEquals(0, mHS.getOverviewTab().getX(), 0);
		assertTrue(onlySelected(b, 1));

		tap(b[3]);
		assertEquals(0, mHS.getTeamTab().getX(), 0);
		// The tab that is left moves to x 4000 while the shown tab sits at 0.
		assertEquals(4000, mHS.getOverviewTab().getX(), 0);
		assertTrue(onlySelected(b, 3));

		tap(b[2]);
		assertEquals(0, mHS.getDevelopmentTab().getX(), 0);
		assertEquals(4000, mHS.getTeamTab().getX(), 0);
		assertTrue(onlySelected(b, 2));
	}

	@Test
	public void nextRaceWaitsForDecisionEmailThenStartsWeekend() {
		career();
		// An unactioned decision email blocks NEXT RACE until it is actioned.
		DecisionEmail offer = new DecisionEmail(mGM.getUserTeam(), "Job Offer", "Join us?");
		mGM.getUserTeam().addEmail(offer);

		tapText("NEXT RACE");
		assertEquals(PopUp.EMAIL_ACTION.title, okPopup());
		assertSame(mHS, mA.getScene());
		// Instead of starting the race, the scene stays and the inbox button (index 4) becomes the
		// selected one.
		assertTrue(onlySelected(mHS.getHomeMenu().getButtons(), 4));

		offer.setActioned(true);
		tapText("NEXT RACE");
		// Half a second of ticks lets the switch to the race scene happen.
		tick(0.5f);
		assertTrue(mA.getScene() instanceof RaceScene);
	}

	/** Both seats of next season signed with the team's own drivers. */
	private static void hireBothSeats(HomeScene hs, Team t) {
		// The check before the next season needs both seats signed; here each seat gets one of the
		// team's current drivers.
		hs.getNegotiationsTab().getNegotiationSeat1().setDriver(t.getDriver(0), hs, true, true, 5, 1);
		hs.getNegotiationsTab().getNegotiationSeat2().setDriver(t.getDriver(1), hs, true, true, 5, 1);
	}

	@Test
	public void nextSeasonWaitsForSeatsAndCoinsThenStartsUntilTheLiteLimit() {
		career();
		Team t = mGM.getUserTeam();
		mGM.setSeasonOver(true);
		// The menu is refreshed so its button reads NEXT SEASON now that the season is over.
		mHS.getHomeMenu().refresh();

		tapText("NEXT SEASON");
		assertEquals("Hire Your Drivers", okPopup());
		assertTrue(onlySelected(mHS.getHomeMenu().getButtons(), 3));
		// Each driver in the hire list shows his interest as a number.
		MaterialInterestLabel interest = find(mHS.getNegotiationsTab(), MaterialInterestLabel.class).get(0);
		assertNotNull(findText(interest, String.valueOf(interest.getInterest())));

		hireBothSeats(mHS, t);
		// With both seats signed, 1000 unspent coins still block the season and move the menu to
		// development (index 2).
		t.setCoins(1000);
		tapText("NEXT SEASON");
		assertEquals(PopUp.UNSPENT_COINS.title, okPopup());
		assertTrue(onlySelected(mHS.getHomeMenu().getButtons(), 2));

		t.setCoins(0);
		tapText("NEXT SEASON");
		// With seats signed and no coins left, the season moves to 2 and a new HomeScene replaces
		// mHS.
		assertEquals(2, mGM.getSeason());
		assertFalse(mGM.isSeasonOver());
		assertTrue(mA.getScene() instanceof HomeScene);
		assertNotSame(mHS, mA.getScene());

		// The Lite edition stops at the end of its last season.
		while (mGM.getSeason() < GameModel.LITE_SEASONS) {
			mGM.resetSeason();
		}
		mGM.setSeasonOver(true);
		// The seats are signed on the scene now shown, since mHS is no longer the current scene.
		HomeScene last = (HomeScene) mA.getScene();
		hireBothSeats(last, t);
		t.setCoins(0);
		tapText("NEXT SEASON");
		// This dialog is left open; the scene and the season stay as they were.
		assertEquals("Upgrade to Pro for more Seasons!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertSame(last, mA.getScene());
		assertEquals(GameModel.LITE_SEASONS, mGM.getSeason());
	}

	@Test
	public void upgradeModeAddsOneThenGoesBackToNormal() {
		career();
		Team t = mGM.getUserTeam();
		// Two development points make the model need an upgrade, which blocks NEXT RACE with the
		// NEEDS_UPGRADE popup.
		t.addDevelopment();
		t.addDevelopment();
		mHS.getHomeMenu().refresh();

		tapText("NEXT RACE");
		assertEquals(PopUp.NEEDS_UPGRADE.title, okPopup());

		int speed = t.getSpeed();
		tapText("UPGRADE");
		assertEquals(HomeScene.UPGRADE, mHS.getMode());
		tapText("Speed");
		// One tap on a stat in upgrade mode adds one to it, uses up the points and sets the mode
		// back to NORMAL.
		assertEquals(speed + 1, t.getSpeed());
		assertEquals(0, t.getDevelopment());
		assertEquals(HomeScene.NORMAL, mHS.getMode());
		assertFalse(mGM.needsUpgrade());
	}

	@Test
	public void overviewBrowsesRivalTeams() {
		career();
		Team user = mGM.getUserTeam();
		assertSame(user, mHS.getOverviewTab().getTeam());
		tapText("Next Team");
		assertNotSame(user, mHS.getOverviewTab().getTeam());
		// Prev after Next lands on the user's team again.
		tapText("Prev Team");
		assertSame(user, mHS.getOverviewTab().getTeam());

		// A driver's morale icon opens the popup for that morale.
		PopUp[] popups = { PopUp.HAPPY, PopUp.CONTENT, PopUp.SAD };
		// Only visible sprites count; popups[i] goes with texture 60 + i, and the first match is
		// tapped and the test ends there.
		for (Sprite s : find(mHS.getOverviewTab(), Sprite.class)) {
			for (int i = 0; i < popups.length; i++) {
				if (s.isVisible() && s.getTextureRegion() == GameManager.getTexture(60 + i)) {
					tap(s);
					assertEquals(popups[i].title, okPopup());
					return;
				}
			}
		}
		throw new AssertionError("No morale icon on the overview");
	}

	@Test
	public void nextRaceCardOpensRaceInfoPopup() {
		career();
		RaceInfoPopup p = mHS.getOverviewTab().getRaceInfoPopup();
		assertFalse(p.isVisible());

		tapText("More Info");
		assertTrue(p.isVisible());
		int n = mGM.getRaces().length;
		// Rounds are shown as "Round k / n"; Prev from round 1 goes round to the last, for 22
		// races "Round 22 / 22".
		assertNotNull(findText(p, "Round 1 / " + n));
		tapText("Prev Race");
		assertNotNull(findText(p, "Round " + n + " / " + n));

		// A tap outside the panel closes it.
		Scene s = mA.getScene();
		// A down and an up at (50, 50), a point outside the panel, close it.
		s.onSceneTouchEvent(TouchEvent.obtain(50, 50, TouchEvent.ACTION_DOWN, 0, null));
		s.onSceneTouchEvent(TouchEvent.obtain(50, 50, TouchEvent.ACTION_UP, 0, null));
		assertFalse(p.isVisible());

		// Through the season, the current race's story fits its text, tip on the suited team included.
		tapText("More Info");
		tap(findText(p, "Next Race"));
		// Each pass races the model once with its drivers in model order, moves the panel on, and
		// counts rounds whose text holds a tip.
		int tips = 0;
		for (int i = 1; i < n; i++) {
			TestGame.race(mGM, Arrays.asList(mGM.getDrivers()));
			tap(findText(p, "Next Race"));
			if (findText(p, "Look out for") != null) {
				tips++;
			}
		}
		assertTrue(tips > 0);
	}

	/** Rows 100 high for the scroll rectangle. */
	private static class Row extends Entity implements ScrollRectangleItem {
		@Override
		public int getHeight() {
			return 100;
		}

		@Override
		public void setItemAlpha(float alpha) {
			setAlpha(alpha);
		}
	}

	@Test
	public void scrollListLeavesTapsToTheRowsAndScrollsOnADrag() {
		mA = TestGame.start();
		VertexBufferObjectManager v = mA.getVertexBufferObjectManager();

		Row[] rows = new Row[10];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new Row();
		}
		ScrollRectangle sr = new ScrollRectangle(rows, 100, 0, 0, 500, 300, v);
		Scene s = new Scene();
		s.attachChild(sr);
		// The scroll rectangle gets touches only once it is registered as a touch area of the
		// scene.
		s.registerTouchArea(sr);
		// Rows stack 100 apart, so rows[2] starts at 200; rows[3], which starts at 300, is hidden.
		assertEquals(200, rows[2].getY(), 0.01);
		assertFalse(rows[3].isVisible());

		// A tap is left to the rows.
		assertFalse(s.onSceneTouchEvent(TouchEvent.obtain(50, 150, TouchEvent.ACTION_DOWN, 0, null)));
		assertFalse(s.onSceneTouchEvent(TouchEvent.obtain(50, 150, TouchEvent.ACTION_UP, 0, null)));
		assertFalse(sr.isMoving());

		// A drag up scrolls and is taken; the row passing the top edge fades half out.
		s.onSceneTouchEvent(TouchEvent.obtain(50, 250, TouchEvent.ACTION_DOWN, 0, null));
		assertTrue(s.onSceneTouchEvent(TouchEvent.obtain(50, 100, TouchEvent.ACTION_MOVE, 0, null)));
		assertTrue(sr.isMoving());
		assertTrue(s.onSceneTouchEvent(TouchEvent.obtain(50, 100, TouchEvent.ACTION_UP, 0, null)));
		assertEquals(-150, rows[0].getY(), 0.01);
		assertEquals(0.5f, rows[1].getAlpha(), 0.01);
		assertTrue(rows[3].isVisible());

		// Dragging down past the first row stops at the top.
		s.onSceneTouchEvent(TouchEvent.obtain(50, 10, TouchEvent.ACTION_DOWN, 0, null));
		s.onSceneTouchEvent(TouchEvent.obtain(50, 290, TouchEvent.ACTION_MOVE, 0, null));
		assertEquals(0, rows[0].getY(), 0.01);
	}
}
