/*
 * Shows the driver-orders tab of a driver box: two sliders set the selected driver's aggression
 * and blocking on a 0 to 20 scale, and a help button opens an explanation popup. A released slider
 * writes its value to the driver only during a race outside a safety-car period. In qualifying or
 * under the safety car, onUp shows a blocking popup instead. The sliders move, and the help button
 * answers, only while this tab is the controls' current view, and refresh() reads the driver's
 * stored values back into the sliders.
 */
package com.quavolia.racing.ui.race.driverbox.controls;

import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.ui.home.overview.LabelButton;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.PopUp;
import com.quavolia.racing.util.SceneEnum;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DriverBoxOrderView extends AbstractDriverBoxView {
	
	private RaceScene mS;
	private RaceModel mRM;
	private RaceDriver mRaceDriver;
	private Slider mAggressionSlider, mBlockingSlider;
	private DriverBoxControls mC;
	
	private LabelButton mHelp;
	
	public DriverBoxOrderView(final RaceScene scene, DriverBoxControls controls, final VertexBufferObjectManager vbom) {
		super(scene, controls, vbom);	
		
		mS = scene;
		mRM = controls.getRaceModel();
		mRaceDriver = controls.getRaceDriver();
		mC = controls;
		
		mAggressionSlider = new Slider("Aggression", "ease off", "push", mS, mRM.getGameModel().getGameActivity(), vbom) {
			public boolean onRelease(float value) {		
				if(mC.getRaceModel().getType() == SceneEnum.RACE && !mRM.isInSafetyCarPeriod()) {
					// A slider position of 0..1 becomes an integer step: 0.47 gives round(9.4) =
					// 9, which refresh() later shows as 9/20 = 0.45.
					mRaceDriver.setAggression(Math.round(20 * value));
					return true;
				} else {
					return false;
				}
			}
			public void onUp() {
				if(mC.getRaceModel().getType() == SceneEnum.QUALIFYING) {
					mS.showPopup(PopUp.BLOCK_DRIVER_ORDERS_QUALY);
				} else if(mRM.isInSafetyCarPeriod()) {
					mS.showPopup(PopUp.BLOCK_DRIVER_ORDERS_RACE);
				}
			}
			public boolean canMove(){
				// Dragging is allowed only while the orders tab is the controls' current view, so
				// another tab's touches cannot move this slider.
				return super.canMove() && mC.getOrders().equals(mC.getCurrentView());
			}
			
		};
		mBlockingSlider = new Slider("Blocking", "normal", "extreme", mS, mRM.getGameModel().getGameActivity(), vbom) {
			public boolean onRelease(float value) {
				if(mC.getRaceModel().getType() == SceneEnum.RACE && !mRM.isInSafetyCarPeriod()) {
					mRaceDriver.setBlocking(Math.round(20 * value));
					return true;
				} else {
					return false;
				}
			}
			public void onUp() {
				if(mC.getRaceModel().getType() == SceneEnum.QUALIFYING) {
					mS.showPopup(PopUp.BLOCK_DRIVER_ORDERS_QUALY);
				} else if(mRM.isInSafetyCarPeriod()) {
					mS.showPopup(PopUp.BLOCK_DRIVER_ORDERS_RACE);
				}
			}
			public boolean canMove(){
				return super.canMove() && mC.getOrders().equals(mC.getCurrentView());
			}				
		};
		mAggressionSlider.setPosition(170, 75);
		mBlockingSlider.setPosition(170, 180);
		
		// Placed just right of the slider track: the blocking slider's x (170) plus the track
		// width.
		mHelp = new LabelButton("?", Slider.TRACK_WIDTH + mBlockingSlider.getX(), 8, 100, 100, vbom, 1, 0, 0) {
			@Override
			public boolean onUp(TouchEvent e, float x, float y) {
				if(mC.getOrders().equals(mC.getCurrentView())){	
					scene.showPopup(PopUp.DRIVER_ORDERS);				
					return true;
				} else {
					return false;
				}
			}};
		mHelp.setScale(0.5f);
		
		refresh();
	}

	public void attach() {
		attachChild(mAggressionSlider);
		attachChild(mBlockingSlider);
		mS.registerTouchArea(mHelp.getTouchSprite());
		attachChild(mHelp);	

	}

	public void detach() {
		detachChild(mAggressionSlider);
		detachChild(mBlockingSlider);
		mS.unregisterTouchArea(mHelp.getTouchSprite());
		detachChild(mHelp);	
	}

	public void eachFrame() {

	}
	
	public void refresh() {
		if(mRM.getType() == SceneEnum.RACE) {
			// Outside a race the aggression slider is parked at the midpoint instead of showing
			// the driver's value, while blocking is always read back from the driver.
			mAggressionSlider.setSlider(mC.getRaceDriver().getAggression() / 20f);		
		} else {
			mAggressionSlider.setSlider(0.5f);		
		}		
		mBlockingSlider.setSlider(mC.getRaceDriver().getBlocking() / 20f);
	}
	
	public RaceModel getRaceModel() {
		return mRM;
	}
	public RaceDriver getRaceDriver() {
		return mRaceDriver;
	}
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Hiding also shifts the view 1000 units right, and each slider gets its visibility set
		// explicitly.
		setPosition(visible? 160 : 1160, 0);
		mAggressionSlider.setVisible(visible);
		mBlockingSlider.setVisible(visible);
	}

}
