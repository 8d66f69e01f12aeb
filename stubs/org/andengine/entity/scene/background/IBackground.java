/*
 * Stand-in for AndEngine's org.andengine.entity.scene.background.IBackground (engine not rebuilt):
 * a scene background; nothing is drawn.
 */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public interface IBackground {

	Color getColor();
}
