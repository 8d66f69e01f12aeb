/*
 * Holds one racing team's changing state over a season: its drivers, car statistics, coins,
 * colour, season targets, sponsors and emails. Speed, cornering, reliability and next-car progress
 * are reached through four Development objects. Their anonymous subclasses read and write the
 * team's own fields, so a change made through either path is shared. Three of those setters
 * refresh race-target emails through driver 0's game model, so slot 0 must hold a driver before
 * they run. Between seasons, reset clears development, coins and emails and promotes the next
 * sponsor. setBackupDevelopmentValues and restoreBackup save and roll back the development values
 * together with the coins.
 */
package com.quavolia.racing.gamemodel;

import android.annotation.SuppressLint;

import com.quavolia.racing.R;
import com.quavolia.racing.objects.Nation;
import com.quavolia.racing.ui.home.stats.TeamSeason;
import com.quavolia.racing.util.CoinUtils;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SponsorUtils;
import com.quavolia.racing.util.TeamUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

import org.andengine.util.color.Color;

@SuppressLint("UseSparseArrays")
public class Team implements Serializable,Comparable<Team>,Cloneable {

	private static final int NEXT_CAR_START = 0;
	
	private static final long serialVersionUID = 0l;

	public int intA;
	public int intB;
	public int intC;
	
	/**
	 * Next season's car progress, written by the next-car development's setValue and set back to
	 * NEXT_CAR_START each season.
	 */
	private int mNextCar = NEXT_CAR_START;
	
	private Random mRandom = new Random();
	
	private Manager mManager;
	
	private Nation mNation;
	
	private int mPosition;

	/**
	 * Net upgrade counter changed by addDevelopment and removeDevelopment; an upgrade is available
	 * at exactly 2 and a downgrade at exactly -2.
	 */
	private int mDevelopment;

	private Vector<Email> mEmails;
	
	private int mTeamSize;

	private String mName;

	/**
	 * Kept as given at construction; setName changes only mName.
	 */
	private String mOriginalName;
	
	private Driver[] mDrivers;
	/**
	 * Driver slots for next season, sized like mDrivers.
	 */
	private Driver[] mDriversNew;
	
	private int mSpeed;
	/**
	 * Earlier speed and cornering values, used when getTeamRaceSpeedFactor is asked for old
	 * statistics.
	 */
	private int mOldSpeed;
	private int mCornering;
	private int mOldCornering;
	private int mReliability;
	
	private int mCoins;
	/**
	 * Coins saved by setBackupDevelopmentValues and put back by restoreBackup.
	 */
	private int mBackUpCoins;

	/**
	 * Colour channels are stored as floats from 0 to 1; e.g. 255 becomes 1.0 and 128 about 0.502.
	 */
	private float mRed;
	private float mGreen;
	private float mBlue;
	
	/**
	 * Target finishing position, keyed by season.
	 */
	private HashMap<Integer, Integer> mTeamSeasonTargets;
	
	/**
	 * Position used for the season before the first one, which is index -1 in
	 * privateGetTeamPosition.
	 */
	private int mFirstSeasonPosition;
	
	private Development			mSpeedDevelopment;
	private Development			mCorneringDevelopment;
	private Development			mReliabilityDevelopment;
	private NextCarDevelopment	mNextCarDevelopment;

	private Sponsor mNextSponsor;
	private Sponsor mCurrentSponsor;
	
	public Team() {
		// Default team: no nation, an empty name, two driver slots, and all statistics and colour
		// channels at zero.
		this(null, "", 0, 2, 0, 0, 0, 0, 0, 0);
	}

	public Team(Nation nation, String name, int pos, int drivers, int speed, int cornering, int reliability, int r, int g, int b) {
		mManager = new Manager();
		mNation = nation;
		mDevelopment = 0;
		mEmails = new Vector<Email>();
		
		mName = name;
		mOriginalName = name;
		mTeamSize = drivers;
		mDrivers = new Driver[drivers];
		mDriversNew = new Driver[drivers];
		
		mSpeed = speed;
		mOldSpeed = speed;
		mCornering = cornering;
		mOldCornering = cornering;
		mReliability = reliability;
		
		mRed = r / 255f;
		mGreen = g / 255f;
		mBlue = b / 255f;
		mTeamSeasonTargets = new HashMap<Integer, Integer>();
		mFirstSeasonPosition = pos;
		
		mSpeedDevelopment = new Development(this, "Speed") {

			private static final long	serialVersionUID	= 0L;

			@Override
			public void setValue(int i) {
				Team.this.mSpeed = i;
				// Reaches the game model through driver 0, so this setter throws if slot 0 is
				// empty; the cornering and reliability setters do the same.
				TeamUtils.refreshRaceTargetEmails(Team.this.mDrivers[0].getGameModel());
			}

			@Override
			public int getValue() {
				return Team.this.mSpeed;
			}
		};

		mCorneringDevelopment = new Development(this, "Cornering") {

			private static final long	serialVersionUID	= 0L;

			@Override
			public void setValue(int i) {
				Team.this.mCornering = i;
				TeamUtils.refreshRaceTargetEmails(Team.this.mDrivers[0].getGameModel());
			}

			@Override
			public int getValue() {
				return Team.this.mCornering;
			}
		};

		mReliabilityDevelopment = new Development(this, "Reliability", .25f) {

			private static final long	serialVersionUID	= 0L;

			@Override
			public void setValue(int i) {
				Team.this.mReliability = i;
				TeamUtils.refreshRaceTargetEmails(Team.this.mDrivers[0].getGameModel());
			}

			@Override
			public int getValue() {
				return Team.this.mReliability;
			}
		};

		mNextCarDevelopment = new NextCarDevelopment(this, "Next Seasons Car Development Progress") {

			private static final long	serialVersionUID	= 0L;

			@Override
			public void setValue(int i) {
				// Reaching the maximum value unlocks an achievement, but only for the user's team;
				// the value is stored either way.
				if (i == getMaxValue() && Team.this.equals(Team.this.getDriver(0).getGameModel().getUserTeam())) {
					Team.this.getDriver(0).getGameModel().getGameActivity().unlock(R.string.achievement_exceptional);
				}
				Team.this.mNextCar = i;
			}

			@Override
			public int getValue() {
				return Team.this.mNextCar;
			}
		};
		
		// Runs after all four developments exist, since it calls raceReset on each one.
		raceResetDevelopmentValues();
	}
	
	/**
	 * Sets the driver's team first, then fills the first empty slot; when every slot is full, the
	 * driver is linked to this team but not placed.
	 */
	public void addDriver(Driver d) {
		d.setTeam(this);
		boolean done = false;
		for(int i=0; i<mDrivers.length && !done; i++) {
			if (mDrivers[i] == null) {
				mDrivers[i] = d;
				done = true;
			}
		}
	}
	
	public Nation getNation() {
		return mNation;
	}
	
	public int getTeamSize() {
		return mTeamSize;
	}
	
	public Driver getDriver(int i) {
		return mDrivers[i];
	}
	
	public int getSpeed() {
		return mSpeed;
	}

	public int getCornering() {
		return mCornering;
	}

	public int getReliability() {
		return mReliability;
	}

	public Color getColor() {
		return new Color(mRed, mGreen, mBlue);
	}

	public String getName() {
		return mName;
	}

	public void addEmail(Email e) {
		mEmails.add(e);
	}

	public void addEmail(Email e, GameModel gm) {
		// Emails for teams other than the user's team are dropped.
		if (this.equals(gm.getUserTeam())) {
			mEmails.add(e);
		}
	}
	
	public Vector<Email> getEmails() {
		return mEmails;
	}

	public void addDevelopment() {
		mDevelopment++;
	}
	
	public void removeDevelopment() {
		mDevelopment--;
	}
	
	public void setSpeed(int i) {
		mSpeed = i;
	}

	public void setCornering(int i) {
		mCornering = i;
	}
	
	public void setReliability(int i) {
		mReliability = i;
	}
	
	public void addSpeed(int i) {
		mSpeed += i;
	}

	public void addCornering(int i) {
		mCornering += i;
	}

	public int getDevelopment() {
		return mDevelopment;
	}

	public void resetDevelopment() {
		// Clears only slots 0 and 1, so the team needs at least two driver slots.
		mDriversNew[0] = null;
		mDriversNew[1] = null;
		
		mSpeedDevelopment.seasonReset();
		mCorneringDevelopment.seasonReset();
		mReliabilityDevelopment.seasonReset();
		mNextCarDevelopment.seasonReset();
		// The backup is taken after the season resets, so restoreBackup returns to the reset
		// values and to the coins held at this moment.
		setBackupDevelopmentValues();
		// Set directly rather than through setValue, so the achievement check does not run.
		mNextCar = NEXT_CAR_START;
	}
	
	public int getUnreadEmailsSize() {
		int count = 0;
		for(Email e : mEmails) {
			if (!e.getRead()) count++;
		}
		return count;
	}
	
	public float getTeamAndDriverRaceSpeedFactor() {
		// The mean of drivers 0 and 1 only.
		return (getDriver(0).getTeamAndDriverRaceSpeedFactor() + getDriver(1).getTeamAndDriverRaceSpeedFactor()) / 2f;
	}
	
	public void setSeasonTarget(int season, int pos) {
		mTeamSeasonTargets.put(season, pos);
	}
	
	public int getSeasonTarget() {
		// Returns 0 when no targets are stored; otherwise it returns the value under the key equal
		// to the map size minus one, e.g. with targets for seasons 0, 1 and 2 it returns season
		// 2's.
		return mTeamSeasonTargets.size() == 0 ? 0 : mTeamSeasonTargets.get(mTeamSeasonTargets.size() - 1);
	}

	public int getSeasonTarget(int season) {
		// A season with no stored target unboxes null and throws NullPointerException.
		return mTeamSeasonTargets.get(season);
	}
	
	public int getPoints() {
		// Sums drivers 0 and 1 only, as getWins and getTotalPositions also do.
		return getDriver(0).getPoints() + getDriver(1).getPoints();
	}

	public int getWins() {
		return getDriver(0).getWins() + getDriver(1).getWins();
	}

	/**
	 * Ranking order: more points first, then a lower total of finishing positions, then a lower
	 * season target, then more wins. A complete tie returns 0.
	 */
	public int compareTo(Team t)
    {
    	int result = 0;
	    if(this.getPoints() > t.getPoints()) {
	        result = -1;
	    } else if(this.getPoints() < t.getPoints()) {
	        result = 1;
	    } else if(this.getTotalPositions() < t.getTotalPositions()) {
	        result = -1;
	    } else if(this.getTotalPositions() > t.getTotalPositions()) {
	        result = 1;
	    } else if(this.getSeasonTarget() < t.getSeasonTarget()) {
	        result = -1;
	    } else if(this.getSeasonTarget() > t.getSeasonTarget()) {
	        result = 1;
	    } else if(this.getWins() > t.getWins()) {
	        result = -1;
	    } else if(this.getWins() < t.getWins()) {
	        result = 1;
	    }
	    return result;
    }

	public int getTotalPositions() {
		return getDriver(0).getTotalPositions() + getDriver(1).getTotalPositions();
	}

	public void setPosition(int i) {
		mPosition = i;
	}
	
	public int getPosition() {
		return mPosition;
	}

	public int getOldSpeed() {
		return mOldSpeed;
	}
	
	public int getOldCornering() {
		return mOldCornering;
	}
	
	public void reset() {
		resetDevelopment();
		mCoins = 0;
		// The next sponsor is promoted before it is cleared; swapping these two lines would lose
		// it.
		setCurrentSponsor(getNextSponsor());
		setNextSponsor(null, null);
		mEmails =  new Vector<Email>();
	}

	public boolean isUpgradeAvailable() {
		return mDevelopment == 2;
	}

	public boolean isDowngradeAvailable() {
		return mDevelopment == -2;
	}
	
	public float getTeamRaceSpeedFactor(boolean oldStats, int speed, int cornering) {
		// Each statistic is multiplied by its weight and the sum is divided by 20. With the
		// default weights of 10 and 10 this is the mean, e.g. speed 14 and cornering 10 give
		// (140+100)/20 = 12.
		int i = (oldStats ? getOldSpeed() : getSpeed()) * speed;
		return (i + (oldStats ? getOldCornering() : getCornering()) * cornering) / 20f;
	}

	public float getTeamRaceSpeedFactor(boolean oldStats) {
		return getTeamRaceSpeedFactor(oldStats, 10, 10);
	}

	public Driver[] getDrivers() {
		return mDrivers;
	}

	public int getDriverIndex(Driver d) {
		// Any driver other than the one in slot 0, including one not on the team, yields 1; an
		// empty slot 0 throws.
		return mDrivers[0].equals(d) ? 0 : 1;
	}
	
	public void setDriverIndex(Driver d, int i) {
		mDrivers[i] = d;
	}
	
	
	public Driver[] getDriversNew() {
		return mDriversNew;
	}
	
	public int getDriverNewIndex(Driver d) {
		return mDriversNew[0].equals(d) ? 0 : 1;
	}

	public void setDriverNewIndex(Driver d, int i) {
		mDriversNew[i] = d;
	}
	
	public void setOldSpeed(int i) {
		mOldSpeed = i;
	}

	public void setOldCornering(int i) {
		mOldCornering = i;
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so the clone shares the driver arrays, emails,
		// developments and sponsors.
		return super.clone();
	}

	@Override
	public boolean equals(Object o) {
		boolean equals = false;
		if (o instanceof Team) {
			Team t = (Team)o;
			// Only names are compared, so renaming a team through setName changes which teams it
			// equals.
			equals = this.getName().equals(t.getName());
		}
		return equals;
	}
	
	public void clear() {
		// After this, methods that use drivers, emails or developments throw NullPointerException.
		mDrivers = null;
		mEmails = null;
		mSpeedDevelopment = null;
		mCorneringDevelopment = null;
		mReliabilityDevelopment = null;
		mNextCarDevelopment = null;
	}
	
	public void setManager(Manager m) {
		mManager = m;
	}
	
	public Manager getManager() {
		return mManager;
	}

	public int getCoins() {
		return mCoins;
	}
	
	public void setCoins(int i) {
		mCoins = i;
	}
	
	public Development getSpeedDevelopment() {
		return mSpeedDevelopment;
	}

	public Development getCorneringDevelopment() {
		return mCorneringDevelopment;
	}

	public Development getReliabilityDevelopment() {
		return mReliabilityDevelopment;
	}

	public NextCarDevelopment getNextCarDevelopment() {
		return mNextCarDevelopment;
	}
	
	public int getFundingCoins(GameModel gm, int season) {
		// Season numbers are shifted by 2 to index past team seasons; season 1 maps to -1 and uses
		// mFirstSeasonPosition, while season 3 uses index 1.
		return CoinUtils.getFunding(privateGetTeamPosition(gm, season-2), gm.getTeams().length);
	}

	public int getTeamPosition(GameModel gm, int season) {
		return privateGetTeamPosition(gm, season-2);
	}
	
	private int privateGetTeamPosition(GameModel gm, int index) {
		int position;
		// The standing is found by sorting that index's team seasons and taking the 1-based place
		// of this team's entry; if none matches, it stays 1.
		if (index == -1) {
			position = this.mFirstSeasonPosition;
		} else {
			position = 1;
			ArrayList<TeamSeason> ds = RacingUtils.getTeamSeasons(gm, index);
			Collections.sort(ds);
			for(int i=0; i<ds.size(); i++) {
				if (ds.get(i).getTeam().equals(this)) {
					position = i + 1;
				}
			}
		}
		return position;
	}

	public int getFirstSeasonPosition() {
		return mFirstSeasonPosition;
	}

	public Random getRandom() {
		return mRandom;
	}

	public void raceResetDevelopmentValues() {
		mSpeedDevelopment.raceReset();
		mCorneringDevelopment.raceReset();
		mReliabilityDevelopment.raceReset();
		mNextCarDevelopment.raceReset();
	}
	
	public void setBackupDevelopmentValues() {
		mSpeedDevelopment.backUp();
		mCorneringDevelopment.backUp();
		mReliabilityDevelopment.backUp();
		mNextCarDevelopment.backUp();
		// Coins are saved with the development values so that a rollback restores both.
		mBackUpCoins = mCoins;
	}
	
	public void restoreBackup() {
		mSpeedDevelopment.restoreBackUp();
		mCorneringDevelopment.restoreBackUp();
		mReliabilityDevelopment.restoreBackUp();
		mNextCarDevelopment.restoreBackUp();
		mCoins = mBackUpCoins;
	}
	
	public void setName(String text) {
		mName = text;
	}

	public void setColor(int c) {
		// Extracts the 0..255 channels from a packed Android colour int and scales them as the
		// constructor does.
		mRed = android.graphics.Color.red(c) / 255f;
		mGreen = android.graphics.Color.green(c) / 255f;
		mBlue = android.graphics.Color.blue(c) / 255f;
	}

	public void setFirstSeasonPosition(int i) {
		mFirstSeasonPosition = i;
	}

	public String getOriginalName() {
		return mOriginalName;
	}

	@Override
	public String toString() {
		return mName;
	}
	
	public void setCurrentSponsor(Sponsor s) {
		mCurrentSponsor = s;		
	}

	public void setNextSponsor(GameModel gm, Sponsor s) {
		mNextSponsor = s;		
		// The email is sent only for a non-null sponsor, which lets reset pass a null game model.
		if(mNextSponsor != null) {
			SponsorUtils.sendNextSponsorEmail(gm, this);
		}
	}

	public Sponsor getCurrentSponsor() {
		return mCurrentSponsor;
	}

	public Sponsor getNextSponsor() {
		return mNextSponsor;
	}
}
