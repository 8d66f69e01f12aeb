/*
 * Draws a black rectangular card with a faded caption at the top and a larger value line below it,
 * optionally with a horizontal fill bar, a pencil icon and a corner triangle; the last two stay
 * hidden until setEditable or setHasMoreInfo turns them on. The constructors chain down to the
 * five-argument one, which builds the text and icons, and the bar constructor then adds the two
 * bar rectangles. setValue(int) keeps the text, the bar width and the stored integer in step. The
 * overridden setAlpha fades every child while keeping the card and caption at fixed ratios, and a
 * release reaches onTouch only when canTouch allows it.
 */
package com.quavolia.core.ui;

import android.opengl.GLES20;

import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * Same style labels that are found in the game.
 */
public class MaterialLabel extends Rectangle {
	public static final int DEV_WIDTH = 1000, DRIVER = 3, TRAIT_HEIGHT = 175,
			TABLE_HEIGHT = 65, TINY_HEIGHT = 75;
	public static final int SINGLE_WIDTH = 250, DOUBLE_WIDTH = 525,
			ONE_AND_HALF_WIDTH = 365, GAP = 25, SINGLE_HEIGHT = 125,
			DOUBLE_WIDTH_DRIVER = 560, TINY = 170;

	// Bar
	private Rectangle mBar, mBarBack;
	/**
	 * Value at which the bar is full; only the bar constructors set it, and it stays 0 for other
	 * labels.
	 */
	private int mMax;

	private Text mLabelText, mValueText;
	private Sprite mPencil, mMoreInfo;
	/**
	 * Last integer passed to setValue(int), kept even while the label is hidden, so it can differ
	 * from the text on screen.
	 */
	private int mIntValue;

	public MaterialLabel(String label, String value, VertexBufferObjectManager v) {
		this(SINGLE_WIDTH, SINGLE_HEIGHT, label, value, v);
	}

	public MaterialLabel(int width, int height, VertexBufferObjectManager v) {
		this(width, height, "", v);
	}

	// Contains bar
	public MaterialLabel(int width, int height, String label, int max,
			VertexBufferObjectManager v) {
		// The blank value string makes the value Text start with room for that many characters, so
		// later values of similar length fit.
		this(width, height, label, "                ", v);
		mMax = max;

		// Width is half of the widget
		float barWidth = width / 2;

		// The backing bar is 5 wider than half the card: for a 250-wide card, width / 2 is integer
		// division giving 125, so the back is 130 wide.
		mBarBack = new Rectangle(105, 60, barWidth + 5, 50, v);
		mBarBack.setColor(1, 1, 1);
		attachChild(mBarBack);

		// The fill starts at zero width and is drawn over the white back, so nothing shows until
		// setValue(int) widens it.
		mBar = new Rectangle(105, 60, 0, 50, v);
		mBar.setColor(0, 0, 0);
		attachChild(mBar);
	}

	public MaterialLabel(int width, String label, int max,
			VertexBufferObjectManager v) {
		this(width, MaterialLabel.SINGLE_HEIGHT, label, max, v);
	}

	public MaterialLabel(int width, int height, String label,
			VertexBufferObjectManager v) {
		this(width, height, label, "                ", v);
	}

	public MaterialLabel(int width, String label, VertexBufferObjectManager v) {
		this(width, SINGLE_HEIGHT, label, "                    ", v);
	}

	public MaterialLabel(int width, int height, String label, String value,
			VertexBufferObjectManager v) {
		super(0, 0, width, height, v);
		this.setColor(0, 0, 0);

		mLabelText = new Text(20, 5, GameManager.getFont(Fonts.WHITE40), label,
				v);
		mLabelText.setAlpha(0.6f);
		attachChild(mLabelText);

		// If its tiny then render the smaller font
		mValueText = new Text(20, (isTinyHeight() ? 10 : 45),
				(isTinyHeight() ? GameManager.getFont(Fonts.WHITE40_BOLD)
						: GameManager.getFont(Fonts.WHITE60_BOLD)), value, v);
		attachChild(mValueText);

		// Every label gets a pencil, 10 in from the right edge and 10 down, but it only appears
		// through setEditable.
		mPencil = new Sprite(0, 0, 40, 40, GameManager.getTexture(GameManager.PENCIL), v);
		mPencil.setPosition(this.getWidth() - mPencil.getWidth() - 10, 10);
		mPencil.setVisible(false);
		mPencil.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(mPencil);

		mMoreInfo = new Sprite(0, 0, 32, 32, GameManager.getTexture(GameManager.TRIANGLE), v);
		mMoreInfo.setPosition(this.getWidth() - mMoreInfo.getWidth(), 0);
		mMoreInfo.setColor(MaterialButton.BACK_ENABLED);
		mMoreInfo.setVisible(false);
		mMoreInfo.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(mMoreInfo);

		// super.setAlpha changes only the card itself; the overridden setAlpha would also scale
		// the caption, already at 0.6, down to 0.36.
		super.setAlpha(0.6f);

	}

	public void setEditable(boolean b) {
		mPencil.setVisible(b);
	}

	public void setHasMoreInfo(boolean b) {
		mMoreInfo.setVisible(b);
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, float X, float Y) {
		// Action button pressed
		if (canTouch() && touchEvent.isActionUp()) {
			onTouch();
			return true;
		}
		return false;
	}

	public boolean canTouch() {
		// A fully transparent or hidden label ignores touches; subclasses narrow this further.
		return this.getAlpha() > 0 && this.isVisible();
	}

	/**
	 * Empty hook for subclasses, run after an accepted release.
	 */
	public void onTouch() {
	}

	public void setValue(String text) {
		// While the label is hidden the new text is dropped, not kept for later.
		if (this.isVisible()) {
			mValueText.setText(text);
		}
	}

	public void setValue(int i) {
		if (this.isVisible()) {
			// Update text
			mValueText.setText(i + "");

			// If bar, resize it if it exists
			if (mBar != null) {
				// Caps the fill ratio at 1: with max 10 and a 130-wide back, setValue(5) gives a
				// 65-wide bar and setValue(15) a full 130.
				float ratio = Math.min(((float) Math.min(i, mMax) / mMax), 1);
				mBar.setWidth(mBarBack.getWidth() * ratio);
			}
		}
		mIntValue = i;
	}

	public String getValue() {
		return (String) mValueText.getText();
	}

	public Text getValueText() {
		return mValueText;
	}

	public Text getLabelText() {
		return mLabelText;
	}

	public void setBarColor(Color color) {
		// Only labels built with a bar have mBar set; on any other label this throws a
		// NullPointerException.
		mBar.setColor(color.getRed(), color.getGreen(), color.getBlue());
	}

	public boolean isTinyHeight() {
		// Exact match against TINY_HEIGHT (75); the constructor uses it to choose the smaller bold
		// font and a higher value line.
		return this.getHeight() == TINY_HEIGHT;
	}

	@Override
	public void setAlpha(float alpha) {
		// The background and label stay at 0.6 of alpha, keeping their base ratio. For example, alpha =
		// 0.5 gives the background 0.3.
		super.setAlpha(alpha * 0.6f);
		// Labels built without a bar skip this step.
		if (mBar != null && mBarBack != null) {
			mBar.setAlpha(alpha);
			mBarBack.setAlpha(alpha);
		}
		mLabelText.setAlpha(0.6f * alpha);
		mValueText.setAlpha(alpha);
		mPencil.setAlpha(alpha);
		mMoreInfo.setAlpha(alpha);
	}

	public int getIntValue() {
		return mIntValue;
	}

	public Rectangle getBar() {
		return mBar;
	}

	public Rectangle getBarBack() {
		return mBarBack;
	}

}
