/*
 * Models a racing driver: nation, ability driven by age through a DriverAgeModel, contract terms,
 * traits, and one DriverSeason per season holding results. Current-season figures come from the
 * last DriverSeason, while career totals add starting counts to every season. Identity rests on a
 * hash captured at construction, which seeds the driver's randomness and decides equals, so clones
 * count as the same driver. A season must be added through reset or addDriverSeason before results
 * or targets are read or written.
 */
package com.quavolia.racing.gamemodel;

import android.util.Log;

import com.quavolia.racing.objects.Nation;
import com.quavolia.racing.racemodel.MozRandom;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.util.RacingUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Driver implements Serializable, Comparable<Driver>, Cloneable {
	
	
	private static final long serialVersionUID = 0L;
	private String mShortName, mName;
	private int mNumber;
	private Team mTeam;
	private Nation mNation;
	private DriverAgeModel mAM;
	/**
	 * Wins and races from before the tracked seasons; the career totals add them to every
	 * DriverSeason.
	 */
	private int mTotalChampionships, mStartWins, mStartSeason, mStartRaces; 
	private ArrayList<DriverSeason> mDriverSeasons;
	private int mPosition, mRetiredYear=0;
	private ArrayList<DriverTrait> mTraits;
	/**
	 * Taken once from Object.hashCode at construction, then copied by clone and kept through
	 * serialization, so identity and equality survive both.
	 */
	private int mHashCode=super.hashCode();
	private Random mRandom=new Random(mHashCode);
	public int intA, intB, intC;
	private GameModel mGM;
	private ArrayList<Team> mTeamRels;
	private ArrayList<Driver> mDriverRels;
	/**
	 * Names as given at construction, kept while setName and setShortName change the displayed
	 * ones.
	 */
	private String mOriginalShortName, mOriginalName;
	private boolean mGenerated;
	
	private int mContractLength, mLoyalty, mGreed, mSalary;
	private int mNewContract, mNewSalary;
	
	/**
	 * A loyalty or greed of -1 is replaced by a random value from 0 to MAX_STAT inclusive.
	 */
	public static final int MAX_STAT=20;
	
	public Driver(GameModel gm, DriverAgeModel am) {
		this(true, gm, Nation.BRITAIN, "", "", -1, am, 1, -1, -1, 0, 0, 0, new ArrayList<DriverTrait>(), new ArrayList<Team>(), new ArrayList<Driver>());
	}
	
	public Driver(boolean generated, GameModel gm, Nation n, String shortName, String name, int number, DriverAgeModel am, int contractLength, int greed, int loyalty, int starts, int wins, int championships, int traitCount) {
		this(generated, gm, n, shortName, name, number, am, contractLength, greed, loyalty, starts, wins, championships, new ArrayList<DriverTrait>(), new ArrayList<Team>(), new ArrayList<Driver>());
		// Draws random traits until traitCount distinct ones are held, rejecting repeats and any
		// CONSISTENT and INCONSISTENT pairing. traitCount must not exceed the number of traits
		// that can coexist, or the draw never ends.
		while (mTraits.size()<traitCount) {
			DriverTrait dt;
			do {
				dt=DriverTrait.getRandomTrait();
			} while (mTraits.contains(dt)||
					(dt==DriverTrait.CONSISTENT&&mTraits.contains(DriverTrait.INCONSISTENT))||
					(dt==DriverTrait.INCONSISTENT&&mTraits.contains(DriverTrait.CONSISTENT)));
			mTraits.add(dt);
		}
		orderTraits();
	}
	
	public Driver(boolean generated, GameModel gm, Nation n, String shortName, String name, int number, DriverAgeModel am, int contractLength, int greed, int loyalty, int starts, int wins, int championships) {
		this(generated, gm, n, shortName, name, number, am, contractLength, greed, loyalty, starts, wins, championships, new ArrayList<DriverTrait>(), new ArrayList<Team>(), new ArrayList<Driver>());
	}
		
	public Driver(boolean generated, GameModel gm, Nation n, String shortName, String name, int number, DriverAgeModel am, int contractLength, int greed, int loyalty, int starts, int wins, int championships, ArrayList<DriverTrait> traits) {
		this(generated, gm, n, shortName, name, number, am, contractLength, greed, loyalty, starts, wins, championships, traits, new ArrayList<Team>(), new ArrayList<Driver>());
	}
	
	public Driver(boolean generated, GameModel gm, Nation n, String shortName, String name, int number, DriverAgeModel am, int contractLength, int greed, int loyalty, int starts, int wins, int championships, ArrayList<Team> rels, ArrayList<Driver> drels)
	{
		this(generated, gm, n, shortName, name, number, am, contractLength, greed, loyalty, starts, wins, championships, new ArrayList<DriverTrait>(), rels, drels);
	}
	
	/**
	 * Every other constructor chains here. The team starts null and the season list starts empty.
	 */
	public Driver(boolean generated, GameModel gm, Nation n, String shortName, String name, int number, DriverAgeModel am, int contractLength, int greed, int loyalty, int starts, int wins, int championships, ArrayList<DriverTrait> traits, ArrayList<Team> trels, ArrayList<Driver> drels) 
	{
		mTeamRels=trels;
		mDriverRels=drels;
		mGenerated=generated;
		mGM=gm;
		mStartSeason=mGM==null?0:mGM.getSeason();
		mTraits=traits;
		mNation=n;
		mTotalChampionships=championships;
		mNumber=number;
		mShortName=shortName;
		mOriginalShortName=shortName;
		mName=name;
		mOriginalName=name;
		mTeam=null;
		mContractLength=contractLength;
		mLoyalty=loyalty==-1?mRandom.nextInt(Driver.MAX_STAT+1):loyalty;
		mGreed=greed==-1?mRandom.nextInt(Driver.MAX_STAT+1):greed;
		mStartWins=wins;
		mStartRaces=starts;
		// Runs after mGM is set because it reads the current season, using season 1 when there is
		// no game model.
		setDriverAgeModel(am);
		mDriverSeasons=new ArrayList<DriverSeason>();
		orderTraits();
	}
	
	public int getStartWins() {
		return mStartWins;
	}
	
	public ArrayList<DriverSeason> getDriverSeasons() {
		return mDriverSeasons;
	}
	
	public void orderTraits() {
		Collections.sort(mTraits);
	}
	
	public ArrayList<DriverTrait> getTraits() {
		return mTraits;
	}
	
	public int getLoyalty() {
		return mLoyalty;
	}
	
	public Nation getNation() {
		return mNation;
	}
	
	public void addTarget(Race r, int pos) {
		getCDS().addTarget(r, pos);
	}

	/**
	 * The last DriverSeason is the current one. With no seasons this throws
	 * IndexOutOfBoundsException, which getPoints, getWins and getTotalPositions guard against.
	 */
	public DriverSeason getCDS() {
		return mDriverSeasons.get(mDriverSeasons.size()-1);
	}
	
	public int getTarget(Race r) {
		return getCDS().getTarget(r);
	}
	
	public void setTeam(Team t) {
		mTeam=t;
	}
	
	public int getAbility() {
		return mAM.getCurrentAbility();
	}
	
	public String getName() {
		return mName;
	}
	
	public int getNumber() {
		return mNumber;
	}
	
	public Team getTeam() {
		return mTeam;
	}
	
	public String getShortName() {
		return mShortName;
	}
	
	public int getTotalPositions() {
		return mDriverSeasons.size()==0?0:getCDS().getTotalPositions();
	}
	
	/**
	 * Looks up this driver's finishing position by race index in the current season and converts
	 * it to points under the game's season set.
	 */
	public int getPoints(Race r) {
		int p=getCDS().getDriverSeasonRaces().get(r.getIndex()).racePosition;
		return RacingUtils.getPoints(mGM.getSeasonSet(), p, r.getIndex());
	}
	
	public GameModel getGameModel() {
		return mGM;
	}
	
	/**
	 * Orders by descending points, then wins: 25 points against 18 returns -1, so a sort puts the
	 * 25-point driver first. A driver with no seasons compares equal to anyone.
	 */
	@Override
	public int compareTo(Driver d) {
		int result;
		if (mDriverSeasons.size()==0) {
			result=0;
		} else if (getPoints()>d.getPoints()) {
			result=-1;
		} else if (getPoints()<d.getPoints()) {
			result=1;
		} else if (getWins()>d.getWins()) {
			result=-1;
		} else if (getWins()<d.getWins()) {
			result=1;
		} else {
			result=0;
		}
		return result; //Important to be the reverse of normal
	}

	public void addChampionship() {
		mTotalChampionships++;
	}

	/**
	 * Mean of the team's factor for the track and the driver's current ability; a team factor of
	 * 14 with ability 16 gives 15.
	 */
	public float getTeamAndDriverRaceSpeedFactor(final int raceSpeed, final int raceCornering) {
		final float teamFactor=mTeam.getTeamRaceSpeedFactor(false, raceSpeed, raceCornering);
		final float driverFactor=mAM.getCurrentAbility();
		return (teamFactor+driverFactor)/2f;
	}

	public float getTeamAndDriverRaceSpeedFactor(Race r) {
		return getTeamAndDriverRaceSpeedFactor(r.getSpeed(), r.getCornering());
	}
	
	/**
	 * Uses 10 for both track speed and cornering when no race is given.
	 */
	public float getTeamAndDriverRaceSpeedFactor() {
		return getTeamAndDriverRaceSpeedFactor(10, 10);
	}
	
	public void setPosition(int i) {
		mPosition=i;
	}
	
	public int getPosition() {
		return mPosition;
	}
	
	public void addDriverSeasonRace(Race race, DriverSeasonRace dsr) {
		getCDS().getDriverSeasonRaces().put(race.getIndex(), dsr);
	}
	
	public void setDriverAgeModel(DriverAgeModel dam) {
		mAM=dam;
		mAM.setDriver(this);
		mAM.refreshAbility(mGM == null ? 1 : mGM.getSeason(), 0, 0);
		
	}
	
	public DriverAgeModel getDriverAgeModel() {
		return mAM;
	}
	
	/**
	 * Starts a new season: appends a fresh DriverSeason, clears the position and ages the driver
	 * through the age model.
	 */
	public void reset(GameModel gm) {
		addDriverSeason(gm);
		mPosition=0;
		mAM.increaseAge();
	}
	
	public int getAge() {
		return mAM.getAge();
	}

	/**
	 * Starting races plus each tracked season's races; getTotalWins sums wins the same way.
	 */
	public int getTotalRaces() {
		int count=0;
		for (DriverSeason ds:mDriverSeasons) {
			count+=ds.getTotalRaces();
		}
		return mStartRaces+count;
	}

	public int getTotalWins() {
		int wins=0;
		for (DriverSeason ds:mDriverSeasons) {
			wins+=ds.getWins();
		}
		return mStartWins+wins;
	}
	
	public int getTotalChampionships() {
		return mTotalChampionships;
	}
	
	public int getPoints() {
		return mDriverSeasons.size()==0?0:getCDS().getPoints();
	}
	
	public int getWins() {
		return mDriverSeasons.size()==0?0:getCDS().getWins();
	}

	public void addDriverSeason(GameModel gm) {
		mDriverSeasons.add(new DriverSeason(this, gm));
	}
	
	public int getStartSeason() {
		return mStartSeason;
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * o must be a Driver or null. Equality compares the stored hash, so a clone equals its source.
	 */
	@Override
	public boolean equals(Object o) {
		Driver d = (Driver)o;
		return d!=null&&this.hashCode()==d.hashCode();
	}
	
	/**
	 * Nulls only this object's fields, since clone copies shallowly. Cleared copies kept in
	 * relation lists cannot use season- or trait-based methods.
	 */
	public void clear() {
		mTeam=null;
		mDriverSeasons=null;
		mTraits=null;
	}
	
	public int getGreed() {
		return mGreed;
	}
	
	public void setGreed(int greed) {
		mGreed=greed;
	}
	
	public int getContractLength() {
		return mContractLength;
	}
	
	public void setContractLength(int contractLength) {
		mContractLength=contractLength;
	}
	
	public int getSalary() {
		return mSalary;
	}
	
	public void setSalary(int salary) {
		mSalary=salary;
	}
	
	public void setName(String name) {
		this.mName=name;
	}
	
	public void setNumber(int number) {
		this.mNumber=number;
	}
	
	public boolean isGenerated() {
		return mGenerated;
	}

	public ArrayList<Team> getTeamRels() {
		return mTeamRels;
	}
	
	public ArrayList<Driver> getDriverRels() {
		return mDriverRels;
	}
	
	/**
	 * Adds a cleared clone of the team unless the list already contains it, and returns whether it
	 * was added.
	 */
	public boolean addTeamRels(Team t) {
		if (!mTeamRels.contains(t)) {
			try {
				t=(Team)t.clone();
			} catch (CloneNotSupportedException e) {
				Log.e(e.getStackTrace().toString(), "");
			}
			t.clear();
			mTeamRels.add(t);
			return true;
		}
		return false;
	}
	
	/**
	 * Duplicates are found through equals, which matches a clone to its source by hash, so a
	 * driver whose cleared copy is already stored is still detected.
	 */
	public boolean addDriverRels(Driver d) {
		if (!mDriverRels.contains(d)) {
			try {
				d=(Driver)d.clone();
			} catch (CloneNotSupportedException e) {
				Log.e(e.getStackTrace().toString(), "");
			}
			d.clear();
			mDriverRels.add(d);
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return mHashCode;
	}

	public void setNation(Nation nation) {
		mNation=nation;
	}

	public void setTraits(ArrayList<DriverTrait> traits) {
		mTraits=traits;
	}

	public void setShortName(String shortName) {
		mShortName=shortName;
	}

	public void setGameModel(GameModel gm) {
		mGM=gm;
	}

	/**
	 * Up to the end of the peak age, this adds a random fraction of the gap to peak ability. The
	 * draw is seeded by the hash plus the team's first season position, so a given driver and team
	 * get the same draw each call. With ability 12, peak 18 and a draw of 0.5 the result is 15;
	 * after the peak it is the current ability.
	 */
	public float getTeamPeakAbility(Team t) {
		final float result;
		if (mAM.getAge()<=mAM.getPeakAgeEnd()) {
			final MozRandom random=new MozRandom(hashCode()+t.getFirstSeasonPosition());
			final int diff=mAM.getPeakAbility()-getAbility();
			result=getAbility()+random.nextFloat()*diff;
		} else {
			result=getAbility();
		}
		return result;
	}

	public String getOriginalShortName() {
		return mOriginalShortName;
	}

	public String getOriginalName() {
		return mOriginalName;
	}
	
	@Override
	public String toString() {
		return mName;
	}

	public void setNewSalary(int newSalary) {
		mNewSalary = newSalary;
	}

	public int getNewSalary() {
		return mNewSalary;
	}

	public void setNewContract(int newContract) {
		mNewContract = newContract;
	}

	public int getNewContract() {
		return mNewContract;
	}
	
	public void setRetiredYear(int retiredYear) {
		mRetiredYear=retiredYear;
	}
	
	public int getRetiredYear() {
		return mRetiredYear;
	}
	
}
