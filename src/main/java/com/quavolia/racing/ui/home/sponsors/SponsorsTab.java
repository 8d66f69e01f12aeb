/*
 * A tab labelled "Sponsors Tab" that builds the sponsor list from the activity's game model and
 * vertex buffer manager, offsets it by (40, 20), and passes the signed-this-turn check through to
 * that list.
 */
package com.quavolia.racing.ui.home.sponsors;

import com.quavolia.core.ui.Tab;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.race.GameActivity;

public class SponsorsTab extends Tab{
	
	private GameActivity mGA;
	private HomeScene mS;
	private SponsorsItemList mSponsors;
	
	public SponsorsTab(HomeScene s, GameActivity ga){
		super("Sponsors Tab");
		mS = s;
		mGA = ga;
		mSponsors = new SponsorsItemList(this,s,ga.getGameModel(), ga.getVertexBufferObjectManager());
		mSponsors.setPosition(40,20);
		attachChild(mSponsors);
	}

	public SponsorsItemList getSponsorsItemList(){
		return mSponsors;
	}
	
	/**
	 * Passes straight through to the list, which checks every row.
	 */
	public boolean hasSignedThisTurn(){
		return mSponsors.hasSignedThisTurn();
	}
	
}
