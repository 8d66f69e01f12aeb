/*
 * Draws one driver's round badge for the race views: a tyre-coloured back disc, a team-coloured
 * car top with a shiny overlay, the car number centred on the origin, and a dark ring marking the
 * user's team. setDriver binds a driver and rebuilds label, colour and ring only when the driver
 * changes, while refreshTyres and eachFrame run repeatedly and touch a sprite only when its state
 * must flip. Only DRIVER_BOX badges create the block sprites, so every block access is guarded by
 * the type.
 */
package com.quavolia.racing.ui.race;

import com.quavolia.common.CenteredSprite;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.Tyres;
import com.quavolia.racing.util.GameManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class DriverCircle extends Entity {
	
	/**
	 * Badge types passed to the constructor; STATIC never shows the user-team ring, and only
	 * DRIVER_BOX builds the blocks.
	 */
	public static int RACE_BOX = 0;
	public static int DRIVER_BOX = 1;
	public static int STATIC = 2;
	
	private int mType;
	private Text mNumText;
	private CenteredSprite mRing;
	private CenteredSprite mCircleBack;
	/**
	 * refreshTyres compares the disc's current colour with these two using equals, so it switches
	 * only between them.
	 */
	private Color mHardColour;
	private Color mSoftColour;
	private CenteredSprite mCircleTeam;
	private CenteredSprite mCircleTeamShiny;
	private BlockSprite mBlock;
	private BlockSprite mBigBlock;
	private Sprite mBlockDefending;
	private Driver mD;
	private GameModel mGM;

	public DriverCircle(GameModel gm, int type, VertexBufferObjectManager vbo) {
		mGM = gm;
		mType = type;
		
		mNumText = new Text(-10, -40, GameManager.getFont(Fonts.HEAVY_FONT), "  ", vbo);
		mNumText.setColor(1, 1, 1);
		mNumText.setScale(0.8f);
		
		mRing = new CenteredSprite(0, 0, GameManager.getTexture(GameManager.RING), vbo);
		mRing.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mRing.setCullingEnabled(true);
		mRing.setScale(0.4f);
		mRing.setColor(0, 0, 0);
		mRing.setAlpha(0.5f);
		
		mCircleBack = new CenteredSprite(0, 0, GameManager.getTexture(GameManager.CAR_BACK), vbo);
		mCircleBack.setScale(0.3f);
		mCircleBack.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mCircleBack.setCullingEnabled(true);
		// Grey, about 0.506 per channel, marks hard tyres, the starting state.
		mHardColour = new Color(129f/255f, 129f/255f, 129f/255f);
		mSoftColour = Tyres.SOFT_COLOUR;
		mCircleBack.setColor(mHardColour);
		
		mCircleTeam = new CenteredSprite(0, 0, GameManager.getTexture(GameManager.CAR_TOP), vbo);
		mCircleTeam.setScale(0.3f);
		mCircleTeam.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mCircleTeam.setCullingEnabled(true);
		
		mCircleTeamShiny = new CenteredSprite(0, 0, GameManager.getTexture(GameManager.CAR_TOP_SHINY), vbo);
		mCircleTeamShiny.setScale(0.3f);
		mCircleTeamShiny.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mCircleTeamShiny.setCullingEnabled(true);
		
		if (mType == DRIVER_BOX) {
			mBlock = new BlockSprite(0, 0, GameManager.getTexture(GameManager.BLOCK), vbo);
			mBlock.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mBlock.setCullingEnabled(true);
			mBlock.setScale(0.35f);
			int height = 30;
			mBlockDefending = new Sprite(mCircleBack.getX() + (mCircleBack.getWidthScaled() / 2), -height / 2, 10, height,
				GameManager.getTexture(GameManager.SQUARE), vbo);
			mBlockDefending.setColor(0, 0, 0);
			mBlockDefending.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mBlockDefending.setCullingEnabled(true);
			
			mBigBlock = new BlockSprite(0, 0, GameManager.getTexture(GameManager.BLOCK), vbo);
			mBigBlock.setColor(0, 0, 0);
			mBigBlock.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mBigBlock.setCullingEnabled(true);
			mBigBlock.setScale(0.35f);
		}

		// Attach order is draw order: back disc, car top, shiny overlay, number, ring, then the
		// blocks on top.
		attachChild(mCircleBack);
		
		attachChild(mCircleTeam);
		attachChild(mCircleTeamShiny);
		attachChild(mNumText);
		attachChild(mRing);
		if (mType == DRIVER_BOX) {
			attachChild(mBlock);
			attachChild(mBigBlock);
		}
	}

	public void setDriver(Driver d, Team t) {
		setDriver(d, t, false, Tyres.HARD);
	}
	
	public void setDriver(Driver d, Team t, boolean retired, int tyreType) {
		// Dereferences d, so d must not be null. Re-binding the same driver skips this block, so a
		// new retired status or team colour for that driver is not applied here.
		if (!d.equals(mD)) {
			mNumText.setText(String.valueOf(d.getNumber()));
			// Centres the label on the badge origin, e.g. a label 40 wide sits at x = -20.
			mNumText.setPosition(-mNumText.getWidth() / 2, -mNumText.getHeight() / 2);
			mCircleTeam.setColor(t.getColor());
			if (retired && getAlpha() == 1) {
				setAlpha(0.3f);
			} else if (!retired && getAlpha() != 1){
				setAlpha(1f);
			}
			
			// The user's team is matched by team name.
			if (d != null && mType != STATIC && d.getTeam().getName().equals(mGM.getUserTeam().getName())){
				if (!mRing.isVisible()) {
					mRing.setVisible(true);
				}
			} else {
				if (mRing.isVisible()) {
					mRing.setVisible(false);
				}
			}
			
		}
		// Tyres are refreshed on every call, even for the same driver.
		mD = d;
		refreshTyres(tyreType);
	}
	
	public void eachFrame(RaceDriver rd) {
		if (mType == DRIVER_BOX) {
			// start() resets the counter, so a flag that stays true restarts the slide each frame.
			if (rd.needsBlockanimation()) {
				mBlock.start();
			}
			mBlock.eachFrame();		
		}
		
		// The big block shows while the counter is positive. Visibility is only touched when it
		// changes, and only DRIVER_BOX badges have it.
		boolean bigBlockVisible = rd.getBigBlockCounter() > 0;
		if (mType == DRIVER_BOX && mBigBlock.isVisible() != bigBlockVisible) {
			mBigBlock.setVisible(bigBlockVisible);
		}
		
		setRotation(rd.getSpinRotation());
		
		// Retired type DRIVER drivers fade to 0.3 and the others vanish at 0. The fade starts only from
		// full alpha, and full alpha returns only from exactly retiredAlpha.
		float retiredAlpha = rd.getType() == RaceDriver.DRIVER ? 0.3f : 0f;
		if (rd.isRetired() && getAlpha() == 1) {
			setAlpha(retiredAlpha);
		} else if (!rd.isRetired() && getAlpha() == retiredAlpha){
			setAlpha(1f);
		}
	}
	
	public void refreshTyres(int tyreType) {
		// Any type other than HARD counts as soft; a disc in neither stored colour is left alone.
		if (tyreType == Tyres.HARD) {
			if (mCircleBack.getColor().equals(mSoftColour)) {
				mCircleBack.setColor(mHardColour);
			}
		} else {
			if (mCircleBack.getColor().equals(mHardColour)) {
				mCircleBack.setColor(mSoftColour);
			}
		}
	}

	@Override
	public void setAlpha(float pAlpha) {
		// Spreads the badge's alpha to its parts, replacing the ring's initial 0.5; the shiny
		// overlay and the big block keep their own alpha.
		super.setAlpha(pAlpha);
		mNumText.setAlpha(pAlpha);
		if (mType == DRIVER_BOX) {
			mBlock.setAlpha(pAlpha);
		}
		mCircleBack.setAlpha(pAlpha);
		mCircleTeam.setAlpha(pAlpha);
		mRing.setAlpha(pAlpha);
	}

	public Driver getDriver() {
		return mD;
	}

	/**
	 * Shows the driver in his own team's colour on hard tyres, faded when retired.
	 */
	public void setDriver(Driver d, boolean retired) {
		setDriver(d, d.getTeam(), retired, Tyres.HARD);
	}

	/** Slides in and fades out over END_FRAMES frames after start(), then hides itself. */
	public class BlockSprite extends CenteredSprite {
		private static final int END_FRAMES = 30;
		private int mFrames;

		public BlockSprite(float pX, float pY, TextureRegion t, VertexBufferObjectManager v) {
			super(pX, pY, t, v);
			mFrames = END_FRAMES;
		}
		
		/**
		 * Only start() moves the counter off END_FRAMES. Per frame x runs from -30 at count 0 to
		 * -1 at count 29 and alpha from 1 down to 1/30, e.g. count 15 gives x = -15 and alpha 0.5;
		 * at 30 the sprite hides.
		 */
		public void eachFrame() {
			if (mType == DRIVER_BOX) {
				if (mFrames == END_FRAMES) {
					if (isVisible()) {
						setVisible(false);
					}
				} else {
					setPosition(mFrames - END_FRAMES, getY());
					setAlpha(1 - Float.valueOf(mFrames) / END_FRAMES);
					mFrames++;
				}
			}
		}

		public void start() {
			mFrames = 0;
			setVisible(true);			
		}


		
	}
}
