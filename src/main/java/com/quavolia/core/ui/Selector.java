/*
 * Shows one value from the array a subclass returns from getValues(), inside a MaterialLabel
 * flanked by left and right arrows that step the index down or up and wrap at either end. Each
 * step rewrites the label text, adding getSuffix() after a space when it is not null, and then
 * calls the onTouch hook. The arrows' touch sprites are registered with the given scene only
 * inside setVisible.
 */
package com.quavolia.core.ui;

import com.quavolia.racing.ui.home.Arrow;
import com.quavolia.racing.ui.race.GameActivity;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A label that can be iterated over through pressing two arrows, left and
 * right.
 * 
 * @param <T>
 *            the array type
 */
public abstract class Selector<T> extends Entity implements ISelector<T> {

	private MaterialLabel mSelector;
	private Arrow mLeftArrow, mRightArrow;
	/**
	 * Index into getValues() of the value currently shown.
	 */
	private int mIndex;

	// The current context
	private Scene mS;
	private GameActivity mGA;

	public Selector(GameActivity game, Scene s, String text) {

		mGA = game;
		mS = s;
		
		final VertexBufferObjectManager v = mGA.getVertexBufferObjectManager();

		mIndex = 0;

		mSelector = new MaterialLabel(MaterialLabel.ONE_AND_HALF_WIDTH,
				MaterialLabel.SINGLE_HEIGHT, text, "           ", v);
		mSelector.setPosition(0, 0);
		attachChild(mSelector);

		mLeftArrow = new Arrow(Arrow.LEFT, -30,
				mSelector.getY() + mSelector.getHeight() / 2, v) {
			@Override
			public boolean onUp(TouchEvent pSceneTouchEvent, float pX, float pY) {
				if (pSceneTouchEvent.isActionUp()) {
					// Steps down, or wraps to the last value from index 0; the pre-decrement
					// already updates mIndex, which setValue then stores again.
					if (mIndex > 0) {
						Selector.this.setValue(--mIndex);
					} else {
						Selector.this.setValue(Selector.this.getValues().length - 1);
					}
					Selector.this.onTouch();
					return true;
				}
				return false;
			}
		};
		mLeftArrow.setScale(1);
		mLeftArrow.setColor(0, 0, 0);
		attachChild(mLeftArrow);

		mLeftArrow.setGrowingStarted(true);

		mRightArrow = new Arrow(Arrow.RIGHT, 30 + mSelector.getWidth(),
				mLeftArrow.getY(), v) {
			@Override
			public boolean onUp(TouchEvent pSceneTouchEvent, float pX, float pY) {
				if (pSceneTouchEvent.isActionUp()) {
					// Steps up, or wraps to index 0 from the last value.
					if (mIndex < Selector.this.getValues().length - 1) {
						Selector.this.setValue(++mIndex);
					} else {
						Selector.this.setValue(0);
					}
					Selector.this.onTouch();
					return true;
				}
				return false;
			}
		};
		mRightArrow.setScale(1);
		mRightArrow.setColor(0, 0, 0);
		attachChild(mRightArrow);

		mRightArrow.setGrowingStarted(true);

		// This calls getValues() before any subclass constructor body runs, so the array must not
		// depend on fields that body sets.
		reset();
	}

	@Override
	public void reset() {
		// Starts on the last value; an empty array gives index -1 and an
		// ArrayIndexOutOfBoundsException.
		setValue(getValues().length - 1);
	}

	private void setValue(int index) {
		this.mIndex = index;
		// With value 5 and suffix "laps" the label reads "5 laps"; a null suffix shows the value
		// alone.
		mSelector.setValue(getValues()[index]
				+ (getSuffix() != null ? " " + getSuffix() : ""));
	}

	public String getSuffix() {
		return null;
	}

	public void onTouch() {
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		// Arrow touches reach the scene only while the selector is visible; hiding it unregisters
		// both arrows.
		if (visible) {
			mS.registerTouchArea(mRightArrow.getTouchSprite());
			mS.registerTouchArea(mLeftArrow.getTouchSprite());
		} else {
			mS.unregisterTouchArea(mRightArrow.getTouchSprite());
			mS.unregisterTouchArea(mLeftArrow.getTouchSprite());
		}
	}

	public T getValue() {
		return getValues()[mIndex];
	}

	public float getWidth() {
		return mSelector.getWidth();
	}
}
