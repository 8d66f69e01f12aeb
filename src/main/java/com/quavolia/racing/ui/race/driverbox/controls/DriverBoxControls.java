/*
 * Owns the six views a driver box can show and switches which one is attached to the box. All
 * views are built once in the constructor and kept in a list, so each lasts as long as the
 * controls do. setView swaps the displayed view, and eachFrame drives every view, whether it is
 * shown or not.
 */
package com.quavolia.racing.ui.race.driverbox.controls;

import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.ui.race.driverbox.DriverBox;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DriverBoxControls {
	
	public static int WIDTH = DriverBox.WIDTH;
	public static int HEIGHT = 290;
	
	private DriverBox mDB;
	private RaceDriver mRaceDriver;
	private RaceModel mRM;
	private Rectangle mBack;
	private ArrayList<AbstractDriverBoxView> mViews;
	private AbstractDriverBoxView mCurrentView;
	private DriverBoxRaceView mRace;
	private DriverBoxOrderView mOrders;
	private DriverBoxPitStopView mPitStop;
	private DriverBoxRadioView mRadio;
	private DriverBoxLapsView mLaps;
	private DriverBoxChartView mChart;


	public DriverBoxControls(RaceScene raceScene, DriverBox d) {
		mDB = d;
		mRM = d.getRaceModel();
		mRaceDriver = d.getRaceDriver();
		
		VertexBufferObjectManager v = mRM.getGameModel().getGameActivity().getVertexBufferObjectManager();
		
		//Create all views
		mRace = new DriverBoxRaceView(d.getRaceDriver(), raceScene, this, v);
		mOrders = new DriverBoxOrderView(raceScene, this, v);
		mPitStop = new DriverBoxPitStopView(raceScene, this, v);
		mRadio = new DriverBoxRadioView(raceScene, this, v);
		mLaps = new DriverBoxLapsView(raceScene, this, v);
		mChart = new DriverBoxChartView(raceScene, this, v);
		
		mViews = new ArrayList<AbstractDriverBoxView>();
		mViews.add(mRace);
		mViews.add(mOrders);
		mViews.add(mPitStop);
		mViews.add(mRadio);
		mViews.add(mLaps);
		mViews.add(mChart);
		
	}
	
	public void eachFrame() {
		// Hidden views are updated too, so their caches stay current and their content is already
		// fresh when selected.
		for (AbstractDriverBoxView v : mViews) {
			v.eachFrame();
		}
	}
	
	public void setView(AbstractDriverBoxView v) {
		// The old view detaches its own children before it leaves the box, and nothing is shown
		// until the first call. v must not be null; passing the current view detaches it and
		// attaches it again.
		if (mCurrentView!=null) {
			mCurrentView.detach();
			mDB.detachChild(mCurrentView);
		}
		mCurrentView = v;
		mCurrentView.attach();
		mDB.attachChild(mCurrentView);
	}


	public AbstractDriverBoxView getCurrentView() {
		return mCurrentView;
	}


	public DriverBox getDriverBox() {
		return mDB;
	}


	public RaceModel getRaceModel() {
		return mRM;
	}


	public RaceDriver getRaceDriver() {
		return mRaceDriver;
	}


	public DriverBoxRaceView getRace() {
		return mRace;
	}


	public DriverBoxPitStopView getPitStops() {
		return mPitStop;
	}


	public DriverBoxOrderView getOrders() {
		return mOrders;
	}


	public DriverBoxRadioView getRadio() {
		return mRadio;
	}


	public DriverBoxLapsView getLaps() {
		return mLaps;
	}
	
	public DriverBoxChartView getChart() {
		return mChart;
	}
	
}
