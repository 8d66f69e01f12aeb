package com.quavolia.racing.ui.race.driverbox.controls;

import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.ui.race.DriverCircle;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A driver badge at half size, for the mini race strip above the driver box buttons.
 */
public class DriverCircleMini extends DriverCircle {

	public DriverCircleMini(GameModel gm, int type, VertexBufferObjectManager vbo) {
		super(gm, type, vbo);
		setScale(0.5f);
	}
}
