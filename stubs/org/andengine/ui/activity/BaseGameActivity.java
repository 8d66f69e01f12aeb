/*
 * Stand-in for AndEngine's org.andengine.ui.activity.BaseGameActivity (engine not rebuilt): onCreate
 * builds the Engine from onCreateEngineOptions and sets the content view; the first onResume runs
 * onCreateResources, onCreateScene and onPopulateScene through their callbacks and starts the
 * engine's tick; onPause stops it and a later onResume starts it again. Nothing is drawn.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {

	protected Engine mEngine;
	private boolean mScenePopulated;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
	}

	protected abstract void onSetContentView();

	@Override
	protected void onResume() {
		super.onResume();
		if (!mScenePopulated) {
			onCreateGame();
		}
		if (mScenePopulated) {
			mEngine.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	/**
	 * onCreateResources, onCreateScene (whose scene goes to the engine) and onPopulateScene, each
	 * started from the previous one's callback. An exception from any of them is rethrown.
	 */
	private void onCreateGame() {
		final OnPopulateSceneCallback onPopulateSceneCallback = new OnPopulateSceneCallback() {
			@Override
			public void onPopulateSceneFinished() {
				mScenePopulated = true;
			}
		};
		final OnCreateSceneCallback onCreateSceneCallback = new OnCreateSceneCallback() {
			@Override
			public void onCreateSceneFinished(final Scene pScene) {
				mEngine.setScene(pScene);
				try {
					onPopulateScene(pScene, onPopulateSceneCallback);
				} catch (final Exception e) {
					throw rethrow("onPopulateScene", e);
				}
			}
		};
		final OnCreateResourcesCallback onCreateResourcesCallback = new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				try {
					onCreateScene(onCreateSceneCallback);
				} catch (final Exception e) {
					throw rethrow("onCreateScene", e);
				}
			}
		};
		try {
			onCreateResources(onCreateResourcesCallback);
		} catch (final Exception e) {
			throw rethrow("onCreateResources", e);
		}
	}

	private static RuntimeException rethrow(final String pStep, final Exception pException) {
		if (pException instanceof RuntimeException) {
			return (RuntimeException) pException;
		}
		return new RuntimeException(pStep + " failed", pException);
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	/**
	 * Runs pRunnable at the engine's next tick, before the scene's update.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
