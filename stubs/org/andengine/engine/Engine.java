/*
 * Stand-in for AndEngine's org.andengine.engine.Engine (engine not rebuilt): holds the scene and the
 * managers and, while started, ticks about 60 times a second on the main looper: the Runnables queued
 * with runOnUpdateThread first, then the scene's onUpdate. Surface touches reach the scene through the
 * camera. Nothing is drawn; no thread other than the main looper is used.
 */
package org.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	/**
	 * Milliseconds between two ticks.
	 */
	public static final long TICK_MILLISECONDS = 16;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			onTick();
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMilliseconds;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	/**
	 * Runs pRunnable at the next tick, before the scene's update.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	/**
	 * Starts ticking; the first tick comes one tick period later.
	 */
	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMilliseconds = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLISECONDS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	private void onTick() {
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - mLastTickMilliseconds) / 1000f;
		mLastTickMilliseconds = now;
		mHandler.postDelayed(mTick, TICK_MILLISECONDS);
		onUpdate(secondsElapsed);
	}

	/**
	 * One tick: the queued Runnables (those they queue wait for the next tick), then the scene.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		mScene.onUpdate(pSecondsElapsed);
	}

	/**
	 * A touch on the render view: its point is scaled from the view's size to the camera and handed
	 * to the current scene as a TouchEvent.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final float x = mCamera.getXMin() + pMotionEvent.getX() * mCamera.getWidth() / pView.getWidth();
		final float y = mCamera.getYMin() + pMotionEvent.getY() * mCamera.getHeight() / pView.getHeight();
		mScene.onSceneTouchEvent(TouchEvent.obtain(x, y, pMotionEvent.getActionMasked(),
				pMotionEvent.getPointerId(pMotionEvent.getActionIndex()), pMotionEvent));
		return true;
	}
}
