/*
 * Gathers the options of a new career through five selectors and three buttons. MenuScene calls
 * setSlot before showing this tab and, once a team is picked, reads the chosen values back through
 * the getters. The season-length choices follow the chosen season, so touching the season resets
 * the length. registerTab and unRegisterTab are called in pairs by MenuScene.setCurrentTab as the
 * tab is shown and hidden.
 */
package com.quavolia.racing.ui.menu;

import com.quavolia.core.ui.Selector;
import com.quavolia.core.ui.Tab;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.SeasonSet;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.home.overview.TeamOverview;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;

import java.util.Arrays;

import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The options of a new career: season, season length, difficulty, safety car and tyre compounds,
 * then the team (Choose Team) or a team of one's own (Create Team).
 */
public class NewGameTab extends Tab {

	private static final String[] DIFFICULTIES = { "Easy", "Normal", "Hard" };
	/**
	 * Kept parallel to DIFFICULTIES: getDifficulty maps a label to a GameModel constant by index,
	 * so both arrays need the same order and length.
	 */
	private static final int[] DIFFICULTY_VALUES = { GameModel.EASY, GameModel.NORMAL, GameModel.HARD };
	private static final String[] OFF_ON = { "Off", "On" };

	private MenuScene mMS;
	private int mSlot;
	private Text mTitle;
	private Selector<SeasonSet> mSeason;
	private Selector<Integer> mLength;
	private Selector<String> mDifficulty, mSafetyCar, mTyres;
	private MaterialButton[] mButtons;

	public NewGameTab(MenuScene ms, GameActivity ga) {
		super("New Game Tab");
		mMS = ms;
		VertexBufferObjectManager v = ga.getVertexBufferObjectManager();

		// The initial string fixes how many characters this Text can hold: one place after "Slot
		// ", as in "New Career in Slot 3".
		mTitle = new Text(100, 60, GameManager.getFont(Fonts.WHITE60_BOLD), "New Career in Slot  ", v);
		attachChild(mTitle);

		mSeason = new Selector<SeasonSet>(ga, ms, "Season") {
			@Override
			public SeasonSet[] getValues() {
				return SeasonSet.values();
			}

			@Override
			public void onTouch() {
				// Each season has its own lengths
				mLength.reset();
			}
		};
		mLength = new Selector<Integer>(ga, ms, "Season Length") {
			@Override
			public Integer[] getValues() {
				// These choices come from whichever season is selected now, which is why the
				// season selector's onTouch resets this one.
				return mSeason.getValue().getSeasonLengths();
			}

			@Override
			public String getSuffix() {
				return "Races";
			}
		};
		mDifficulty = new Selector<String>(ga, ms, "Difficulty") {
			@Override
			public String[] getValues() {
				return DIFFICULTIES;
			}
		};
		mSafetyCar = new Selector<String>(ga, ms, "Safety Car") {
			@Override
			public String[] getValues() {
				return OFF_ON;
			}
		};
		mTyres = new Selector<String>(ga, ms, "Tyre Compounds") {
			@Override
			public String[] getValues() {
				return OFF_ON;
			}
		};
		// The layout follows getSelectors' order: indices 0 to 2 go in the left column at x=160,
		// and indices 3 and 4 go at x=1000, e.g. tyres (index 4) at y = 220 + 1 * 175 = 395.
		Selector<?>[] selectors = getSelectors();
		for (int i = 0; i < selectors.length; i++) {
			// Two columns, the arrows outside each label
			selectors[i].setPosition(i < 3 ? 160 : 1000, 220 + (i % 3) * 175);
			attachChild(selectors[i]);
		}

		MaterialButton back = new MaterialButton("Back", 365, 125, v) {
			@Override
			public void onTouch() {
				mMS.showGameSlots();
			}
		};
		back.setPosition(160, 820);
		MaterialButton create = new MaterialButton("Create Team", 365, 125, v) {
			@Override
			public void onTouch() {
				mMS.showTeamChoice(TeamOverview.CREATE);
			}
		};
		create.setPosition(1000, 820);
		MaterialButton choose = new MaterialButton("Choose Team", 365, 125, v) {
			@Override
			public void onTouch() {
				mMS.showTeamChoice(TeamOverview.MENU);
			}
		};
		choose.setPosition(1390, 820);
		mButtons = new MaterialButton[] { back, create, choose };
		for (MaterialButton b : mButtons) {
			attachChild(b);
		}
	}

	/**
	 * Builds a new array on each call; the layout loop and both register methods depend on this
	 * order.
	 */
	private Selector<?>[] getSelectors() {
		return new Selector<?>[] { mSeason, mLength, mDifficulty, mSafetyCar, mTyres };
	}

	@Override
	public void registerTab() {
		// A selector registers its arrows when shown
		for (Selector<?> s : getSelectors()) {
			s.setVisible(true);
		}
		// The three buttons are registered with the menu scene, and unRegisterTab removes the same
		// three.
		for (MaterialButton b : mButtons) {
			mMS.registerTouchArea(b);
		}
	}

	@Override
	public void unRegisterTab() {
		for (Selector<?> s : getSelectors()) {
			s.setVisible(false);
		}
		for (MaterialButton b : mButtons) {
			mMS.unregisterTouchArea(b);
		}
	}

	public void setSlot(int slot) {
		mSlot = slot;
		mTitle.setText("New Career in Slot " + slot);
	}

	public int getSlot() {
		return mSlot;
	}

	public SeasonSet getSeasonSet() {
		return mSeason.getValue();
	}

	/**
	 * The number of races.
	 */
	public int getLength() {
		// Unboxes the selected value, which is one of the current season's lengths.
		return mLength.getValue();
	}

	public int getDifficulty() {
		// The label's index picks the constant, so "Hard" at index 2 gives GameModel.HARD.
		return DIFFICULTY_VALUES[Arrays.asList(DIFFICULTIES).indexOf(mDifficulty.getValue())];
	}

	public boolean isSafetyCar() {
		// Both switches draw from OFF_ON, so any value other than "On" reads as off.
		return mSafetyCar.getValue().equals("On");
	}

	public boolean isTyreCompounds() {
		return mTyres.getValue().equals("On");
	}
}
