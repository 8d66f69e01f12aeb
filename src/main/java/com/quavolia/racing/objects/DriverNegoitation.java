/*
 * Holds one driver's state for next season's negotiation: whether the driver and the team are
 * happy, a morale level, swap and kick flags, and lists of team interest. The constructor sets
 * happiness by comparing the team's race speed factor with the driver's ability, using loyalty
 * points as a buffer. Two instances are equal when their drivers are equal.
 */
package com.quavolia.racing.objects;

import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.util.TeamInterest;

import java.util.Vector;

public class DriverNegoitation {
	public Driver mD;
	public boolean mIsDriverHappy;
	public boolean mIsTeamHappy;
	
	private int mMorale;
	
	public static int HAPPY = 1;
	public static int CONTENT = 0;
	public static int UNHAPPY = -1;
	
	private boolean mSwapped;
	private boolean mKicked = false;
	
	public Vector<TeamInterest> mAllTeams;
	
	public Vector<TeamInterest> mDriverWantsTeams;
	
	public DriverNegoitation(Driver d) {
		mD = d;
		mIsDriverHappy = true;
		mIsTeamHappy = true;
		mAllTeams = new Vector<TeamInterest>();
		mDriverWantsTeams = new Vector<TeamInterest>();
		mMorale = HAPPY;
		
		// When the team outpaces the driver's peak ability by 1 or more, only the team is unhappy;
		// the driver stays happy and morale stays HAPPY.
		if ((d.getTeam().getTeamRaceSpeedFactor(false) - d.getTeamPeakAbility(d.getTeam())) >= 1) {
			mIsTeamHappy = false;
		} else if (d.getAbility() > d.getTeam().getTeamRaceSpeedFactor(false)) {
			mMorale = CONTENT;
			float abilityGap =  d.getAbility() - d.getTeam().getTeamRaceSpeedFactor(false);
			int defence = getLoyaltyPoints();
			
			// Example: ability 8 against speed factor 5 gives a gap of 3; loyalty 7 gives
			// round(1.4) = 1 point, plus 1 if the team is in the driver's relations, so 2; since 3
			// > 2, the driver becomes unhappy.
			if (abilityGap > defence + (d.getTeamRels().contains(d.getTeam()) ? 1 : 0)) {
				mIsDriverHappy = false;
				mMorale = UNHAPPY;
			}
		}
	}
	
	public boolean isHappy() {
		return mIsDriverHappy && mIsTeamHappy;
	}
	
	public boolean isTeamHappy() {
		return mIsTeamHappy;
	}
	
	public boolean isDriverHappy() {
		return mIsDriverHappy;
	}
	
	public int getLoyaltyPoints() {
		//Loyalty 10=2PTs 9=2PTs 8=2PTs 7=1PTs 6=1PT 5=1PT 4=1Pt 3=1Pt 2=0Pts 1=0Pts
		return Math.round(mD.getLoyalty() / 5f);
	}
	
	public int getMorale() {
		return mMorale;
	}
	
	public void setSwapped(boolean flag) {
		mSwapped = flag;
	}
	
	public boolean isSwapped() {
		return mSwapped;
	}
	
	@Override
	public String toString() {
		return mD.getName();
	}
	
	public boolean isKicked() {
		return mKicked;
	}
	
	public void setKicked(boolean kicked) {
		this.mKicked = kicked;
	}
	
	@Override
	public boolean equals(Object o) {
		DriverNegoitation nd = (DriverNegoitation) o;
		return nd.mD.equals(mD);
	}
	
	/**
	 * Scans only mDriverWantsTeams and keeps the last match; returns null if no entry's team
	 * equals t.
	 */
	public TeamInterest getTeamInterest(Team t) {
		TeamInterest result = null;
		
		for (TeamInterest ti : mDriverWantsTeams) {
			if (ti.getTeam().equals(t)) {
				result = ti;
			}
		}
		
		return result;
	} 
}
