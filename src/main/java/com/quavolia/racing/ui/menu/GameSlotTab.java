package com.quavolia.racing.ui.menu;

import com.quavolia.core.ui.Tab;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.GameModelMini;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.RacingUtils;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The menu's first screen: the logo, one row per game slot (its career summary with Play and
 * Delete, or New Game when empty), the Play Games buttons and, in Lite, the upgrade button.
 */
public class GameSlotTab extends Tab {

	private static final int SLOTS = 3;

	private MenuScene mMS;
	private GameActivity mGA;
	private SlotRow[] mRows;
	private ArrayList<MaterialButton> mButtons = new ArrayList<MaterialButton>();
	private GameButton mSignIn, mSignOut, mLeaderboards, mAchievements, mUpgrade;

	public GameSlotTab(MenuScene ms, GameActivity ga) {
		super("Game Slot Tab");
		mMS = ms;
		mGA = ga;
		VertexBufferObjectManager v = ga.getVertexBufferObjectManager();

		// Logo and the Pro or Lite badge beside it
		Sprite logo = new Sprite(60, 40, GameManager.getTexture(GameManager.LOGO), v);
		attachChild(logo);
		attachChild(new Sprite(logo.getX() + logo.getWidth() + 20, 40, GameManager.getTexture(83), v));

		mRows = new SlotRow[SLOTS];
		for (int i = 0; i < SLOTS; i++) {
			mRows[i] = new SlotRow(i + 1, v);
			mRows[i].setPosition(60, 300 + i * 240);
			attachChild(mRows[i]);
		}

		// Google Play Games
		Text playGames = new Text(1400, 280, GameManager.getFont(Fonts.WHITE40), "Google Play Games", v);
		playGames.setAlpha(0.6f);
		attachChild(playGames);
		mSignIn = new GameButton(1400, 340, GameManager.getTexture(GameManager.SIGNIN), v) {
			@Override
			public void onUp() {
				mGA.signin();
			}
		};
		addButton(mSignIn, "Sign in", v);
		mSignOut = new GameButton(1400, 340, GameManager.getTexture(GameManager.SIGNOUT), v) {
			@Override
			public void onUp() {
				mGA.signout();
				refreshButtons();
			}
		};
		addButton(mSignOut, "Sign out", v);
		mLeaderboards = new GameButton(1400, 510, GameManager.getTexture(GameManager.LEADERBOARDS), v) {
			@Override
			public void onUp() {
				mGA.showLeaderboards();
			}
		};
		addButton(mLeaderboards, "Leaderboards", v);
		mAchievements = new GameButton(1400, 680, GameManager.getTexture(GameManager.ACHIEVEMENTS), v) {
			@Override
			public void onUp() {
				mGA.showAchievements();
			}
		};
		addButton(mAchievements, "Achievements", v);

		// Lite only: the upgrade to Pro
		if (!mGA.isPro()) {
			mUpgrade = new GameButton(1400, 870, GameManager.getTexture(80), v) {
				@Override
				public void onUp() {
					mGA.upgradeToPro();
				}
			};
			addButton(mUpgrade, "Upgrade to Pro", v);
		}

		refreshButtons();
	}

	/**
	 * Attaches an icon with its caption below it.
	 */
	private void addButton(GameButton b, String caption, VertexBufferObjectManager v) {
		// Plain icons, not a selectable group
		b.setAlpha(1);
		b.attachChild(new Text(0, b.getHeight() + 10, GameManager.getFont(Fonts.WHITE30_BOLD), caption, v));
		attachChild(b);
	}

	private GameButton[] getIcons() {
		return new GameButton[] { mSignIn, mSignOut, mLeaderboards, mAchievements, mUpgrade };
	}

	@Override
	public void registerTab() {
		for (MaterialButton b : mButtons) {
			mMS.registerTouchArea(b);
		}
		for (GameButton b : getIcons()) {
			if (b != null) {
				mMS.registerTouchArea(b);
			}
		}
	}

	@Override
	public void unRegisterTab() {
		for (MaterialButton b : mButtons) {
			mMS.unregisterTouchArea(b);
		}
		for (GameButton b : getIcons()) {
			if (b != null) {
				mMS.unregisterTouchArea(b);
			}
		}
	}

	/**
	 * Shows Sign in or Sign out as the player is signed in or not. Called from the activity's
	 * sign-in callbacks on the UI thread, so the change is posted to the update thread.
	 */
	public void refreshSigninButtons() {
		mGA.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				refreshButtons();
			}
		});
	}

	private void refreshButtons() {
		boolean signedIn = mGA.isSignedIn();
		mSignIn.setVisible(!signedIn);
		mSignOut.setVisible(signedIn);
		// Both do nothing while signed out
		mLeaderboards.setVisible(signedIn);
		mAchievements.setVisible(signedIn);
	}

	/**
	 * Reads every slot's file again and shows what it holds.
	 */
	public void refresh() {
		for (SlotRow r : mRows) {
			r.refresh();
		}
	}

	/**
	 * One game slot: its career's summary with Play and Delete, or New Game when it is empty. A
	 * finished Lite career is marked and offers the upgrade.
	 */
	class SlotRow extends Rectangle {

		private int mSlot;
		private Text mTeam, mDetails;
		private Sprite mLiteOver;
		private MaterialButton mPlay, mDelete, mNew, mUpgradeButton;

		SlotRow(int slot, VertexBufferObjectManager v) {
			super(0, 0, 1150, 210, v);
			mSlot = slot;
			setColor(0, 0, 0);
			setAlpha(0.6f);

			Text title = new Text(20, 5, GameManager.getFont(Fonts.WHITE40), "Slot " + slot, v);
			title.setAlpha(0.6f);
			attachChild(title);
			mTeam = new Text(20, 55, GameManager.getFont(Fonts.WHITE60_BOLD), "                    ", v);
			attachChild(mTeam);
			mDetails = new Text(20, 140, GameManager.getFont(Fonts.WHITE40), "                                             ", v);
			attachChild(mDetails);

			ITextureRegion over = GameManager.getTexture(GameManager.LITE_GAME_OVER);
			// A badge beside the slot's title
			float h = 45;
			mLiteOver = new Sprite(150, 8, over.getWidth() * h / over.getHeight(), h, over, v);
			attachChild(mLiteOver);

			mPlay = new MaterialButton("Play", 250, 85, v) {
				@Override
				public void onTouch() {
					mGA.loadGame(mMS.readSlot(mSlot));
				}
			};
			mPlay.setPosition(620, 15);
			mDelete = new MaterialButton("Delete", 250, 85, v) {
				@Override
				public void onTouch() {
					mMS.deleteSlot(mSlot);
				}
			};
			mDelete.setPosition(880, 15);
			mNew = new MaterialButton("New Game", 510, 85, v) {
				@Override
				public void onTouch() {
					mMS.showNewGame(mSlot);
				}
			};
			mNew.setPosition(620, 62);
			mUpgradeButton = new MaterialButton("Upgrade", 510, 85, v) {
				@Override
				public void onTouch() {
					mGA.upgradeToPro();
				}
			};
			mUpgradeButton.setPosition(620, 110);
			for (MaterialButton b : new MaterialButton[] { mPlay, mDelete, mNew, mUpgradeButton }) {
				attachChild(b);
				mButtons.add(b);
			}
		}

		void refresh() {
			GameModel gm = mMS.readSlot(mSlot);
			boolean full = gm != null;
			boolean liteOver = full && !mGA.isPro() && gm.getSeason() >= GameModel.LITE_SEASONS && gm.isSeasonOver();
			if (full) {
				GameModelMini mini = new GameModelMini(gm);
				mTeam.setText(mini.getTeam().getName());
				mDetails.setText("Season " + mini.getSeason() + "  Race " + mini.getRace() + "/" + mini.getTotalRaces() + "  "
						+ RacingUtils.getPosText(mini.getPosition()) + "  " + mini.getPoints() + " pts");
			} else {
				mTeam.setText("Empty");
				mDetails.setText("");
			}
			mPlay.setVisible(full);
			mDelete.setVisible(full);
			mNew.setVisible(!full);
			mLiteOver.setVisible(liteOver);
			mUpgradeButton.setVisible(liteOver);
		}
	}
}
