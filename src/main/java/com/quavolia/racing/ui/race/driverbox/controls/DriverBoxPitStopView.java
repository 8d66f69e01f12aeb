/*
 * Shows the pit-stop tab of a driver box: four PitstopBox panels laid out left to right, a
 * strategy button that switches the driver between strategy 2 and 3, and a help button. The first
 * panel carries no pitstop, and each later panel i shows the driver's pitstop i-1. refresh() shows
 * or hides panels from the driver's strategy value. Toggling the strategy updates the driver,
 * re-reads the pitstops and refreshes the orders tab through the shared DriverBoxControls. The
 * strategy and help touch areas are registered with the race scene on attach and removed on
 * detach, and the strategy area also follows setVisible.
 */
package com.quavolia.racing.ui.race.driverbox.controls;

import android.opengl.GLES20;

import com.quavolia.common.CenteredText;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.ui.home.overview.LabelButton;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.PopUp;
import com.quavolia.racing.util.SceneEnum;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DriverBoxPitStopView extends AbstractDriverBoxView {
	
	private RaceScene mRS;
	private RaceModel mRM;
	private RaceDriver mRaceDriver;
	private DriverBoxControls mC;
	
	private PitstopBox[] mPitstopBox;
	private StrategyButton mStrategyButton;
	private LabelButton mHelp;
	
	/**
	 * Square, faintly tinted touch target that shows either a "+" (ADD) or a delete icon (DELETE).
	 * The owning view overrides onTouch() to act on taps, which fire only on finger lift.
	 */
	class StrategyButton extends Entity {
		
		public static final int ADD = 0, DELETE = 1;
		
		private Sprite mTouchSprite, mDelete;
		private CenteredText mAdd;
		private int mType;
		
		public StrategyButton(int x, int y, VertexBufferObjectManager vbom) {
			super();
			setPosition(x, y);
			// Both icons stay visible until setType() runs, so the owner has to call it after
			// construction.
			mType = DELETE;
			mTouchSprite = new Sprite(0, 0, 75, 90, GameManager.getTexture(GameManager.SQUARE), vbom) {
				@Override 
				public boolean onAreaTouched(TouchEvent e, float x, float y) {
		            if(e.isActionUp()) {
		                onTouch();
		                return true;
		            } else {
		            	return false;
		            }
		        }
			};
			mTouchSprite.setAlpha(0.25f);
			mTouchSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			attachChild(mTouchSprite);
			mDelete = new Sprite(-62, -52, GameManager.getTexture(GameManager.DELETE), vbom);
			mDelete.setScale(0.5f);
			attachChild(mDelete);
			mAdd = new CenteredText(mTouchSprite.getWidth() / 2 - 3, mTouchSprite.getHeight() / 2 - 6, GameManager.getFont(Fonts.WHITE40_BOLD), "+", vbom);
			mAdd.setScale(3);
			attachChild(mAdd);
		}
		
		public void setType(int type, PitstopBox box) {
			mType = type;
			mAdd.setVisible(type == ADD);
			mDelete.setVisible(type != ADD);
			// Moves the button to the box's right edge, 70 below the box's top, so the button
			// follows whichever panel is currently last.
			setPosition(box.getX() + box.getWidth(), box.getY() + 70);			
		}
		
		public void onTouch() {
			// overridden by the owning view
		}
		
		public Sprite getTouchSprite() {
			return mTouchSprite;
		}
		
		public int getType() {
			return mType;
		}
		
	};
	
	public DriverBoxPitStopView(RaceScene raceScene, DriverBoxControls controls, final VertexBufferObjectManager vbom) {
	
		super(raceScene, controls, vbom);	
		
		mRS = raceScene;
		mRM = controls.getRaceModel();
		mRaceDriver = controls.getRaceDriver();
		mC = controls;
		
		mPitstopBox = new PitstopBox[4];
		
		for(int i = 0; i < mPitstopBox.length; i++) {
			mPitstopBox[i] = new PitstopBox(controls, raceScene, mRM.getGameModel().getGameActivity(), vbom);
			// Panels sit 120 apart starting at 40: x = 40, 160, 280, 400.
			mPitstopBox[i].setPosition(i * 120 + 40, 0);	
			mPitstopBox[i].setScale(1);			
		}
		// Boxes are filled before the strategy button exists; refreshPitstops() and refresh()
		// touch only the boxes.
		refreshPitstops();
		
		PitstopBox finalBox = mPitstopBox[mPitstopBox.length - 1];
		int strategyX = (int) (finalBox.getX() + finalBox.getWidth());
		mStrategyButton = new StrategyButton(strategyX, 46, vbom) {
			public void onTouch() {
				// Strategy changes apply only in a race. In qualifying the button is also hidden
				// by refreshStrategyButton().
				if(mRM.getType() == SceneEnum.RACE) {
					// DELETE drops the last panel: the button moves beside panel 2 in ADD mode and
					// the driver goes to strategy 2. ADD restores panel 3, moves the button back
					// beside it and sets strategy 3.
					if(getType() == DELETE) {
						setType(ADD, mPitstopBox[2]);
						mPitstopBox[3].setVisible(false);	
						mRaceDriver.setStrategy(2);
					} else {
						setType(DELETE, mPitstopBox[3]);
						mPitstopBox[3].setVisible(true);	
						mRaceDriver.setStrategy(3);
					}
					refreshPitstops();	
					mC.getOrders().refresh();
				}
			}			
		};
		
		// Replaces the provisional position given to the constructor, so the help button below is
		// placed from the button's final x beside panel 3.
		mStrategyButton.setType(StrategyButton.DELETE, mPitstopBox[3]);
		// Help sits right of the strategy touch area: its 75-unit width plus the button's x.
		float helpX = mStrategyButton.getTouchSprite().getWidth() + mStrategyButton.getX();
		mHelp = new LabelButton("?", helpX, 8, 100, 100, vbom, 1, 0, 0) {
			@Override
			public boolean onUp(TouchEvent e, float x, float y) {
				if(mC.getPitStops().equals(mC.getCurrentView())){		
					// Pro and non-pro game activities get different pitstop help popups.
					if(mRM.getGameModel().getGameActivity().isPro())
						mRS.showPopup(PopUp.PITSTOPS_PRO);		
					else 
						mRS.showPopup(PopUp.PITSTOPS_LITE);				
					return true;
				} else {
					return false;
				}
			}
		};
		
		mHelp.setScale(0.5f);
		
		refresh();
		refreshStrategyButton();
	}
	
	public void attach() {
		for(int i = 0; i < mPitstopBox.length; i++) {
			attachChild(mPitstopBox[i]);
		}
		attachChild(mStrategyButton);
		mRS.registerTouchArea(mStrategyButton.getTouchSprite());
		mRS.registerTouchArea(mHelp.getTouchSprite());
		attachChild(mHelp);
	}
	
	public void detach() {
		for(int i = 0; i < mPitstopBox.length; i++) {
			detachChild(mPitstopBox[i]);
		}
		detachChild(mStrategyButton);
		mRS.unregisterTouchArea(mStrategyButton.getTouchSprite());
		mRS.unregisterTouchArea(mHelp.getTouchSprite());
		detachChild(mHelp);
	}
	
	public void eachFrame() {
		
	}
	
	public void refreshPitstops() {
		for(int i = 0; i < mPitstopBox.length; i++) {
			if(i == 0) {
				// the first box has no pitstop
				mPitstopBox[i].setPitstop(null);
			} else {
				// Panel i shows pitstop i - 1, so panel 3 gets pitstop 2.
				mPitstopBox[i].setPitstop(mRaceDriver.getPitsop(i - 1));
			}
		}
		refresh();
	}
	
	public void refresh() {
		for(int i = 0; i < mPitstopBox.length; i++) {
			mPitstopBox[i].refresh();
			
			// Panel i is shown when i < strategy and hidden when i > strategy, and the panel with
			// i == strategy keeps whatever visibility it had. With strategy 2, panels 0 and 1
			// show, panel 3 hides and panel 2 is left as is.
			if(mRaceDriver.getStrategy() + 1 > i + 1 && !mPitstopBox[i].isVisible()) {
				mPitstopBox[i].setVisible(true);
			} else if(mRaceDriver.getStrategy() + 1 <= i && mPitstopBox[i].isVisible()){
				mPitstopBox[i].setVisible(false);	
			} 
			
			// refreshUI() runs after the visibility decision for every panel, hidden or not.
			mPitstopBox[i].refreshUI();
		}
	}
	
	public void refreshStrategyButton() {
		if(mRM.getType() == SceneEnum.QUALIFYING) {
			mStrategyButton.setVisible(false);
		} else {
			mStrategyButton.setVisible(true);
		}
	}
	
	public RaceModel getRaceModel() {
		return mRM;
	}
	public RaceDriver getRaceDriver() {
		return mRaceDriver;
	}
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Same shift as the orders tab: x 160 when shown, 1160 when hidden.
		setPosition(visible ? 160 : 1160, 0);
		for(PitstopBox psb : mPitstopBox) {
			psb.setVisible(visible);
		}
		if(visible) {
			// The strategy touch area follows visibility, so hidden tabs do not catch taps.
			mRS.registerTouchArea(mStrategyButton.getTouchSprite());
			mRS.refreshDriverBoxPitstops();
		} else {
			mRS.unregisterTouchArea(mStrategyButton.getTouchSprite());
		}
	}

}
