/*
 * Static helpers for a racing-management game. They format frame counts as lap times, score
 * championship points and ordinals, assign season targets and standings, and write the emails each
 * team gets at pre-season, pre-race, post-race, mid-season and season end. They also run the
 * driver lifecycle: age-based ability curves, retirement with a generated replacement,
 * relationships, swap matching and transfer-rumour text, plus per-track weather, overtaking and
 * strategy values. Several methods call Arrays.sort on the arrays returned by gm.getTeams(),
 * gm.getDrivers() or gm.getSponsors(), so later callers reading those arrays see the new order.
 * Positions and targets are written from that order.
 */
package com.quavolia.racing.util;

import android.util.Log;

import com.quavolia.common.Utils;
import com.quavolia.racing.R;
import com.quavolia.racing.gamemodel.DecisionEmail;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.DriverAgeModel;
import com.quavolia.racing.gamemodel.DriverSeason;
import com.quavolia.racing.gamemodel.DriverSeasonRace;
import com.quavolia.racing.gamemodel.Email;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.PreRaceTargetsEmail;
import com.quavolia.racing.gamemodel.SeasonSet;
import com.quavolia.racing.gamemodel.Sponsor;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.gamemodel.UpgradeEmail;
import com.quavolia.racing.objects.CoinEvent;
import com.quavolia.racing.objects.DriverNegoitation;
import com.quavolia.racing.objects.DriverSwap;
import com.quavolia.racing.objects.NewTeamDrivers;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.racemodel.WeatherEnum;
import com.quavolia.racing.ui.home.email.EmailView;
import com.quavolia.racing.ui.home.stats.TeamSeason;
import com.quavolia.racing.ui.race.GameActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;
import java.util.Vector;

public class RacingUtils extends Utils
{
	/**
	 * Minutes are always padded to two digits, so 5 renders as "05".
	 */
	private static DecimalFormat mMinutesFormat = new DecimalFormat("00");
	/**
	 * Seconds get a two-digit integer part and exactly three decimals, so 3.5 renders as "03.500".
	 */
	private static DecimalFormat mSecondsFormat = new DecimalFormat("00.000");
	
	/**
	 * Call renderLapTime without showing a sign for negative times
	 * @param frames
	 * @param multi
	 */
	public static String renderLapTime(float frames, float multi)
	{
		// Passing true means a negative time gets no minus sign prepended.
		return renderLapTime(true, frames, multi);
	}
	
	/**
	 * Render the frame time in h:mm:ss.ms
	 * @param same if true no minus sign is shown for negative times
	 * @param frames frame time (at 60 fps)
	 * @param multi time multiplier
	 */
	public static String renderLapTime(boolean same, float frames, float multi)
	{
		String s;
		
		// This is an exact float comparison, so only a frame count of precisely zero renders as
		// "-".
		if (frames == 0)
			s = "-";
		else
		{
			// Frames are converted to seconds at 60 per second, then scaled. For example, 5430
			// frames with multi 1 gives 90.5 s, so hours 0, minutes 1, seconds 30.5, and the
			// result is "01:30.500".
			float totalseconds = (frames / 60) * multi;
			int hours = (int) Math.floor(totalseconds / 60 / 60);
			// The whole minutes are taken modulo the hour by subtracting the hours already
			// counted, so 3725 s gives hours 1 and minutes 2.
			int minutes = (int) Math.floor(totalseconds / 60) - (hours * 60);
			float seconds = totalseconds % 60;
			
			String minutesString = "";
			
			// The minutes field is dropped only when both hours and minutes are zero, so
			// sub-minute times render as seconds alone, for example "45.250".
			if (!(minutes == 0 && hours == 0))
				minutesString = mMinutesFormat.format(minutes) + ":";
			
			String hoursString = "";
			
			if (!(hours == 0))
				hoursString = hours + ":";
			
			// A "-" is prepended only when same is false and frames is not positive.
			String sign = same ? "" : (frames > 0 ? "" : "-");			
			
			s = sign + hoursString + minutesString + mSecondsFormat.format(seconds);
		}
		
		return s;
	}
	
	public static String renderShortLapTime(boolean same, float frames, float multi)
	{
		String s;
		
		if (frames == 0)
			s = "-";
		else
		{
			float totalseconds = (frames / 60) * multi;
			int hours = (int) Math.floor(totalseconds / 60 / 60);
			int minutes = (int) Math.floor(totalseconds / 60) - (hours * 60);
			float seconds = totalseconds % 60;
			
			String minutesString = "";
			
			if (!(minutes == 0 && hours == 0))
				minutesString = mMinutesFormat.format(minutes) + ":";
			
			String hoursString = "";
			
			if (!(hours == 0))
				hoursString = hours + ":";
			
			// The sign is computed up front but is used only in the seconds branch below.
			String sign = frames > 0 ? "" : "-";
			
			// Any time with a non-zero minute field collapses to whole minutes and drops seconds,
			// hours and sign. For example, 5430 frames at multi 1 gives "1 mins".
			if (minutes > 0)
				s = minutes + " mins";
			else
			{
				if(same) sign = "";
				s = sign + hoursString + minutesString + mSecondsFormat.format(seconds);
			}
		}
		
		return s;
	}
	
	public static float getSeasonFraction(GameModel gm)
	{
		// Float.valueOf forces float division. Once the season is over, the race index still
		// points at the last race, so 1 is added to count it: with 20 races, index 19 gives 1.0
		// after the season ends, and index 4 mid-season gives 0.2.
		return (gm.isSeasonOver() ? gm.getRaceIndex() + 1 : gm.getRaceIndex()) / Float.valueOf(gm.getRaces().length);
	}
	
	public static void setPreSeasonTargets(int season, Team[] teams)
	{
		// Orders teams by descending getTeamAndDriverRaceSpeedFactor, so the fastest team comes
		// first. Equal factors compare as 0.
		Comparator<Team> rankOrder = new Comparator<Team>()
        {
		    public int compare(Team t1, Team t2){
		        int result = 0;
		        if(t2.getTeamAndDriverRaceSpeedFactor() < t1.getTeamAndDriverRaceSpeedFactor())
		            result = -1;
		        else if(t2.getTeamAndDriverRaceSpeedFactor() > t1.getTeamAndDriverRaceSpeedFactor())
		            result = 1;
		        return result;
		    }
		};
		

		// Sorts the caller's array in place. Arrays.sort on objects is stable, so teams with equal
		// speed keep their incoming relative order.
		Arrays.sort(teams, rankOrder);
		
		for(int i = 0; i < teams.length; ++i)
		{
			Team t = teams[i];
			// The target is the 1-based rank, so the fastest team is expected to finish 1st.
			t.setSeasonTarget(season, i+1);
		}
	}

	public static void sendPreSeasonTargetsEmails(GameModel gm)
	{
		for(int i = 0; i < gm.getTeams().length; ++i)
		{
			Team t = gm.getTeams()[i];
			
			// This note is appended to the body only when gm.getSeason() is 1.
			String firstSeasonNote = "You may have noticed that your car has attributes, these will suit circuits differently and we'll be adjusting your Pre-Race Targets to reflect this.  Perform well and earn Coins to spend on your car. ";
			
			t.addEmail(new Email("Pre-Season Target: " + getPosText(t.getSeasonTarget()), "Your Pre-Season Target indicates where we hope you will finish in the upcoming Seasons Constructors Championship.  The result will heavily influence the following Season in the form of a large Coin bonus for meeting or exceeding your target.\n\n" + CoinEvent.SEASON_TARGET_MET.getCoinsExtendedString() + "\n" + CoinEvent.SEASON_TARGET_EXCEEDED.getCoinsExtendedString() + "\n\n" + (gm.getSeason() != 1 ? "" : firstSeasonNote) + "Good luck in the first race of the season!"));
			
			String funding = CoinUtils.getCoinsString(t.getFundingCoins(gm, gm.getSeason())) + " Coins";
			
			// The funding figure is formatted once and reused in both the subject and the body, so
			// the two always match.
			t.addEmail(new Email(1, "Season Funding " + funding, "Last Season " + t.getName() + " finished " + RacingUtils.getPosText(t.getTeamPosition(gm, gm.getSeason())) + " and therefore you will be receiving " + funding + " per race for the following Season in funding.\n\nBe careful not to spend too many Coins on Driver Salaries at the end of the Season, which are also calculated per Race.\n\nCheck the Constructors Championship thoroughout the Season to see what level of funding next Season you are likely to be receiving."));
		}
	}
	
	public static void sendUpgradeEmail(GameModel gm, Team t)
	{
		// Free (non-Pro) installs are the only ones that receive this email.
		if (!gm.getGameActivity().isPro())
		{
			// Counts down from 8 seasons, the same formula as getLiteSeasonsLeft. Season 1 gives
			// 8, and season 8 gives 1, which selects the final-season wording.
			int seasonsLeft = 8 - (gm.getSeason() - 1);
			String seasonString;
			
			if (seasonsLeft == 1)
				seasonString = "(This is your " + getPosText(gm.getSeason()) + " and FINAL SEASON in this Save Game, go Pro)";
			else
				seasonString = "(You currently have " + seasonsLeft + " Seasons remaining in this save game)";
			
			t.addEmail(new UpgradeEmail("Upgrade to Pro?", "Did you know there is a Pro version of Fastest Lap Racing Manager?  Upgrade today!\n\n*" +
					" Multi-year driver contracts!" +
					"\n* Unlimited Seasons! " + seasonString +
					"\n* Classic Seasons! (start the game in 2016, 2015 or 1993)\n" +
					"* Driver relationships (form relationships, get 20% off on driver salaries and extra loyalty)\n" +
					"* No Adverts!\n" +
					"* Detailed driver and ability history\n" +
					"* Soft Tyres available (AI and user teams) for race strategy\n" +
					"* Much more!  Click the Google Play button to upgrade today!\n"));
		}
	}
	
	public static int getPoints(SeasonSet s, int position, int race)
	{
		int result;
		
		// Season1993 uses a six-place table (10, 6, 4, 3, 2, 1). Every other SeasonSet uses the
		// ten-place table (25 down to 1). Any position outside those ranges, including 0 or a
		// negative value, scores 0.
		switch(s)
		{
		case Season1993:
			switch (position)
			{
			case 1:
				result = 10;
				break;
			case 2:
				result = 6;
				break;
			case 3:
				result = 4;
				break;
			case 4:
				result = 3;
				break;
			case 5:
				result = 2;
				break;
			case 6:
				result = 1;
				break;
			default:
				result = 0;
				break;
			}
			break;
		default:
			switch (position)
			{
			case 1:
				result = 25;
				break;
			case 2:
				result = 18;
				break;
			case 3:
				result = 15;
				break;
			case 4:
				result = 12;
				break;
			case 5:
				result = 10;
				break;
			case 6:
				result = 8;
				break;
			case 7:
				result = 6;
				break;
			case 8:
				result = 4;
				break;
			case 9:
				result = 2;
				break;
			case 10:
				result = 1;
				break;
			default:
				result = 0;
				break;
			}
			break;
		}
		
		return result;
	}
	
	public static String getPosText(int position)
	{
		String suffix;
		
		// Only 1, 2, 3, 21, 22 and 23 get special suffixes. Everything else takes "th", so 11
		// gives "11th" and 22 gives "22nd".
		switch(position)
		{
		case 1:
		case 21:
			suffix = "st";
			break;
		case 2:
		case 22:
			suffix = "nd";
			break;
		case 3:
		case 23:
			suffix = "rd";
			break;
		default:
			suffix = "th";
			break;
		}
		
		return position + suffix;
	}
	
	public static void refreshPositions(GameModel gm)
	{
		// Sponsors are sorted by their own natural ordering, but no positions are written for them
		// here.
		Sponsor[] sponsors = gm.getSponsors();
		Arrays.sort(sponsors);
		
		// Team positions are refreshed before driver positions. The two do not depend on each
		// other.
		refreshTeamPositions(gm.getTeams());
		
		Driver[] drivers = gm.getDrivers();
		// Drivers are sorted by their natural ordering (Driver.compareTo), and position i+1 is
		// written in that order, so element 0 becomes 1st.
		Arrays.sort(drivers);
		
		for(int i = 0; i < drivers.length; ++i)
		{
			drivers[i].setPosition(i+1);
		}
	}
	
	public static void refreshTeamPositions(Team[] teams)
	{
		// Positions follow Team's natural ordering after the in-place sort. Every team gets a
		// distinct position from 1 to teams.length.
		Arrays.sort(teams);
		
		for(int i = 0; i < teams.length; ++i)
		{
			teams[i].setPosition(i+1);
		}
	}
	
	
	public static void sortTeams(GameModel gm)
    {
		// Ascending by season target, so the team targeted for 1st ends up first. Ties compare as
		// 0 and keep their order.
		Comparator<Team> rankOrder = new Comparator<Team>()
		{
		    public int compare(Team t1, Team t2){
		        int result = 0;
		        if(t2.getSeasonTarget() > t1.getSeasonTarget())
		            result = -1;
		        else if(t2.getSeasonTarget() < t1.getSeasonTarget())
		            result = 1;
		        return result;
		    }
		};
		
		// Reorders the array that gm.getTeams() returns, in place.
		Arrays.sort(gm.getTeams(), rankOrder);
    }
	
	public static int cleanStat(int i)
	{
		// Clamps a stat into the 0 to 20 range: 23 becomes 20 and -2 becomes 0.
		if (i > 20)
			i = 20;
		else if (i < 0)
			i = 0;
		
		return i;
	}
	
	public static void sendEndSeasonEmails(GameModel gm)
	{
		Driver[] drivers = gm.getDrivers();
		// After the natural-order sort, element 0 is taken as the drivers' champion. This assumes
		// at least one driver exists.
		Arrays.sort(drivers);
		
		Driver topDriver = drivers[0];
		// The champion's count is incremented before the title below is built, so the ordinal in
		// the headline already includes this season.
		topDriver.addChampionship();
		
		Team[] teams = gm.getTeams();
		// Teams are sorted so that element 0 of gm.getTeams() is read as the constructors'
		// champion below.
		Arrays.sort(teams);
		
		Team topTeam = gm.getTeams()[0];
		
		
		for  (Team t : gm.getTeams())
		{
			String review;
			boolean jobOffers = false;
			
			// A lower position number is better. For example, a team targeted 5th that finishes
			// 3rd has exceeded its target and becomes eligible for a job offer.
			if (t.getPosition() < t.getSeasonTarget())
			{
				review = "Fantastic! We've finished " + getPosText(t.getPosition()) + " in the Constructors Championship exceeding our expectation of " + getPosText(t.getSeasonTarget()) + ".\n\nYou won " + CoinEvent.SEASON_TARGET_EXCEEDED.getCoinsExtendedString();
				jobOffers = true;
			}
			else if (t.getPosition() > t.getSeasonTarget())
				review = "Disaster, we've finished " + getPosText(t.getPosition()) + " in the Constructors Championship, below our expectation of " + getPosText(t.getSeasonTarget()) + ".\n\nYou were not awarded any Coins.";
			else
				review = "Well done, we've finished exactly where we were hoping in the Constructors Championship, " + getPosText(t.getPosition()) + ".\n\nYou won " + CoinEvent.SEASON_TARGET_MET.getCoinsExtendedString() + "\n\n";
			
			// Every team receives its own review plus the same champion headline email.
			t.addEmail(new Email("Post-Season Review: " + getPosText(t.getPosition()), review), gm);
			
			String title = topDriver.getName() + " wins " + getPosText(topDriver.getTotalChampionships()) + " Championship";
			String body = topTeam.getName() + " won the Constructors Championship with a total of " + topTeam.getPoints() + " points.";
			
			t.addEmail(new Email(title, body), gm);
			
			//a user team that exceeded its target may get a job offer
			if (jobOffers && t.equals(gm.getUserTeam()))
			{
				Team bestTeam = null;
				
				//find the best placed team near us in the table that missed its own target
				for (Team t2 : gm.getTeams())
				{
					// Each candidate independently passes a 1-in-10 roll. It must sit within two
					// places of the user team, be at or below its own target, and not be the
					// 1st-placed team. The user team itself never qualifies, because it finished
					// above its target.
					if (gm.getRandom().nextInt(10) == 0 && Math.abs(t.getPosition() - t2.getPosition()) <= 2 && t.getPosition() <= t.getSeasonTarget() && t2.getPosition() >= t2.getSeasonTarget() && t2.getPosition() != 1)
					{
						// Among the candidates that pass, the one with the lowest position number
						// (best placed) wins.
						if (bestTeam == null)
							bestTeam = t2;
						else if (t2.getPosition() < bestTeam.getPosition())
							bestTeam = t2;
					}
				}
				
				if (bestTeam != null)
				{
					// Anonymous DecisionEmail subclass. Accepting it calls onPositive, which moves
					// the user to the team passed to the constructor via getTeam().
					// serialVersionUID keeps it serialisable along with the other emails.
					Email e = new DecisionEmail(bestTeam, "Job Offer - " + bestTeam.getName(), "We have been watching your success this season and are happy to be in a position to offer you a move to " + bestTeam.getName() + ".\n\nAn offer has been made to " + t.getName() + " to buy out your contract.  It's no secret " + bestTeam.getName() + " have underperformed this season but we are very confident of future success under your leadership if you choose to accept our offer."){
						private static final long serialVersionUID = 0L;
						
						public void onPositive()
						{
							gm.setUserTeam(getTeam());
						}
					};
					
					t.addEmail(e);
				}
			}
		}
	}
	
	public static void refreshDriverRelationships(GameModel gm)
	{
		Driver[] drivers = gm.getDrivers();
		// The same natural-order sort as sendEndSeasonEmails, so element 0 is the current
		// championship leader.
		Arrays.sort(drivers);
		
		Driver topDriver = drivers[0];
		
		boolean relFound = false;
		String relString = "The following relationships have formed.\n\n";
		
		for(Driver d : gm.getDrivers())
		{
			// Only at season end, and only for the leader's first-ever title, is a relationship
			// formed with the driver's current team. addTeamRels must return true for the line to
			// be added.
			if (gm.isSeasonOver() && d.equals(topDriver) && d.getTotalChampionships() == 1)
			{
				if (d.addTeamRels(d.getTeam()))
				{
					relString += d.getName() + " forms relationship with " + d.getTeam().getName() + " - Winning first Championship.\n";
					relFound = true;
				}
			}
			else if (d.isGenerated() || d.getStartWins() == 0)
			{
				boolean thisWin = false;
				boolean previousWin = false;
				
				for (int i = 0; i < d.getDriverSeasons().size(); ++i)
				{
					DriverSeason ds = d.getDriverSeasons().get(i);
					
					// previousWin is set by any season with a win before the final one. Because
					// the final season is visited last, previousWin is complete when it is
					// reached.
					if (ds.getWins() >= 1 && i != d.getDriverSeasons().size() - 1)
						previousWin = true;
					
					// thisWin can only become true on the final season. It requires a win there
					// and none earlier, that is, a driver's first-ever win.
					if (ds.getWins() >= 1 && i == d.getDriverSeasons().size() - 1 && !previousWin)
						thisWin = true;
					
					if (thisWin)
					{
						// The relationship is with the team of that final season's record, which
						// may differ from the driver's current team.
						if (d.addTeamRels(ds.getTeam()))
						{
							relString += d.getName() + " forms relationship with " + ds.getTeam().getName() + " - Driver scored first win.\n";
							relFound = true;
						}
					}
				}
			}
		}
		
		relString += "\nWhen a relationship is formed between a Driver and a Team there are benefits.  A 20% pay cut to sign if Driver signs for the particular Team and they will also be less likely to be unhappy and attempt to leave that Team.";
		
		// Nothing is sent unless at least one relationship formed. Every team then gets the same
		// combined text.
		if (relFound)
		{
			for (Team t : gm.getTeams())
			{
				t.addEmail(new Email("Driver Relationships Formed", relString));
			}
		}
	}
	
	public static void sendPostRaceEmails(GameModel gm, RaceModel rm)
	{
		// Picks the race just run. After the season ends, the index stays on the final race.
		// Otherwise it has already advanced, hence the -1.
		Race r = gm.getRaces()[gm.isSeasonOver() ? gm.getRaceIndex() : gm.getRaceIndex() - 1];
		
		String improvements = "\n\n";
		
		// Team coins are processed before any report text is composed.
		TeamUtils.processTeamCoins(gm, rm);
		
		for(Team t : gm.getTeams())
		{
			String s = t.getName() + ": ";
			boolean print = false;
			// Only non-zero changes between old and current development values are listed. For
			// example, Speed 12 with old 10 appends " Speed: 12(+2)".
			int speedDiff = t.getSpeedDevelopment().getValue() - t.getSpeedDevelopment().getOldValue();
			int corDiff = t.getCorneringDevelopment().getValue() - t.getCorneringDevelopment().getOldValue();
			int reDiff = t.getReliabilityDevelopment().getValue() - t.getReliabilityDevelopment().getOldValue();
			
			if (speedDiff != 0)
			{
				print = true;
				s += " Speed: " + t.getSpeedDevelopment().getValue() + "(" + (speedDiff > 0 ? "+" : "") + speedDiff + ")";
			}
			if (corDiff != 0)
			{
				print = true;
				s += " Cornering: " + t.getCorneringDevelopment().getValue() + "(" + (corDiff > 0 ? "+" : "") + corDiff + ")";
			}
			if (reDiff != 0)
			{
				print = true;
				s += " Reliability: " + t.getReliabilityDevelopment().getValue() + "(" + (reDiff > 0 ? "+" : "") + reDiff + ")";
			}
			
			if (print)
				improvements += s + "\n";
		}
		
		for(int i = 0; i < gm.getTeams().length; ++i)
		{
			Team t = gm.getTeams()[i];
			
			// Points are counted for exactly two drivers, at indices 0 and 1, using their actual
			// finishing positions.
			int points = getPoints(rm.getGameModel().getSeasonSet(), rm.getRaceDriver(t.getDriver(0)).getRacePosition(), r.getIndex()) + getPoints(rm.getGameModel().getSeasonSet(), rm.getRaceDriver(t.getDriver(1)).getRacePosition(), r.getIndex());
			// The same scoring applied to each driver's target position for this race gives the
			// benchmark.
			int targetPoints = getPoints(rm.getGameModel().getSeasonSet(), t.getDriver(0).getTarget(r), r.getIndex()) + getPoints(rm.getGameModel().getSeasonSet(), t.getDriver(1).getTarget(r), r.getIndex());
			
			String body = "";
			
			Driver d1 = t.getDriver(0);
			Driver d2 = t.getDriver(1);
			
			String s = d1.getName() + " result: " + getPosText(rm.getRaceDriver(d1).getRacePosition()) + ", target: " + getPosText(d1.getTarget(r)) + "\n" + d2.getName() + " result: " + getPosText(rm.getRaceDriver(d2).getRacePosition()) + ", target: " + getPosText(d2.getTarget(r)) + "\n";
			
			body = body + s + "\n";
			
			// For example, finishing 3rd and 8th gives 15 + 4 = 19 points, against targets of 5th
			// and 6th giving 10 + 8 = 18. That is over target, so development goes up. Equal
			// totals leave development unchanged.
			if (targetPoints < points)
			{
				t.addDevelopment();
				body += "Congratulations on a successful race, we scored " + points + " points, over our target of " + targetPoints + ".";
			}
			else if (targetPoints > points)
			{
				t.removeDevelopment();
				body += "The last race was a disappointment, we scored " + points + " points, under our target of " + targetPoints + ".";
			}
			else
			{
				body += "The last race was satisfactory, we scored " + points + " points, the same as our target was.";
			}
			
			// Only development values from -2 to 2 add a message. Any other value adds nothing.
			switch(t.getDevelopment())
			{
			case -2:
				body += "\n\nDue to our recent bad form you must now downgrade one of your cars components before the next race as a result of reduced sponsorship.";
				break;
			case -1:
				body += "\n\nWe must start Performing better, get a bad result at the next race and we'll have our sponsorship cut forcing us to Downgrade the car.";
				break;
			case 0:
				body += "";
				break;
			case 1:
				body += "\n\nLet's keep this form going, get another good result at the next race and we'll gain another sponsor and be able to Upgrade this years car.";
				break;
			case 2:
				body += "\n\nWell done, fantastic!  We are now able to upgrade our car, choose wisely as it will affect the car for the rest of the season.";
				break;
			}
			
			body += improvements;
						
			// The race number shown is 1-based and refers to the same race as r in both the
			// season-over and mid-season cases.
			t.addEmail(new Email("Post-Race Report: " + (gm.getRaceIndex() + 1 - (gm.isSeasonOver() ? 0 : 1)) + " " + r.getName(), body), gm);
		}
		
		for(RaceDriver rd : rm.getRaceDrivers())
		{
			// A positive skillDiff means the driver's random race factor exceeded his current
			// ability.
			float skillDiff = rd.getRandomDriverFactor() - rd.getDriver().getDriverAgeModel().getCurrentAbility();
			// A positive posDiff means the driver finished ahead of his target. For example,
			// target 12 and recorded finish 8 give 4.
			int posDiff = rd.getDriver().getTarget(r) - rd.getDriver().getCDS().getDriverSeasonRaces().get(r.getIndex()).racePosition;
			
			// A breakout email needs a factor at least 2 above ability, a finish at least 3 places
			// ahead of target, and a points position from 1 to 10.
			if (skillDiff >= 2 && posDiff >= 3 && rd.getRacePosition() <= 10 && rd.getRacePosition() >= 1)
			{
				for(Team t : gm.getTeams())
				{
					// Drivers past their peak-age end get the veteran wording. Everyone else gets
					// the wonderkid wording. Every team receives one or the other.
					if (rd.getDriver().getDriverAgeModel().getAge() > rd.getDriver().getDriverAgeModel().getPeakAgeEnd())
					{
						t.addEmail(new Email(rd.getDriver().getName() + " Rolls Back the Years!", rd.getDriver().getName() + " produced a result familar of years gone by in " + r.getNation().getName() + ".  He finished well above his teams expectations in " + getPosText(rd.getRacePosition()) + " place.\n\nThere is clearly some desire still left in " + rd.getDriver().getName()));
					}
					else
						t.addEmail(new Email("Wonderkid " + rd.getDriver().getName() + "!", rd.getDriver().getName() + " is causing shockwaves around the racing community with a fantastic result in " + r.getNation().getName() + ".  He finished well above his teams expectations in " + getPosText(rd.getRacePosition()) + " place.\n\nSome are saying its too early to know if he will go on to be a true great but teams will be certainly be tracking his progress at " + rd.getDriver().getTeam().getName() + "."));
				}
			}
		}
		
		//calculate halfway point of season
		int emailPoint = gm.getRaces().length / 2;
		
		// Integer halving, so a 19-race season fires at index 9. That is after the ninth race,
		// because the index has already advanced.
		if (gm.getRaceIndex() == emailPoint)
		{
			for(Team t : gm.getTeams())
			{
				// Only the user team gets this warning, and only while its next car's development
				// value is still 0.
				if (t.equals(gm.getUserTeam()) && t.getNextCarDevelopment().getValue() == 0)
				{
					String progressString;
					
					if (t.getPosition() < t.getSeasonTarget())
						progressString = "But as long as we can keep up this form we should be fine.  We are currently " + RacingUtils.getPosText(t.getPosition()) + " and performing above our Pre-Season Target of " + RacingUtils.getPosText(t.getSeasonTarget()) + ", finish the Season like this and we will get a +" + CoinEvent.SEASON_TARGET_EXCEEDED.getCoins() + " Coins bonus from our sponsors.  More than enough for a very good car for next Season.";
					else if (t.getPosition() > t.getSeasonTarget())
						progressString = "We are having a terrible Season.  We are " + RacingUtils.getPosText(t.getPosition()) + " and performing under our Pre-Season Target of " + RacingUtils.getPosText(t.getSeasonTarget()) + " meaning we are due to receive no Post-Season bonus from our sponsors.\n\nUnless you feel confident of turning this around I suggest you begin investing in next Seasons Car as soon as possible.";
					else
						progressString = "We are having a good Season.  We are " + RacingUtils.getPosText(t.getPosition()) + " and matching our Pre-Season Target of " + RacingUtils.getPosText(t.getSeasonTarget()) + " meaning we are due to receive a +" + CoinEvent.SEASON_TARGET_MET.getCoins() + " Coins bonus from our sponsors.\n\nThis won't be enough by its self to build a top Car for next Season but it will help.  This bonus plus a little investment should be good enough.  Make sure we hit our target.";
					
					// The year is added as an int before string concatenation, so the subject
					// starts with next season's year number.
					t.addEmail(new Email(gm.getSeasonYear() + 1 + " Car Development", "Development on our " + (gm.getSeasonYear() + 1) + " Car is still non existant.  We are now half way through the Season and some of the team at " + t.getName() + " are getting a little worried.\n\n" + progressString));
					
					if (gm.getUserTeam().getNextSponsor() == null)
					{
						t.addEmail(new Email(gm.getSeasonYear() + 1 + " Sponsor Concerns", "Staff here are starting to get worried.  We are half way through the Season and we still don't have a Sponsor for next year.  Sponsors are a very good way of funding a successful team and everyone at " + gm.getUserTeam().getName() + " thinks you should really consider signing one.\n\nRemember something is better than nothing.  Let's not wait too long."));
					}
				}
			}
		}
	}
	
	public static void sendPreRaceEmails(GameModel gm)
	{
		// Once the season is over there is no next race, so no pre-race email is sent.
		if (!gm.isSeasonOver())
		{
			Race r = gm.getRaces()[gm.getRaceIndex()];
			
			// Driver targets are refreshed first, so they are current when the pre-race emails are
			// built.
			TeamUtils.refreshDriverTargetPositions(gm);
			
			for(int i = 0; i < gm.getTeams().length; ++i)
			{
				Team t = gm.getTeams()[i];
			
				t.addEmail(new PreRaceTargetsEmail(2, "Pre-Race: " + (gm.getRaceIndex()+1) + " " + r.getName(), "", gm), gm);
			}
		}
	}
	
	public static ArrayList<DriverSwap> getDriverSwaps(GameModel gm, Vector<DriverNegoitation> driverNeos)
	{
		ArrayList<DriverSwap> ds = new ArrayList<DriverSwap>();
		
		//get driver swaps
		for (DriverNegoitation neo : driverNeos)
		{
			// Looks at every team interested in this driver, other than his own, as a possible
			// swap partner.
			for (TeamInterest t : neo.mAllTeams)
			{
				//we don't want the current team
				if (!t.getTeam().equals(neo.mD.getTeam()))
				{
					for(DriverNegoitation neo2 : driverNeos)
					{
						// neo2's list holds interest entries, so it is searched by their teams.
						boolean neo2ListsTeam = false;
						for (TeamInterest t2 : neo2.mAllTeams)
						{
							if (t2.getTeam().equals(neo.mD.getTeam()))
								neo2ListsTeam = true;
						}
						
						// A swap pairs neo's driver with the driver at the interested team, when
						// that team's negotiation lists neo's team in return. Neither driver may
						// be retiring, and neither negotiation may be happy.
						if (neo2.mD.getTeam().equals(t.getTeam()) && 
								!neo.mD.getDriverAgeModel().isRetiringNextSeason() && 
								!neo2.mD.getDriverAgeModel().isRetiringNextSeason() && 
								!neo.isHappy() &&
								!neo2.isHappy() && neo2ListsTeam)
						{
							boolean ok1 = false, ok2 = false;
							
							// ok1 holds when neo's team is unhappy, neo2's driver is unhappy, and
							// neo2's driver has the higher peak ability at his own team. ok2 is
							// the mirror case.
							if (!neo.mIsTeamHappy && !neo2.mIsDriverHappy && neo2.mD.getTeamPeakAbility(neo2.mD.getTeam()) > neo.mD.getTeamPeakAbility(neo.mD.getTeam()))
								ok1 = true;
							
							if (!neo2.mIsTeamHappy && !neo.mIsDriverHappy && neo.mD.getTeamPeakAbility(neo.mD.getTeam()) > neo2.mD.getTeamPeakAbility(neo2.mD.getTeam()))
								ok2 = true;
							
							// Each negotiation joins at most one swap. The flags stay set on the
							// negotiation objects, so already-paired entries are skipped in later
							// iterations and later calls.
							if (!neo.isSwapped() && !neo2.isSwapped() && (ok1 || ok2))
							{
								neo.setSwapped(true);
								neo2.setSwapped(true);
								ds.add(new DriverSwap(neo, neo2));
							}
						}
					}
				}
			}
		}
		
		return ds;
	}
	
	
	public static Email getNegotiateDriversEmail(GameModel gm, boolean swap, ArrayList<NewTeamDrivers> newTeamDrivers)
	{
		//collect the driver moves, which are later added to the email text
		ArrayList<Transfer> transfers = new ArrayList<Transfer>();
		
		String body;
		
		for(NewTeamDrivers ntd : newTeamDrivers)
		{
			// A new driver counts as a move only if he is not already at the team, is not the
			// driver he replaces, and is not retiring next season.
			if (!ntd.mND1.getTeam().equals(ntd.mTeam) && !ntd.mND1.equals(ntd.mOD1) && !ntd.mND1.getDriverAgeModel().isRetiringNextSeason() && !ntd.mND1.getDriverAgeModel().isRetiringNextSeason() )
			{
				transfers.add(new Transfer(ntd.mND1, ntd.mTeam, ntd.mND1.getTeam()));
			}
			
			if (!ntd.mND2.getTeam().equals(ntd.mTeam) && !ntd.mND2.equals(ntd.mOD2) && !ntd.mND2.getDriverAgeModel().isRetiringNextSeason() && !ntd.mND2.getDriverAgeModel().isRetiringNextSeason())
			{
				transfers.add(new Transfer(ntd.mND2, ntd.mTeam, ntd.mND2.getTeam()));
			}
		}
		
		String movesEmail = "";
		boolean movesPresent = false;
		
		// The sequence restarts from gm.hashCode() on every call. The per-team calls in
		// sendNegotiateDriversEmail therefore draw the same phrasing for the same transfers.
		Random r = new Random(gm.hashCode());
		
		for(Transfer t : transfers)
		{			
			boolean forced = false;
			
			//a move from a faster team to a slower one counts as forced
			if (t.mOldTeam.getTeamRaceSpeedFactor(false) > t.mNewTeam.getTeamRaceSpeedFactor(false))
				forced = true;
			
			String driverName;
			
			// Champions are introduced with their title count, for example "2-time World Champion"
			// followed by the name.
			if (t.mDriver.getTotalChampionships() > 0)
				driverName = t.mDriver.getTotalChampionships() + "-time World Champion " + t.mDriver.getName();
			else
				driverName = t.mDriver.getName();
				
			String transfer;
			
			if (forced)
			{
				if (!swap)
				{
					switch(r.nextInt(3))
					{
					case 0:
						transfer = driverName + " is reportedly surplus to requirements at " + t.mOldTeam.getName() + ", " + t.mNewTeam.getName() + " are currently favourites to snap him up.\n";
						break;
					case 1:
						transfer = t.mNewTeam.getName() + " are leading the charge for " + driverName + " after he has reportedly fallen out of favour at " + t.mOldTeam.getName() + ".\n";
						break;
					default:
						transfer = t.mOldTeam.getName() + " are looking to bring in fresh talent as they look to offload " + driverName + " to " + t.mNewTeam.getName() + ".\n";
						break;
					}
				}
				else
					transfer = driverName + " was forced out of " +  t.mOldTeam.getName() + ", signed by " + t.mNewTeam.getName()  + ".\n";
			}
			else
			{				
				if (!swap)
				{
					switch(r.nextInt(3))
					{
					case 0:
						transfer = driverName + " is unhappy at " +  t.mOldTeam.getName() + " and is rumoured to be interested in " + t.mNewTeam.getName() + ".\n";
						break;
					case 1:
						transfer = t.mNewTeam.getName() + " are the bookies favourites to sign ambitious " + driverName + " from " + t.mOldTeam.getName() + ".\n";
						break;
					default:
						transfer = t.mOldTeam.getName() + " admit they are struggling to hold on to " + driverName + ", he reportedly has his heart set on joining " + t.mNewTeam.getName() + ".\n";
						break;
					}
				}
				else
					transfer = driverName + " was unhappy at " +  t.mOldTeam.getName() + ", signed by " + t.mNewTeam.getName()  + ".\n";
			}
			
			// This is set even when the move is dropped for length below, so the body still uses
			// the transfers wording rather than the no-moves wording.
			movesPresent = true;
			
			//only add the move while the wrapped email text stays under the line limit
			String wrappedText = GameActivity.getNormalizedText(EmailView.EMAIL_FONT, movesEmail + transfer, 1700);
			
			int lastIndex = 0;
			String findStr = "\n";
			int count = 0;
			// The text is wrapped with the email font at width 1700 and its line breaks are
			// counted. The move is kept only while the total is under 9 lines. A later, shorter
			// move can still fit after a long one was skipped.
			int maxLines = 9;
			
			while(lastIndex != -1){

			    lastIndex = wrappedText.indexOf(findStr,lastIndex);

			    if(lastIndex != -1){
			        count ++;
			        lastIndex += findStr.length();
			    }
			}
			
			if (count < maxLines)
				movesEmail = movesEmail + transfer;
		}
		
		
		if (movesPresent)
		{
			if (swap)
				body = "The following transfers over the winter have occurred.\n\n" + movesEmail;
			else
				body = "The media is speculating on the following rumours.  Any driver transfers will take place at the end of the season.\n\n" + movesEmail; 
		}
		else
		{
			if (swap)
				body = "All drivers and teams appear currently happy with their teams or have remaining years on their contract, and no driver transfers occurred during the winter.";
			else
				body = "All drivers and teams appear currently happy with their teams or have remaining years on their contract."; 
		}
		
	    Email e;
        
        // swap selects the past-tense "Driver Transfers" title. Otherwise the email is labelled as
        // rumours.
        if (swap)
        	e = new Email("Driver Transfers", body);
        else
        	e = new Email("Driver Transfer Rumours", body);
        
        return e;
	}
	
	public static void sendNegotiateDriversEmail(GameModel gm, boolean swap, ArrayList<NewTeamDrivers> newTeamDrivers)
	{
		for(Team t : gm.getTeams())
		{
			// A fresh Email object is built for each team instead of one instance being shared.
			t.addEmail(getNegotiateDriversEmail(gm, swap, newTeamDrivers));
		}
	}
	
	public static String getTransferEmailString(DriverNegoitation n1, DriverNegoitation n2)
	{
		String s;
		
		// The reason depends on which side is unhappy: an unhappy driver blames the car, and
		// otherwise the team blames the driver. n2's team is given as the destination.
		if (!n1.mIsDriverHappy)
			s = n1.mD.getName() + " from " + n1.mD.getTeam().getName() + " -> " + n2.mD.getTeam().getName() + " (" + n1.mD.getName() +  " underwhelmed with car).\n";
		else
			s = n1.mD.getName() + " from " + n1.mD.getTeam().getName() + " -> " + n2.mD.getTeam().getName() + " (" + n1.mD.getTeam().getName() +  " underwhelmed with driver ability).\n";
		
		return s;
	}
	
	public static WeatherEnum getWeather(Race r, int weatherVal)
	{
		WeatherEnum e = WeatherEnum.CLEAR;
		
		int w = weatherVal;
		
		// Thresholds are tested from the top down and the first match wins. Anything at or below a
		// nation's lowest threshold stays CLEAR. For example, in Britain 88 gives DRIZZLE and 50
		// gives CLEAR. Bahrain and Abu Dhabi can produce at most DRIZZLE.
		switch(r.getNation())
		{
		case AUSTRALIA:
			
			if (w > 98) e = WeatherEnum.CYCLONE;
			else if (w > 97) e = WeatherEnum.STORM;
			else if (w > 90) e = WeatherEnum.RAIN;
			else if (w > 85) e = WeatherEnum.DRIZZLE;
			else if (w > 60) e = WeatherEnum.CLOUDY;
			
			break;
		case MALAYSIA:
			
			if (w >= 95) e = WeatherEnum.CYCLONE;
			else if (w > 90) e = WeatherEnum.STORM;
			else if (w > 40) e = WeatherEnum.CLOUDY;
			
			break;
		case BAHRAIN:
			
			if (w > 98) e = WeatherEnum.DRIZZLE;
			else if (w > 95) e = WeatherEnum.CLOUDY;
			
			break;
		case CHINA:
			
			if (w >= 95) e = WeatherEnum.CYCLONE;
			else if (w > 93) e = WeatherEnum.STORM;
			else if (w > 90) e = WeatherEnum.RAIN;
			else if (w > 30) e = WeatherEnum.CLOUDY;
			
			break;
		case BRITAIN:
			
			if (w > 95) e = WeatherEnum.STORM;
			else if (w > 90) e = WeatherEnum.RAIN;
			else if (w > 85) e = WeatherEnum.DRIZZLE;
			else if (w > 55) e = WeatherEnum.CLOUDY;
			
			break;
		case BELGIUM:
			
			if (w >= 95) e = WeatherEnum.CYCLONE;
			else if (w > 90) e = WeatherEnum.STORM;
			else if (w > 80) e = WeatherEnum.RAIN;
			else if (w > 75) e = WeatherEnum.DRIZZLE;
			else if (w > 45) e = WeatherEnum.CLOUDY;
			
			break;
		case SINGAPORE:
			
			if (w >= 95) e = WeatherEnum.CYCLONE;
			else if (w > 90) e = WeatherEnum.STORM;
			else if (w > 40) e = WeatherEnum.CLOUDY;
			
			break;
		case BRAZIL:
			
			if (w >= 93) e = WeatherEnum.CYCLONE;
			else if (w > 85) e = WeatherEnum.STORM;
			else if (w > 80) e = WeatherEnum.RAIN;
			else if (w > 75) e = WeatherEnum.DRIZZLE;
			else if (w > 30) e = WeatherEnum.CLOUDY;
			
			break;
		case ABU_DHABI:
			
			if (w > 98) e = WeatherEnum.DRIZZLE;
			else if (w > 95) e = WeatherEnum.CLOUDY;
			
			break;
		default:
			
			if (w >= 99) e = WeatherEnum.CYCLONE;
			else if (w > 97) e = WeatherEnum.STORM;
			else if (w > 93) e = WeatherEnum.RAIN;
			else if (w > 88) e = WeatherEnum.DRIZZLE;
			else if (w > 70) e = WeatherEnum.CLOUDY;
			
			break;
		}
		
		return e;
	}
	
	public static boolean containsDriver(String shortName, GameModel gm)
	{
		boolean b = false;
		
		// Scans every driver without stopping early. createDriver uses this so a new driver never
		// reuses an existing short name.
		for(Driver d : gm.getDrivers())
		{
			if (d.getShortName().equals(shortName))
				b = true;
		}
		
		return b;
	}
	
	public static boolean containsDriverNumber(int num, GameModel gm)
	{
		boolean b = false;
		
		// Same full scan by racing number, used by createDriver to keep numbers unique.
		for(Driver d : gm.getDrivers())
		{
			if (d.getNumber() == num)
				b = true;
		}
		
		return b;
	}
	
	public static void ageAndSwapDrivers(GameModel gm, boolean seasonOver)
	{
		Vector<Driver> newDrivers = new Vector<Driver>();
		
		for(Driver d : gm.getDrivers())
		{
			// Every driver's ability is refreshed on each call. Retirement handling below happens
			// only when seasonOver is true.
			d.getDriverAgeModel().refreshAbility(gm.getSeason(), gm.getRaceIndex(), gm.getRaces().length);
			
			if (seasonOver && d.getDriverAgeModel().isRetired())
			{
				// Stores the year before gm.getSeasonYear() as the retirement year.
				d.setRetiredYear(gm.getSeasonYear() - 1);
				
				if (d.getTotalChampionships() > 0)
					gm.getTopDrivers().add(d);
				
				boolean oneManTeam = false;
				
				// The achievement is unlocked only for a generated driver whose every recorded
				// season was with the user team.
				if (d.isGenerated())
				{
					oneManTeam = true;
					
					for(DriverSeason ds : d.getDriverSeasons())
					{
						if (!ds.isUserTeam())
							oneManTeam = false;
					}
				}
				
				if (oneManTeam)
				{
					gm.getGameActivity().unlock(R.string.achievement_one_team_man);
				}
				
				DriverAgeModel dam = new DriverAgeModel();
				
				String s = d.getName() + " has retired at the age of " + d.getAge() + ".\n\nRaces: " + d.getTotalRaces() + "\nWins: " + d.getTotalWins() + "\nChampionships: " + d.getTotalChampionships() + "\n\n";
				
				for(Team t : gm.getTeams())
				{
					t.addEmail(new Email(d.getName() + " has retired", s), gm);
				}

				// The replacement gets a fresh age model, is created with a unique name and
				// number, takes the retiree's team, and has its salary priced from its current
				// ability.
				Driver driver = createDriver(gm, dam);
				driver.setTeam(d.getTeam());
				driver.setSalary(TeamUtils.getSalary(driver, driver.getTeam(), driver.getDriverAgeModel().getCurrentAbility(), 0));
				
				int index = d.getTeam().getDriverIndex(d);
				
				// The newcomer takes the retiree's exact driver slot, so the team's index-0 and
				// index-1 ordering is preserved.
				d.getTeam().setDriverIndex(driver, index);
				
				newDrivers.add(driver);
			}
			else
			{
				// A retirement announcement is made only at race index 0, and only to the driver's
				// own team.
				if (gm.getRaceIndex() == 0 && d.getDriverAgeModel().isRetiringNextSeason())
				{
					String s = d.getName() + ", " + d.getAge() + ", has annouced his intentions to retire at the end of the season.\n\n" + d.getTeam().getName() + " have began their search for a replacement driver.";
					
					d.getTeam().addEmail(new Email(d.getName() + " to retire", s), gm);
				}
			}
		}
		
		String body = "";
		
		Random r = new Random();
		
		for(Driver driver : newDrivers)
		{
			// nextInt(6) - 3 spreads the figure from peak -3 to peak +2. For example, peak 16 can
			// reach 18 and earn the "star" line. This number only picks the blurb.
			int ability = driver.getDriverAgeModel().getPeakAbility() + r.nextInt(6) - 3;
			
			body += driver.getName() + " (" + driver.getNation().getName() + ") " + driver.getAge() + ", joins " + driver.getTeam().getName() + " - ";
			
			if (ability >= 18)
			{
				body += "There is a certain buzz around at what the future might hold for this star in the making.\n\n";
			}
			else if (ability >= 15)
			{
				body += "Only time will tell how the youngster will cope with the pressures of the sport, will he have the ability to go all the way?\n\n";
			}
			else
			{
				body += "Some have already dismissed the young driver as a journeyman.\n\n";
			}
		}
		
		// The New Drivers email goes out only when at least one driver retired this call.
		if (newDrivers.size() > 0)
		{
			for(Team t : gm.getTeams())
			{
				t.addEmail(new Email("New Drivers", body), gm);
			}
		}
	}
	
	public static Driver createDriver(GameModel gm, DriverAgeModel dam)
	{
        Random random = new Random();
		
		GameData.NationName nationName;
		
		// Keeps drawing random nation names until one has a short name that is not yet in use.
		do
        {
        	nationName = GameData.getRandomNationName();
        }while(containsDriver(nationName.shortName, gm));
		
		int num;
		
		do{
			//squaring the random value makes low numbers more likely
			num = (int) Math.round(Math.pow(random.nextFloat(), 2) * 39 + 1);
		}while(containsDriverNumber(num, gm));
		
		// Loyalty and greed are each drawn uniformly from 0 to 19.
		int loyalty = random.nextInt(20);
		int greed = random.nextInt(20);
		
		// Rounding f² * 3 gives 0 to 3. Adding 0.5 and truncating keeps that integer, so f = 0.6
		// gives 1.08, which rounds to 1 and yields 1 trait. The min caps the result at 3.
		int numTraits = (int) Math.min(Math.round(Math.pow(random.nextFloat(), 2) * 3) + 0.5f, 3);
		
		Driver driver = new Driver(true, gm, nationName.nation, nationName.shortName, nationName.longName, num, dam, 1, greed, loyalty, 0, 0, 0, numTraits);

		// The driver season is added before the age model is linked back. getDriverAbility reaches
		// the driver through dam.getDriver(), so that link must exist before abilities are
		// refreshed.
		driver.addDriverSeason(gm);
		
		dam.setDriver(driver);
		
		Log.i("New Driver", nationName.nation.name() + " " + nationName.longName);
		Log.i("Age", "start age: 18 peak age start: " + dam.getPeakAgeStart() + " peak age end: " + dam.getPeakAgeEnd() + " retire age: " + dam.getRetireAge());
		Log.i("Ability", "start abil: " + dam.getStartAbility() + " peak abil: " + dam.getPeakAbility() + " retire abil:" + dam.getRetireAbility());

		return driver;
	}
	
	public static int getDriverAbility(DriverAgeModel dam, int season, int racesIndex, int racesLength)
	{
		int seasonDiff;
		float newAbility;
		float abilityRateChange = 0;
		
		//without a game model (pre-game) the season offset defaults to 1
		if (dam.getDriver().getGameModel() != null)
		{
			GameModel gm = dam.getDriver().getGameModel();
			// The current season gives seasonDiff 1, and each earlier season adds 1, so age -
			// seasonDiff is the age used for that season.
			seasonDiff = (gm.getSeason() - season) + 1;
		}
		else
			seasonDiff = 1;
		
		// Reaching retire age fixes ability at the retire value and also marks the age model
		// retired as a side effect.
		if (dam.getAge() - seasonDiff >= dam.getRetireAge())
		{
			newAbility = dam.getRetireAbility();
			dam.setRetired(true);
		}
		else if (dam.getAge() - seasonDiff < dam.getPeakAgeStart())
		{
			//up
			
			if (dam.getPeakAgeStart() - dam.getStartAge() == 0)
				abilityRateChange = 0;
			else
				abilityRateChange = Float.valueOf(dam.getPeakAbility() - dam.getStartAbility()) / Float.valueOf(dam.getPeakAgeStart() - dam.getStartAge());
			
			// For example, start ability 10, peak 16, start age 18 and peak start 24 give rate 1.
			// At age 21 in the current season, 21 - 1 - 18 + 1 = 3, so ability is 13.
			newAbility = dam.getStartAbility() + ((dam.getAge() - seasonDiff - dam.getStartAge() + 1) * abilityRateChange);
		}
		else if (dam.getAge() - seasonDiff > dam.getPeakAgeEnd() && dam.getRetireAge() != dam.getPeakAgeEnd())
		{
			//down
			
			if (dam.getRetireAge() - 1 - dam.getPeakAgeEnd() == 0)
				abilityRateChange = 0;
			else
				abilityRateChange = Float.valueOf(dam.getRetireAbility() - dam.getPeakAbility()) / Float.valueOf(dam.getRetireAge() - 1 - dam.getPeakAgeEnd());
			
			// Continuing that example, at age 33 the step count is 33 - 1 - 30 - 1 = 1, so ability
			// is 16 - 2 = 14.
			newAbility = dam.getPeakAbility() + ((dam.getAge() - seasonDiff - dam.getPeakAgeEnd() - 1) * abilityRateChange);
		}
		else
		{
			//peak all year long
			newAbility = dam.getPeakAbility();
		}
		
		// Adds the share of this year's rate already elapsed through the season, capped at peak
		// ability. For example, index 10 of 20 with rate 1 adds 0.5. Both being 0 skips this step.
		if (!(racesIndex == 0 && racesLength == 0))
		{
			newAbility = Math.min(Float.valueOf(racesIndex) / Float.valueOf(racesLength) * abilityRateChange + newAbility, dam.getPeakAbility());
		}
		
		GameModel gm = dam.getDriver().getGameModel();
		
		//random up or down variation every few races, computed but not applied to the ability
		
		if (gm != null && racesIndex != 0)
		{
			int racesLengthShort = gm.getRaces().length / 4;
			int currentIndexShort = (racesIndex == 0 ? 0 : racesIndex / 4);
			
			boolean b = false;
			
			if (currentIndexShort == 0)
				b = true;
			else if (racesLengthShort % currentIndexShort == 0)
				b = true;
			
			if (b)
			{
				Random r = new Random(dam.getDriver().hashCode() + season * 1000 + currentIndexShort);
				
				float amount = r.nextFloat();
				int direction = r.nextInt(2);
	
				float variation = (direction == 0 ? -1 : 1) * (float) Math.pow(amount, 3);
			}
		}
		
		// Rounds to the nearest whole ability point.
		return Math.round(newAbility);
	}
	
	public static int getRaceOvertakingStat(GameModel gm, Race r)
	{
		int minOvertaking = Integer.MAX_VALUE;
		int maxOvertaking = 0;
		int currentOvertaking = 0;
		
		for(Race race : gm.getRaces())
		{
			// Each race's overtaking figure is the length of its block span. The season's minimum
			// and maximum are tracked, and the requested race is matched by name.
			int o = (int) (race.getBlockEnd() - race.getBlockStart());
			
			if (o < minOvertaking)
				minOvertaking = o;
			if (o > maxOvertaking)
				maxOvertaking = o;
			if (race.getName().equals(r.getName()))
				currentOvertaking = o;
		}
		
		int overtakeMax = 20;
		
		// maxOvertaking now holds the range. For example, spans of 100, 300 and 500 with the
		// current race at 300 give 200 / 400 * 20 = 10, so the stat is 10. If every span is equal,
		// 0/0 is NaN, Math.round gives 0, and the result is 20.
		maxOvertaking -= minOvertaking;
				
		//the smallest overtaking block scores 20, the largest scores 0
		return overtakeMax - Math.round((Float.valueOf(currentOvertaking - minOvertaking) / Float.valueOf(maxOvertaking)) * overtakeMax);
	}
	
	public static float getRaceStrategy(GameModel gm, Race r)
	{
		// An overtaking stat from 0 to 20 maps to an offset from -0.25 to 0.25, so strategy runs
		// from 2.25 to 2.75. A stat of 10 gives exactly 2.5.
		float offset = getRaceOvertakingStat(gm, r) / 40f - 0.25f;
		
		return 2.5f + offset;
	}
	
	public static ArrayList<TeamSeason> getTeamSeasons(GameModel gm, int index)
	{
		ArrayList<DriverSeason> histories = gm.getSeasonHistories(index);
		
		ArrayList<TeamSeason> teamSeasons = new ArrayList<TeamSeason>();
		
		ArrayList<Team> teams = new ArrayList<Team>();
		
		// Collects distinct teams in first-seen order, using equals via ArrayList.contains.
		for(DriverSeason ds : histories)
		{
			if (!teams.contains(ds.getTeam()))
			{
				teams.add(ds.getTeam());
			}
		}
		
		for(Team t : teams)
		{
			teamSeasons.add(new TeamSeason(t, gm, index));
		}
		
		// Each driver season is attached to the entry for its team, so every TeamSeason ends up
		// holding the driver seasons of that team for the given index.
		for(DriverSeason ds : histories)
		{
			for(TeamSeason ts : teamSeasons)
			{
				if (ds.getTeam().equals(ts.getTeam()))
					ts.addDriverSeason(ds);
			}	
		}
		
		return teamSeasons;
	}
	
	public static TeamSeason getTeamSeason(GameModel gm, int index, Team t)
	{
		// Rebuilds the full list on every call. The result is null when the team has no history
		// for that index.
		ArrayList<TeamSeason> teamSeasons = getTeamSeasons(gm, index);
		
		for(TeamSeason ts : teamSeasons)
		{
			if (ts.getTeam().equals(t))
				return ts;
		}
		
		return null;
	}
	
	public static int getLiteSeasonsLeft(GameModel gm)
	{
		// Season 1 gives 8. Past season 8 the value becomes zero or negative.
		return 8 - (gm.getSeason() - 1);
	}
	
	public static Driver getRacePosition(GameModel gm, Race r, int pos)
	{
		Driver driver = null;
		
		for(Driver d : gm.getDrivers())
		{
			// Reads each driver's current season record at this race's index. If several drivers
			// match, the last one wins. The result is null when nobody holds the position.
			DriverSeasonRace dsr = d.getCDS().getDriverSeasonRaces().get(r.getIndex());
			
			if (dsr.racePosition == pos)
				driver = d;
		}
		
		return driver;
	}
	
	public static int getRandomSeed(GameModel gm)
	{
		// Season 2 at race index 3 adds 20300 to the hash. The sum wraps silently on int overflow.
		return gm.hashCode() + gm.getSeason() * 10000 + gm.getRaceIndex() * 100;
	}
}
