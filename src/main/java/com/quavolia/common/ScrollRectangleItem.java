package com.quavolia.common;

import org.andengine.entity.IEntity;

/**
 * A row of a {@link ScrollRectangle}. The scroll rectangle attaches the rows and stacks them by
 * their heights.
 */
public interface ScrollRectangleItem extends IEntity {

	/**
	 * The row pitch: the row's height plus any gap below it.
	 */
	int getHeight();

	/**
	 * Fades the row. Rows at or below 0.2 should ignore taps on their buttons.
	 */
	void setItemAlpha(float alpha);
}
