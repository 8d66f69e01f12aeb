/*
 * Stand-in for AndEngine's org.andengine.entity.IEntity (engine not rebuilt): a node of the entity
 * tree; nothing is drawn.
 */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity extends IUpdateHandler {

	void setPosition(float pX, float pY);

	void setAlpha(float pAlpha);

	boolean isVisible();

	void setVisible(boolean pVisible);

	boolean hasParent();

	IEntity getParent();

	void setParent(IEntity pEntity);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	float[] convertLocalToSceneCoordinates(float pX, float pY);
}
