/*
 * Shows the last five radio messages of the driver box's driver, newest on top, each prefixed with
 * its lap. eachFrame() takes the driver's pending message, pushes it in and clears it on the
 * driver, so each message is added once.
 */
package com.quavolia.racing.ui.race.driverbox.controls;

import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.GameManager;

import java.util.ArrayList;

import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DriverBoxRadioView extends AbstractDriverBoxView {
	
	private ArrayList<Text> mMessages;
	
	public DriverBoxRadioView(final RaceScene raceScene, DriverBoxControls controls, VertexBufferObjectManager vbom) {
		super(raceScene, controls, vbom);
		
		mMessages = new ArrayList<Text>();
		for(int i = 0; i < 5; i++){
			// Lines sit 40 apart from y 0. In AndEngine the initial string's length caps how many
			// characters a Text can hold later, so the long blank string reserves room.
			mMessages.add(new Text(10, i * 40, GameManager.getFont(Fonts.TABLE_FONT),
					"                                                       ", vbom));
		}
		
	}

	/**
	 * The initialiser runs right after the superclass constructor, so the driver is read once from
	 * the controls set up there.
	 */
	private RaceDriver mRD = getDriverBoxControls().getDriverBox().getRaceDriver();
	
	public void attach() {
		for(int i = 0; i < mMessages.size(); i++){
			attachChild(mMessages.get(i));
		}
	}

	public void detach() {
		for(int i = 0; i < mMessages.size(); i++){
			detachChild(mMessages.get(i));			
		}
	}
	
	public void addMessage(int lap, String message){
		// Copies bottom-up so each line is moved before it is overwritten, and the fifth line's
		// old text is dropped.
		for(int i = mMessages.size() - 1; i >= 0; i--){
			if(i < mMessages.size() - 1){
				mMessages.get(i + 1).setText(mMessages.get(i).getText());
			}
		}
		mMessages.get(0).setText(lap + ": " + message);
	}

	public void eachFrame() {
		if(mRD.getMessage() != null){
			addMessage(mRD.getLaps(), mRD.getMessage());
			mRD.setMessage(null);
		}
	}

}
