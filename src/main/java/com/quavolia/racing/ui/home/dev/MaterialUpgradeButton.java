package com.quavolia.racing.ui.home.dev;

import com.quavolia.common.CenteredSprite;
import com.quavolia.common.CenteredText;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The upgrade button of a development label: the label in the upper half, and below it a coin
 * with the coins still needed to finish the level. Both follow the enabled colours.
 */
public class MaterialUpgradeButton extends MaterialButton {

	private CenteredText mCoinText;
	private CenteredSprite mCoin;

	public MaterialUpgradeButton(String name, int width, int height, VertexBufferObjectManager v) {
		super(name, width, height, v);
		// The label moves up to make room for the cost line.
		getLabelText().setPosition(getWidth() / 2, getHeight() / 3);

		mCoinText = new CenteredText(getWidth() / 2 + 20, getHeight() * 3 / 4,
				GameManager.getFont(Fonts.WHITE30_BOLD), "        ", v);
		attachChild(mCoinText);

		mCoin = new CenteredSprite(getWidth() / 2 - 40, getHeight() * 3 / 4, 30, 30, GameManager.getTexture(GameManager.COIN), v);
		mCoin.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(mCoin);
	}

	/**
	 * Shows the coins needed, e.g. "25", next to the coin.
	 */
	public void setCoinTextValue(String value) {
		mCoinText.setText(value);
	}

	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		// The super constructor calls this before the cost line exists.
		if (mCoinText != null) {
			mCoinText.setColor(isEnabled() ? TEXT_ENABLED : TEXT_NOT_ENABLED);
			mCoin.setAlpha(isEnabled() ? 1 : 0.5f);
		}
	}
}
