/*
 * Stand-in for AndEngine's org.andengine.opengl.texture.region.ITextureRegion (engine not rebuilt):
 * a rectangle of a texture; nothing is drawn.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {

	ITexture getTexture();

	float getTextureX();

	float getTextureY();

	void setTextureX(float pTextureX);

	void setTextureY(float pTextureY);

	float getWidth();

	float getHeight();

	void setTextureWidth(float pTextureWidth);

	void setTextureHeight(float pTextureHeight);

	ITextureRegion deepCopy();
}
