/*
 * Assembles a driver detail panel: a driver label, a compact traits label and a loyalty bar in a
 * top row, with three detail panels beneath. The constructor lays them out once, each placed from
 * the previous one's position and width with 25 px gaps. setDriver then logs a screen view to the
 * analytics tracker and pushes the driver to every child. The loyalty bar opens the loyalty popup
 * when touched.
 */
package com.quavolia.racing.ui.home.overview;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.ui.MaterialDriverLabel;
import com.quavolia.racing.ui.MaterialTraitsLabel;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.overview.moreinfo.DriverAbilityHistory;
import com.quavolia.racing.ui.home.overview.moreinfo.DriverMoreInfo;
import com.quavolia.racing.ui.home.overview.moreinfo.DriverRelationshipsMoreInfo;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.PopUp;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MoreInfo extends Entity {
	private GameActivity mGA;
	private HomeScene mS;
	private VertexBufferObjectManager mV;
	private Driver mCurrentDriver;
	private DriverAbilityHistory mDAH;
	private DriverMoreInfo mDMI;
	private DriverRelationshipsMoreInfo mDR;
	private MaterialDriverLabel mDriverLabel;
	private MaterialLabel mLoyalty;
	private MaterialTraitsLabel mTraits;

	public MoreInfo(final HomeScene s,final GameActivity ga){
		mV = ga.getVertexBufferObjectManager();
		mS =s;
		mGA = ga;
		mDriverLabel = new MaterialDriverLabel(MaterialLabel.DOUBLE_WIDTH_DRIVER,"Driver", mV);
		mDriverLabel.setPosition(25,25);
		attachChild(mDriverLabel);
		mTraits = new MaterialTraitsLabel(mV);
		mTraits.setPosition(mDriverLabel.getX()+mDriverLabel.getWidth()+25,mDriverLabel.getY());
		mTraits.setTiny();
		attachChild(mTraits);
		// Loyalty is scaled against Driver.MAX_STAT, and registering the bar with the scene is
		// what lets its onTouch fire.
		mLoyalty = new MaterialLabel(MaterialLabel.SINGLE_WIDTH,"Loyalty",Driver.MAX_STAT, mV){
			@Override
			public void onTouch(){
				MoreInfo.this.mS.showPopup(PopUp.LOYALTY);
			}
		};
		mLoyalty.setHasMoreInfo(true);
		mLoyalty.setPosition(mTraits.getX()+mTraits.getWidth()+25,mTraits.getY());
		attachChild(mLoyalty);
		mS.registerTouchArea(mLoyalty);
		mDMI = new DriverMoreInfo(s,ga.getGameModel());
		mDMI.setPosition(32,265);
		attachChild(mDMI);
		mDAH = new DriverAbilityHistory(s,ga.getGameModel());
		mDAH.setPosition(mDMI.getX()+mDMI.getWidth()+25,mDMI.getY());
		attachChild(mDAH);
		mDR = new DriverRelationshipsMoreInfo(s,ga.getGameModel());
		// The relationships panel shares the ability history's x and sits 420 px below it, so the
		// two form a column beside the driver details.
		mDR.setPosition(mDMI.getX()+mDMI.getWidth()+25,mDMI.getY()+420);
		attachChild(mDR);
	}
	
	public void setDriver(final Driver d){
		// A screen-view hit is sent on every call, not only the first time the tab opens.
		Tracker t = mGA.getTracker(
			    GameActivity.TrackerName.APP_TRACKER);
			t.setScreenName("More Info Tab");
		t.send(new HitBuilders.AppViewBuilder().build());
		mCurrentDriver = d;
		mDriverLabel.setDriver(mGA.getGameModel(), mS, d, mV);
		mTraits.setDriver(d);
		mLoyalty.setValue(d.getLoyalty());
		// The bar takes the colour of the driver's current team.
		mLoyalty.setBarColor(d.getTeam().getColor());
		mDMI.setDriver(d);
		mDAH.setDriver(d);
		mDR.setDriver(d);
	}
	public void onBack(){

	}
}
