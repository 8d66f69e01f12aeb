/*
 * Draws the followed driver's race position per lap as a line chart inside a grey panel. The
 * constructor makes one faint horizontal guide per driver and one team-coloured segment per lap.
 * attach and detach add these to the graph or remove them, and eachFrame repositions the segments
 * only when the length of the lap-position list changes.
 */
package com.quavolia.racing.ui.race.driverbox.controls;

import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.ui.race.RaceScene;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DriverBoxChartView extends AbstractDriverBoxView {
	
	private RaceDriver mRD;
	private static final float GAP = 10;
	private Rectangle mGraph;
	private Line[] mLines;
	private Line[] mDriverLines;
	private int mLapsSizeCache;

	public DriverBoxChartView(RaceScene s, DriverBoxControls c, VertexBufferObjectManager v) {
		super(s, c, v);
		mRD = getDriverBoxControls().getDriverBox().getRaceDriver();	
		
		mGraph = new Rectangle(GAP, GAP, getWidth()-(GAP*2), getHeight()-(GAP*2), v);
		mGraph.setColor(2/3f, 2/3f, 2/3f);
		
		// Guides split the graph height evenly, one per driver: with 20 drivers and the 198-high
		// graph the step is 9.9, so rows land at 0, 10, 20, 30 after rounding.
		mLines = new Line[s.getRaceModel().getRaceDrivers().length];
		
		for (int i = 0; i < mLines.length; i++) {
			int y = Math.round((mGraph.getHeight()/mLines.length) * i);
			mLines[i] = new Line(0, y, mGraph.getWidth(), y, v);
			mLines[i].setAlpha(0.25f);
			
		}
		
		// Segments start collapsed at the origin and stay there until refreshGraph gives them
		// endpoints.
		mDriverLines = new Line[mRD.getRace().getLaps()+1];	
		for (int i = 0; i < mDriverLines.length; i++) {
			mDriverLines[i] = new Line(0, 0, 0, 0, v);
			mDriverLines[i].setLineWidth(8f);
			mDriverLines[i].setColor(mRD.getDriver().getTeam().getColor());
		}
		
	}

	@Override
	public void attach() {
		attachChild(mGraph);
		
		for (int i = 0; i < mLines.length; i++) {
			mGraph.attachChild(mLines[i]);
		}
		
		for (int i = 0; i < mDriverLines.length; i++) {
			mGraph.attachChild(mDriverLines[i]);
		}
	}

	@Override
	public void detach() {
		detachChild(mGraph);
		
		for (int i = 0; i < mLines.length; i++) {
			mGraph.detachChild(mLines[i]);
		}
		
		for (int i = 0; i < mDriverLines.length; i++) {
			mGraph.detachChild(mDriverLines[i]);
		}
	}

	private void refreshGraph() {
		int totalDrivers = mRD.getRaceModel().getRaceDrivers().length;
		int raceLaps = mRD.getRace().getLaps();
		int driverLaps = mRD.getLapsPositions().size();
		
		for (int i = 0; i < driverLaps; i++) {
			
			//Set driver lines
			if (i < driverLaps-1) { //-1 because the last position has no next position to draw a line to
				
				// Segment i runs from lap i to lap i+1; x is the lap's share of the width and y
				// puts position 1 at the top and the last position at the bottom, so with 50 laps
				// and 20 drivers, P5 after lap 10 sits at 0.2 of the width and 4/19 of the height.
				int currentPos = mRD.getLapsPositions().get(i);
				int nextPos = mRD.getLapsPositions().get(i+1);
				
				mDriverLines[i].setPosition(
						((i)/(float) raceLaps) * mGraph.getWidth(),
						(((currentPos-1))/(float) (totalDrivers-1)) *mGraph.getHeight(),
						((i+1)/(float) raceLaps) * mGraph.getWidth(),
						((nextPos-1)/(float) (totalDrivers-1)) *mGraph.getHeight());
			}
			
		}
	}

	@Override
	public void eachFrame() {
		// mLapsSizeCache starts at 0, so nothing is redrawn while the list is empty.
		int lapsPositionsSize = mRD.getLapsPositions().size();
		if (mLapsSizeCache != lapsPositionsSize) {
			mLapsSizeCache = lapsPositionsSize;
			refreshGraph();
		}
		
		
	}

}
