/*
 * Builds the driver negotiations tab for the user's team. It creates two seat panels, one for each
 * driver slot, and fills a seat with the current driver only when that driver's contract runs past
 * this season. It also adds a list of interested drivers at (30,30) and a negotiation popup that
 * starts hidden. isFinished lets the tab be left at any time during the season; once the season is
 * over, both seats must report finished.
 */
package com.quavolia.racing.ui.home.team.hire;

import com.quavolia.core.ui.Tab;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.ui.NegotiationPopup;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.race.GameActivity;

public class NegotiationsTab extends Tab {
	private HomeScene mS;
	private GameActivity mGA;
	private NegotiationsSeat mSeat1;
	private NegotiationsSeat mSeat2;
	private InterestedDriversList mInterestedDrivers;
	private NegotiationPopup mNegoPopup;

	public NegotiationsTab(HomeScene s, GameActivity ga) {
		super("Negotiations Tab");
		mS = s;
		mGA = ga;
		
		// Seat numbers 1 and 2 line up with driver slots 0 and 1 in the two setSeat calls below.
		mSeat1 = new NegotiationsSeat(1, this, s, ga.getGameModel());
		mSeat2 = new NegotiationsSeat(2, this, s, ga.getGameModel());
		
		setSeat(mSeat1, ga.getGameModel().getUserTeam().getDriver(0));
		setSeat(mSeat2, ga.getGameModel().getUserTeam().getDriver(1));

		mInterestedDrivers = new InterestedDriversList(this, s, ga.getGameModel(), ga.getVertexBufferObjectManager());
					
		mNegoPopup = new NegotiationPopup(ga.getGameModel(), mS, ga.getVertexBufferObjectManager());
		// Hidden until needed. Callers reach it through getNegoPopup, and it is attached after the
		// list so it draws on top of it.
		mNegoPopup.setVisible(false);
				
		mInterestedDrivers.setPosition(30, 30);
				
		attachChild(mInterestedDrivers);
		attachChild(mNegoPopup);
	}

	public NegotiationPopup getNegoPopup() {
		return mNegoPopup;
	}

	private void setSeat(NegotiationsSeat seat, Driver d) {
		// A null driver, or one with a contract length of exactly 1, leaves the seat as built.
		// Example: a driver with length 3 is placed at his current salary with remaining length 2.
		if(d!=null && d.getContractLength()!=1)seat.setDriver(d, mS, false, false, d.getSalary(), d.getContractLength()-1);
	}
	public InterestedDriversList getInterestedDrivers()
	{
		return mInterestedDrivers;
	}
	
	public NegotiationsSeat getNegotiationSeat1() {
		return mSeat1;
	}
	
	public NegotiationsSeat getNegotiationSeat2() {
		return mSeat2;
	}
	
	public boolean isFinished() {
		// Example: if the season is not over, this returns true whatever the seats say. If the
		// season is over and seat 1 is finished but seat 2 is not, it returns false.
		return !mGA.getGameModel().isSeasonOver() || (mGA.getGameModel().isSeasonOver() && mSeat1.isFinished() && mSeat2.isFinished());
	}

	/**
	 * Any seat other than mSeat1 gets mSeat1 back, even one not owned by this tab.
	 */
	public NegotiationsSeat getOtherNegDriver(NegotiationsSeat t) {
		// The match uses equals, so the answer depends on how NegotiationsSeat defines equality.
		if(t.equals(mSeat1))return mSeat2;
		else return mSeat1;
	}

	public void refresh() {
		mInterestedDrivers.refresh();
	}
}
