package com.quavolia.racing.ui.menu;

import com.quavolia.racing.util.GameManager;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * An icon button, one of a group of which one is selected, such as the home menu's tab buttons.
 * A release calls onUp(), which subclasses override. The selected one shows the selected ring
 * (menu/gamebuttonselected.png) over its icon and full colour; the others are dimmed.
 */
public class GameButton extends Sprite {

	private static final Color PRESSED = new Color(0.7f, 0.7f, 0.7f);

	private ArrayList<GameButton> mButtons;
	private Sprite mSelectedSprite;

	/**
	 * (x, y) is the top-left of the icon.
	 */
	public GameButton(float x, float y, ITextureRegion icon, VertexBufferObjectManager v) {
		super(x, y, icon, v);

		// The ring covers the icon at its size.
		mSelectedSprite = new Sprite(0, 0, getWidth(), getHeight(),
				GameManager.getTexture(GameManager.GAME_BUTTON_SELECTED), v);
		mSelectedSprite.setVisible(false);
		attachChild(mSelectedSprite);

		setSelected(false);
	}

	@Override
	public boolean onAreaTouched(TouchEvent e, float x, float y) {
		if (!isVisible()) {
			return false;
		}
		if (e.isActionDown()) {
			setColor(PRESSED);
			return true;
		}
		if (e.isActionUp()) {
			setColor(1, 1, 1);
			onUp();
			return true;
		}
		return false;
	}

	/**
	 * Called when the button is released. Does nothing unless overridden.
	 */
	public void onUp() {
	}

	/**
	 * The group this button belongs to. Every member should be given the same list; it may hold
	 * this button too.
	 */
	public void setButtons(ArrayList<GameButton> buttons) {
		mButtons = buttons;
	}

	/**
	 * Shows the selected look or the plain one. Selecting a button clears the rest of its group.
	 */
	public void setSelected(boolean selected) {
		mSelectedSprite.setVisible(selected);
		setAlpha(selected ? 1 : 0.5f);
		if (selected && mButtons != null) {
			for (GameButton b : mButtons) {
				if (b != this) {
					b.setSelected(false);
				}
			}
		}
	}
}
