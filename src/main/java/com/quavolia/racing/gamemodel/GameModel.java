/*
 * Holds the whole state of one career and drives its season loop. The constructor loads races,
 * teams and sponsors through GameData, trims the calendar to the chosen length, installs the
 * user's team, sets targets, ranks teams and records the first season history. During a season
 * raceOver advances mRace until the last race and then marks the season over; resetSeason then
 * develops cars, moves drivers, resets teams and sponsors, increments mSeason and appends a new
 * season history. mGA is transient, so a loaded model needs setGameActivity before anything that
 * uses the activity.
 */
package com.quavolia.racing.gamemodel;

import com.quavolia.racing.objects.NegotiateProcess;
import com.quavolia.racing.objects.NewTeamDrivers;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameData;
import com.quavolia.racing.util.GooglePlayUtils;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.TeamUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public class GameModel implements Serializable {

    private static final long serialVersionUID = 0L;
    public int intA;
    public int intB;
    public int intC;
    public boolean b1 = false;
    public boolean b2 = false;
    public boolean b3 = false;
    public boolean b4 = false;
    public boolean b5 = false;
    private boolean mSafetyCar;
    private boolean mTyreCompounds;
    private int mHashCode;
    private ArrayList<Driver> mTopDrivers;
    private int mSeason;
    public SeasonSet mSeasonSet;
    private Random mRandom;
    private int mDifficulty;
    private int mSlot;
    /**
     * Transient, so it is null after deserialization until setGameActivity restores it.
     */
    private transient GameActivity mGA;
    private boolean mSeasonOver;
    private int mRace;
    private Race[] mRaces;
    /**
     * Chosen season length divided by the number of races GameData loaded, e.g. 12 of 21 gives
     * about 0.571.
     */
    private float mRacesFraction;
    private Team[] mTeams;
    private Sponsor[] mSponsors;
    private Team mUserTeam;
    private int mCompressAfter;
    /**
     * One list of DriverSeason per season, oldest first, so season 1 sits at index 0.
     */
    private ArrayList<ArrayList<DriverSeason>> mSeasonHistories;
    public static final int EASY = -1;
    public static final int HARD = 1;
    public static final int NORMAL = 0;
    public static final int LITE_SEASONS = 8;


    public GameModel(SeasonSet s, int difficulty, int slot, GameActivity ga, int userTeamIndex, int length, Team customTeam, boolean safetyCar, boolean tyreCompounds) {
        mSafetyCar = safetyCar;
        mTyreCompounds = tyreCompounds;
        mHashCode = super.hashCode();
        mTopDrivers = new ArrayList<Driver>();
        mSeason = 1;
        mSeasonSet = s;
        mRandom = new Random();
        mDifficulty = difficulty;
        mSlot = slot;
        mGA = ga;
        mSeasonOver = false;
        mRace = 0;
        mRaces = GameData.loadRaces(this);
        mRacesFraction = length / (float) mRaces.length;
        // Keeps only the first length races of the loaded calendar; length must not exceed the
        // loaded count or arraycopy throws.
        Race[] rs = new Race[length];
        System.arraycopy(mRaces, 0, rs, 0, length);
        mRaces = rs;
        mTeams = GameData.loadTeams(mGA, this, this.getSeasonSet());
        for (Team t : mTeams) {
            TeamUtils.setTeamCustomName(mGA, mTeams, t, s.getYear());
            t.setBackupDevelopmentValues();
        }
        mSponsors = GameData.loadSponsors(mGA, mTeams, this, this.getSeasonSet());
        // A custom team is appended after the loaded teams and becomes the user team; its two
        // drivers get this model and its development is reset.
        if (customTeam != null) {
            Team[] customTeams = Arrays.copyOf(mTeams, mTeams.length + 1);
            customTeams[mTeams.length] = customTeam;
            mTeams = customTeams;
            mUserTeam = customTeam;
            mUserTeam.getDriver(0).setGameModel(this);
            mUserTeam.getDriver(1).setGameModel(this);
            mUserTeam.resetDevelopment();
        }
        // Targets for season index 0 are set before the sponsor loop below, which reads the custom
        // team's season target.
        RacingUtils.setPreSeasonTargets(0, this.getTeams());
        RacingUtils.sortTeams(this);
        // Once teams are ranked, assign our custom team sponsors manually
        if (customTeam != null) {
            // Walks sponsors in array order and signs the first one held by no team whose fraction
            // i / sponsors reaches teamFraction, stopping once a sponsor is set. With 11 teams,
            // target 6 and 10 sponsors, teamFraction is -0.25 + 6/11 ≈ 0.295, so index 3 (0.3) is
            // the earliest that can match.
            for (int i = 0; i < mSponsors.length && customTeam.getCurrentSponsor() == null; i++) {
                float teamFraction = -0.25f + (1f / mTeams.length) * customTeam.getSeasonTarget();
                float sponsorFraction = (1f / mSponsors.length) * i;
                boolean hasSigned = false;
                for (Team t : mTeams) {
                    if (t.getCurrentSponsor() != null && t.getCurrentSponsor().equals(mSponsors[i])) {
                        hasSigned = true;
                    }
                }
                if (!hasSigned && sponsorFraction >= teamFraction) {
                    customTeam.setCurrentSponsor(mSponsors[i]);
                }
            }
        }
        if (customTeam == null) {
            mUserTeam = mTeams[userTeamIndex];
        }
        RacingUtils.ageAndSwapDrivers(this, false);
        RacingUtils.sendPreSeasonTargetsEmails(this);
        RacingUtils.sendUpgradeEmail(this, mUserTeam);
        RacingUtils.refreshPositions(this);
        // Every driver starts with a season record and a salary from its team and current ability;
        // when the activity is not pro, contracts are set to one season.
        for (Driver d : this.getDrivers()) {
            d.addDriverSeason(this);
            d.setSalary(TeamUtils.getSalary(d, d.getTeam(), d.getDriverAgeModel().getCurrentAbility(), 0));
            if (!ga.isPro()) {
                d.setContractLength(1);
            }
        }
        mCompressAfter = 15;
        mSeasonHistories = new ArrayList<ArrayList<DriverSeason>>();
        this.refreshSeasonHistory();
    }

    /**
     * mHashCode is fixed at construction from the identity hash and saved with the model, so the
     * hash stays the same after a save and reload.
     */
    @Override
    public int hashCode() {
        return mHashCode;
    }

    /**
     * Collects drivers 0 and 1 of each team in team order; the array length comes from summing
     * team sizes.
     */
    public Driver[] getDrivers() {
        int count = 0;
        for (Team t : this.getTeams()) {
            count += t.getTeamSize();
        }
        Driver[] ds = new Driver[count];
        int index = 0;
        for (Team t : getTeams()) {
            ds[index++] = t.getDriver(0);
            ds[index++] = t.getDriver(1);
        }
        return ds;
    }

    public GameActivity getGameActivity() {
        return mGA;
    }

    public Race[] getRaces() {
        return mRaces;
    }

    public Race getRace() {
        return mRaces[mRace];
    }

    public int getRaceIndex() {
        return mRace;
    }

    public Team[] getTeams() {
        return mTeams;
    }

    public void setUserTeam(Team t) {
        mUserTeam = t;
    }

    public Team getUserTeam() {
        return mUserTeam;
    }

    /**
     * Positions are refreshed first. On the last race the season ends with negotiation,
     * end-of-season emails and Google Play services; otherwise mRace moves on, so it never passes
     * the last index.
     */
    public void raceOver() {
        RacingUtils.refreshPositions(this);
        if (getRaceIndex() == getRaces().length - 1) {
            setSeasonOver(true);
            tryNegotiatingDrivers(false);
            RacingUtils.sendEndSeasonEmails(this);
            GooglePlayUtils.runEndOfGooglePlayServices(this);
        } else {
            mRace++;
            RacingUtils.ageAndSwapDrivers(this, false);
        }
    }

    /**
     * Gap is a fifth of the race count, at least 1. With 21 races gap is 4, so the email goes out
     * at indices 0, 4, 8, 12, 16 and 20, and also at the last index, which means raceOver's
     * end-of-season call always sends one.
     */
    public void tryNegotiatingDrivers(boolean swap) {
        int gap = mRaces.length / 5;
        if (gap == 0) {
            gap = 1;
        }
        if (this.mRace % gap == 0 || getRaceIndex() == mRaces.length - 1) {
            NegotiateProcess np = new NegotiateProcess(this, NegotiateProcess.EMAIL);
            RacingUtils.sendNegotiateDriversEmail(this, swap, np.getNewTeamDrivers());
        }
    }

    public int getSlot() {
        return mSlot;
    }

    /**
     * Besides restoring the transient activity, numbers every race by its array position, which
     * PreRaceTargetsEmail reads through getIndex.
     */
    public void setGameActivity(GameActivity ga) {
        mGA = ga;
        for (int i = 0; i < mRaces.length; i++) {
            mRaces[i].setIndex(i);
        }
    }

    public void saveGame() {
        mGA.saveGame(this);
    }

    public void setSeasonOver(boolean b) {
        mSeasonOver = b;
    }

    /**
     * Development of 2 or more calls for an upgrade, -2 or less for a downgrade; values between
     * need neither.
     */
    public boolean needsUpgrade() {
        return mUserTeam.getDevelopment() >= 2;
    }

    public boolean needsDowngrade() {
        return mUserTeam.getDevelopment() <= -2;
    }

    public int getSeason() {
        return mSeason;
    }

    public boolean isSeasonOver() {
        return mSeasonOver;
    }

    /**
     * Order matters: the negotiation email is built before copyDrivers applies the moves, old
     * speed and cornering are saved before teams reset, and mSeason is incremented before targets
     * are set with index mSeason - 1. The same email object goes to every team.
     */
    public void resetSeason() {
        TeamUtils.DevelopCars(this);
        NegotiateProcess process = new NegotiateProcess(this, NegotiateProcess.EMAIL);
        ArrayList<NewTeamDrivers> newTeamDrivers = process.getNewTeamDrivers();
        Email email = RacingUtils.getNegotiateDriversEmail(this, true, newTeamDrivers);
        process.copyDrivers();
        for (Team t : mTeams) {
        	t.setOldSpeed(t.getSpeed());
        	t.setOldCornering(t.getCornering());
        }
        mSeason++;
        mSeasonOver = false;
        mRace = 0;
        for (Team t : mTeams) {
            t.reset();
            t.getDriver(0).reset(this);
            t.getDriver(1).reset(this);
            t.addEmail(email);
        }
        for(Sponsor s : mSponsors) {
            s.reset();
        }
        RacingUtils.ageAndSwapDrivers(this, true);
        RacingUtils.setPreSeasonTargets(mSeason - 1, this.getTeams());
        RacingUtils.sortTeams(this);
        RacingUtils.sendPreSeasonTargetsEmails(this);
        RacingUtils.sendUpgradeEmail(this, mUserTeam);
        RacingUtils.refreshPositions(this);
        this.refreshSeasonHistory();
    }

    /**
     * Appends a snapshot of each driver's current season, tagged with its team, then compresses
     * every earlier list outside the newest getCompressAfterSeasons entries. With 17 histories and
     * the default 15, indices 0 and 1 are compressed; already compressed entries are skipped.
     */
    private void refreshSeasonHistory() {
        ArrayList<DriverSeason> driverSeasons = new ArrayList<DriverSeason>();
        for (Driver d : this.getDrivers()) {
            d.getCDS().setTeam(d.getTeam());
            driverSeasons.add(d.getCDS());
        }
        mSeasonHistories.add(driverSeasons);
        for (int i = 0; i < mSeasonHistories.size(); i++) {
            if (i < mSeasonHistories.size() - this.getCompressAfterSeasons()) {
                ArrayList<DriverSeason> ds = mSeasonHistories.get(i);
                for (int j = 0; j < ds.size(); j++) {
                    if (!ds.get(j).isCompressed()) {
                        ds.get(j).compress();
                    }
                }
            }
        }
    }

    public int getCompressAfterSeasons() {
        return mCompressAfter;
    }

    public void setCompressAfterSeasons(int seasons) {
        mCompressAfter = seasons;
    }

    public ArrayList<DriverSeason> getSeasonHistories(int season) {
        return mSeasonHistories.get(season);
    }

    public int getDifficulty() {
        return mDifficulty;
    }

    public Random getRandom() {
        return mRandom;
    }

    public SeasonSet getSeasonSet() {
        return this.mSeasonSet;
    }

    public float getRacesFraction() {
        return mRacesFraction;
    }

    /**
     * Start year of the set plus completed seasons, e.g. the 2015 set in season 3 gives 2017.
     */
    public int getSeasonYear() {
        return this.mSeasonSet.getYear() + this.mSeason - 1;
    }

    public ArrayList<Driver> getTopDrivers() {
        return mTopDrivers;
    }

    /**
     * Merges stored top drivers with current drivers holding at least one championship, then sorts
     * by championships and then wins, both descending; full ties compare as 0 and keep their order
     * because Collections.sort is stable.
     */
    public ArrayList<Driver> getAllTopDrivers() {
        ArrayList<Driver> all = new ArrayList<>();
        for (Driver d : mTopDrivers) {
            all.add(d);
        }
        for (Driver d : getDrivers()) {
            if (d.getTotalChampionships() > 0) {
                all.add(d);
            }
        }
        // Sort the drivers by most championships, then most wins
        Comparator<Driver> rankOrder = new Comparator<Driver>() {
            public int compare(Driver d1, Driver d2) {
                int result = 0;
                if (d1.getTotalChampionships() > d2.getTotalChampionships()) {
                    result = -1;
                } else if (d1.getTotalChampionships() < d2.getTotalChampionships()) {
                    result = 1;
                } else if (d1.getTotalWins() > d2.getTotalWins()) {
                    result = -1;
                } else if (d1.getTotalWins() < d2.getTotalWins()) {
                    result = 1;
                }
                return result;
            }
        };
        Collections.sort(all, rankOrder);
        return all;
    }

    public boolean isSafetyCar() {
        return mSafetyCar;
    }

    public void setSafetyCar(boolean mSafetyCar) {
        this.mSafetyCar = mSafetyCar;
    }

    public boolean isTyreCompounds() {
        return mTyreCompounds;
    }

    public void setTyreCompounds(boolean mTyreCompounds) {
        this.mTyreCompounds = mTyreCompounds;
    }

    public Sponsor[] getSponsors() {
        return mSponsors;
    }
}
