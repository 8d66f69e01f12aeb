/*
 * Drives the driver-transfer negotiation. It builds a DriverNegoitation for each driver and ranks
 * which teams each unhappy driver could move to. It then scores how interested a driver is in a
 * team's offer, and turns that score into a colour and a reply text. getDriverNeos fills each
 * negotiation's team lists with TeamInterest values from getInterestFraction.
 * getDriverInterestType picks one of the five type codes, and getInterest and
 * getConversationString both switch on that code, so the codes and their branches must stay in
 * step.
 */
package com.quavolia.racing.util;

import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.objects.DriverNegoitation;
import com.quavolia.racing.objects.NegotiateProcess;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import org.andengine.util.color.Color;

public class NegotiationUtils {
	
	/**
	 * This defines the effect 1 unit of interest has relative to a salary increase / contract decrease.
	 */
	public static final float SALARY_INTEREST_UNIT = 0.3f;
	/**
	 * Each extra contract year asked for takes off one full unit, while each salary step adds only
	 * 0.3, so +2 salary and +1 year nets 0.6 - 1 = -0.4. It is also the interest level that shows
	 * green in getColor.
	 */
	public static final float CONTRACT_INTEREST_UNIT = 1f;
	
	/**
	 * Added in getInterestFraction when the team being scored is the driver's own.
	 */
	private static final float CURRENT_TEAM_INTEREST_BONUS = 0.5f;
	/**
	 * Added when the driver has a relationship with the team, twice the current-team bonus.
	 */
	private static final float RELATIONSHIP_INTEREST_BONUS = 1f;
	
	/**
	 * Type codes returned by getDriverInterestType; getInterest and getConversationString switch
	 * on them.
	 */
	public static final int DRIVER_INTERESTED_OTHER_TEAM = 0;
	public static final int DRIVER_INTERESTED_CURRENT_TEAM = 1;
	public static final int DRIVER_YOUTH_OR_KICKED = 2;
	public static final int DRIVER_NO_INTEREST = 3;
	public static final int DRIVER_FORCED_TO_STAY = 4;
	
	public static final int SALARY_UPPER_LIMIT = 20;
	public static final int CONTRACT_UPPER_LIMIT = 3;
	
	/**
	 * 
	 * @param newDriver driver re-signing.  can be null if a youthDriver
	 * @param t team of driver that driver has signed
	 */
	public static int calculateNewContract(Driver newDriver, Driver oldDriver, Team t) {
		
		// Base of three years, scaled by loyalty out of 20 and reduced by the team's finishing
		// position as a fraction of the field. Loyalty 10 at position 5 of 10 teams gives 3*0.5 -
		// 0.5 = 1.0, so one year; loyalty 20 at position 1 of 10 gives 2.9, rounded to 3.
		float ret = 3;
		
		// A driver staying with more than one year left keeps his remaining length; a length of
		// exactly 1 falls through to a fresh calculation.
		if(oldDriver != null && oldDriver.equals(newDriver) && newDriver != null && newDriver.getContractLength() != 1) {
			
			//drivers continuing on contract
			ret = newDriver.getContractLength();
			
		} else {
			
			if(newDriver == null) {
				
				//youth drivers
				ret = 1;
				
			} else {
				
				ret *= (newDriver.getLoyalty() / 20f);
				ret -= Float.valueOf(t.getPosition())/newDriver.getGameModel().getTeams().length;
				
			}
			
		}
		
		// Rounds to the nearest whole year and never returns less than one.
		return Math.max(Math.round(ret), 1);
		
	}
	
	/**
	 * Builds one negotiation per non-null driver, then for each unhappy one collects the other
	 * teams he could go to, and returns the list sorted by driver ability, highest first. The
	 * second loop looks up other drivers' negotiations in this same list, so all of them must
	 * exist before it runs.
	 */
	public static Vector<DriverNegoitation> getDriverNeos(GameModel gm) {
		
		Vector<DriverNegoitation> driverNeos = new Vector<DriverNegoitation>();

		/**
		 * Driver interest lists, work out who wants to move and for how much
		 */
		for(Driver d : gm.getDrivers()) {
			
			if(d != null) {
				
				DriverNegoitation neo = new DriverNegoitation(d);
				driverNeos.add(neo);
				
			}
			
		}
		
		for(DriverNegoitation neo : driverNeos) {
			
			if(!neo.isHappy()) {
				
				for(Team t : gm.getTeams()) {
					
					if(!t.equals(neo.mD.getTeam())) {

						boolean add = false;
						
						// The driver wants a team only if its speed factor is above his current
						// team's; equal speeds do not count.
						boolean driverWants = neo.mD.getTeam().getTeamRaceSpeedFactor(false) - t.getTeamRaceSpeedFactor(false) < 0;
						float teamSpeedDiffLoyaltyFraction = getInterestFraction(neo, t);
						
						if(!neo.mIsDriverHappy && driverWants) {
							
							add = true;
							neo.mDriverWantsTeams.add(new TeamInterest(t, teamSpeedDiffLoyaltyFraction));
							
						}
						
						// A seat whose driver is not happy counts as ability 0, so it is treated
						// as open and any driver with positive ability beats it.
						int driver0Ability = 0;
						
						if(NegotiationUtils.getDriverNeo(driverNeos, t.getDriver(0)).mIsDriverHappy) {
							
							driver0Ability = t.getDriver(0).getAbility();
							
						}
						
						int driver1Ability = 0;
						
						if(NegotiationUtils.getDriverNeo(driverNeos, t.getDriver(1)).mIsDriverHappy) {
							
							driver1Ability = t.getDriver(1).getAbility();
							
						}
						
						float worstAbility = Math.min(driver0Ability, driver1Ability);
						
						//TODO need to check if driver's team already have someone too?
						boolean driverAboveWorst = neo.mD.getAbility() > worstAbility;
						
						if(!neo.mIsTeamHappy && driverAboveWorst) {
							
							add = true;
							
						}
						
						// A team enters mAllTeams if either side has reason to move;
						// mDriverWantsTeams holds only the driver-side ones.
						if(add) {
							
							neo.mAllTeams.add(new TeamInterest(t, teamSpeedDiffLoyaltyFraction));
							
						}
						
					}
					
				}
				
				// Orders teams by speed factor, fastest first: returning -1 when t1 is faster puts
				// t1 ahead.
				Comparator<TeamInterest> rankOrder = new Comparator<TeamInterest>() {
					 public int compare(TeamInterest t1, TeamInterest t2) {
						 int result = 0;
						 if(t2.getTeam().getTeamRaceSpeedFactor(false) < t1.getTeam().getTeamRaceSpeedFactor(false)) { result = -1;}
						 else if(t2.getTeam().getTeamRaceSpeedFactor(false) > t1.getTeam().getTeamRaceSpeedFactor(false)) { result = 1;}
				
						 return result;
						 }
				};
					
				Collections.sort(neo.mAllTeams, rankOrder);
				
			}
			
		}
		
		// Same descending pattern on ability; ties keep their order because Collections.sort is
		// stable.
		Comparator<DriverNegoitation> rankOrder = new Comparator<DriverNegoitation>() {
			 public int compare(DriverNegoitation t1, DriverNegoitation t2) {
				 int result = 0;
				 if(t2.mD.getAbility() < t1.mD.getAbility()) { result = -1;}
				 else if(t2.mD.getAbility() > t1.mD.getAbility()) { result = 1;}
		
				 return result;
				 }
		};
			
		Collections.sort(driverNeos, rankOrder);
		
		return driverNeos;
		
	}
	
	/**
	 * Scores interest as one plus a tenth of the speed gain a move gives, plus bonuses and
	 * loyalty/20. For another team, own factor 12 and target 15 give -3, then 0.3 + 1 = 1.3, and
	 * with loyalty 10 the result is 1.8. For the own team, ability 14 against factor 12 gives 2,
	 * then 0.8, plus the 0.5 current-team bonus, so a driver better than his car loses interest in
	 * staying.
	 */
	public static float getInterestFraction(DriverNegoitation neo, Team t) {
		
		float teamSpeedDiff = 0;
		
		if(neo.mD.getTeam().equals(t)) {
			
			teamSpeedDiff = neo.mD.getAbility() - neo.mD.getTeam().getTeamRaceSpeedFactor(false);
			
		} else {
			
			teamSpeedDiff = neo.mD.getTeam().getTeamRaceSpeedFactor(false) - t.getTeamRaceSpeedFactor(false);
			
		}
		
		
		teamSpeedDiff *= 0.1f;
		teamSpeedDiff *= -1f;
		teamSpeedDiff += 1f;
		
		if(neo.mD.getTeam().equals(t)) {
			
			teamSpeedDiff += CURRENT_TEAM_INTEREST_BONUS;
			
		}
		
		if(neo.mD.getTeamRels().contains(t)) {
			
			teamSpeedDiff += RELATIONSHIP_INTEREST_BONUS;
			
		}
		
		return teamSpeedDiff + (neo.mD.getLoyalty() / 20f);
		
	}
	
	/**
	 * Linear search returning the first negotiation whose driver equals d, skipping null entries;
	 * returns null when none matches.
	 */
	public static DriverNegoitation getDriverNeo(Collection<DriverNegoitation> dns, Driver d) {
		
		DriverNegoitation dn;
		
		for(Iterator<DriverNegoitation> iter = dns.iterator() ; iter.hasNext() ; ) {
			
			dn = iter.next();
			
			if(dn != null) {
				
				if(dn.mD.equals(d)) {
					
					return dn;
					
				}
				
			}
			
		}
		
		return null;
		
	}
	
	public static DriverNegoitation getDriverNeo(GameModel gm, Driver d) {
		
		// Rebuilds every negotiation through getDriverNeos on each call, so repeated lookups
		// repeat the whole ranking.
		return getDriverNeo(getDriverNeos(gm), d);
				
	}
	
	public static Color getColor(float interest) {
		
		Color c;
		
		// Green at one full unit or above, yellow for any positive interest below that, red at
		// zero or below; 0.4, for example, is yellow.
		if(interest >= NegotiationUtils.CONTRACT_INTEREST_UNIT){
			
			c = new Color(0,1,0);
			
		} else if(interest > 0){
			
			c = new Color(1,1,0);
			
		} else {
			
			c = new Color(1,0,0);
			
		}
		
		return c;
		
	}
	
	public static float getInterest(DriverNegoitation neo, Team t, boolean interested, NegotiateProcess np) {
		
		// Same as the full version with no salary or contract offset.
		return getInterest(neo, t, interested, np, 0, 0);
		
	}
	
	/**
	 * Turns the type from getDriverInterestType into a number on the scale used by getColor and
	 * the reply thresholds. The negotiable types are floored at 0.1 before the offsets apply.
	 * Stored interest 0.5 with salaryOffset 2 and contractOffset 1 gives 0.5 + 0.6 - 1 = 0.1.
	 */
	public static float getInterest(DriverNegoitation neo, Team t, boolean interested, NegotiateProcess np, int salaryOffset, int contractOffset) {
		
		//get interest for new team in driver
		final int type = NegotiationUtils.getDriverInterestType(neo, t, interested, np);

		// Only read in the other-team case; getDriverInterestType returns that type only when this
		// is non-null and interested is true.
		TeamInterest ti = neo.getTeamInterest(t);
		float interest = 0;
		
		switch(type) {
		
		//driver interested in team offer being considered
		case NegotiationUtils.DRIVER_INTERESTED_OTHER_TEAM :
			
			//lookup from proposed team
			interest = Math.max(ti.getInterest(), 0.1f);
			interest += (salaryOffset *  NegotiationUtils.SALARY_INTEREST_UNIT);
			interest -= (contractOffset * NegotiationUtils.CONTRACT_INTEREST_UNIT);
			break;
		case NegotiationUtils.DRIVER_INTERESTED_CURRENT_TEAM :
			
			//calculated for current team
			interest = Math.max(NegotiationUtils.getInterestFraction(neo, t), 0.1f);
			interest += (salaryOffset *  NegotiationUtils.SALARY_INTEREST_UNIT);
			interest -= (contractOffset * NegotiationUtils.CONTRACT_INTEREST_UNIT);
			break;
			
		//driver does not want to move, always excepts offer
		case NegotiationUtils.DRIVER_YOUTH_OR_KICKED : 
		case NegotiationUtils.DRIVER_FORCED_TO_STAY : 
			
			// Fixed at one full unit, so these drivers show green and pass the below-1 thresholds.
			interest = 1f;
			break;
			
		//driver not interested in joining proposed team
		case NegotiationUtils.DRIVER_NO_INTEREST : 
		default:
			
			// Any unknown code also scores zero.
			interest = 0f;
			break;
			
		}
		
		return interest;
		
	}
	
	/**
	 * A stored TeamInterest with interested set means the driver is drawn to another team.
	 * Otherwise the code depends on whether t is his current team, his age and retirement, and
	 * whether he has signed elsewhere.
	 */
	public static int getDriverInterestType(DriverNegoitation neo, Team t, boolean interested, NegotiateProcess np) {
		
		Driver d = neo.mD;
		TeamInterest ti = neo.getTeamInterest(t);
		
		int type = 0;
		
		if(ti == null || !interested) {

			boolean youthDriver = false;
			
			// Counts as youth when retiring next season or aged 18 or under.
			if(!d.getDriverAgeModel().isRetiringNextSeason() && d.getAge() > 18) {
				
				//not retiring, older than 18
				youthDriver = false;
				
			} else {
				
				youthDriver = true;
				
			}
			
			if(interested) {
				
				// Interested but youth, or t is not his team: he accepts regardless of interest.
				if((!d.getTeam().equals(t) || youthDriver)) {
					
					//youth driver who is old enough to drive or has been kicked
					//always accept
					type = DRIVER_YOUTH_OR_KICKED;
					
				} else {
					
					//driver already at team, still has something to achieve
					type = DRIVER_INTERESTED_CURRENT_TEAM;
					
				}
				
			} else {
				
				// Not interested: he refuses unless t is his own team and he has not signed
				// elsewhere, in which case he is forced to stay.
				if(!d.getTeam().equals(t) || np.hasDriverSignedForAnotherTeam(d)) {
					
					//driver does not see deal he wants
					type = DRIVER_NO_INTEREST;
					
				} else {
					
					type = DRIVER_FORCED_TO_STAY;
					
				}
				
			}
			
		} else {
		
			type = DRIVER_INTERESTED_OTHER_TEAM;
			
		}
		
		return type;
		
	}
	
	/**
	 * Picks the driver's reply text; the other-team and current-team cases compare interest
	 * against the same thresholds.
	 */
	public static String getConversationString(NegotiateProcess np, final Driver d, final int type, boolean interested, float interest, int salaryOffset, int contractOffset) {
		
		String ms = "";
		
		// Any driver not retiring next season with more than one contract year left gets this
		// refusal, whatever the type.
		if(!d.getDriverAgeModel().isRetiringNextSeason() && d.getContractLength() > 1) {
			
			ms = "I'm not interested in discussing terms with any team while I start have time on my current contract remaining.";
			
		} else {
			
			switch(type) {
			case NegotiationUtils.DRIVER_NO_INTEREST : 
	
				if(d.getDriverAgeModel().isRetiringNextSeason()) {
					
					ms = "I don't want to join you, I've found another team to start my career.";
					
				} else {
					
					if(d.getTeam().equals(d.getGameModel().getUserTeam())) {
						
						ms = "I've achieved all I can at " +  d.getTeam().getName() + ", you've got to improve the car if you want me to stay.\n\n ";
						// A null result means he has not signed elsewhere, which chooses the
						// sentence that follows.
						ms += (np.getDriverSignedForAnotherTeam(d) == null ? "I'll be looking at other teams in the meantime." : "I'm currently talking to " + np.getDriverSignedForAnotherTeam(d).getName() + ".");
						
					} else { 
						
						ms = "I have no interest in joining your team.\n\n";
						ms += (np.getDriverSignedForAnotherTeam(d) == null ? "I'm happy at " + d.getTeam().getName() + " at this stage of my career." : "I'm looking for a better car, I'm currently in negotiations with " + np.getDriverSignedForAnotherTeam(d).getName() + " for next season");
						
					}
					
				}
				break;

			case NegotiationUtils.DRIVER_INTERESTED_OTHER_TEAM : 
				
				if(!interested) {
					
					ms = d.getTeam().getName() + " are forcing me out.  I don't want to negotiate this contract.";
					
				} else if(interest <= 0f) {
					
					ms = "I have no interest in joining your team.  I have a much better car here.";
					
				} else if(interest < 0.25) {
					
					ms = "I have almost no interest in joining your team.  It's going to take a big Salary to interest me.";
					
				} else if(interest < 0.75) {
					
					ms = "I have some interest in joining your team.  I'm going to need a better Salary though.";
					
				} else if(interest < 1f) {
					
					ms = "I am interested in joining your team.  Offer me a higher Salary and we'll be ready to do business.";
					
				} else if((d.getDriverAgeModel().getRetireAge() - d.getAge() <= contractOffset + 2)) {
					
					ms = "Happy to sign, but I'm considering retiring in the near future, and I would rather not discuss a longer contract.";
					
				} else if(interest < 2f && contractOffset == 0) {
					
					ms = "I'm ready to join your team.  Where do I sign?";
					
				} else if(contractOffset == 0) {
					
					ms = "I'm really excited to join your team.  I'm ready to sign but can I stay for longer than one year?";
					
				} else {
					
					ms = "Wow that's a great offer.  I'm ready to sign and I'm in for the long term at " + d.getGameModel().getUserTeam().getName() + ".";
					
				}
				
				break;
				
			case NegotiationUtils.DRIVER_INTERESTED_CURRENT_TEAM : 
				
				if(interest <= 0f) {
					
					ms = "I have no interest in renewing my contract.  I've found somewhere better and no amount of money is going to convince me otherwise.\n\nImprove our car, it's a joke.";
					
				} else if(interest < 0.25) {
					
					ms = "I have almost no interest in renewing my contract.  It's going to take a big Salary hike to interest me.";
					
				} else if(interest < 0.75) {
					
					ms = "I have some interest in renewing my contract.  I'm going to need a better Salary though.";
					
				} else if(interest < 1f) {
					
					ms = "I am interested in renewing my contract.  Although I'm going to need a little more Salary before I'm convinced.";
					
				} else if((d.getDriverAgeModel().getRetireAge() - d.getAge() <= contractOffset + 2)) {
					
					ms = "Happy to sign, but I'm considering retiring in the near future, and I would rather not discuss a longer contract.";
					
				} else if(interest < 2f && contractOffset == 0) {
					
					ms = "I'm ready to renew my contract.  Where do I sign? Long may our partnership continue!";
					
				} else if(contractOffset == 0) {
					
					ms = "I'm ready to renew my contract.  I'm open to extending it past just one year if you wish.";
					
				} else {
					
					ms = "Wow that's a great offer.  I'm ready to sign.\n\nI'm thrilled to be working with you again.  Long may our partnership continue.";
					
				}
				
				break;
			case NegotiationUtils.DRIVER_YOUTH_OR_KICKED :
				
				if(d.getDriverAgeModel().isRetiringNextSeason()) {
					
					ms = "I'll join your team and work for free!  I'm ready to sign!";
					
				} else {
					
					ms = d.getTeam().getName() + " have kicked me out for a new driver.  I don't really want to join your team but I don't have many options at the moment.\n\nMy only condition is a one year contract.";
					
				}
				
				break;
			case NegotiationUtils.DRIVER_FORCED_TO_STAY :
				
				if(d.getDriverAgeModel().isRetiringNextSeason()) {
					
					ms = "I'll join your team and work for free!  I'm ready to sign!";
					
				} else {
					
					ms = "I'm not exactly happy with our car, but I don't have any better options at the moment.\n\nMy only condition is a one year contract.";
					
				}
				
				break;
			}
			
		}
		
		return ms;
		
	}
	
}
