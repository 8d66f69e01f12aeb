package com.quavolia.racing.ui.menu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.quavolia.core.ui.IScene;
import com.quavolia.core.ui.ScrollMessage;
import com.quavolia.core.ui.Tab;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.DriverAgeModel;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.SeasonSet;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.home.overview.TeamOverview;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameData;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.PopUp;
import com.quavolia.racing.util.RacingUtils;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

/**
 * Main menu: the game slots (load, delete, new career, Play Games, upgrade), the new career options
 * and the team choice. One part is shown at a time; the others are parked at x=4000 and detached.
 */
public class MenuScene extends Scene implements IScene {

	private GameActivity mGA;
	private GameSlotTab mGameSlotTab;
	private NewGameTab mNewGameTab;
	private Tab mCurrentTab;
	private TeamOverview mTeamOverview;
	private ScrollMessage mNamesSaved;

	public MenuScene(GameActivity ga) {
		super();
		setOnAreaTouchTraversalFrontToBack();
		mGA = ga;
		// Sign-in changes reach the slot tab's buttons through the activity's temp scene.
		ga.setTempScene(this);

		setBackground(new Background(.15686275f, .15686275f, .15686275f));
		// The menu background is loaded only in high quality.
		if (ga.getHQ()) {
			attachChild(new Sprite(0, 0, GameManager.getTexture(GameManager.MENU_BACKGROUND), ga.getVertexBufferObjectManager()));
		}

		mGameSlotTab = new GameSlotTab(this, ga);
		mGameSlotTab.setPosition(4000, 0);
		mNewGameTab = new NewGameTab(this, ga);
		mNewGameTab.setPosition(4000, 0);

		mNamesSaved = new ScrollMessage(ga, "Names Saved");
		attachChild(mNamesSaved);

		showGameSlots();
	}

	private void setCurrentTab(Tab tab) {
		hideTeamOverview();
		if (mCurrentTab != null) {
			mCurrentTab.unRegisterTab();
			mCurrentTab.setPosition(4000, 0);
			detachChild(mCurrentTab);
		}
		mCurrentTab = tab;
		if (tab != null) {
			tab.setPosition(0, 0);
			tab.setVisible(true);
			tab.registerTab();
			attachChild(tab);
			mGA.logScreen(tab.getName());
		}
	}

	private void hideTeamOverview() {
		if (mTeamOverview != null) {
			// Its arrows are unregistered; its other touch areas stay registered but are parked
			// off-screen with it.
			mTeamOverview.setVisible(false);
			mTeamOverview.setPosition(4000, 0);
			detachChild(mTeamOverview);
			mTeamOverview = null;
		}
	}

	/**
	 * Shows the game slots, read again from their files.
	 */
	public void showGameSlots() {
		mGameSlotTab.refresh();
		setCurrentTab(mGameSlotTab);
	}

	/**
	 * Shows the new career options for the given slot.
	 */
	public void showNewGame(int slot) {
		mNewGameTab.setSlot(slot);
		setCurrentTab(mNewGameTab);
	}

	/**
	 * Shows the teams of the chosen season (TeamOverview.MENU), or a new team to build
	 * (TeamOverview.CREATE, Pro).
	 */
	public void showTeamChoice(int type) {
		final SeasonSet set = mNewGameTab.getSeasonSet();
		Team[] teams = GameData.loadTeams(mGA, null, set);
		// The same targets GameModel gives its own teams before it sorts them by target, so a
		// team's target - 1 is its index there.
		RacingUtils.setPreSeasonTargets(0, teams);
		// TeamOverview.MENU shows a team's position under "Target": before a season it follows
		// the targets.
		RacingUtils.refreshTeamPositions(teams);
		setCurrentTab(null);

		if (type == TeamOverview.CREATE) {
			final Team customTeam = new Team();
			customTeam.addDriver(new Driver(null, new DriverAgeModel()));
			customTeam.addDriver(new Driver(null, new DriverAgeModel()));
			mTeamOverview = new TeamOverview(TeamOverview.CREATE, mGA, set, this, teams) {
				@Override
				public void onSelect() {
					startGame(0, customTeam);
				}

				@Override
				public void onBack() {
					setCurrentTab(mNewGameTab);
				}
			};
			mTeamOverview.setTeam(customTeam);
		} else {
			mTeamOverview = new TeamOverview(TeamOverview.MENU, mGA, set, this, teams) {
				@Override
				public void onSelect() {
					startGame(getCurrentTeam().getSeasonTarget() - 1, null);
				}

				@Override
				public void onBack() {
					setCurrentTab(mNewGameTab);
				}
			};
		}
		attachChild(mTeamOverview);
		mGA.logScreen(type == TeamOverview.CREATE ? "Create Team" : "Choose Team");
	}

	/**
	 * Starts the career with the options chosen. createNewGame hands its arguments to GameModel by
	 * position, so they go in GameModel's order: user team index, number of races, custom team,
	 * safety car, tyre compounds.
	 */
	private void startGame(int userTeamIndex, Team customTeam) {
		NewGameTab options = mNewGameTab;
		mGA.createNewGame(options.getDifficulty(), options.getSlot(), userTeamIndex, options.getSeasonSet(), options.getLength(),
				customTeam, options.isSafetyCar(), options.isTyreCompounds());
		if (!mGA.isPro()) {
			mGA.showGameStartUpgradeProDialog();
		}
	}

	/**
	 * The career saved in the slot's file (named after the slot, as GameActivity.saveGame writes
	 * it), or null when the slot is empty or can't be read.
	 */
	public GameModel readSlot(int slot) {
		try {
			ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(mGA.openFileInput(String.valueOf(slot))));
			GameModel gm = (GameModel) in.readObject();
			in.close();
			return gm;
		} catch (FileNotFoundException e) {
			return null;
		} catch (Exception e) {
			Log.e("ERROR LOADING GAME", GameActivity.getRootCause(e).toString());
			return null;
		}
	}

	/**
	 * Asks, then removes the slot's file.
	 */
	public void deleteSlot(final int slot) {
		mGA.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(mGA).setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("Are you sure you want to delete the game in Slot " + slot + "?")
						.setMessage("All progress in this game will be lost")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								mGA.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										mGA.deleteFile(String.valueOf(slot));
										mGameSlotTab.refresh();
									}
								});
							}
						}).setNegativeButton("No", null).show();
			}
		});
	}

	/**
	 * Slides in the "Names Saved" message after a custom name has been saved.
	 */
	public void startNamesSaved() {
		// Re-attached so it is drawn over the team overview.
		detachChild(mNamesSaved);
		attachChild(mNamesSaved);
		mNamesSaved.reset();
		mNamesSaved.setStarted(true);
	}

	public GameSlotTab getGameSlotTab() {
		return mGameSlotTab;
	}

	@Override
	public void showPopup(PopUp popUp) {
		showPopup(popUp.title, popUp.body, -1);
	}

	@Override
	public void showPopup(PopUp popUp, int index) {
		showPopup(popUp.title, popUp.body, index);
	}

	@Override
	public void showPopup(String title, String message) {
		showPopup(title, message, -1);
	}

	/**
	 * The menu has no numbered tabs, so the index is not used.
	 */
	@Override
	public void showPopup(final String title, final String message, int index) {
		mGA.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(mGA).setTitle(title).setMessage(message).setPositiveButton("Okay", null).show();
			}
		});
	}
}
