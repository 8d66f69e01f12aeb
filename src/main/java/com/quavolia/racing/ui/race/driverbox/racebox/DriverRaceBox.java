/*
 * Draws one driver's race panel: a scrolling road sprite plus one DriverCircle per race driver,
 * showing the panel's own driver and any rival within a short lap distance of it. The owner calls
 * eachFrame once per frame. It first eases the vertical camera offset toward a target chosen from
 * the driver's target box Y. Then the inner Road scrolls its texture from that offset and the
 * driver's speed. Last, each circle is placed, updated, shown or hidden, and both the road and the
 * circle layout read the same camera offset.
 */
package com.quavolia.racing.ui.race.driverbox.racebox;

import com.quavolia.common.CenteredText;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.ui.race.DriverCircle;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.driverbox.DriverBox;
import com.quavolia.racing.util.GameManager;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DriverRaceBox extends Entity {
	
	/**
	 * Camera targets are pixel offsets subtracted from every circle's Y.
	 */
	public static final int CAMERA_RACE_POSITION = 0;
	/**
	 * eachFrame picks this target whenever the driver's target box Y equals HEIGHT, and
	 * CAMERA_RACE_POSITION otherwise.
	 */
	public static final int CAMERA_PITSTOP_POSITION = 130;
	
	private static final float BLOCK_MARGIN = 50.0f;

	private RaceModel mRM;
	
	private Road mRoad;
	
	private RaceDriver mRaceDriver;
	
	private static int WIDTH = DriverBox.WIDTH;
	private static int HEIGHT = 200;
	/**
	 * Equal to 100, so a box Y of 0 lands mid-panel while the camera offset is 0.
	 */
	private static int DETAIL_Y = HEIGHT / 2;
	
	/**
	 * Rivals less than 30 lap units away in either direction are shown, with a gap near 30 mapping
	 * to a panel edge.
	 */
	private static int LAP_POS_GAP = 30;

	/**
	 * Indexed like getAllRaceDrivers(), one circle per race driver.
	 */
	private DriverCircle[] mRaceDriverEntities;
	
	private int mCameraOffsetTarget = 0;
	private int mCameraOffset = 0;
	
	/**
	 * eachFrame overwrites the target on every call, so a value set here lasts only until the next
	 * frame.
	 */
	public void setCameraOffsetTarget(int offset) {
		mCameraOffsetTarget = offset;
	}
	
	public DriverRaceBox(RaceModel rm, RaceDriver rd) {
		super();
		
		mRaceDriver = rd;
		mRM = rm;

		VertexBufferObjectManager vbom = mRM.getGameModel().getGameActivity().getVertexBufferObjectManager();

		// The deep copy keeps this panel's texture-coordinate scrolling off the region shared
		// through GameManager.
		mRoad = new Road(0, 0, GameManager.getTexture(GameManager.ROAD).deepCopy(), vbom);
		
		attachChild(mRoad);
		
		// eachFrame reads getAllRaceDrivers() with these same indices, so the driver list must
		// keep this length.
		mRaceDriverEntities = new DriverCircle[rm.getAllRaceDrivers().length];
		for (int i = mRaceDriverEntities.length - 1; i >= 0; i--) {
			mRaceDriverEntities[i] = new DriverCircle(rm.getGameModel(), DriverCircle.DRIVER_BOX, vbom);
			mRaceDriverEntities[i].setVisible(false);
			attachChild(mRaceDriverEntities[i]);
		}
		
		// Places the road and circles before the first frame arrives.
		eachFrame();
	}
	
	public void eachFrame() {
		
		if (mRaceDriver.getTargetBoxY() == HEIGHT && mCameraOffsetTarget != CAMERA_PITSTOP_POSITION) {
			mCameraOffsetTarget = CAMERA_PITSTOP_POSITION;
		} else if (mRaceDriver.getTargetBoxY() != HEIGHT && mCameraOffsetTarget != CAMERA_RACE_POSITION) {
			mCameraOffsetTarget = CAMERA_RACE_POSITION;
		}

		// The offset steps by the speed multiplier and snaps once within one step: with a
		// multiplier of 4, going from 0 toward 130 gives 0, 4, ..., 128, then 130.
		if (mCameraOffset != mCameraOffsetTarget && Math.abs(mCameraOffset - mCameraOffsetTarget) <= mRM.getSpeedMultipler()) {
			mCameraOffset = mCameraOffsetTarget;
		} else if (mCameraOffsetTarget > mCameraOffset) {
			mCameraOffset += mRM.getSpeedMultipler();
		} else if (mCameraOffsetTarget < mCameraOffset) {
			mCameraOffset -= mRM.getSpeedMultipler();
		}

		mRoad.eachFrame();

		for (int i = mRaceDriverEntities.length - 1; i >= 0; i--) {
			DriverCircle e = mRaceDriverEntities[i];
			
			RaceDriver rd = mRM.getAllRaceDrivers()[i];
			
			// For example, offset 130 and box Y 200 give -130 + 100 + 200 = 170. Circles at Y 0 or
			// above the top stay hidden.
			int newY = (-mCameraOffset) + DETAIL_Y + rd.getBoxYInt();
			
			// distance along the lap, also checked across the start/finish line in both directions
			float xDiff = mRaceDriver.getLapPos() - rd.getLapPos();
			// These shift the rival by one race length each way across the start/finish line: with
			// length 1000, own 990 and rival 5, the candidates are 985, -15 and 1985.
			float xDiff2 = mRaceDriver.getLapPos() - (rd.getLapPos() + mRM.getRace().getLength());
			float xDiff3 = mRaceDriver.getLapPos() - (rd.getLapPos() - mRM.getRace().getLength());
			
			float xDiffFinal;
			// Keeps the candidate with the smallest absolute gap, -15 in that example. On a tie
			// the later candidate wins.
			if (Math.abs(xDiff) < Math.abs(xDiff2)) {
				if (Math.abs(xDiff) < Math.abs(xDiff3)) {
					xDiffFinal = xDiff;
				} else {
					xDiffFinal = xDiff3;
				}
			} else {
				if (Math.abs(xDiff2) < Math.abs(xDiff3)) {
					xDiffFinal = xDiff2;
				} else {
					xDiffFinal = xDiff3;
				}
			}
			
			// The panel's own driver is always drawn centred, whatever its lap distance.
			if (rd.equals(mRaceDriver) && newY > 0) {
				// Only type DRIVER drivers have their driver, team, retirement and tyre details pushed
				// to the circle each frame.
				if (rd.getType() == RaceDriver.DRIVER) {
					e.setDriver(rd.getDriver(), rd.getDriver().getTeam(), rd.isRetired(), rd.getTyres().getType());
				}
				e.setPosition(WIDTH / 2, newY);
				e.eachFrame(rd);
				// setVisible is called only when the visibility changes.
				if (!e.isVisible()) {
					e.setVisible(true);
				}
			} else if (Math.abs(xDiffFinal) < LAP_POS_GAP && newY > 0) {
				if (rd.getType() == RaceDriver.DRIVER) {
					e.setDriver(rd.getDriver(), rd.getDriver().getTeam(), rd.isRetired(), rd.getTyres().getType());					
				}
				// Maps the gap linearly across the panel: a gap of 15 gives WIDTH/2 + WIDTH/4, and
				// a gap of -15 gives WIDTH/4.
				e.setPosition((WIDTH / 2) + (xDiffFinal/LAP_POS_GAP*(WIDTH/2)), newY);
				e.eachFrame(rd);
				if (!e.isVisible()) {
					e.setVisible(true);
				}
			} else if (e.isVisible()) {
				e.setVisible(false);
			}
		}

	}
	
	class BlockingRectangle extends Rectangle {

		public BlockingRectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager vbOM) {
			super(pX, pY, pWidth, pHeight, vbOM);

			CenteredText top = new CenteredText(pWidth / 2.0f, 5.0f, GameManager.getFont(Fonts.TABLE_FONT), "BLOCKING", vbOM);
			top.setScale(0.45f);
			attachChild(top);
			
			CenteredText bottom = new CenteredText(pWidth / 2.0f, pHeight - 10.0f, GameManager.getFont(Fonts.TABLE_FONT), "ZONE", vbOM);
			bottom.setScale(0.6f);
			attachChild(bottom);
		}
		
	}

	/**
	 * Reads the outer mRM, mRaceDriver and mCameraOffset, so it must be built inside a
	 * DriverRaceBox after those are set.
	 */
	class Road extends Sprite {

		private float mTexHeight;
		/**
		 * HQ gives 2 and otherwise 4. Every texture coordinate below is divided by it. The field
		 * is set before the constructor body runs.
		 */
		float factor = mRM.getGameModel().getGameActivity().getHQ() ? 2 : 4;
		
		public Road(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbom) {
			super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, vbom);
			
			// Only WIDTH/factor by 256/factor texels are sampled, then stretched over the WIDTH by
			// HEIGHT sprite.
			getTextureRegion().setTextureWidth(WIDTH / factor);			
			mTexHeight = 256.0f / factor;
			getTextureRegion().setTextureHeight(256.0f / factor);

			// Starts one 1024/factor period in, leaving room for the leftward scroll before it
			// wraps.
			getTextureRegion().setTextureX(getTextureRegion().getTextureX() + (1024.0f / factor));
			
			setWidth(WIDTH);
			setHeight(HEIGHT);
		}

		public void eachFrame() {
			// With an unscaled height of 200 and an offset of 130, this gives 50 * 1.3 = 65
			// texels.
			getTextureRegion().setTextureY(50 * (mCameraOffset / (getHeightScaled() / 2)));

			// Scrolls left by 8 * speed * speed multiplier texels each frame. At 0 or below, the X
			// is moved forward by one period so the road repeats.
			getTextureRegion().setTextureX(getTextureRegion().getTextureX() - 8 * mRaceDriver.getSpeed() * mRM.getSpeedMultipler());
			onUpdateTextureCoordinates();
			if (getTextureRegion().getTextureX() <= 0) {
				getTextureRegion().setTextureX(getTextureRegion().getTextureX() + (1024.0f / factor));
			}
		}

	}

}
