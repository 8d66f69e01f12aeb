/*
 * Stand-in for AndEngine's org.andengine.entity.shape.IShape (engine not rebuilt): an entity that
 * can be a touch area; nothing is drawn.
 */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {

	void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);
}
