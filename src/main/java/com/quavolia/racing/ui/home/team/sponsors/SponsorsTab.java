/*
 * Tab that places the sponsor list at (40,20). Through the list it reports whether any sponsor row
 * has signed this turn.
 */
package com.quavolia.racing.ui.home.team.sponsors;

import com.quavolia.core.ui.Tab;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.race.GameActivity;

public class SponsorsTab extends Tab {
	private HomeScene mS;
	private GameActivity mGA;
	private SponsorsItemList mSponsors;

	public SponsorsTab(HomeScene s, GameActivity ga) {
		super("Sponsors Tab");
		mS = s;
		mGA = ga;
		
		mSponsors = new SponsorsItemList(this, s, ga.getGameModel(), ga.getVertexBufferObjectManager());
		
		mSponsors.setPosition(40, 20);
		attachChild(mSponsors);
	}

	public SponsorsItemList getSponsorsItemList() {
		return mSponsors;
	}

	/**
	 * Stays true once any row has signed, because the rows never clear their flags.
	 */
	public boolean hasSignedThisTurn() {
		return mSponsors.hasSignedThisTurn();
	}
}
