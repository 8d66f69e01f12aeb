/*
 * Builds a tappable button from a tiled background sprite stretched to the given size, with a text
 * label centred on it and shifted by optional offsets. The shorter constructors all chain to the
 * full one, defaulting to 420 by 100, scale 1 and no offset. A release on the sprite calls onUp,
 * which returns false here and is overridden by subclasses. The sprite receives touches only after
 * a caller registers getTouchSprite() with a scene.
 */
package com.quavolia.racing.ui.home.overview;

import com.quavolia.common.CenteredText;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LabelButton extends Entity {
	private AnimatedSprite mSprite;
	private CenteredText mTitleText;
	private int mXTextOffset,mYTextOffset;

	public LabelButton(String label, float x, float y, VertexBufferObjectManager u) {
		this(label,x,y,420,100,u,1,0,0);
	}
	public LabelButton(String label, float x, float y, int width, int height,VertexBufferObjectManager u) {
		this(label,x,y,width,height,u,1,0,0);
	}
	public LabelButton(String label, float x, float y, int width, int height,VertexBufferObjectManager u,
			float scale) {
		this(label,x,y,width,height,u,scale,0,0);
	}
	public LabelButton(String label, float x, float y, int width, int height,VertexBufferObjectManager u,
					int xTextOffset,int yTextOffset) {
		this(label,x,y,width,height,u,1,xTextOffset,yTextOffset);
	}
	public LabelButton(String label, float x, float y,int width, int height,VertexBufferObjectManager u,
			float scale,int xTextOffset,int yTextOffset) {
		setPosition(x,y);
		mXTextOffset = xTextOffset;
		mYTextOffset = yTextOffset;
        mSprite = new AnimatedSprite(0,0,GameManager.getTiledTexture(GameManager.GAME_BUTTON), u){
        	@Override
        	public boolean onAreaTouched(final TouchEvent e,final float x, 
        			final float y){
        		// Only release events reach onUp; presses and moves return false, so they are not
        		// consumed.
        		return e.isActionUp()?onUp(e,x,y):false;
        	}
        };
        mSprite.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
        mSprite.setWidth(width);
        mSprite.setHeight(height);
        attachChild(mSprite);
		// The label is centred on the sprite's middle plus the offsets: a 420 by 100 button with
		// offsets 10 and 0 puts it at (220, 50).
		mTitleText = new CenteredText(mSprite.getWidthScaled()/2+xTextOffset, mSprite.getHeightScaled()/2+yTextOffset
				, GameManager.getFont(Fonts.WHITE60_BOLD), label, u);
		mTitleText.setScale(scale);
		attachChild(mTitleText);
	}

	public int getXTextOffset(){
		return mXTextOffset;
	}
	public int getYTextOffset(){
		return mYTextOffset;
	}
	
	public boolean onUp(final TouchEvent e,final float x, 
			final float y){
		return false;
	}
	public Sprite getTouchSprite(){
		return mSprite;
	}
	public void setLabel(String s){
		setLabel(s,1f);
	}
	public CenteredText getLabelText(){
		return mTitleText;
	}
	/**
	 * The new scale replaces the old one, so callers pass it on every change, and setLabel(String)
	 * resets it to 1.
	 */
	public void setLabel(String s,float scale){
		mTitleText.setText(s);
		mTitleText.setScale(scale);
	}
	public void setAlpha(float a){
        mSprite.setAlpha(a);
		mTitleText.setAlpha(a);
	}
}
