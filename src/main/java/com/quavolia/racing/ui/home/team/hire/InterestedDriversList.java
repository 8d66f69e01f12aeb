/*
 * Lists every driver in the game model as a row in a scrolling area, under header labels for
 * driver, team, age, ability, contract and interest. init builds the headers, then one
 * InterestedDriver row per driver, then the ScrollRectangle, and finally calls refresh. Rows read
 * the headers' widths and positions when they are built, so the headers must exist first. refresh
 * runs a new NegotiateProcess, fills each row, sorts the rows and hands them back to the scroll
 * area. A row's Hire button opens the tab's negotiation popup, and refreshHiredButtons checks each
 * row against the tab's two negotiation seats.
 */
package com.quavolia.racing.ui.home.team.hire;

import com.quavolia.common.ScrollRectangle;
import com.quavolia.common.ScrollRectangleItem;
import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.objects.DriverNegoitation;
import com.quavolia.racing.objects.NegotiateProcess;
import com.quavolia.racing.objects.NewTeamDrivers;
import com.quavolia.racing.ui.MaterialDriverLabel;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.dev.MaterialInterestLabel;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.util.NegotiationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class InterestedDriversList extends Entity {

	/**
	 * Works out to 106, and SCROLL_HIGH to 106 + 500 - 130 - 80 = 396.
	 */
	public static int SCROLL_LOW = 110-4;
	public static int SCROLL_HIGH = SCROLL_LOW + 500 - 130 - 80;
	protected static final int DRIVER_HEIGHT = 80;
	
	private GameModel mGM;
	private HomeScene mS;
	private VertexBufferObjectManager mV;
	
	/**
	 * Column headers. Each row copies its column widths from these and sits 10 to the left of each
	 * header's x.
	 */
	public MaterialLabel mDriver;
	public MaterialLabel mTeam;
	public MaterialLabel mAge;
	public MaterialLabel mAbility;
	private MaterialLabel mContract;
	private MaterialLabel mInterest;
	
	/**
	 * Holds one row per driver, sized from getDrivers() in init. refresh reorders the rows.
	 */
	private ArrayList<InterestedDriver> mItems;
	private ScrollRectangle mScrollBack;
	private NegotiationsTab mTab;
	/**
	 * refresh replaces this process each time, and rows query it for the user team's interest.
	 */
	private NegotiateProcess mNP;
	
	public InterestedDriversList(NegotiationsTab tab, HomeScene s, GameModel gm, VertexBufferObjectManager v) {
		mTab = tab;
		mS = s;
		mGM = gm;
		mV = v;
		init();
	}
	
	public NegotiateProcess getNegotiateProcess() {
		return mNP;
	}
	/**
	 * Row i receives driver i, so this relies on the model holding the same number of drivers as
	 * when init built the rows. Rows keep their sorted order between calls, but every row is
	 * overwritten, so each driver still appears once.
	 */
	public void refresh() {
		final Driver[] drivers = mGM.getDrivers();
		mNP = new NegotiateProcess(mGM, NegotiateProcess.NEO_TAB);
		final ArrayList<NewTeamDrivers> newTeamDrivers = mNP.getNewTeamDrivers();
		for (int i=0;i<drivers.length;i++) {
			Team t = null;
			boolean interested = false;
			// t ends up as the team of the last NewTeamDrivers entry that lists the driver in
			// either slot, or null if no entry does. The interest check runs only for the user
			// team's entry.
			for (NewTeamDrivers ntd : newTeamDrivers) {
				if ( (ntd.mND1!=null && ntd.mND1.equals(drivers[i])) || (ntd.mND2!=null && ntd.mND2.equals(drivers[i]))) {
					t = ntd.mTeam;
				}
				if (ntd.mTeam.equals(mGM.getUserTeam())) {
					if (mNP.isDriverInterested(ntd.mTeam, drivers[i])) {
						interested = true;
					}
				}
			}
			mItems.get(i).setDriver(drivers[i], t, interested, NegotiationUtils.getDriverNeo(mGM, drivers[i]));
		}
		
		// The most important key decides first. Drivers whose current team is the user team rank
		// first, then drivers interested in the user team, then drivers who are not retiring next
		// season. For example, a user-team driver compared with an interested driver from another
		// team returns -1. Ties return 0, and Collections.sort is stable, so tied rows keep their
		// earlier order.
		Comparator<InterestedDriver> rankOrder = new Comparator<InterestedDriver>() {
			public int compare(InterestedDriver t1, InterestedDriver t2) {
				int order = 0;
				if (!mGM.getUserTeam().equals(t2.getTeam()) && mGM.getUserTeam().equals(t1.getTeam())) {
					order = -1;
				} else if (mGM.getUserTeam().equals(t2.getTeam()) && !mGM.getUserTeam().equals(t1.getTeam())) {
					order = 1;
				} else if (!t2.isInterested() && t1.isInterested()) {
					order = -1;
				} else if (t2.isInterested() && !t1.isInterested()) {
					order = 1;
				} else if (t2.mD.getDriverAgeModel().isRetiringNextSeason() && !t1.mD.getDriverAgeModel().isRetiringNextSeason()) {
					order = -1;
				} else if (!t2.mD.getDriverAgeModel().isRetiringNextSeason() && t1.mD.getDriverAgeModel().isRetiringNextSeason()) {
					order = 1;
				}
				return order;
			}
		};
		Collections.sort(mItems, rankOrder );
		
		// The scroll area is rebuilt from the sorted order so that the rows display in rank order.
		mScrollBack.setItems(mItems.toArray(new ScrollRectangleItem[mItems.size()]));
	}
	
	public ArrayList<InterestedDriver> getItems() {
		return mItems;
	}
	
	/**
	 * Headers run left to right with 10-unit gaps. Driver sits at x=10 with width 400, so Team is
	 * at 420, Age at 780, Ability at 890, Contract at 1100 and Interest at 1310.
	 */
	public void init() {
		mDriver = new MaterialLabel(400, 65, "Driver", mV);
		mDriver.setPosition(10, 0);
		attachChild(mDriver);
		mTeam = new MaterialLabel(350, 65, "Current Team", mV);
		mTeam.setPosition(mDriver.getX()+mDriver.getWidth()+10, mDriver.getY());
		attachChild(mTeam);
		mAge = new MaterialLabel(100, 65, "Age", mV);
		mAge.setPosition(mTeam.getX()+mTeam.getWidth()+10, mDriver.getY());
		attachChild(mAge);
		mAbility = new MaterialLabel(200, 65, "Ability", mV);
		mAbility.setPosition(mAge.getX()+mAge.getWidth()+10, mDriver.getY());
		attachChild(mAbility);
		mContract = new MaterialLabel(200, 65, "Contract", mV);
		mContract.setPosition(mAbility.getX()+mAbility.getWidth()+10, mDriver.getY());
		attachChild(mContract);
		mInterest = new MaterialLabel(200, 65, "Interest", mV);
		mInterest.setPosition(mContract.getX()+mContract.getWidth()+10, mDriver.getY());
		attachChild(mInterest);
		
		mItems = new ArrayList<InterestedDriver>();
		Driver[] drivers = mGM.getDrivers();
		// Rows start empty; the refresh call at the end of init fills them.
		for (int i=0;i<drivers.length;i++) {
			mItems.add(new InterestedDriver());
		}
		
		mScrollBack = new ScrollRectangle(mItems.toArray(new ScrollRectangleItem[mItems.size()]), 110, 0, 95, 1840, 500 + 205, mV);
		mScrollBack.setColor(0,0,0);
		// With alpha 0 the scroll background is invisible but remains registered for touches.
		mScrollBack.setAlpha(0);
		attachChild(mScrollBack);
		mS.registerTouchArea(mScrollBack);
		
		refresh();
		
	}
	
	public void refreshHiredButtons() {
		for (InterestedDriver id : mItems) {
			id.refreshHiredButton();
		}
	}

	/**
	 * This inner class reads the outer header labels, mV, mS and mNP, so rows can only be built
	 * after init has created the headers.
	 */
	class InterestedDriver extends Entity implements ScrollRectangleItem {

		private static final float TEAM_OVERLAY_ALPHA = 0.15f; 
		
		private Team mT;
		private Driver mD;
		private MaterialDriverLabel mDriverLabel;
		private MaterialLabel mTeamLabel;
		private MaterialLabel mDriverAbility;
		private MaterialLabel mDriverAge;
		private MaterialLabel mDriverContract;
		private Sprite mIcon;
		private MaterialInterestLabel mInterestLabel;
		private MaterialButton mHireButton;
		private MaterialLabel mSeatLabel;
		
		private boolean mInterested;
		private Sprite mRelationships;
		private boolean mShowHire;
		private Sprite mTeamColourOverlay;
		
		@Override
		public int getHeight() {
			// Row height is the driver label's height plus 10 units of spacing.
			return (int) mDriverLabel.getHeight()+10;
		}
		
		@Override
		public void setItemAlpha(float alpha) {
			super.setAlpha(alpha);
			mTeamLabel.setAlpha(alpha);
			mDriverLabel.setAlpha(alpha);
			if (mRelationships != null) {
				mRelationships.setAlpha(alpha);
			}
			mDriverAbility.setAlpha(alpha);
			mDriverAge.setAlpha(alpha);
			mDriverContract.setAlpha(alpha);
			// A Hire button that should be hidden stays at alpha 0 during fades. This also keeps
			// it below the 0.2 alpha needed for its touch to act.
			mHireButton.setAlpha(mShowHire ? alpha : 0);
			mInterestLabel.setAlpha(alpha);
			mSeatLabel.setAlpha(alpha);
		}
		
		@Override
		public void setVisible(boolean visible) {
			super.setVisible(visible);
			// The Hire button only becomes visible when the row is visible and mShowHire is set.
			mHireButton.setVisible(mShowHire&&visible);
		}

		public InterestedDriver() {
			int y = 0;
			//Driver Label
			mDriverLabel = new MaterialDriverLabel((int)mDriver.getWidth(), MaterialLabel.TINY_HEIGHT, mV);
			mS.registerTouchArea(mDriverLabel);
			attachChild(mDriverLabel);
			//Team Label
			mTeamLabel = new MaterialLabel((int)mTeam.getWidth(), MaterialLabel.TINY_HEIGHT, mV);
			mTeamLabel.setPosition(mTeam.getX()-10, y);
			attachChild(mTeamLabel);
			

			
			// Ability Bar
			mDriverAbility = new MaterialLabel((int)mAbility.getWidth(), MaterialLabel.TINY_HEIGHT, "",20, mV);
			mDriverAbility.setPosition(mAbility.getX()-10, y);
			// Right-aligns the ability bar's background 15 units from the label's edge and 14
			// units down, then lays the bar over it.
			mDriverAbility.getBarBack().setPosition(
					mDriverAbility.getWidth()-mDriverAbility.getBarBack().getWidth()-15, 
					mDriverAbility.getY()+14);
			mDriverAbility.getBar().setPosition(mDriverAbility.getBarBack().getX(), mDriverAbility.getBarBack().getY());
			attachChild(mDriverAbility);
			
			//Age
			mDriverAge = new MaterialLabel((int)mAge.getWidth(), MaterialLabel.TINY_HEIGHT, mV);
			mDriverAge.setPosition(mAge.getX()-10, y);
			attachChild(mDriverAge);
			
			//Contract
			mDriverContract = new MaterialLabel((int)mContract.getWidth(), MaterialLabel.TINY_HEIGHT, mV);
			mDriverContract.setPosition(mContract.getX()-10, y);
			attachChild(mDriverContract);
			
			//Interest
			mInterestLabel = new MaterialInterestLabel(mS, 200, MaterialLabel.TINY_HEIGHT, mV);
			mInterestLabel.setPosition(mInterest.getX()-10, y);
			attachChild(mInterestLabel);
			
			//Hire
			mHireButton = new MaterialButton("Hire", 260, 75,
					mV) {
				// Acts only when the popup is not already open and the button's alpha is above
				// 0.2, so a faded or hidden button ignores taps. The popup receives the driver and
				// whether that driver is interested in the user team.
				public void onTouch() {
					if (mTab.getNegoPopup().isVisible() == false && getAlpha() > 0.2) {
						mTab.getNegoPopup().setVisible(true);
						mTab.getNegoPopup().setDriver(mD, mNP.isDriverInterested(mGM.getUserTeam(), mD));
						mGM.getGameActivity().logEvent("Buttons", "Hire Popup Opened", "Hire Popup Opened");
					}
				}
			};
			
			
			// The Hire button and the seat label share this spot; refreshHiredButton shows only
			// one of them.
			mHireButton.setPosition(mInterestLabel.getX() + mInterestLabel.getWidth()+10, y);
			mS.registerTouchArea(mHireButton);
			attachChild(mHireButton);
			
			mSeatLabel = new MaterialLabel(260, MaterialLabel.TINY_HEIGHT,"", mV);
			mSeatLabel.setPosition(mInterestLabel.getX() + mInterestLabel.getWidth()+10, y);
			attachChild(mSeatLabel);
			
		}
		
		/**
		 * A driver retiring next season is shown as a placeholder: "Youth Driver", age 18, team
		 * "-", ability "?" and contract "-". The ability bar is also hidden for drivers aged 18 or
		 * under, so a 17-year-old who is not retiring shows their name but "?" for ability.
		 */
		public void setDriver(Driver d, Team t, boolean interested, DriverNegoitation neo) {
			boolean youth = d.getAge() <= 18;
			boolean notRetiring = !d.getDriverAgeModel().isRetiringNextSeason();
			if (!interested && (!notRetiring || !d.getTeam().equals(mGM.getUserTeam()) || t!=null)) {
			}
			int con = d.getContractLength();
			if (notRetiring && d.getTeam().equals(mGM.getUserTeam()) && t==null && con!=1) {
			}
			mD = d;
			mT = t;
			mInterested = interested;
			
			mDriverLabel.setDriver(mGM, mS, d, mV, mGM.getUserTeam(), true);
			mDriverLabel.getValueText().setText(notRetiring?d.getName():"Youth Driver");
			
			String currentTeam = !notRetiring ? "-": d.getTeam().getName();
			mTeamLabel.setValue(currentTeam);
			
			if (notRetiring && !youth) {
				mDriverAbility.setValue(d.getAbility());
				mDriverAbility.getBar().setColor(d.getTeam().getColor());
			} else {
				mDriverAbility.setValue("?");	
			}
			mDriverAbility.getBar().setVisible(notRetiring && !youth);
			mDriverAbility.getBarBack().setVisible(notRetiring && !youth);

			mDriverAge.setValue(notRetiring ? String.valueOf(d.getAge()) : "18");			
			// A contract length of 1 reads "1 Year" and a length of 3 reads "3 Years".
			mDriverContract.setValue(d == null || d.getDriverAgeModel().isRetiringNextSeason() ? "-" : con + (con == 1 ? " Year" : " Years"));

			mInterestLabel.refresh(neo, mGM.getUserTeam(), mNP.isDriverInterested(mGM.getUserTeam(),mD), getNegotiateProcess() );
			
			refreshHiredButton();
		}

		public Driver getDriver() {
			return mD;
		}
		
		/**
		 * Returns the driver's current team, not the stored destination mT; the sort comparator
		 * ranks rows by this value.
		 */
		public Team getTeam() {
			return mD.getTeam();
		}

		public boolean isInterested() {
			return mInterested;
		}
		
		public void unregister() {
			mS.unregisterTouchArea(mHireButton);
		}

		/**
		 * Needs mD to be set, which refresh does for every row. A driver placed in either seat
		 * shows the following season, so season 5 gives "6 Seat 1". For such a driver the Hire
		 * button is hidden and the interest label is marked as hired.
		 */
		public void refreshHiredButton() {
			mShowHire = true;
			String seatValue = "";
			if (mD.equals(mTab.getNegotiationSeat1().getDriver())) {
				seatValue = String.valueOf(mGM.getSeasonYear()+1) + " Seat 1";
				mShowHire = false;
				mInterestLabel.setHired(true);
			} else if (mD.equals(mTab.getNegotiationSeat2().getDriver())) {
				seatValue = String.valueOf(mGM.getSeasonYear()+1) + " Seat 2";
				mShowHire = false;
				mInterestLabel.setHired(true);
			} else {
				mInterestLabel.setHired(false);
			}
			mSeatLabel.setVisible(!mShowHire);
			mSeatLabel.setValue(seatValue);
			mHireButton.setVisible(mShowHire);
		}
		
		public String toString() {
			return mD.getName();
		}
		
	}
	
}
