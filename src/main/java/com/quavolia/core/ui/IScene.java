package com.quavolia.core.ui;

import com.quavolia.racing.util.PopUp;

import org.andengine.entity.scene.ITouchArea;

/**
 * A scene that can show help popups and take touch areas. The touch area methods have the same
 * signatures as Scene's own, so a Scene subclass satisfies them as it is.
 */
public interface IScene {

	/**
	 * Shows the popup's title and body.
	 */
	void showPopup(PopUp popUp);

	/**
	 * Shows the popup; closing it switches to the given tab (-1 for none).
	 */
	void showPopup(PopUp popUp, int tabIndex);

	void showPopup(String title, String message);

	/**
	 * Shows the message; closing it switches to the given tab (-1 for none).
	 */
	void showPopup(String title, String message, int tabIndex);

	void registerTouchArea(ITouchArea touchArea);

	boolean unregisterTouchArea(ITouchArea touchArea);
}
