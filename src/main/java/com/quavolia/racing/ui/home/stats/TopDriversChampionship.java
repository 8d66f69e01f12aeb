/*
 * Builds the all-time greatest drivers table from a background panel, a title, a row of column
 * headings and one scrolling row per driver. The rows are created once, from the game model's
 * top-driver list at construction time, so later changes to that list are not shown. They are
 * handed to a transparent ScrollRectangle that is registered with the home scene for touch. The
 * heading x positions match the column positions used inside each row, so the two must change
 * together.
 */
package com.quavolia.racing.ui.home.stats;

import com.quavolia.common.RightAlignedText;
import com.quavolia.common.ScrollRectangle;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.GameManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TopDriversChampionship extends Entity
{
	private HomeScene mS;
	private GameModel mGM;
	private ScrollRectangle mScrollBack;
	private TopDriversChampionshipTopDriver[] mItems;
	private Rectangle mBack;
		
	public TopDriversChampionship(final HomeScene s, final GameModel gm)
	{
		super();
		
		this.mS = s;
		this.mGM = gm;
		VertexBufferObjectManager vbom = this.mGM.getGameActivity().getVertexBufferObjectManager();
		
		// The panel's top sits two row heights above the origin so the title and headings, placed
		// at negative y, fall inside it; its width and height are also reused for the scroll area.
		this.mBack = new Rectangle(-7, -2*DriversChampionship.DRIVER_HEIGHT, 1800, 700-DriversChampionship.DRIVER_HEIGHT, vbom);
		this.mBack.setColor(Constants.STANDINGS_BACKGROUND);
		this.attachChild(this.mBack);
		
		Text t = new Text(10, -DriversChampionship.DRIVER_HEIGHT-60, GameManager.getFont(Fonts.TABLE_FONT), "ALL-TIME GREATEST DRIVERS", vbom);
		this.attachChild(t);
		
		Text mPosText = new Text(10,-DriversChampionship.DRIVER_HEIGHT+8,GameManager.getFont(Fonts.TABLE_FONT),"POSITION",vbom);
		// Headings are drawn at three-quarters alpha to set them apart from the row text.
		mPosText.setAlpha(0.75f);
		this.attachChild(mPosText);
	
		Text mNameText = new Text(280,-DriversChampionship.DRIVER_HEIGHT+8,GameManager.getFont(Fonts.TABLE_FONT),"NAME",vbom);
		mNameText.setAlpha(0.75f);
		this.attachChild(mNameText);
		
		RightAlignedText mRetiredText = new RightAlignedText(680,-DriversChampionship.DRIVER_HEIGHT+8,GameManager.getFont(Fonts.TABLE_FONT),"RETIRED",vbom);
		mRetiredText.setAlpha(0.75f);
		this.attachChild(mRetiredText);
		
		RightAlignedText racesText = new RightAlignedText(900,-DriversChampionship.DRIVER_HEIGHT+8,GameManager.getFont(Fonts.TABLE_FONT),"RACES",vbom);
		racesText.setAlpha(0.75f);
		this.attachChild(racesText);
	
		RightAlignedText winsText = new RightAlignedText(1080,-DriversChampionship.DRIVER_HEIGHT+8,GameManager.getFont(Fonts.TABLE_FONT),"WINS",vbom);
		winsText.setAlpha(0.75f);
		this.attachChild(winsText);
		
		RightAlignedText mWinsPerRace = new RightAlignedText(1350,-DriversChampionship.DRIVER_HEIGHT+8,GameManager.getFont(Fonts.TABLE_FONT),"WIN RATE",vbom);
		mWinsPerRace.setAlpha(0.75f);
		this.attachChild(mWinsPerRace);
		
		RightAlignedText mChampsText = new RightAlignedText(1730,-DriversChampionship.DRIVER_HEIGHT+8,GameManager.getFont(Fonts.TABLE_FONT),"CHAMPIONSHIPS",vbom);
		mChampsText.setAlpha(0.75f);
		this.attachChild(mChampsText);
		
		ArrayList<Driver> topDrivers = mGM.getAllTopDrivers();	
		
		// An empty list gives zero rows and an empty array for the scroll area.
		this.mItems = new TopDriversChampionshipTopDriver[topDrivers.size()];
		
		for (int i=0; i<this.mItems.length; i++)
		{
			this.mItems[i] = new TopDriversChampionshipTopDriver(mGM, i+1, vbom);
			// setDriver takes the zero-based index and adds one itself, so the first driver goes
			// to getPosText(1).
			this.mItems[i].setDriver(topDrivers.get(i), i);
		}
		
		this.mScrollBack = new ScrollRectangle(this.mItems, 120, 0, 10, this.mBack.getWidth(), this.mBack.getHeight(), vbom);
		this.mScrollBack.setColor(0,0,0);
		// At alpha 0 the area is invisible but still holds the rows and, once registered below,
		// takes the touches.
		this.mScrollBack.setAlpha(0);
		this.attachChild(this.mScrollBack);
		
		s.registerTouchArea(this.mScrollBack);
	}
}
