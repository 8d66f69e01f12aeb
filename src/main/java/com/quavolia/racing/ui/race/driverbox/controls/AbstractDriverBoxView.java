/*
 * Base panel for the switchable driver box views: a 686 by 218 rectangle placed 12 right and 282
 * below the driver box's back, coloured STANDINGS_FOREGROUND.
 */
package com.quavolia.racing.ui.race.driverbox.controls;

import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.Constants;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class AbstractDriverBoxView extends Rectangle {
	
	private RaceScene mS;
	private DriverBoxControls mC;
	private VertexBufferObjectManager mV;

	public AbstractDriverBoxView(RaceScene s, DriverBoxControls c, VertexBufferObjectManager v) {
		super(12+c.getDriverBox().getBack().getX(), 282+c.getDriverBox().getBack().getY(), 686, 218, v);
		setColor(Constants.STANDINGS_FOREGROUND);
		mS = s;
		mC = c;
		mV = v;
	}


	public DriverBoxControls getDriverBoxControls() {
		return mC;
	}
	
	/**
	 * Subclasses hang and remove their children here; DriverBoxControls calls eachFrame on every
	 * view each frame.
	 */
	abstract void attach();
	abstract void detach();
	abstract void eachFrame();

}
