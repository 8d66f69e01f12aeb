/*
 * Covers the whole camera area with a black rectangle at 0.8 alpha to dim what lies beneath, and
 * attaches a bold white loading message placed at the point (960, 540).
 */
package com.quavolia.core.ui;

import com.quavolia.common.CenteredText;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LoadingBox extends Rectangle {

	private CenteredText mLoadingText;

	public LoadingBox(VertexBufferObjectManager v) {
		super(0, 0, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, v);
		this.setColor(0, 0, 0);
		this.setAlpha(0.8f);

		mLoadingText = new CenteredText(960, 540,
				GameManager.getFont(Fonts.WHITE60_BOLD),
				"LOADING PLEASE WAIT...", v);
		attachChild(mLoadingText);
	}
}
