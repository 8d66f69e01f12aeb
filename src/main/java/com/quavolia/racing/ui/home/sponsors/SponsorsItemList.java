/*
 * Builds a scrollable list with one row per sponsor in the game model, two captions under it, and
 * a check for whether any row signed this turn. The rows are created first and handed to a
 * ScrollRectangle, whose position and size then place the captions. refresh fans out to every row,
 * so one row's change can update all rows.
 */
package com.quavolia.racing.ui.home.sponsors;

import com.quavolia.common.ScrollRectangle;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SponsorsItemList extends Entity {

	private SponsorItem[] mItems;
	private ScrollRectangle mScrollBack;
	private GameModel mGM;
	private Text mStarText, mStarText2;
	private HomeScene mS;

	public SponsorsItemList(SponsorsTab t, HomeScene s, GameModel gm, VertexBufferObjectManager aV) {
		mS = s;
		mGM = gm;
		// One row per sponsor, in the order getSponsors returns them; the order argument is
		// 1-based (i + 1). An empty sponsors array gives an empty list.
		mItems = new SponsorItem[mGM.getSponsors().length];
		for (int i = 0; i < mItems.length; i++) {
			mItems[i] = new SponsorItem(this, mS, mGM, gm.getSponsors()[i],
					i + 1, aV);
		}
		
		mScrollBack = new ScrollRectangle(mItems, 110, 0, 20, 1840, 780, aV);
		mScrollBack.setColor(0, 0, 0);
		attachChild(mScrollBack);

		// Placed 20 units below the scroll area's bottom edge, so mScrollBack must be built first.
		mStarText = new Text(mScrollBack.getX(), mScrollBack.getY() + mScrollBack.getHeight() + 20, GameManager.getFont(Fonts.WHITE30_BOLD),
                "You may only pick one sponsor per Season and you cannot change\n" +
                "your mind.  Wait too long to hit objectives and a Sponsor may sign\n" +
                "with another team.",aV);
		attachChild(mStarText);
		
		// Starts 575 units left of the scroll area's right edge (width - 600 + 25), on the same
		// line as the first caption.
		mStarText2 = new Text(mScrollBack.getX() + mScrollBack.getWidth() - 600 + 25, mScrollBack.getY() + mScrollBack.getHeight() + 20, GameManager.getFont(Fonts.WHITE30_BOLD),
				"* Your current sponsor will exclusively offer\n" +
				"you lower objectives for next season",aV);
		attachChild(mStarText2);
		
		s.registerTouchArea(mScrollBack);
		
	}

	/**
	 * Checks every row without stopping early. Returns true if any row's flag is set, and false
	 * for an empty list.
	 */
	public boolean hasSignedThisTurn(){
		boolean retval = false;
		for (SponsorItem i : mItems) {
			if(i.hasSignedThisTurn()){
				retval  = true;
			}
		}
		
		return retval;
	}
	
	/**
	 * Each row re-reads the model, so eligibility and signed state stay current after one row
	 * signs.
	 */
	public void refresh(){
		for (SponsorItem i : mItems) {
			i.refresh();
		}
	}
	
}
