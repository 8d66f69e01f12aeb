package com.quavolia.racing.ui.race.driverbox.controls;

import com.quavolia.common.CenteredSprite;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.GameManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A labelled horizontal slider from 0 (left caption) to 1 (right caption). The position is the left
 * end of the track; the title sits to its left. The knob follows the finger while canMove() allows,
 * and on release onRelease(value) decides: true keeps the new value, false puts the knob back.
 * onUp() follows every release. The slider registers its own touch area on the scene.
 */
public class Slider extends Entity {

	public static final int TRACK_WIDTH = 438;
	private static final int KNOB_SIZE = 64;

	private Rectangle mTrack;
	private CenteredSprite mKnob;
	private Rectangle mTouchArea;
	private Text mTitle, mLow, mHigh;
	private float mValue;

	public Slider(String name, String low, String high, RaceScene rs, GameActivity ga, VertexBufferObjectManager vbo) {
		mTitle = new Text(-160, -20, GameManager.getFont(Fonts.WHITE30_BOLD), name, vbo);
		attachChild(mTitle);

		mTrack = new Rectangle(0, -4, TRACK_WIDTH, 8, vbo);
		mTrack.setColor(MaterialButton.BACK_NOT_ENABLED);
		attachChild(mTrack);

		mLow = new Text(0, 20, GameManager.getFont(Fonts.WHITE30_BOLD), low, vbo);
		mLow.setAlpha(0.7f);
		attachChild(mLow);
		mHigh = new Text(TRACK_WIDTH, 20, GameManager.getFont(Fonts.WHITE30_BOLD), high, vbo);
		mHigh.setPosition(TRACK_WIDTH - mHigh.getWidth(), 20);
		mHigh.setAlpha(0.7f);
		attachChild(mHigh);

		mKnob = new CenteredSprite(0, 0, KNOB_SIZE, KNOB_SIZE, GameManager.getTexture(GameManager.SLIDER_BUTTON), vbo);
		mKnob.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mKnob.setColor(MaterialButton.BACK_ENABLED);
		attachChild(mKnob);

		// The touch area reaches half a knob past each end of the track; local x KNOB_SIZE / 2 is
		// the value 0.
		mTouchArea = new Rectangle(-KNOB_SIZE / 2, -KNOB_SIZE / 2, TRACK_WIDTH + KNOB_SIZE, KNOB_SIZE, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (!canMove()) {
					return false;
				}
				float value = Math.max(0, Math.min(1, (x - KNOB_SIZE / 2) / TRACK_WIDTH));
				if (e.isActionUp()) {
					if (onRelease(value)) {
						mValue = value;
					}
					setSlider(mValue);
					onUp();
				} else {
					mKnob.setPosition(value * TRACK_WIDTH, 0);
				}
				return true;
			}
		};
		mTouchArea.setAlpha(0);
		attachChild(mTouchArea);
		rs.registerTouchArea(mTouchArea);

		setSlider(0);
	}

	/**
	 * Puts the knob at value, 0 to 1.
	 */
	public void setSlider(float value) {
		mValue = value;
		mKnob.setPosition(value * TRACK_WIDTH, 0);
	}

	/**
	 * Called with the value under the finger when it is lifted. Returns false to refuse it.
	 */
	public boolean onRelease(float value) {
		return true;
	}

	/**
	 * Called after every release, refused or not.
	 */
	public void onUp() {
	}

	/**
	 * Whether the knob may follow the finger: only while the slider is shown in its view.
	 */
	public boolean canMove() {
		return isVisible() && hasParent();
	}
}
