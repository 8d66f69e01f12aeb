package com.quavolia.racing.objects;

import android.util.Log;

import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.util.NegotiationUtils;
import com.quavolia.racing.util.TeamUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * Picks each team's two drivers for next season from the negotiation pool, fastest teams first.
 * EMAIL fills every team. NEO_TAB stops after the user team and leaves the user team's new seats
 * unfilled.
 */
public class NegotiateProcess {
	private Vector<DriverNegoitation> mNeos;
	private ArrayList<NewTeamDrivers> mNewTeamDrivers;
	private int mType;
	private GameModel mGM;
	
	public static final int EMAIL = 0;
	public static final int NEO_TAB = 1;
	
	class DriverCost {
		Driver mDriver;
		float mCost;
		int mSalary;
		int mContract;
		
		public DriverCost(Driver driver, float cost, int salary, int contract) {
			mDriver = driver;
			mCost = cost;
			mSalary = salary;
			mContract = contract;
		}
	}
	
	public NegotiateProcess(final GameModel gm, int type) {
		mGM = gm;
		mType = type;
		
		//The new team 1st and 2nd seat drivers
		mNewTeamDrivers = new ArrayList<NewTeamDrivers>();
		
		//All the driver negotiations for the next season
		mNeos = NegotiationUtils.getDriverNeos(gm);
		
		//Sort teams fastest first so they pick their drivers first
		Team[] teams = gm.getTeams();
		// Sorts descending by race speed factor; equal factors compare as 0.
		Comparator<Team> rankOrder = new Comparator<Team>() {
			public int compare(Team t1, Team t2) {
				int result = 0;
		
				if (t2.getTeamRaceSpeedFactor(false) < t1.getTeamRaceSpeedFactor(false)) {
					result = -1;
				} else if (t2.getTeamRaceSpeedFactor(false) > t1.getTeamRaceSpeedFactor(false)) {
					result = 1;
				}
				
				return result;
			}

		};
		// The loops below call gm.getTeams() again. They see the fastest-first order only if it
		// returns this same array.
		Arrays.sort(teams, rankOrder);
		
		//Remove negotiations for drivers already signed as new team drivers
		for (Team t : gm.getTeams()) {
			// New-seat entries may be null; removing a null driver matches nothing and leaves the
			// pool unchanged.
			removeDriverFromNeos(t.getDriversNew()[0]);
			removeDriverFromNeos(t.getDriversNew()[1]);
		}
		
		//Decide who should be in each teams first and second seats
		boolean userTeamProcessed = false;
		
		for (Team t : gm.getTeams()) {
			if (mType == EMAIL || !userTeamProcessed) {
				//Add all current seats
				NewTeamDrivers ntd = new NewTeamDrivers();
				ntd.mTeam = t;
				ntd.mOD1 = t.getDrivers()[0];
				ntd.mOD2 = t.getDrivers()[1];
				mNewTeamDrivers.add(ntd);
				
				// The user team's seats are chosen automatically only in EMAIL mode.
				if (!t.equals(mGM.getUserTeam()) || mType == EMAIL) {
					//Decide whos in first seat
					ArrayList<DriverNegoitation> teamNeos = getDriverNeosForTeam(t);
					Driver d1 = getTeamSeat(t, teamNeos, 0);
					
					//Decide whos in second seat
					teamNeos = getDriverNeosForTeam(t);
					Driver d2 = getTeamSeat(t, teamNeos, 1);
				
					//Add to team drivers
					ntd.mND1 = d1;
					ntd.mND2 = d2;
					
					//Set contract and salary
					ntd.mD1salary = ntd.mND1.getNewSalary();
					ntd.mD2salary = ntd.mND2.getNewSalary();
					ntd.mD1contract = ntd.mND1.getNewContract();
					ntd.mD2contract = ntd.mND2.getNewContract();
				}
				
				// Current drivers must be non-null here and in getTeamSeat.
				Log.i(t.getName(), "Current Seat 1 " + ntd.mOD1.getName() + " New Seat 1: " + (ntd.mND1 == null ? "NULL" : ntd.mND1.getName() + ": " + ntd.mND1.hashCode()));
				Log.i(t.getName(), "Current Seat 2 " + ntd.mOD2.getName() + " New Seat 2: " + (ntd.mND2 == null ? "NULL" : ntd.mND2.getName() + ": " + ntd.mND2.hashCode()));
			}
			
			if (gm.getUserTeam().equals(t)) {
				userTeamProcessed = true;
			}
		}
		
		//Restore order
		Arrays.sort(teams);
	}
	
	/**
	 * Removes only the first negotiation for the driver.
	 */
	private void removeDriverFromNeos(Driver d) {
		Vector<DriverNegoitation> toRemove = new Vector<DriverNegoitation>();

		for (DriverNegoitation dn : mNeos) {
			if (dn.mD.equals(d) && toRemove.size() == 0) {
				toRemove.add(dn);
			}
		}

		mNeos.removeAll(toRemove);
	}
	
	public DriverNegoitation findDriverNeo(Driver d) {
		for (DriverNegoitation dn : mNeos) {
			if (dn.mD.equals(d)) {
				return dn;
			}
		}
		
		return null;
	}
	
	/**
	 * Priority: a preset new driver, then a current driver with 2+ seasons left, who keeps their
	 * salary with one season deducted, then negotiation. The pick leaves the pool, and a replaced
	 * current driver is marked kicked.
	 */
	private Driver getTeamSeat(Team t, ArrayList<DriverNegoitation> teamNeos, int seat) {
		//Decide which driver takes the given seat for next season
		Driver currentDriver = t.getDrivers()[seat];
		DriverNegoitation currentDriverNeo = NegotiationUtils.getDriverNeo(mGM, t.getDrivers()[seat]);
		Driver nextDriver = null;

		//The suggested driver's salary
		int nextDriverSalary = 1;
		
		//The suggested driver's contract
		int nextDriverContract = 1;
		
		if (t.getDriversNew()[seat] != null) {
			//There is a driver preset for this seat
			//Use them
			nextDriver = t.getDriversNew()[seat];
		} else if (mNeos.contains(currentDriverNeo) && t.getDrivers()[seat].getContractLength() > 1) {
			//Current drivers with 2+ seasons left on contract are retained for this seat
			nextDriver = t.getDrivers()[seat];
			nextDriver.setNewSalary(nextDriver.getSalary());
			nextDriver.setNewContract(nextDriver.getContractLength() - 1);
		} else {
			//Negotiate for this seat, current driver considered first
			if (mNeos.contains(currentDriverNeo)) {
				// Putting the current driver first keeps them on ability ties, since later drivers
				// need strictly higher ability and cheapest-cost ties keep the earliest entry.
				teamNeos.add(0, currentDriverNeo);
			}
			
			//Look through for the best driver who wants team
			//Keep looking for drivers who wants this seat and get the best costing driver
			ArrayList<DriverCost> costs = new ArrayList<DriverCost>();
			for (DriverNegoitation dn : teamNeos) {
				//Is the suggested driver better or the new neo driver
				int dAbility = Math.round(dn.mD.getDriverAgeModel().isRetiringNextSeason() ? 15 : dn.mD.getTeamPeakAbility(t));
				int nextAbility = nextDriver == null ? 0 : Math.round(nextDriver.getDriverAgeModel().isRetiringNextSeason() ? 15 : nextDriver.getTeamPeakAbility(t));
				
				//Base salary for the driver
				int baseSalary = dn.mD.getDriverAgeModel().isRetiringNextSeason() || dn.mD.getAge() <= 18 ? 0 : TeamUtils.getSalary(dn.mD, t, dn.mD.getAbility(), 0);
				
				//Ammount we are paying to secure driver signature
				int addSalary = 0;
				
				int contractPeriod = 1;
				
				//Get the current interest level for the driver
				float cost = 0f;
				float interest = NegotiationUtils.getInterest(dn, t, isDriverInterested(t, dn.mD), this);
				
				//Can we get them on a longer deal?
				if (canAddContract(interest) && mGM.getGameActivity().isPro()) {
					int c;
					
					for (c=contractPeriod; dn.mD.getDriverAgeModel().getRetireAge() - dn.mD.getAge() > c+1 && canAddContract(interest); c++) {
						if (c < 3) {
							interest = NegotiationUtils.getInterest(dn, t, isDriverInterested(t, dn.mD), this, addSalary, c + 1 - contractPeriod);
						} else {
							break;
						}
					}
					
					contractPeriod = c;
				} else if (interest < 1 && interest > 0) {
					while (interest < 1) {
						addSalary++;
						interest = NegotiationUtils.getInterest(dn, t, isDriverInterested(t, dn.mD), this, addSalary, 0);
						
						cost += 0.3f;
					}
				} 

				costs.add(new DriverCost(dn.mD, cost, baseSalary + addSalary, contractPeriod));

				//Is the new driver better?
				if (dAbility > nextAbility) {
					// At most two salary raises (cost 0.6) are accepted when switching to an abler
					// driver.
					if (cost <= 0.6f) {
						nextDriver = dn.mD;
						nextDriverSalary = baseSalary + addSalary;
						nextDriverContract = contractPeriod;
					}
				}
			}
			
			//Is a driver taking this seat, find lowest cost if not
			if (null == nextDriver) {
				DriverCost lowest = null;
				for (DriverCost dc : costs) {
					if (lowest == null	|| lowest.mCost > dc.mCost) {
						lowest = dc;
						nextDriverSalary = lowest.mSalary;
						nextDriverContract = lowest.mContract;
					}
				}
				nextDriver = lowest.mDriver;
			}
			
			//Apply contract and salary
			if (nextDriver.getTeam().equals(t) && nextDriver.getContractLength() > 1) {
				//Retained drivers
				nextDriver.setNewSalary(nextDriver.getSalary());
				nextDriver.setNewContract(nextDriver.getContractLength() - 1);
			} else {
				//New drivers
				nextDriver.setNewSalary(nextDriverSalary);
				nextDriver.setNewContract(nextDriverContract);
			}
		}
		
		if (!currentDriver.equals(nextDriver)) {
			//Kick out old driver
			for (DriverNegoitation dn : mNeos) {
				if (dn.mD.equals(currentDriver)) {
					dn.setKicked(true);
				}
			}
		}
		
		//Remove the chosen driver from the pool
		removeDriverFromNeos(nextDriver);
		return nextDriver;
	}
	
	private boolean canAddContract(float interest) {
		return interest >= 1.75f;
	}
	
	/**
	 * A negotiation is added when the driver is unhappy, not retiring and in the final contract
	 * year at a slower team, or was kicked, or already races for this team and is happy or
	 * retiring. The last three pool entries are also added while fewer than two candidates are
	 * found. Example: with 10 negotiations, entries 8 to 10 give diff 2, 1, 0.
	 */
	public ArrayList<DriverNegoitation> getDriverNeosForTeam(Team t) {
		//Find the drivers who want to go to this team
		ArrayList<DriverNegoitation> drivers =  new ArrayList<DriverNegoitation>();
		int loopCount = 0;
		int totalNeos = mNeos.size();
		
		for (DriverNegoitation n : mNeos) {
			loopCount++;
			int diff = totalNeos - loopCount;
			
			//Unhappy drivers in their last contract year at a slower team, kicked drivers,
			//the last few drivers if too few found, or happy/retiring drivers already at the team
			boolean driverIsHappyOrRetiring = n.mIsDriverHappy || n.mD.getDriverAgeModel().isRetiringNextSeason();
			// True when t is faster than the driver's current team.
			boolean teamHigherThanCurrentTeam = n.mD.getTeam().getTeamRaceSpeedFactor(false) < t.getTeamRaceSpeedFactor(false);
			boolean isDriverAtTeam = n.mD.getTeam().equals(t);
			
			if ((!driverIsHappyOrRetiring && (teamHigherThanCurrentTeam) && n.mD.getContractLength() == 1) || 
					n.isKicked() ||	(drivers.size() < 2 && diff <= 2) || (isDriverAtTeam && driverIsHappyOrRetiring)) {
				drivers.add(n);
			}
		}
		
		return drivers; 
	}
	
	/**
	 * Every entry must have both new drivers set first. A NEO_TAB user-team entry left with null
	 * seats would throw here.
	 */
	public void copyDrivers() {
		for (NewTeamDrivers ntd : getNewTeamDrivers()) {
			Team t = ntd.mTeam;
			t.getDrivers()[0] = ntd.mND1;
			t.getDrivers()[1] = ntd.mND2;
			
			t.getDrivers()[0].setContractLength(ntd.mD1contract);
			t.getDrivers()[1].setContractLength(ntd.mD2contract);
			
			t.getDrivers()[0].setSalary(ntd.mD1salary);
			t.getDrivers()[1].setSalary(ntd.mD2salary);
			
			//Clear the preset new drivers
			t.getDriversNew()[0] = null;
			t.getDriversNew()[1] = null;
			
			//Set team
			t.getDrivers()[0].setTeam(t);
			t.getDrivers()[1].setTeam(t);
		}
	}
	
	public ArrayList<NewTeamDrivers> getNewTeamDrivers() {
		return mNewTeamDrivers;
	}
	
	/**
	 * Rebuilds the full candidate list on every call.
	 */
	public boolean isDriverInterested(Team t, Driver d) {
		ArrayList<DriverNegoitation> drivers = getDriverNeosForTeam(t);
		DriverNegoitation dn = findDriverNeo(d);
		return (drivers.contains(dn));
	}
	
	public boolean hasDriverSignedForAnotherTeam(Driver d) {
		return getDriverSignedForAnotherTeam(d) != null;
	}
	
	/**
	 * Returns the last team, other than the driver's current one, that holds the driver in a new
	 * seat, or null if there is none.
	 */
	public Team getDriverSignedForAnotherTeam(Driver d) {
		Team t = null;
		
		for (NewTeamDrivers ntd : mNewTeamDrivers) {
			if (!ntd.mTeam.equals(d.getTeam()) && 
					((ntd.mND1 != null && ntd.mND1.equals(d)) || (ntd.mND2 != null && ntd.mND2.equals(d)))) {
				t = ntd.mTeam;
			}
		}
		
		return t;
	}
}
