package com.quavolia.common;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A rectangle that holds a vertical list of rows and scrolls them when dragged. It attaches the
 * rows itself and stacks them from its top by each row's getHeight(). Rows that reach past the top
 * or bottom edge fade out over the fade height and are hidden once wholly outside.
 * <p>
 * The owner registers it on the scene as a touch area. A plain tap is never taken, so it still
 * reaches the row buttons, which are registered separately; only a drag is consumed. isMoving()
 * tells whether the touch under way, or the one just released, was a drag.
 */
public class ScrollRectangle extends Rectangle {

	/**
	 * How far, in pixels, a touch must travel before it counts as a drag rather than a tap.
	 */
	private static final float DRAG_DISTANCE = 20;

	private ScrollRectangleItem[] mItems;
	private int mFadeHeight;
	private float mOffset, mDownY, mDownOffset;
	private boolean mTouching, mMoving;

	/**
	 * @param items
	 *            the rows, top first; they must not be attached elsewhere
	 * @param fadeHeight
	 *            the distance over which a row fades as it passes an edge, usually a row height
	 */
	public ScrollRectangle(ScrollRectangleItem[] items, int fadeHeight, float x,
			float y, float width, float height, VertexBufferObjectManager v) {
		super(x, y, width, height, v);
		mFadeHeight = fadeHeight;
		mItems = new ScrollRectangleItem[0];
		setItems(items);
	}

	/**
	 * Replaces the rows, or puts the same rows in a new order. The scroll position is kept as far
	 * as the new rows allow.
	 */
	public void setItems(ScrollRectangleItem[] items) {
		for (ScrollRectangleItem i : mItems) {
			detachChild(i);
		}
		mItems = items;
		for (ScrollRectangleItem i : mItems) {
			attachChild(i);
		}
		setOffset(mOffset);
	}

	/**
	 * True while a drag is under way, and after it until the next touch down.
	 */
	public boolean isMoving() {
		return mMoving;
	}

	@Override
	public boolean onAreaTouched(TouchEvent e, float x, float y) {
		if (e.isActionDown()) {
			mTouching = true;
			mMoving = false;
			mDownY = y;
			mDownOffset = mOffset;
			return false;
		}
		if (e.isActionUp()) {
			mTouching = false;
			// A drag ends here and is taken; a tap goes on to the rows.
			return mMoving;
		}
		if (!e.isActionMove()) {
			return false;
		}
		if (!mTouching) {
			// The down went to something else: start tracking from here.
			mTouching = true;
			mMoving = false;
			mDownY = y;
			mDownOffset = mOffset;
		}
		if (!mMoving && Math.abs(y - mDownY) > DRAG_DISTANCE) {
			mMoving = true;
		}
		if (mMoving) {
			setOffset(mDownOffset + y - mDownY);
		}
		return mMoving;
	}

	/**
	 * Scrolls so that the first row starts offset pixels below the top (0 or less), kept within
	 * the rows' extent, then places and fades every row.
	 */
	private void setOffset(float offset) {
		float total = 0;
		for (ScrollRectangleItem i : mItems) {
			total += i.getHeight();
		}
		mOffset = Math.max(Math.min(0, getHeight() - total), Math.min(0, offset));

		float top = mOffset;
		for (ScrollRectangleItem i : mItems) {
			i.setPosition(0, top);
			float bottom = top + i.getHeight();
			// How far the row reaches past the nearer edge.
			float out = Math.max(-top, bottom - getHeight());
			float alpha = out <= 0 ? 1 : Math.max(0, 1 - out / mFadeHeight);
			if (bottom <= 0 || top >= getHeight()) {
				alpha = 0;
			}
			i.setVisible(alpha > 0);
			i.setItemAlpha(alpha);
			top = bottom;
		}
	}
}
