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

	private final EngineOptions mEngineOptions;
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
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public Camera getCamera() {
		return mCamera;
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
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public boolean isRunning() {
		return mRunning;
	}

	/**
	 * Starts ticking; the first tick comes one tick period later.
	 */
	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMilliseconds = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLISECONDS);
		}
	}

	public synchronized void stop() {
		if (mRunning) {
			mRunning = false;
			mHandler.removeCallbacks(mTick);
		}
	}

	private void onTick() {
		if (!mRunning) {
			return;
		}
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - mLastTickMilliseconds) / 1000f;
		mLastTickMilliseconds = now;
		mHandler.postDelayed(mTick, TICK_MILLISECONDS);
		onUpdate(secondsElapsed);
	}

	/**
	 * One tick: the queued Runnables, then the scene.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		final Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A touch on the render view: its point is scaled from the view's size to the camera and handed
	 * to the current scene as a TouchEvent. A view with no size yet passes the point unscaled.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final Scene scene = mScene;
		if (scene == null) {
			return false;
		}
		float x = pMotionEvent.getX();
		float y = pMotionEvent.getY();
		if (mCamera != null) {
			if (pView.getWidth() > 0 && pView.getHeight() > 0) {
				x = x * mCamera.getWidth() / pView.getWidth();
				y = y * mCamera.getHeight() / pView.getHeight();
			}
			x += mCamera.getXMin();
			y += mCamera.getYMin();
		}
		final int action;
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			default:
				action = pMotionEvent.getActionMasked();
				break;
		}
		scene.onSceneTouchEvent(TouchEvent.obtain(x, y, action, pMotionEvent.getPointerId(pMotionEvent.getActionIndex()),
				pMotionEvent));
		return true;
	}
}
