/*
 * Builds the standings screen of the home scene from four tab containers and four buttons that
 * switch between them. Each container holds one or two championship views. Every view is built
 * once in the constructor; switching only moves containers on or off screen and attaches or
 * detaches them, so the views are never rebuilt. A season selector lists each played season by
 * year and sends the chosen season index to the season matrix and to the drivers' and
 * constructors' tables. The selector is hidden on the two tabs whose views take no season, and the
 * constructor ends by showing the championships tab.
 */
package com.quavolia.racing.ui.home.stats;

import com.quavolia.core.ui.Selector;
import com.quavolia.core.ui.Tab;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.menu.GameButton;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StandingsTab extends Tab
{
	/**
	 * The tab now attached at the origin; null only until the constructor's final call to
	 * setCurrentTab.
	 */
	private Entity mCurrentTab;
	private HomeScene mS;
	private GameActivity mGA;
	
	private Selector<Integer> mSeasonSelector;
	
	private Entity mHistoryTab, mTopDriversTab, mChampsTab, mSeasonTab;
	private GameButton mTopDriversButton, mHistoryButton, mChampsButton, mSeasonButton;
	
	private TopDriversChampionship mTD;
	private HistoryChampionship mHT;
	private DriversChampionship mDC;
	private ConstructorsChampionship mCC;
	private SeasonMatrix mSS;
	
	public StandingsTab (final HomeScene s, final GameActivity g)
	{
		super("Standings Tab");
		
		this.mS=s;
		this.mGA = g;
		
		// The tab containers start off-screen until selected
		this.mHistoryTab = new Entity();
		this.mHistoryTab.setPosition(4000, 0);
		
		this.mTopDriversTab = new Entity();
		this.mTopDriversTab.setPosition(4000, 0);
		
		this.mChampsTab = new Entity();
		this.mChampsTab.setPosition(4000, 0);
		
		this.mSeasonTab = new Entity();
		this.mSeasonTab.setPosition(4000, 0);
		
		this.mTD = new TopDriversChampionship(s, g.getGameModel());
		this.mTD.setPosition(40, 160);
		this.mTopDriversTab.attachChild(this.mTD);
		
		this.mHT = new HistoryChampionship(s, g.getGameModel());
		this.mHT.setPosition(40, 160);
		this.mHistoryTab.attachChild(this.mHT);
		
		// The drivers' and constructors' tables share the championships tab side by side, at x 30
		// and x 950.
		this.mDC = new DriversChampionship(s, g.getGameModel());
		this.mDC.setPosition(30, 160);
		this.mChampsTab.attachChild(this.mDC);
		
		this.mCC = new ConstructorsChampionship(s, g.getGameModel());
		this.mCC.setPosition(950, 160);
		this.mChampsTab.attachChild(this.mCC);
		
		this.mSS = new SeasonMatrix(s, g.getGameModel());
		this.mSS.setPosition(40, 160);
		this.mSeasonTab.attachChild(this.mSS);
		
		
		VertexBufferObjectManager vbom = g.getGameModel().getGameActivity().getVertexBufferObjectManager();
		
		this.mTopDriversButton = new GameButton(1040, 595, GameManager.getTexture(GameManager.ALL_TIME), vbom)
		{
			@Override
			public void onUp()
			{
				setCurrentTab(mTopDriversTab, this);
			}
		};
		
		this.mHistoryButton = new GameButton(1190, 595, GameManager.getTexture(GameManager.HISTORY_BUTTON), vbom)
		{
			@Override
			public void onUp()
			{
				setCurrentTab(mHistoryTab, this);
			}
		};
		
		this.mChampsButton = new GameButton(1340, 595, GameManager.getTexture(GameManager.CHAMPS_BUTTON), vbom)
		{
			@Override
			public void onUp()
			{
				setCurrentTab(mChampsTab, this);				
			}
		};
		
		this.mSeasonButton = new GameButton(1490, 595, GameManager.getTexture(GameManager.MATRIX_BUTTON), vbom)
		{
			@Override
			public void onUp()
			{
				setCurrentTab(mSeasonTab, this);
			}
		};
		
		this.mTopDriversButton.setScale(0.35f);
		this.mHistoryButton.setScale(0.35f);
		this.mChampsButton.setScale(0.35f);
		this.mSeasonButton.setScale(0.35f);
		
		// Without registration as touch areas on the home scene the buttons would be drawn but
		// would get no touch events, so onUp would never run.
		this.mS.registerTouchArea(this.mTopDriversButton);
		this.mS.registerTouchArea(this.mHistoryButton);
		this.mS.registerTouchArea(this.mChampsButton);
		this.mS.registerTouchArea(this.mSeasonButton);
		
		this.attachChild(this.mTopDriversButton);
		this.attachChild(this.mHistoryButton);
		this.attachChild(this.mChampsButton);
		this.attachChild(this.mSeasonButton);
	
		// Each button is given the same list holding all four buttons.
		ArrayList<GameButton> buttons = new ArrayList<GameButton>();
		buttons.add(this.mTopDriversButton);
		buttons.add(this.mHistoryButton);
		buttons.add(this.mChampsButton);
		buttons.add(this.mSeasonButton);
		this.mTopDriversButton.setButtons(buttons);
		this.mHistoryButton.setButtons(buttons);
		this.mChampsButton.setButtons(buttons);
		this.mSeasonButton.setButtons(buttons);
		
		this.mSeasonSelector = new Selector<Integer>(g,s, "Select Season")
		{
			@Override
			public Integer[] getValues()
			{
				// One entry per season counted by getSeason(), each a year counted up from the
				// season set's year: with year Y and a count of 3 the values are Y, Y+1 and Y+2.
				Integer[] result = new Integer[mGA.getGameModel().getSeason()];
				for (int i=0; i<result.length; i++)
					result[i]= mGA.getGameModel().getSeasonSet().getYear()+i;
				
				return result;
			}

			@Override
			public void onTouch()
			{
				// Turns the chosen year back into a zero-based season index, so choosing Y+1 gives
				// 1.
				Integer season = this.getValue()-mGA.getGameModel().getSeasonSet().getYear();
				
				mSS.setSeason(season);
				mDC.setSeason(season);
				mCC.setSeason(season);
			}
		};
		this.mSeasonSelector.setVisible(true);
		this.mSeasonSelector.setPosition(600, 730);
		this.attachChild(this.mSeasonSelector);
		
		// This call must follow the selector's creation, because setCurrentTab changes the
		// selector's visibility.
		this.setCurrentTab(this.mChampsTab, this.mChampsButton);
	}
	
	protected void setCurrentTab(final Entity ent, final GameButton b)
	{
		b.setSelected(true);
		
		// The previous tab is moved off-screen and detached so only one container is a child at a
		// time; on the first call there is none.
		if (this.mCurrentTab!=null)
		{
			this.mCurrentTab.setPosition(4000,0);
			this.detachChild(this.mCurrentTab);
		}
		
		// The history and all-time tabs hold views that onTouch never updates, so the selector is
		// hidden there.
		if (ent.equals(this.mHistoryTab) || ent.equals(this.mTopDriversTab))
			this.mSeasonSelector.setVisible(false);
		else
			this.mSeasonSelector.setVisible(true);
		
		// Reselecting the current tab still works: it was just detached, so it is attached again
		// and put back at the origin.
		this.attachChild(ent);
		this.mCurrentTab = ent;
		this.mCurrentTab.setPosition(0, 0);
	}
}
