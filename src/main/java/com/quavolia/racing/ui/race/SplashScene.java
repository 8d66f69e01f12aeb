package com.quavolia.racing.ui.race;

import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.SceneEnum;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

/**
 * The company splash, shown for a few seconds before the menu. Its image is loaded only in high
 * quality; otherwise the screen is plain.
 */
public class SplashScene extends Scene {

	public static final float SECONDS = 3f;

	private float mElapsed;

	public SplashScene(final GameActivity ga) {
		super();
		setBackground(new Background(0, 0, 0));
		if (ga.getHQ()) {
			attachChild(new Sprite(0, 0, GameManager.getTexture(GameManager.SPLASH), ga.getVertexBufferObjectManager()));
		}

		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float secondsElapsed) {
				mElapsed += secondsElapsed;
				if (mElapsed >= SECONDS) {
					ga.setScene(SceneEnum.MENU);
				}
			}

			@Override
			public void reset() {
			}
		});
	}
}
