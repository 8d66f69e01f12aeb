/*
 * Stand-in for AndEngine's org.andengine.opengl.texture.region.ITextureRegion (engine not rebuilt):
 * a rectangle of a texture; nothing is drawn.
 */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

	float getTextureX();

	void setTextureX(float pTextureX);

	void setTextureY(float pTextureY);

	float getWidth();

	float getHeight();

	void setTextureWidth(float pTextureWidth);

	void setTextureHeight(float pTextureHeight);
}
