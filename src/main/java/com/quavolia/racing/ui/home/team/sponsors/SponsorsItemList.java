/*
 * Builds one SponsorItem for each sponsor, in the game model's order, and places them in a
 * scrolling rectangle. Two footnotes are drawn 20 pixels below it: the signing rules on the left
 * and the asterisk note on the right. refresh passes the call down to every row, and
 * hasSignedThisTurn reports whether any row has signed.
 */
package com.quavolia.racing.ui.home.team.sponsors;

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
	private HomeScene mS;
	private ScrollRectangle mScrollBack;
	private Text mStarText;
	private Text mStarText2;
	private GameModel mGM;

	public SponsorsItemList(SponsorsTab tab, HomeScene s, GameModel gm, VertexBufferObjectManager v) {
		mS = s;
		mGM = gm;

		mItems =  new SponsorItem[mGM.getSponsors().length];
		for(int i = 0;i< mItems.length;i++) {
			mItems[i] = new SponsorItem(this, mS, mGM, mGM.getSponsors()[i], i+1, v);
		}
		// The 110 matches SponsorItem.getHeight, so rows are spaced by their own height.
		mScrollBack = new ScrollRectangle(mItems, 110, 0, 20, 1840, 780, v);
		mScrollBack.setColor(0,0,0);
		attachChild(mScrollBack);	
		
		mStarText = new Text(mScrollBack.getX(), mScrollBack.getY()+mScrollBack.getHeight()+20, GameManager.getFont(Fonts.WHITE30_BOLD), "You may only pick one sponsor per Season and you cannot change\nyour mind.  Wait too long to hit objectives and a Sponsor may sign\nwith another team.", v);
		attachChild(mStarText);
		
		// x = scroll x + width - 575, which keeps the second footnote near the right edge.
		mStarText2 = new Text(mScrollBack.getX()+mScrollBack.getWidth()-600+25, mScrollBack.getY()+mScrollBack.getHeight()+20, GameManager.getFont(Fonts.WHITE30_BOLD), "* Your current sponsor will exclusively offer\nyou lower objectives for next season", v);
		attachChild(mStarText2);
		mS.registerTouchArea(mScrollBack);
	}

	public void refresh() {
		for(SponsorItem si : mItems) {
			si.refresh();
		}
	}

	public boolean hasSignedThisTurn() {
		boolean sign = false;
		for(SponsorItem si : mItems) {
			// The loop does not stop at the first match; the result is true if any row has signed.
			if(si.hasSignedThisTurn())sign = true;
		}
		return sign;
	}

}
