/*
 * Placeholder panel that shows a wrapped message and starts the pro upgrade when tapped.
 */
package com.quavolia.racing.ui.home;

import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class UpgradeEmpty extends Sprite {

	private GameActivity mGA;

	public UpgradeEmpty(GameActivity ga, String message, float pX, float pY,VertexBufferObjectManager vbo) {
		this(ga,message,pX,pY,vbo,false);
	}
	public UpgradeEmpty(GameActivity ga, String message, float pX, float pY,VertexBufferObjectManager vbo,boolean center) {
		super(pX, pY,GameManager.getTexture(GameManager.UPGRADE_EMPTY),vbo);
		mGA=ga;
		
		// The message is wrapped to a width of 285 pixels before it becomes the text.
		Text messageText = new Text(255,19,GameManager.getFont(Fonts.WHITE30_BOLD),GameActivity.getNormalizedText(GameManager.getFont(Fonts.WHITE30_BOLD), message, 285.0f),vbo);
		// With center set, the given point becomes the panel's centre, because the panel is
		// shifted left and up by half its size.
		if (center) setPosition(getX()-getWidth()/2,getY()-getHeight()/2);
		attachChild(messageText);
	}
	
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean ret=false;
		
		// Only a release while the panel is visible starts the upgrade, and that touch is
		// consumed.
		if (pSceneTouchEvent.isActionUp()&&isVisible()) {
			mGA.upgradeToPro();
			ret=true;
		}
		
		return ret;
	}

}
