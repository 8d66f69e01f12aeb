/*
 * Shows one driver in a label row: the name as the value text, a nation flag, a relationships
 * icon, an optional morale icon and up to twenty championship stars. The constructors build the
 * icons that never change (relationships icon and star sprites), and each setDriver call swaps in
 * a new flag and morale sprite and sets every icon's visibility for that driver. The morale icon
 * and the flag are registered as touch areas on the scene passed to setDriver. Because the old
 * ones are unregistered on the next call, the same scene should be passed each time.
 */
package com.quavolia.racing.ui;

import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.objects.DriverNegoitation;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.NegotiationUtils;
import com.quavolia.racing.util.PopUp;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MaterialDriverLabel extends MaterialLabel
{
	private Sprite[] mStars;
	private Sprite mFlag;
	private Sprite mRelationships;
	private Sprite mMorale;
	
	private static final int ICON_SIZE = 65;
	private static final int ICON_GAP = 20;

	public MaterialDriverLabel(final int width, final String label, final VertexBufferObjectManager vbom)
	{
		this(width, SINGLE_HEIGHT, label, vbom);
	}

	public MaterialDriverLabel(final int width, final int height, final String label,
			final VertexBufferObjectManager vbom)
	{
		super(width, height, label, vbom);

		// The relationships icon sits in the right-hand slot area. With width 600 and normal
		// height, x = 600 - 2*65 - 2*20 = 430, one slot left of the morale icon at 600 - 85 = 515.
		// With tiny height it moves to 600 - 65 - 20 = 515, where the morale icon is hidden.
		float POS_X = this.getWidth() - (isTinyHeight() ? 1 : 2) * ICON_SIZE - (!isTinyHeight() ? 2 : 1) * ICON_GAP;
		// ICON_SIZE / 2 is integer division (32), so the icon is centred vertically and pushed
		// down by ICON_GAP unless the height is tiny.
		float POS_Y = this.getHeight() / 2 - ICON_SIZE / 2 + (isTinyHeight() ? 0 : ICON_GAP);
		
		TextureRegion tr = GameManager.getTexture(GameManager.RELATIONSHIPS);
		mRelationships = new Sprite(POS_X,POS_Y,ICON_SIZE,ICON_SIZE,tr,vbom);
		this.attachChild(mRelationships);
		
		// Twenty stars are created once. setDriver shows the first N of them, so a driver can show
		// at most twenty championships.
		mStars = new Sprite[20];
		
		for (int i = 0; i < mStars.length; i++) 
		{
			// Stars form a row 32 px apart, starting 110 px past the right edge of the label text.
			// For example, star 2 sits at textRight + 174.
			float xPos = (getLabelText().getX()+getLabelText().getWidth())+ ICON_GAP + 90 + i * 32;
			TextureRegion texture = GameManager.getTexture(GameManager.STAR);
			mStars[i] = new Sprite(xPos,15f,texture,vbom);
			mStars[i].setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			mStars[i].setWidth(32f);
			mStars[i].setHeight(32f);
			this.attachChild(mStars[i]);
		}

		if (isTinyHeight())
		{
			// At tiny height the value text is moved to x = 100, which leaves room for the small
			// flag placed at x = 5 in setDriver.
			getValueText().setPosition(100, this.getValueText().getY());
		}
	}

	public MaterialDriverLabel(final int width, final int height, final VertexBufferObjectManager vbom)
	{
		this(width, height, "", vbom);
	}

	public void setDriver(final GameModel gameModel, final int type, final Scene home, final Driver driver, VertexBufferObjectManager vbom, Team relTeam, boolean youthDrivers)
	{
		String name = "";
		
		// An empty name shows the "<Enter>" placeholder.
		if(driver.getName().equals(""))
		{
			name = "<Enter>";
		}
		
		else
		{
			// In youth mode a driver retiring next season is shown as "Youth Driver". The same
			// condition hides the flag, relationships icon, morale icon and stars below.
			name = youthDrivers && driver.getDriverAgeModel().isRetiringNextSeason() ? "Youth Driver" : driver.getName();
		}
		
		setValue(name);

		// The old flag must be unregistered and detached before its replacement is made. Otherwise
		// each call would stack another sprite and touch area on the scene.
		if (mFlag != null)
		{
			home.unregisterTouchArea(mFlag);
			this.detachChild(mFlag);
		}

		mFlag = new Sprite(isTinyHeight() ? 5 : getLabelText().getX()+getLabelText().getWidth() + 20,isTinyHeight() ? getHeight()/2 -20: 10,80, 40, GameManager.getTexture(driver.getNation().getTexture()), vbom);
		home.registerTouchArea(mFlag);
		mFlag.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		mFlag.setVisible(!youthDrivers || !driver.getDriverAgeModel().isRetiringNextSeason());
		this.attachChild(mFlag);
		
		// The relationships icon shows only when relTeam is among the driver's team relationships.
		mRelationships.setVisible(driver.getTeamRels().contains(relTeam) && (!youthDrivers || !driver.getDriverAgeModel().isRetiringNextSeason()));

		// The previous morale sprite is always removed, but a new one is built only for type 1.
		// Other types leave no morale icon attached.
		if (mMorale != null)
		{
			home.unregisterTouchArea(mMorale);
			this.detachChild(mMorale);
		}

		if (type == 1)
		{	
			final Vector<DriverNegoitation> neos = NegotiationUtils.getDriverNeos(gameModel);
			DriverNegoitation neo = NegotiationUtils.getDriverNeo(neos, driver);
			// A morale value outside -1..1 leaves sprite at 0, and that value is passed to
			// GameManager.getTexture as is.
			int sprite = 0;

			switch (neo.getMorale())
			{
				case -1:
					sprite = GameManager.SAD;
					break;
				case 0:
					sprite = GameManager.CONTENT;
					break;
				case 1:
					sprite = GameManager.HAPPY;
					break;
			}

			mMorale = new Sprite(this.getWidth()-ICON_SIZE - ICON_GAP, this.getHeight() / 2 - ICON_SIZE /2 + (isTinyHeight() ? 0 : ICON_GAP), ICON_SIZE, ICON_SIZE, GameManager.getTexture(sprite), vbom)
			{

				@Override
				public boolean onAreaTouched(final TouchEvent event,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				{
					// The popup needs type 1 and normal height. The cast below requires that the
					// scene passed to setDriver is a HomeScene.
					if (event.isActionUp() && type == 1 && !isTinyHeight())
					{
						HomeScene hs = (HomeScene) home;
						// Morale is read again at touch time from the vector captured when the
						// icon was built, so the popup follows that entry's current morale.
						DriverNegoitation neo = NegotiationUtils.getDriverNeo(neos, driver);

						switch (neo.getMorale())
						{
							case -1:
								hs.showPopup(PopUp.SAD);
								break;
							case 0:
								hs.showPopup(PopUp.CONTENT);
								break;
							case 1:
								hs.showPopup(PopUp.HAPPY);
								break;
						}

						return true;
					}
					else
						return false;
				}

			};

			mMorale.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			home.registerTouchArea(mMorale);
			this.attachChild(mMorale);
			mMorale.setVisible((!youthDrivers || !driver.getDriverAgeModel().isRetiringNextSeason()) && !isTinyHeight());
		}
		
		for (int i = 0; i < mStars.length; i++) 
		{
			// Star i is visible when the driver has at least i + 1 championships. For example, 3
			// championships shows stars 0, 1 and 2.
			mStars[i].setVisible((!youthDrivers || !driver.getDriverAgeModel().isRetiringNextSeason()) && !isTinyHeight() && driver.getTotalChampionships() >= i + 1);
		}
	}

	/**
	 * Only touch-up events reach onUp. Every other event is left unhandled by returning false.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		if (pSceneTouchEvent.isActionUp())
		{
			return onUp(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		else
			return false;
	}

	/**
	 * Hook for subclasses; by default it returns false, so the touch is not consumed.
	 */
	public boolean onUp(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		return false;
	}

	/**
	 * Uses the morale layout (type 1), checks relationships against the driver's own team and
	 * turns youth mode off.
	 */
	public void setDriver(final GameModel gameModel, final HomeScene home, final Driver driver, VertexBufferObjectManager vbom)
	{
		setDriver(gameModel, 1, home, driver, vbom, driver.getTeam(), false);
	}
	
	public void setDriver(final GameModel gameModel, final HomeScene home, final Driver driver, VertexBufferObjectManager vbom, Team relTeam, boolean youthDrivers)
	{
		setDriver(gameModel, 1, home, driver, vbom, relTeam, youthDrivers);
	}

	/**
	 * Passes the fade on to the flag, if one exists yet, and to every star.
	 */
	@Override
	public void setAlpha(final float pAlpha)
	{
		super.setAlpha(pAlpha);

		if (mFlag != null)
			mFlag.setAlpha(pAlpha);
		
		for (int i = 0; i < mStars.length; i++) 
		{
			mStars[i].setAlpha(pAlpha);
		}
	}
}
