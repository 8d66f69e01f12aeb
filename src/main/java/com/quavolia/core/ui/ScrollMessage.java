/*
 * Shows a translucent blue bar with a bold white message, the autosave slot by default, that
 * slides in from the left edge, pauses, and slides back out. A per-frame update handler moves it
 * only once setStarted(true) is called, and reset() parks it off screen at x = -400 and stops it.
 * reset() is called again at the end of each run, so every showing needs a fresh setStarted(true).
 */
package com.quavolia.core.ui;

import com.quavolia.common.CenteredText;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A message that slides in from the left part of the screen and back out.
 */
public class ScrollMessage extends Entity {
	
	/**
	 * Count of updates spent resting at x = 0 before sliding back.
	 */
	private int mFrames;
	private boolean mReverse = false, mStarted = false;
	private Rectangle mBack;
	private CenteredText mText;

	public ScrollMessage(GameActivity game) {
		this(game, null);
	}
	public ScrollMessage(final GameActivity game, String message) {
		
		final VertexBufferObjectManager v = game.getVertexBufferObjectManager();

		// Initial starting off screen
		reset();
			
		// Blue bar, white text
		mBack = new Rectangle(0, 0, 400, 50, v);
		mBack.setColor(0 / (float) 255,
				((float) 126 / 255), 1);
		attachChild(mBack);

		mText = new CenteredText(200, 24, GameManager.getFont(Fonts.WHITE40_BOLD), (message == null ? "Autosaved in Slot " + game.getGameModel().getSlot() : message), v);
		attachChild(mText);
		mBack.setAlpha(0.7f);
		
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				// Moving 8 per update from x = -400, it reaches 0 after 50 updates, holds for 50
				// more, then moves back until x is below -400.
				if (mStarted) {
					if (getX() < 0 && !mReverse) {
						setPosition(getX() + 8, getY());
					} else if (mReverse) {
						setPosition(getX() - 8, getY());
						if (getX() < -400) {
							// reset also clears mStarted, so the message stays parked until
							// setStarted(true) is called again.
							ScrollMessage.this.reset();
						}
					} else {
						mFrames++;
						if (mFrames == 50) { // 50 minimum frames of display
							mReverse = true;
						}
					}
				}		
					
			}

			@Override
			public void reset() {
			}
			
		});
		
	}
	
	@Override
	public void reset() {
		setPosition(-400, 0);
		mStarted = false;		
		mFrames = 0;
		mReverse = false;
	}
	

	public void setStarted(boolean started) {
		mStarted = started;
	}
}
