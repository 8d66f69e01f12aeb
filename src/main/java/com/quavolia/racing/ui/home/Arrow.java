/*
 * Draws a directional arrow over a hidden circular touch target, with both centred on the entity's
 * position and the arrow texture chosen by the mode constant. Touch releases on the circle are
 * passed to onUp, which does nothing here and is meant to be overridden.
 */
package com.quavolia.racing.ui.home;

import javax.microedition.khronos.opengles.GL10;

import com.quavolia.common.CenteredSprite;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.util.GameManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class Arrow extends GrowingEntity {

	/**
	 * Mode values for the constructor; any value other than UP, DOWN or LEFT falls through to the
	 * right-pointing texture.
	 */
	public static int UP=0;
	public static int DOWN=1;
	public static int LEFT=2;
	public static int RIGHT=3;
	
	public CenteredSprite mBackSprite;
	public CenteredSprite mSprite;
	
	public Arrow(int mode, float x, float y, VertexBufferObjectManager vbo) {
    	super();
    	
    	setPosition(x,y);
		mBackSprite=new CenteredSprite(0,0,GameManager.getTexture(GameManager.CIRCLE),vbo) {
			
			@Override
			public boolean onAreaTouched(TouchEvent event, float TouchAreaLocalX, float TouchAreaLocalY) {
				boolean ret=false;
				if (event.isActionUp()) {
					ret=onUp(event, TouchAreaLocalX, TouchAreaLocalY);
					// The result of onUp is overwritten, so every release on the circle is
					// reported as handled.
					ret=true;
				} 
				
				return ret;
			}
		}; 
		mBackSprite.setVisible(false);
		mBackSprite.setScale(.5f);

		
		attachChild(mBackSprite);
		TextureRegion t=null;
		
		if (mode==UP) {
			t=GameManager.getTexture(GameManager.ARROW_UP);
		} else if (mode==DOWN) {
			t=GameManager.getTexture(GameManager.ARROW_DOWN);
		} else if (mode==LEFT) {
			t=GameManager.getTexture(GameManager.ARROW_LEFT);
		} else { //right
			t = GameManager.getTexture(GameManager.ARROW_RIGHT);
		}
		mSprite=new CenteredSprite(0,0,t,vbo);
		mSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mSprite.setColor(MaterialButton.BACK_ENABLED); 

		attachChild(mSprite);
		
	}
	
	/**
	 * Hook called on each touch release over the back circle; the caller ignores its return value.
	 */
	public boolean onUp(TouchEvent event, float TouchAreaLocalX, float TouchAreaLocalY) {
		return false;
	}

	@Override
	public void setColor(Color f) {
		mSprite.setColor(f);
	}
	
	public Sprite getArrowSprite() {
		return mSprite;
	}
	
	public Sprite getTouchSprite() {
		return mBackSprite;
	}

}
