/*
 * Turns a MaterialButton into one option of a radio group, with three concentric circles on its
 * left showing the state and a shared list of buttons through which a touched one clears the rest.
 * A touch selects this button, then walks the list given to setButtons and deselects every entry
 * but itself. Selection shows or hides the innermost black circle and switches the caption between
 * full and half alpha, while enabling recolours the middle circle.
 */
package com.quavolia.core.ui;

import com.quavolia.common.CenteredSprite;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.util.GameManager;

import java.util.ArrayList;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A radio button made from a {@link MaterialButton}
 */
public class MaterialRadioButton extends MaterialButton {

	private CenteredSprite mSelectedCircle, mSelectedCircleBack,
			mSelectedCircleInner;

	// List of other buttons
	private ArrayList<MaterialRadioButton> mButtons;

	private boolean mSelected;

	public MaterialRadioButton(String name, int width, int height, int buttonDi,
			VertexBufferObjectManager v) {
		super(name, width, height, v);

		// Multiplying by 3 and then dividing by 3 leaves the backing circle exactly buttonDi
		// across; with buttonDi 40 the three circles are 40, 30 and 20.
		int collisionDi = buttonDi * 3;

		// Set center of label
		this.getLabelText().setPosition(
				getWidth() / 2f + MaterialLabel.GAP,
				getHeight() / 2f);

		// Backing circle
		mSelectedCircleBack = new CenteredSprite(height / 3, height / 2,
				collisionDi / 3, collisionDi / 3, GameManager.getTexture(GameManager.CIRCLE),
				v);
		mSelectedCircleBack.setColor(0, 0, 0);
		attachChild(mSelectedCircleBack);

		// Each circle shares the center of the one below and is 10 smaller, leaving a 5-wide rim
		// of the lower circle visible.
		mSelectedCircle = new CenteredSprite(mSelectedCircleBack.getX(),
				mSelectedCircleBack.getY(),
				mSelectedCircleBack.getWidth() - 10,
				mSelectedCircleBack.getHeight() - 10, GameManager.getTexture(GameManager.CIRCLE),
				v);
		mSelectedCircle.setColor(BACK_ENABLED);
		attachChild(mSelectedCircle);

		mSelectedCircleInner = new CenteredSprite(mSelectedCircle.getX(),
				mSelectedCircle.getY(), mSelectedCircle.getWidth() - 10,
				mSelectedCircle.getHeight() - 10, GameManager.getTexture(GameManager.CIRCLE), v);
		mSelectedCircleInner.setColor(0, 0, 0);
		attachChild(mSelectedCircleInner);

		// Default at false
		setSelected(false);
	}

	@Override
	public void onTouch() {
		// Selecting comes first; refreshButtons skips this button, so it stays selected while the
		// others are cleared.
		setSelected(true);

		// Unselect others
		refreshButtons();
	}

	@Override
	public boolean canTouch() {
		// A disabled button never changes selection from a touch.
		return super.canTouch() && isEnabled();
	}

	public void setSelected(boolean b) {
		mSelected = b;
		mSelectedCircleInner.setVisible(b);
		this.getLabelText().setAlpha(b ? 1 : 0.5f);
	}

	public boolean getSelected() {
		return mSelected;
	}

	public void setButtons(ArrayList<MaterialRadioButton> buttons) {
		// The list is held by reference and may include this button itself; without a list, a
		// touch selects this button but clears no others.
		mButtons = buttons;
	}

	/**
	 * Deselects every other button in the group so that only this one stays
	 * selected.
	 */
	public void refreshButtons() {
		if (mButtons != null) {
			for (MaterialRadioButton b : mButtons) {
				if (!this.equals(b)) {
					b.setSelected(false);
				}
			}
		}
	}

	public void setLeftAlignedText() {
		// Put it over to the right of the circle
		float xPos = mSelectedCircleBack.getX() + mSelectedCircleBack.getWidth();
		this.getLabelText().setPosition(xPos - 4 + this.getLabelText().getWidth() / 2, this.getLabelText().getY() + this.getLabelText().getHeight() / 2 - 2);
	}
	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);

		// mSelectedCircle is still null if this runs during construction, so only the base button
		// state changes then.
		if (mSelectedCircle != null) { // Initializing
			mSelectedCircle.setColor(isEnabled() ? BACK_ENABLED : BACK_NOT_ENABLED);
		}
	}
}
