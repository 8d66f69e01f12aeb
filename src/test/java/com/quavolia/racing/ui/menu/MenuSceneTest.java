/*
 * Robolectric tests of the splash, the main menu, the new-career flow, save slots, custom names,
 * sign-in and the upgrade links, each on a freshly started Lite activity. Each save slot is a file
 * named by its slot number in the app's files directory. The helpers at the end walk the entity
 * tree: findSprite skips hidden branches, and findTeamOverview returns the first visible overview.
 * pressBackAndConfirm and clickLatest answer the latest dialog, with ticks before and after so the
 * dialog exists and its effect has run.
 */
package com.quavolia.racing.ui.menu;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.quavolia.flracing2016.lite.LiteActivity;
import com.quavolia.racing.TestGame;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.objects.CustomName;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.Arrow;
import com.quavolia.racing.ui.home.overview.TeamOverview;
import com.quavolia.racing.ui.race.SplashScene;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.SceneEnum;

import java.io.File;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {

	/** The README's start command: starts the game and prints what the menu shows. */
	@Test
	public void startShowsMenu() {
		LiteActivity a = TestGame.start();
		Scene s = a.getScene();
		// The scene's class name and each text it shows are printed.
		System.out.println("Scene: " + s.getClass().getSimpleName());
		for (String t : texts(s)) {
			System.out.println("  " + t);
		}
		assertTrue(s instanceof MenuScene);
		assertFalse(a.isPro());
		assertNotNull(findSprite(s, GameManager.getTexture(45)));
		assertNotNull("Lite badge", findSprite(s, GameManager.getTexture(83)));
		assertNotNull(findText(s, "Slot 1"));
		assertNotNull(findText(s, "New Game"));
		// An alert about the sequel is the latest dialog right after start.
		AlertDialog sequel = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(sequel).getTitle().toString().contains("has been released"));
	}

	/** The splash, reached only through setScene(SPLASH), moves on to the menu by itself. */
	@Test
	public void splashMovesOnToMenu() {
		LiteActivity a = TestGame.start();
		a.setScene(SceneEnum.SPLASH);
		assertTrue(a.getScene() instanceof SplashScene);
		// The ticks run half a second past the splash's length.
		tick(SplashScene.SECONDS + 0.5f);
		assertTrue(a.getScene() instanceof MenuScene);
	}

	/** The options chosen and the team picked are the career's, saved in the slot's file. */
	@Test
	public void newCareerUsesChosenOptionsAndTeam() {
		LiteActivity a = TestGame.start();
		// New Game is tapped inside Slot 2's row, so the career goes to slot 2.
		tap(findText(findText(a.getScene(), "Slot 2").getParent(), "New Game"));
		// From the defaults (2020, 22 races, Hard, On, On) one step left each
		tapLeftArrow(a, "Season Length");
		tapLeftArrow(a, "Difficulty");
		tapLeftArrow(a, "Safety Car");
		tapLeftArrow(a, "Tyre Compounds");
		tapText("Choose Team");
		tapText("Next Team");
		tapText("Next Team");
		// The picked team is read from the visible overview before the game starts.
		Team picked = findTeamOverview(a.getScene()).getCurrentTeam();
		tapText("Start Game");
		tick(0.5f);

		assertTrue(a.getScene() instanceof HomeScene);
		GameModel gm = a.getGameModel();
		// Original names are compared, since shown names can be custom.
		assertEquals(picked.getOriginalName(), gm.getUserTeam().getOriginalName());
		assertEquals(2, gm.getSlot());
		assertEquals(12, gm.getRaces().length);
		assertEquals(GameModel.NORMAL, gm.getDifficulty());
		assertFalse(gm.isSafetyCar());
		assertFalse(gm.isTyreCompounds());
		assertTrue(new File(a.getFilesDir(), "2").exists());
		// Lite: the start of a career offers Pro
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("Upgrade to Pro"));
	}

	/** Back from home returns to the menu, whose slot shows the career; Play loads it from the file. */
	@Test
	public void backThenLoadSlot() {
		LiteActivity a = TestGame.start();
		newCareer(a);
		GameModel created = a.getGameModel();
		pressBackAndConfirm(a);
		assertTrue(a.getScene() instanceof MenuScene);

		IEntity row = findText(a.getScene(), "Slot 1").getParent();
		assertNotNull(findText(row, created.getUserTeam().getName()));
		// The row's label has two spaces between season and race.
		assertNotNull(findText(row, "Season 1  Race 1/" + created.getRaces().length));
		assertNotNull(findText(findText(a.getScene(), "Slot 2").getParent(), "Empty"));

		tap(findText(row, "Play"));
		assertTrue(a.getScene() instanceof HomeScene);
		// Play loads a new model from the slot's file, not the one already in memory.
		assertNotSame(created, a.getGameModel());
		assertEquals(created.getUserTeam().getOriginalName(), a.getGameModel().getUserTeam().getOriginalName());
	}

	/** Delete asks first; Yes removes the slot's file and the slot is empty again. */
	@Test
	public void deleteSlotAfterConfirmation() {
		LiteActivity a = TestGame.start();
		// This career goes to slot 3.
		newCareer(a, 3);
		pressBackAndConfirm(a);
		File file = new File(a.getFilesDir(), "3");
		assertTrue(file.exists());

		tap(findText(findText(a.getScene(), "Slot 3").getParent(), "Delete"));
		// The negative answer keeps the file; the positive one on the second try deletes it.
		clickLatest(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(file.exists());

		tap(findText(findText(a.getScene(), "Slot 3").getParent(), "Delete"));
		clickLatest(DialogInterface.BUTTON_POSITIVE);
		assertFalse(file.exists());
		IEntity row = findText(a.getScene(), "Slot 3").getParent();
		assertNotNull(findText(row, "Empty"));
		assertNotNull(findText(row, "New Game"));
		// An empty slot shows New Game again and no Delete.
		assertNull(findText(row, "Delete"));
	}

	/** Lite: editing a name meets the upgrade dialog; Clear names resets the saved names. */
	@Test
	public void namesUpgradeAndClear() throws Exception {
		LiteActivity a = TestGame.start();
		tapText("New Game");
		tapText("Choose Team");
		TeamOverview to = findTeamOverview(a.getScene());
		Team team = to.getCurrentTeam();
		// No Clear button shows while no names are saved.
		assertNull(findText(a.getScene(), "Clear"));

		tap(findText(to, team.getName()));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("Upgrade to Pro to edit"));

		// A name saved earlier shows on its team, and Clear removes it
		a.getCustomNames().mCustomNames.add(new CustomName(2020, team.getOriginalName(), "Renamed", team.getDriver(0).getOriginalName(),
				team.getDriver(1).getOriginalName(), team.getDriver(0).getOriginalShortName(), team.getDriver(1).getOriginalShortName(),
				"Driver One", "Driver Two", "DRO", "DRT"));
		a.saveCustomNames();
		tapText("Back");
		tapText("Choose Team");
		to = findTeamOverview(a.getScene());
		assertEquals("Renamed", to.getCurrentTeam().getName());
		tapText("Clear");
		clickLatest(DialogInterface.BUTTON_POSITIVE);
		assertEquals(team.getOriginalName(), to.getCurrentTeam().getName());
		// Loading from storage again shows the confirmed Clear emptied the saved names.
		a.loadCustomNames();
		assertEquals(0, a.getCustomNames().mCustomNames.size());
	}

	/** Sign out and in again through the menu's buttons; leaderboards and achievements open. */
	@Test
	public void signInRoundTrip() {
		LiteActivity a = TestGame.start();
		// The first start signs in by itself
		assertTrue(a.isSignedIn());
		// Buttons are tapped through the parent of their label text.
		tap(findText(a.getScene(), "Sign out").getParent());
		assertFalse(a.isSignedIn());
		assertNull(findText(a.getScene(), "Leaderboards"));

		tap(findText(a.getScene(), "Sign in").getParent());
		// The tick lets the connection finish.
		tick(0.5f);
		assertTrue(a.isSignedIn());
		assertNotNull(findText(a.getScene(), "Sign out"));
		assertNull(findText(a.getScene(), "Sign in"));

		tap(findText(a.getScene(), "Leaderboards").getParent());
		// Leaderboards and achievements each start an activity for a result.
		assertNotNull(shadowOf(a).getNextStartedActivityForResult());
		tap(findText(a.getScene(), "Achievements").getParent());
		assertNotNull(shadowOf(a).getNextStartedActivityForResult());
	}

	/** Signing out inside the achievements screen (result 10001) signs the game out. */
	@Test
	public void signOutInsideAchievements() {
		LiteActivity a = TestGame.start();
		tap(findText(a.getScene(), "Achievements").getParent());
		Intent shown = shadowOf(a).getNextStartedActivityForResult().intent;
		// The result is fed back to the activity, and the tick lets the menu update.
		shadowOf(a).receiveResult(shown, 10001, null);
		tick(0.1f);
		assertFalse(a.isSignedIn());
		assertNotNull(findText(a.getScene(), "Sign in"));
		assertNull(findText(a.getScene(), "Achievements"));
	}

	/** A failed sign-in shows the error dialog and leaves Sign in; once it is closed, sign-in works. */
	@Test
	public void failedSignIn() {
		LiteActivity a = TestGame.start();
		tap(findText(a.getScene(), "Sign out").getParent());
		// The next connect fails with this result.
		GoogleApiClient.setFailNextConnect(new ConnectionResult(4));
		tap(findText(a.getScene(), "Sign in").getParent());
		tick(0.5f);
		assertFalse(a.isSignedIn());
		assertNotNull(findText(a.getScene(), "Sign in"));
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error.isShowing());

		// Once the error dialog is closed, the next sign-in succeeds.
		error.dismiss();
		tick(0.5f);
		tap(findText(a.getScene(), "Sign in").getParent());
		tick(0.5f);
		assertTrue(a.isSignedIn());
	}

	/** Lite: the upgrade button and a finished Lite slot's Upgrade reach the market. */
	@Test
	public void upgradeReachesMarket() {
		LiteActivity a = TestGame.start();
		// The menu's own upgrade button opens the store.
		tap(findText(a.getScene(), "Upgrade to Pro").getParent());
		assertMarket(shadowOf(a).getNextStartedActivity());

		// A career whose last Lite season is over
		newCareer(a);
		GameModel gm = a.getGameModel();
		while (gm.getSeason() < GameModel.LITE_SEASONS) {
			gm.resetSeason();
		}
		gm.setSeasonOver(true);
		// The game is saved so the slot row shows the finished season.
		a.saveGame(gm);
		pressBackAndConfirm(a);

		IEntity row = findText(a.getScene(), "Slot 1").getParent();
		// Only the finished Lite slot shows this sprite; Slot 2 has none.
		assertNotNull(findSprite(row, GameManager.getTexture(79)));
		tap(findText(row, "Upgrade"));
		assertMarket(shadowOf(a).getNextStartedActivity());
		assertNull(findSprite(findText(a.getScene(), "Slot 2").getParent(), GameManager.getTexture(79)));
	}

	private static void assertMarket(Intent i) {
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertTrue(i.getDataString().startsWith("market://details?id="));
	}

	private static void pressBackAndConfirm(LiteActivity a) {
		// Back on the home scene asks first; the positive button confirms.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickLatest(DialogInterface.BUTTON_POSITIVE);
	}

	private static void clickLatest(int button) {
		// Ticks before the click let the dialog appear, and ticks after let its action run.
		tick(0.1f);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		tick(0.5f);
	}

	/** Taps the left arrow of the selector labelled label. */
	private static void tapLeftArrow(LiteActivity a, String label) {
		// The label text's grandparent is the selector, whose child at index 1 is taken as its
		// left arrow.
		IEntity selector = findText(a.getScene(), label).getParent().getParent();
		tap(((Arrow) selector.getChildByIndex(1)).getTouchSprite());
	}

	private static TeamOverview findTeamOverview(IEntity e) {
		// A hidden TeamOverview is not returned, but the search still goes on through its
		// children.
		if (e instanceof TeamOverview && e.isVisible()) {
			return (TeamOverview) e;
		}
		for (int i = 0; i < e.getChildCount(); i++) {
			TeamOverview t = findTeamOverview(e.getChildByIndex(i));
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	private static Sprite findSprite(IEntity e, Object region) {
		// A hidden entity's whole subtree is skipped, and texture regions are compared by
		// identity.
		if (!e.isVisible()) {
			return null;
		}
		if (e instanceof Sprite && ((Sprite) e).getTextureRegion() == region) {
			return (Sprite) e;
		}
		for (int i = 0; i < e.getChildCount(); i++) {
			Sprite s = findSprite(e.getChildByIndex(i), region);
			if (s != null) {
				return s;
			}
		}
		return null;
	}
}
