/*
 * Builds the team tab from two pages, negotiations and sponsors, each wrapped in its own container
 * entity, plus a pair of buttons that switch between them. A page that is not showing is parked at
 * x=4000, off screen, and only the current page is attached to this tab. setCurrentTab swaps the
 * pages, and mCurrentTab records which one is attached. Both buttons are registered as touch areas
 * on the home scene. The constructor ends by opening the negotiations page.
 */
package com.quavolia.racing.ui.home.team;

import com.quavolia.core.ui.Tab;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.sponsors.SponsorsTab;
import com.quavolia.racing.ui.home.team.hire.NegotiationsTab;
import com.quavolia.racing.ui.menu.GameButton;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TeamTab extends Tab {

	private Entity mNegTab;
	private Entity mSponsorTab;
	private NegotiationsTab mNT;
	private SponsorsTab mST;
	private HomeScene mS;
	private GameActivity mGA;
	/**
	 * The page container that is attached now; it stays null until the constructor's first
	 * setCurrentTab call.
	 */
	private Entity mCurrentTab;
	
	private GameButton mNegButton;
	private GameButton mSponsorButton;
	
	public Entity getSponsorsEntity() {
		return mSponsorTab;
	}

	public GameButton getSponsorsButton() {
		return mSponsorButton;
	}

	public GameButton getNegotiationsButton() {
		return mNegButton;
	}
	
	public TeamTab(final HomeScene s, GameActivity ga) {
		super("Team Tab");
		mS = s;
		mGA = ga;
		
		mNegTab = new Entity();
		// Containers start at x=4000 so they stay out of view until setCurrentTab moves one to the
		// origin.
		mNegTab.setPosition(4000, 0);
		mSponsorTab = new Entity();
		mSponsorTab.setPosition(4000, 0);
		mNT = new NegotiationsTab(s, ga);
		mNegTab.attachChild(mNT);
		mST = new SponsorsTab(s, ga);
		mSponsorTab.attachChild(mST);
		
		VertexBufferObjectManager v = ga.getGameModel().getGameActivity().getVertexBufferObjectManager();
		
		mNegButton = new GameButton(860, 595, GameManager.getTexture(GameManager.NEG_BUTTON), v) {
			@Override
			public void onUp() {
				setCurrentTab(mNegTab, this);
			}
		};
		
		mSponsorButton = new GameButton(1010, 595, GameManager.getTexture(GameManager.SPONSORS), v) {
			@Override
			public void onUp() {
				setCurrentTab(mSponsorTab, this);
			}
		};
		
		mNegButton.setScale(0.35f);
		mSponsorButton.setScale(0.35f);
		
		s.registerTouchArea(mNegButton);
		s.registerTouchArea(mSponsorButton);
		
		attachChild(mNegButton);
		attachChild(mSponsorButton);
		
		// Both buttons receive the same two-element list, so each GameButton holds a reference to
		// its partner.
		ArrayList<GameButton> buttons = new ArrayList<GameButton>();
		buttons.add(mNegButton);
		buttons.add(mSponsorButton);
		mNegButton.setButtons(buttons);
		mSponsorButton.setButtons(buttons);
		
		// Opens the negotiations page first; because mCurrentTab is still null, nothing needs to
		// be detached.
		setCurrentTab(mNegTab, mNegButton);
	}
	
	/**
	 * Does nothing when the requested page is already current, so a repeated tap does not
	 * re-attach it. Otherwise the old page is moved back to x=4000 and detached before the new
	 * page is attached and moved to 0,0, which keeps at most one page attached.
	 */
	public void setCurrentTab(Entity tab, GameButton button) {
		if (!tab.equals(mCurrentTab)) {
			button.setSelected(true);
			if (mCurrentTab != null) {
				mCurrentTab.setPosition(4000, 0);
				detachChild(mCurrentTab);
			}
			attachChild(tab);
			mCurrentTab = tab;
			mCurrentTab.setPosition(0, 0);
		}
	}

	public Entity getNegotiationsEntity() {
		return mNegTab;
	}
	
	public NegotiationsTab getNegotiationsTab() {
		return mNT;
	}
	
	public SponsorsTab getSponsorsTab() {
		return mST;
	}
	
	
}
