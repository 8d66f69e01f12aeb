/*
 * Draws a close-up of the selected driver on a scrolling road. The road texture slides with the
 * driver's speed, and each nearby car is drawn as a DriverCircle placed by its lap-position gap to
 * the selected driver and by its lateral box position. eachFrame() first eases a vertical camera
 * offset toward the pit lane or the racing line, then scrolls the road, then places or hides one
 * circle per race driver, indexed like the race model's driver array. Attaching this view detaches
 * the driver box's mini race, and detaching reattaches it.
 */
package com.quavolia.racing.ui.race.driverbox.controls;

import com.quavolia.common.CenteredText;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.ui.race.DriverCircle;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.GameManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DriverBoxRaceView extends AbstractDriverBoxView {
	
	/**
	 * Static, so each new instance overwrites them with its own size, and the Road reads them.
	 */
	private static int HEIGHT, WIDTH;
	
	private RaceModel mRM;
	private Road mRoad;
	
	private int mCameraOffset, mCameraOffsetTarget;
	private RaceDriver mRaceDriver;
	private DriverCircle[] mRaceDriverEntities;
	
	
	
	public static final int CAMERA_RACE_POSITION = 0, CAMERA_PITSTOP_POSITION = 130;
	private static final float BLOCK_MARGIN = 50;
	private static int DETAIL_Y = 100;

	public static int LAP_POS_GAP = 30;
	
	class Road extends Sprite{
		
		/**
		 * Field initialisers run before the constructor body, so factor is ready when the texture
		 * is scaled. It reads mRM, which the outer view must already have set.
		 */
		float factor = mRM.getGameModel().getGameActivity().getHQ()? 2 : 4;
		private float mTexHeight;
		
		public Road(float pX, float pY, ITextureRegion pTextureRegion,VertexBufferObjectManager vbom) {
			super(pX, pY,pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, vbom);			
			// The region shrinks by factor: with HQ (factor 2) it is WIDTH/2 wide and 128 high and
			// starts 512 further along x.
			getTextureRegion().setTextureWidth(WIDTH / factor);
			mTexHeight = 256 / factor;
			getTextureRegion().setTextureHeight(256 / factor);
			getTextureRegion().setTextureX(getTextureRegion().getTextureX() + 1024 / factor);
			setWidth(WIDTH);
			setHeight(HEIGHT);
		}

		public void eachFrame() {			
			// Vertical texture scroll follows the camera: at offset 130 with a scaled height of
			// 260, y = 50 * (130 / 130) = 50.
			getTextureRegion().setTextureY(50 * (mCameraOffset / (getHeightScaled() / 2)));
			getTextureRegion().setTextureX(getTextureRegion().getTextureX() - 8 * mRaceDriver.getSpeed() * mRM.getSpeedMultipler());
			onUpdateTextureCoordinates();
			// Once x reaches zero it jumps forward by 1024/factor, so the scrolling loops instead
			// of running past the region's start.
			if(getTextureRegion().getTextureX() <= 0){
				getTextureRegion().setTextureX(getTextureRegion().getTextureX() + 1024 / factor);				
			}
		}
		
	};
	
	/**
	 * Rectangle labelled BLOCKING along its top and ZONE along its bottom, both centered
	 * horizontally.
	 */
	class BlockingRectangle extends Rectangle {

		public BlockingRectangle(float pX, float pY, float pWidth, float pHeight,
				VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
			
			CenteredText top = new CenteredText(pWidth / 2, 5, GameManager.getFont(Fonts.TABLE_FONT), "BLOCKING", pVertexBufferObjectManager);
			top.setScale(0.45f);
			attachChild(top);
			
			CenteredText bottom = new CenteredText(pWidth / 2, pHeight - 10, GameManager.getFont(Fonts.TABLE_FONT), "ZONE", pVertexBufferObjectManager);
			bottom.setScale(0.6f);
			attachChild(bottom);
		}
		
	}
	
	public DriverBoxRaceView(RaceDriver rd, RaceScene raceScene, DriverBoxControls controls, final VertexBufferObjectManager vbom) {
		
		super(raceScene, controls, vbom);
		// These static sizes must be set before the Road is built, because its constructor reads
		// them.
		WIDTH = (int) getWidth();
		HEIGHT = (int) getHeight();
		mCameraOffsetTarget = CAMERA_RACE_POSITION;
		mCameraOffset = CAMERA_RACE_POSITION;
		mRaceDriver = rd;
		// mRM must be assigned before the Road is created, because Road's factor initialiser reads
		// it.
		mRM = raceScene.getRaceModel();		
		
		// The road edits its region's coordinates every frame, so it works on a copy of the road
		// texture's region.
		mRoad = new Road(0, 0, GameManager.getTexture(GameManager.ROAD).deepCopy(), vbom);
		
		// One circle per race driver, at the same index as in getAllRaceDrivers(), all hidden
		// until eachFrame() finds them in range.
		mRaceDriverEntities = new DriverCircle[mRM.getAllRaceDrivers().length];
		
		for(int i = mRaceDriverEntities.length - 1; i >= 0; i--) {
			
			mRaceDriverEntities[i] = new DriverCircle(mRM.getGameModel(), DriverCircle.DRIVER_BOX, vbom);
			mRaceDriverEntities[i].setVisible(false);
			
		}		
		
		// Runs one frame at once so the road and circles start out positioned.
		eachFrame();

	}	
	
	public void attach() {
		
		attachChild(mRoad);	
		
		for(DriverCircle dc : mRaceDriverEntities) {
			attachChild(dc);
		}
		
		getDriverBoxControls().getDriverBox().getDriverBoxMiniRace().detach();
	}
	
	public void detach() {
		
		detachChild(mRoad);
		
		for(DriverCircle dc : mRaceDriverEntities) {
			detachChild(dc);
		}
		
		getDriverBoxControls().getDriverBox().getDriverBoxMiniRace().attach();
	}
	
	public void setCameraOffsetTarget(int offsetTarget) {
		mCameraOffsetTarget = offsetTarget;
	}
	
	public void eachFrame() {		
		
		// The target follows where the driver is headed: the pit-lane y selects
		// CAMERA_PITSTOP_POSITION, and anything else selects the race position.
		if(mRaceDriver.getTargetBoxY() != RaceDriver.PITSTOP_Y && mCameraOffsetTarget != CAMERA_RACE_POSITION) {
			mCameraOffsetTarget = CAMERA_RACE_POSITION;
		} else if(mRaceDriver.getTargetBoxY() == RaceDriver.PITSTOP_Y && mCameraOffsetTarget != CAMERA_PITSTOP_POSITION) {
			mCameraOffsetTarget = CAMERA_PITSTOP_POSITION;
		}
		// The offset steps by the speed multiplier each frame and snaps once it is within one
		// step, so it never overshoots: with multiplier 4, going from 0 to 130 runs 0, 4, ...,
		// 128, then snaps to 130.
		if(mCameraOffset != mCameraOffsetTarget && Math.abs(mCameraOffset - mCameraOffsetTarget) <= mRM.getSpeedMultipler()) {
			mCameraOffset = mCameraOffsetTarget;
		} else if(mCameraOffsetTarget > mCameraOffset) {
			mCameraOffset += mRM.getSpeedMultipler();
		} else if(mCameraOffsetTarget < mCameraOffset) {
			mCameraOffset -= mRM.getSpeedMultipler();
		} 

		
		mRoad.eachFrame();

		for(int i = mRaceDriverEntities.length - 1; i >= 0; i--){		
			DriverCircle entity = mRaceDriverEntities[i];		
			RaceDriver rd = mRM.getAllRaceDrivers()[i];
			// Screen y of a car: its box y pushed down by DETAIL_Y and up by the camera offset. A
			// car with y of 0 or less is not drawn.
			int newY = -mCameraOffset + (DETAIL_Y + rd.getBoxYInt());		        
			float xDiff = mRaceDriver.getLapPos() - rd.getLapPos();
			// The two extra candidates shift the other car one lap forward and one lap back. With
			// lap length 1000, own lapPos 10 and other 990: xDiff = -980, xDiff2 = -1980, xDiff3 =
			// 20, so 20 is picked.
			float xDiff2 = mRaceDriver.getLapPos() - (rd.getLapPos() + mRM.getRace().getLength());
			float xDiff3 = mRaceDriver.getLapPos() - (rd.getLapPos() - mRM.getRace().getLength());
			
			// shortest distance around the lap, accounting for wrap-around
			float xDiffFinal;
			
			if(Math.abs(xDiff) < Math.abs(xDiff2)) {
				if(Math.abs(xDiff) < Math.abs(xDiff3)) {
					xDiffFinal = xDiff;
				} else {
					xDiffFinal = xDiff3;
				}
			} else {
				if(Math.abs(xDiff2) < Math.abs(xDiff3)){
					xDiffFinal = xDiff2;
				} else {
					xDiffFinal = xDiff3;
				}
			}	

			// The selected driver is drawn at the horizontal center whatever its gap, as long as
			// its y is on screen.
			if(rd.equals(mRaceDriver) && newY > 0) {		
				// Only entries of type DRIVER get driver, team, retirement and tyre data set on
				// their circle.
				if(rd.getType() == RaceDriver.DRIVER) {
					entity.setDriver(rd.getDriver(), rd.getDriver().getTeam(), rd.isRetired(), rd.getTyres().getType());
				}
				entity.setPosition(WIDTH / 2, newY);
				entity.eachFrame(rd);
				if(!entity.isVisible()){
					entity.setVisible(true);
				}
			} else if(Math.abs(xDiffFinal) < LAP_POS_GAP && newY > 0) {	
				if(rd.getType() == RaceDriver.DRIVER) {
					entity.setDriver(rd.getDriver(), rd.getDriver().getTeam(), rd.isRetired(), rd.getTyres().getType());
				}
				// The gap maps linearly onto half the width: a gap of 20 with LAP_POS_GAP 30 puts
				// the car 2/3 of the half-width right of center, and negative gaps go left.
				entity.setPosition(WIDTH / 2 + (xDiffFinal / LAP_POS_GAP) * (WIDTH / 2), newY);
				entity.eachFrame(rd);
				if(!entity.isVisible()){
					entity.setVisible(true);
				}
			} else if(entity.isVisible()){
				entity.setVisible(false);
			}
					
			
		}
	}

}
