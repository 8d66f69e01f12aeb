/*
 * Draws a horizontal strip of the cars near the followed driver, with that driver at the centre.
 * One hidden DriverCircleMini is made per race driver, and eachFrame places each circle by its
 * wrap-around gap in lap position. Circles farther away than LAP_POS_GAP, or whose driver is not
 * of type DRIVER, are hidden.
 */
package com.quavolia.racing.ui.race.driverbox.controls;

import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.ui.race.DriverCircle;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.Constants;

import org.andengine.entity.primitive.Line;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DriverBoxMiniRace extends Line {
	
	private RaceDriver mRD;
	private RaceModel mRM;
	private RaceScene mS;
	private DriverBoxControls mC;
	private VertexBufferObjectManager mV;
	private DriverCircleMini[] mRDEntities;

	public DriverBoxMiniRace(RaceDriver rd, RaceScene s, DriverBoxControls c, VertexBufferObjectManager v) {
		super(12+c.getDriverBox().getBack().getX(), 70, 686, 70, v);
		setColor(Constants.STANDINGS_FOREGROUND);
		setLineWidth(10f);
		mRD = rd;
		mRM = s.getRaceModel();
		mS = s;
		mC = c;
		mV = v;

		mRDEntities = new DriverCircleMini[mRM.getAllRaceDrivers().length];
		// Index i here is paired with index i of getAllRaceDrivers, so that array must keep its
		// length and order.
		for (int i = mRDEntities.length-1; i >=0; i--) {
			mRDEntities[i] = new DriverCircleMini(mRM.getGameModel(), DriverCircle.DRIVER_BOX, v);
			mRDEntities[i].setVisible(false);
		}

		// Called once here so the circles are placed before the first frame.
		eachFrame();

	}

	public void attach() {
		for (int i = mRDEntities.length-1; i >=0; i--) {
			attachChild(mRDEntities[i]);
		}
	}

	public void detach() {
		for (int i = mRDEntities.length-1; i >= 0; i--) {
			detachChild(mRDEntities[i]);
		}
	}

	public void eachFrame() {
		
		for (int i = mRDEntities.length-1; i >=0; i--) {
			DriverCircleMini e = mRDEntities[i];
			RaceDriver rd = mRM.getAllRaceDrivers()[i];
			
			//Calculate each drivers X position
			float xDiffFinal;
			// The other driver is also shifted one lap forward and back, and the nearest of the
			// three gaps is kept: with a length of 5000, a followed lapPos of 100 and 4900 for the
			// other car give -4800, -9800 and 200, so 200 wins.
			float xDiff = (mRD.getLapPos()-rd.getLapPos());
			float xDiff2 = (mRD.getLapPos()-(rd.getLapPos()+mRM.getRace().getLength()));
			float xDiff3 = (mRD.getLapPos()-(rd.getLapPos()-mRM.getRace().getLength()));
			
			if (Math.abs(xDiff) < Math.abs(xDiff2)) {
				if (Math.abs(xDiff) < Math.abs(xDiff3)) 
					xDiffFinal = xDiff;
				else xDiffFinal = xDiff3;
			} else {
				if (Math.abs(xDiff2) < Math.abs(xDiff3))
					xDiffFinal = xDiff2;
				else xDiffFinal = xDiff3;
			}
		
			// The followed driver is always drawn at the centre, but only when its type is DRIVER.
			if (rd.equals(mRD) && rd.getType() == RaceDriver.DRIVER) {		//Current race driver
				if (rd.getType() == RaceDriver.DRIVER) {
					e.setDriver(rd.getDriver(), rd.getDriver().getTeam(), rd.isRetired(), rd.getTyres().getType());
				}
				e.setPosition(getWidth()/2, 0);
				e.eachFrame(rd);
				if (!e.isVisible()) 
					e.setVisible(true);
			} else if (Math.abs(xDiffFinal) < DriverBoxRaceView.LAP_POS_GAP && rd.getType() == RaceDriver.DRIVER) { //Only show drivers within LAP_POS_GAP of the current race driver
				if (rd.getType() == RaceDriver.DRIVER) {
					e.setDriver(rd.getDriver(), 
							rd.getDriver().getTeam(), 
							rd.isRetired(), 
							rd.getTyres().getType());
				}
				// LAP_POS_GAP maps to half the width, so a gap of half LAP_POS_GAP lands three
				// quarters across, and a positive gap puts the circle right of centre.
				e.setPosition(getWidth()/2+(xDiffFinal/DriverBoxRaceView.LAP_POS_GAP)*(getWidth()/2), 0);
				e.eachFrame(rd);
				if (!e.isVisible()) 
					e.setVisible(true);
			} else {
				if (e.isVisible()) 
					e.setVisible(false);
			}
		}
	}

	/**
	 * Span along x from the first endpoint to the second, used as the strip's width.
	 */
	private float getWidth() {
		return getX2()-getX1();
	}

}
