package com.quavolia.racing.ui.home.menu;

import android.opengl.GLES20;

import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.menu.GameButton;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.PopUp;
import com.quavolia.racing.util.SceneEnum;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The home screen's bottom bar, 1920x200 at y=880: one icon button per tab in HomeScene's order
 * (0 finance, 1 overview, 2 development, 3 team, 4 email, 5 standings), the coins left, an
 * Upgrade/Downgrade button while the car must change, and the action button: Next Race, or Next
 * Season once the season is over. The action is refused, with a popup that leads to the tab that
 * fixes it, while something is still to be done.
 */
public class HomeMenu extends Entity {

	private static final int HEIGHT = 200;

	/**
	 * Tab icons in tab order.
	 */
	private static final int[] ICONS = { GameManager.DEALS, GameManager.HOME, GameManager.DEV_BUTTON,
			GameManager.NEG_BUTTON, GameManager.EMAIL, GameManager.STANDINGS };
	private static final float ICON_SIZE = 150;

	private HomeScene mS;
	private GameActivity mGA;
	private GameModel mGM;
	private GameButton[] mButtons;
	private Text mCoinsText;
	private MaterialButton mUpgradeButton;
	private MaterialButton mActionButton;

	public HomeMenu(HomeScene hs, GameActivity ga) {
		mS = hs;
		mGA = ga;
		mGM = ga.getGameModel();
		VertexBufferObjectManager v = ga.getVertexBufferObjectManager();

		Rectangle back = new Rectangle(0, 0, GameActivity.CAMERA_WIDTH, HEIGHT, v);
		back.setColor(0, 0, 0);
		back.setAlpha(0.6f);
		attachChild(back);

		mButtons = new GameButton[ICONS.length];
		for (int i = 0; i < mButtons.length; i++) {
			final int index = i;
			mButtons[i] = new GameButton(0, 0, GameManager.getTexture(ICONS[i]), v) {
				@Override
				public void onUp() {
					mS.setCurrentTab(index);
				}
			};
			// Icons come in several sizes, so each is scaled to the same size about its centre.
			GameButton b = mButtons[i];
			b.setScale(ICON_SIZE / Math.max(b.getWidth(), b.getHeight()));
			b.setPosition(100 + i * 165 - b.getWidth() / 2, HEIGHT / 2 - b.getHeight() / 2);
			hs.registerTouchArea(b);
			attachChild(b);
		}
		ArrayList<GameButton> group = new ArrayList<GameButton>(Arrays.asList(mButtons));
		for (GameButton b : mButtons) {
			b.setButtons(group);
		}

		Sprite coin = new Sprite(1020, 60, 80, 80, GameManager.getTexture(GameManager.COIN), v);
		coin.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(coin);
		mCoinsText = new Text(1115, 65, GameManager.getFont(Fonts.WHITE60_BOLD), "        ", v);
		attachChild(mCoinsText);
		refreshCoins(mGM.getUserTeam().getCoins());

		mUpgradeButton = new MaterialButton("DOWNGRADE", 260, 150, v) {
			@Override
			public void onTouch() {
				if (isVisible()) {
					mS.setCurrentTab(1);
					mS.setMode(mGM.needsUpgrade() ? HomeScene.UPGRADE : HomeScene.DOWNGRADE);
				}
			}
		};
		mUpgradeButton.setPosition(1270, 25);
		hs.registerTouchArea(mUpgradeButton);
		attachChild(mUpgradeButton);

		mActionButton = new MaterialButton("NEXT SEASON", 350, 150, v) {
			@Override
			public void onTouch() {
				onAction();
			}
		};
		mActionButton.setPosition(GameActivity.CAMERA_WIDTH - 350 - 25, 25);
		hs.registerTouchArea(mActionButton);
		attachChild(mActionButton);

		refresh();
	}

	/**
	 * Next Race or Next Season, whichever applies, unless something must be done first.
	 */
	private void onAction() {
		if (mGM.needsUpgrade()) {
			mS.showPopup(PopUp.NEEDS_UPGRADE, 1);
		} else if (mGM.needsDowngrade()) {
			mS.showPopup(PopUp.NEEDS_DOWNGRADE, 1);
		} else if (mS.hasUnactionedDecisionEmail()) {
			mS.showPopup(PopUp.EMAIL_ACTION, 4);
		} else if (!mGM.isSeasonOver()) {
			mS.showLoading();
			if (mGA.isPro()) {
				mS.startRace();
			} else {
				// Lite: the race starts when the advert opens.
				mGA.displayAd(mS);
			}
		} else if (!mS.getNegotiationsTab().isFinished()) {
			mS.showPopup("Hire Your Drivers", "You must hire a driver for both seats for next Season before continuing.", 3);
		} else if (mS.getDevelopmentTab().getNextCarDevelopmentBox().getUpgradeButton().isEnabled()) {
			// Coins can still go on next year's car: none spent yet, or enough for another level.
			boolean spent = mGM.getUserTeam().getNextCarDevelopment().isChanged();
			mS.showPopup(spent ? PopUp.CAN_UPGRADE : PopUp.UNSPENT_COINS, 2);
		} else if (!mGA.isPro() && mGM.getSeason() >= GameModel.LITE_SEASONS) {
			mGA.showSeasonOverUpgradeProDialog();
		} else {
			mS.showLoading();
			mGM.resetSeason();
			mGM.saveGame();
			mGA.setScene(SceneEnum.MANAGE_HOME);
		}
	}

	public GameButton[] getButtons() {
		return mButtons;
	}

	/**
	 * Shows the action that applies now, and the Upgrade/Downgrade button while one is pending.
	 */
	public void refresh() {
		mActionButton.setLabelText(mGM.isSeasonOver() ? "NEXT SEASON" : "NEXT RACE");
		boolean upgrade = mGM.needsUpgrade();
		boolean change = upgrade || mGM.needsDowngrade();
		mUpgradeButton.setLabelText(upgrade ? "UPGRADE" : "DOWNGRADE");
		mUpgradeButton.setVisible(change);
		mActionButton.setEnabled(!change);
	}

	/**
	 * Shows the coins left.
	 */
	public void refreshCoins(int coins) {
		mCoinsText.setText("" + coins);
	}
}
