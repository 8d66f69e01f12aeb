package com.quavolia.racing.ui.race;

import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.racemodel.Tyres;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The driver badge of {@link DriverCircle2} under the name the screens use, with the overload the
 * team screens call: the driver's own team and hard tyres.
 */
public class DriverCircle extends DriverCircle2 {

	public DriverCircle(GameModel gm, int type, VertexBufferObjectManager vbo) {
		super(gm, type, vbo);
	}

	/**
	 * Shows the driver in his own team's colour on hard tyres, faded when retired.
	 */
	public void setDriver(Driver d, boolean retired) {
		setDriver(d, d.getTeam(), retired, Tyres.HARD);
	}
}
