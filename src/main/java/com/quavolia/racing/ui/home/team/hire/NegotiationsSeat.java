/*
 * Holds the driver chosen for one of the user team's seats for next season. setDriver records the
 * driver, places them at index seat-1 in the user team's new lineup, and sets their new salary and
 * contract. When refresh is true, it also refreshes the home menu and the interested-driver hire
 * buttons so the list shows the driver's seat.
 */
package com.quavolia.racing.ui.home.team.hire;

import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.ui.home.HomeScene;

public class NegotiationsSeat {
	private boolean mFinished;
	private Driver mSelected;
	private Driver mDriver;
	private HomeScene mS;
	private GameModel mGM;
	private int mSeat;
	private NegotiationsTab mNegTab;
	public NegotiationsSeat(int seat, NegotiationsTab tab, HomeScene s, GameModel gm) {
		mNegTab = tab;
		mS = s;
		mGM = gm;
		mSeat = seat;
	}
	protected void setFinished(boolean finished, Driver driver) {
		mFinished = finished;
	}
	
	public boolean isFinished() {
		return mFinished;
	}
	
	public Driver getDriver() {
		return mDriver;
	}
	public void setDriver(Driver d, HomeScene s, boolean signContract, boolean refresh, int salary, int contract) {
		setFinished(true, d);
		mDriver = d;
		mGM.getUserTeam().setDriverNewIndex(d, mSeat-1);
		d.setNewSalary(salary);
		d.setNewContract(contract);
		if (refresh) {
			s.getHomeMenu().refresh();
			mS.getNegotiationsTab().getInterestedDrivers().refreshHiredButtons();
		}
		
	}
	
	
}
