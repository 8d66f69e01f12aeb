/*
 * Builds and scores sponsor objectives for seven categories. setText turns a sponsor's level into
 * a target number and display text, adding a random spread of -2 to 2 for some categories. It
 * stores the result in the objective's team fields when currentTeam is true and in its ordinary
 * fields otherwise. getProgress later reads back the matching number, chosen by whether the
 * sponsor is the team's current one, and turns the team's season results into a percentage from 0
 * to 100. The meaning of the stored number changes with level, so both methods must work out the
 * same level for a given objective.
 */
package com.quavolia.racing.gamemodel;

import com.quavolia.racing.objects.DriverNegoitation;
import com.quavolia.racing.util.NegotiationUtils;
import com.quavolia.racing.util.RacingUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

public enum SponsorObjectiveType implements Serializable {
    RACES,
    QUALIFYING,
    TARGETS,
    CAR,
    DRIVERS,
    DEV, 
    TEAM;

	private static final long serialVersionUID = 0L;

    /**
     * Picks the target and text for this category. A new Random is created on each call, so
     * repeated calls give different targets for RACES, QUALIFYING and CAR.
     */
    public void setText(Sponsor s, Sponsor.SponsorObjective so, GameModel gm, boolean currentTeam) {

    	Random ran = new Random();
    	String text = "";
    	int num = 0;
        // The current team's sponsor is offered a target one level easier, but never below level
        // 1; e.g. level 3 becomes 2 and level 1 stays 1.
        int level = Math.max(s.getLevel() - (currentTeam ? 1 : 0), 1);

        switch (this) {
        case RACES:
        	// nextInt(5)-2 yields a value from -2 to 2 inclusive.
        	int variance = ran.nextInt(5)-2;
            // A level outside 1..5 matches no case and leaves num at 0 and text empty; CAR still
            // builds its text, with 0.
            switch (level) {
            case 1:
            	num = 1;
            	text = "Score "+num+" point";
                break;
            case 2:
            	// Twice the value RacingUtils.getPoints returns for the season set with arguments
            	// 1 and 0.
            	num = RacingUtils.getPoints(gm.getSeasonSet(), 1, 0)*2;
            	text = "Score "+num+" points";
                break;
            case 3:
            	num = 1;
            	text = "Win "+num+" race";
                break;
            case 4:
            	// With 20 races, 20/10=2 plus the variance gives 0..4, and the max lifts 0 to 1,
            	// so the target is 1..4; level 5 uses races/5 and gives 2..6.
            	num = Math.max((gm.getRaces().length/10) + variance, 1);
            	text = "Win "+num+" races";
                break;
            case 5:
            	num = Math.max((gm.getRaces().length/5) + variance, 1);
            	text = "Win "+num+" races";
                break;
            }
            break;
        case QUALIFYING:
        	variance = ran.nextInt(5)-2;
            switch (level) {
            case 1:
            	num = 15;
                text = "Qualify once in the top "+num;
                break;
            case 2:
            	num = 10;
                text = "Qualify once in the top "+num;
                break;
            case 3:
            	num = 5;
                text = "Qualify once in the top "+num;
                break;
            case 4:
            	num = 1;
                text = "Get "+num+" pole position";
                break;
            case 5:
            	num = Math.max((gm.getRaces().length/5) + variance, 1);
                text = "Get "+num+" pole positions";
                break;
            }
            break;
        case TARGETS:
        	text = "Achieve your Constructors Target";
        	break;
        case CAR:
        	variance = ran.nextInt(5)-2;
            switch (level) {
            case 1:
            	// Level 1 gives 5..9 and level 5 gives 16..20; the same number bounds both speed
            	// and cornering.
            	num = variance + 7;
                break;
            case 2:
            	num = variance + 10;
                break;
            case 3:
            	num = variance + 13;
                break;
            case 4:
            	num = variance + 15;
                break;
            case 5:
            	num = variance + 18;
                break;
            }
            text = "Speed and Cornerning above "+num;
            break;
        case DRIVERS:
            text = "Both drivers Happy or Content";
            break;
        case DEV:
            switch (level) {
            case 1:
            	num = 1;
                break;
            case 2:
            	num = 1;
                break;
            case 3:
            	num = 2;
                break;
            case 4:
            	num = 2;
                break;
            case 5:
            	num = 3;
                break;
            }
            // Levels 1–2 ask for development value 1, levels 3–4 for 2 and level 5 for 3;
            // getProgress divides the team's next-car value by this number.
            text = "Research next years car to '"+NextCarDevelopment.getDescription(num)+"'";
            break;
        case TEAM:
            switch (level) {
            case 1:
            	// With 12 teams the required places are 10, 8 (12/1.5 truncated), 6, 4 and 2 for
            	// levels 1 to 5.
            	num = gm.getTeams().length-2;
                break;
            case 2:
            	num = (int)(gm.getTeams().length/1.5f);
                break;
            case 3:
            	num = gm.getTeams().length/2;
                break;
            case 4:
            	num = gm.getTeams().length/3;
                break;
            case 5:
            	num = 2;
                break;
            }
            text = "Team placed "+RacingUtils.getPosText(num)+" or better";
            break;
        }    		
        
        // getProgress reads the team fields only when the sponsor is the team's current one, so
        // this flag must agree with that check.
        if (currentTeam) {
        	so.setTeamText(text);
            so.setTeamNumber(num);
        } else {
        	so.setText(text);
            so.setNumber(num);
        }
    }
    
    public int getProgress(Sponsor s, Sponsor.SponsorObjective so, GameModel gm, Team t) {
        int p = 0;
        int number = 0;
        int level = 0;
        // When s is t's current sponsor, this uses the team number and one level lower, never
        // below 1, like setText did.
        if (s.equals(t.getCurrentSponsor())) {
        	number  = so.getTeamNumber();
        	level = Math.max(s.getLevel() - 1, 1);
        } else {
        	number = so.getNumber();
        	level = s.getLevel();
        }

        switch (this) {
        case RACES:
            switch (level) {
            case 1:
            case 2:
            	// Float division avoids integer truncation; e.g. 15 points against a target of 20
            	// rounds to 75.
            	p = Math.round(((float)t.getPoints()/number)*100);
            	break;
            case 3:
            case 4:
            case 5:
            	p = Math.round(((float)t.getWins()/number)*100);
            	break;
            }
            break;
        case QUALIFYING:
            switch (level) {
            case 1:
            case 2:
            case 3:
            	p = 0;
            	// A single qualifying result at or inside the target place by either driver sets p
            	// to 100; otherwise it stays 0. Drivers 0 and 1 must both exist.
            	Iterator<Integer> i = t.getDriver(0).getCDS().getDriverSeasonRaces().keySet().iterator();
            	while(i.hasNext()) {
            		DriverSeasonRace dsr = t.getDriver(0).getCDS().getDriverSeasonRaces().get(i.next());
            		if(dsr.qualifyingPosition <= number) {
            			p = 100;
            		}
            	}
            	i = t.getDriver(1).getCDS().getDriverSeasonRaces().keySet().iterator();
            	while(i.hasNext()) {
            		DriverSeasonRace dsr = t.getDriver(1).getCDS().getDriverSeasonRaces().get(i.next());
            		if(dsr.qualifyingPosition <= number) {
            			p = 100;
            		}
            	}
            	break;
            case 4:
            case 5:
            	// The poles of both drivers are summed; 1 pole against a target of 3 gives 33.
            	p = Math.round((((float)t.getDriver(0).getCDS().getPoles() + (float)t.getDriver(1).getCDS().getPoles())/number)*100);
            	break;
            }
            break;
        case TARGETS:
        	// Finishing at or above the season target earns full credit, since a lower position
        	// number is better.
        	if(t.getPosition() <= t.getSeasonTarget()) {
        		p = 100;
        	} else {
        		p = 0;
        	}
        	break;
        case CAR:
            // Speed and cornering are each divided by the target and then averaged; speed 6 and
            // cornering 8 against 10 give (0.6+0.8)/2*100 = 70.
            float perc = ((((float) t.getSpeed()/number) + ((float) t.getCornering()/number))/2)*100;
            p = Math.round(perc);
            break;
        case DRIVERS:
        	Vector<DriverNegoitation> neos = NegotiationUtils.getDriverNeos(gm);
        	DriverNegoitation neo1 = NegotiationUtils.getDriverNeo(neos, t.getDriver(0));
        	DriverNegoitation neo2 = NegotiationUtils.getDriverNeo(neos, t.getDriver(1));
        	// Each driver whose negotiation morale is HAPPY or CONTENT adds 50, so one such driver
        	// gives 50.
        	if(neo1.getMorale() == DriverNegoitation.HAPPY || neo1.getMorale() == DriverNegoitation.CONTENT) {
        		p+=50;
        	}
        	if(neo2.getMorale() == DriverNegoitation.HAPPY || neo2.getMorale() == DriverNegoitation.CONTENT) {
        		p+=50;
        	}
            break;
        case DEV:
            p = Math.round(((float)t.getNextCarDevelopment().getValue()/number)*100);
            break;
        case TEAM:
        	// The same rule as TARGETS, but checked against the stored placing number.
        	if(t.getPosition() <= number) {
        		p = 100;
        	} else {
        		p = 0;
        	}
        	break;
        }    		
        // Caps results above 100, e.g. 5 wins against a target of 4 would be 125, and keeps the
        // result from going negative.
        return Math.max(Math.min(p, 100), 0);
    }

}
