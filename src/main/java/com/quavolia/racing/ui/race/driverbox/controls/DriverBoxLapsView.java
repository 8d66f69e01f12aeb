/*
 * Shows up to five lap-time rows for the followed driver, 40 apart, and refreshes them whenever
 * the driver's lap count changes. Each row holds the lap and its time and, when a car is ahead,
 * that driver's short name and time.
 */
package com.quavolia.racing.ui.race.driverbox.controls;

import com.quavolia.racing.racemodel.LapTime;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.GameManager;

import java.util.ArrayList;

import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DriverBoxLapsView extends AbstractDriverBoxView {
	
	private RaceDriver mRD;
	private ArrayList<Text> mLapTimes;
	private int mLapsCache;

	public DriverBoxLapsView(RaceScene s, DriverBoxControls c, VertexBufferObjectManager v) {
		super(s, c, v);
		mRD = getDriverBoxControls().getDriverBox().getRaceDriver();	
		
		mLapTimes = new ArrayList<Text>();
		
		for (int i = 0; i < 5; i++) {
			// The blank string sets the text's capacity, since an AndEngine Text cannot later hold
			// more characters than it was built with.
			mLapTimes.add(new Text(10, i*40, GameManager.getFont(Fonts.TABLE_FONT), "                                                       ", v));
		}
		
	}

	private void refreshLaps() {
		
		for (int i = 0; i < mLapTimes.size(); i++) {
			
			// Only the first five entries of the list are shown, and rows past the end of the list
			// keep whatever they showed before.
			if (mRD.getLapTimes().size() > i) {
				LapTime lt = mRD.getLapTimes().get(i);
				mLapTimes.get(i).setText(lt.getLap()+": "+lt.getLapTime()+(lt.getFrontRaceDriver() == null ? "" : "  "+lt.getFrontRaceDriver().getDriver().getShortName()+" "+lt.getFrontRaceDriverTime()));
			} 
			
		}
		
	}

	@Override
	public void attach() {
		for (int i = 0; i < mLapTimes.size(); i++) {
			attachChild(mLapTimes.get(i));
		}
	}

	@Override
	public void detach() {
		for (int i = 0; i < mLapTimes.size(); i++) {
			detachChild(mLapTimes.get(i));
		}
	}

	@Override
	public void eachFrame() {
		
		int currentLaps = mRD.getLaps();
		
		if (mLapsCache != currentLaps) {
			mLapsCache = currentLaps;
			refreshLaps();
		}
		
	}

}
