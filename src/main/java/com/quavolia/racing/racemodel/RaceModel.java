/*
 * Runs one qualifying or race session. It builds a RaceDriver for each game driver plus a safety
 * car, and each eachFrame call advances every car by the speed multiplier, releases the safety
 * car, runs overtaking and interpolates weather between keyframes. When qualifying ends, the same
 * model assigns grid slots, switches to RACE, regenerates weather and re-initialises all cars.
 * When the race ends, it records each driver's result once and shows the podium. leaveRace then
 * totals points, saves and returns to the manage home scene.
 */
package com.quavolia.racing.racemodel;

import com.quavolia.racing.R;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.DriverSeasonRace;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.SeasonSet;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SceneEnum;
import com.quavolia.racing.util.WeatherUtils;

public class RaceModel {
	// CHEATS
    public static final boolean CHEAT = false;
    public static final boolean CLEAR_GAMES = false;
    public static final boolean QUICK_START_RACE = false;
    
    public static final String DATE = "15th March 2020";
    public static final String IMPROVEMENTS = "\n* Data update";
    
    // HIGH LEVEL 
    public static final boolean ONE_LAP_RACE = false;
    public static final boolean SHORT_SEASON = false;
    public static final boolean GRID_START = true;
    public static final boolean NON_RANDOM_NEW_DRIVER = false;
    public static final boolean SKIP_HOME = false;
    public static final boolean DRIVER_SPEED = true;
    public static final boolean TEAM_SPEED = true;
    public static final boolean LENGTH_FACTOR_OFF = false;
    /**
     * When set, the constructor starts at multiplier 16, eachFrame runs 50 logic steps per call,
     * and a finished race calls leaveRace at once.
     */
    public static boolean ACCELERATE_RACE = false; // for testing
    public static int START_SPEED = 2;
    public static final SeasonSet DEFAULT_SEASON = SeasonSet.Season2020;
    
    // AI
    public static final boolean AI_NEGOTIATIONS = false;
    public static boolean AI_PITSTOPS = false;
    public static final boolean AI_SPONSORS = false;
    public static final boolean AI_COINS = false;
    
    public static final boolean SPLASH_SCREEN = false;
    public static final boolean BLOCKING = true;
    public static final boolean FORCE_DECISION_EMAIL = false;
    public static final boolean SPINNING = true;
    public static final boolean SHOW_INTEREST_AMOUNT = false;
    public static final boolean FAKE_LOW_RAM = false;
    
    // FEATURES 
    public static final boolean SAVE_AFTER_SEASON = true;
    public static final boolean SKIP_SEASON_END = false;
    public static final boolean SHUFFLE = false;
    public static final boolean HIDE_BUTTONS = false;
    public static final boolean REAL_ADVERTS = true;
    public static final boolean WEATHER_RANDOM = true;
    public static final boolean WEATHER_EFFECTS = true;
    
    // FEATURE TWEAKS - keep true for real
    public static final boolean LAP_RANDOMNESS = true;
    public static final boolean START_RANDOMNESS = true;
    public static final boolean RANDOM_PITSTOPS = true;
    public static final boolean TYRES_RANDOM = true;
    public static final boolean TYRES_WEAR = true;
    
    // Dont put real stuff after this - for testing only
    public static final boolean QUICK_START_NEW_GAME = false;
    public static final boolean SKIP_VALIDATION = false;
    public static final boolean OVERTAKE_TEST = false;
    public static final boolean SAFETY_CAR_TEST = false;
    
    private RaceScene mRS;
    private SceneEnum mType;
    private boolean mRaceOver, mLeaderFinished;
    private boolean mLeaderboardNeedsUpdate;
    private GameModel mGM;
    private int mSpeedMultipler; // simulation steps advanced per logic tick; 0 pauses the race
    
    private Race mRace;
    private Team[] mTeams;
    /**
     * mAllRaceDrivers holds the same objects as mRaceDrivers plus the safety car in its last slot,
     * so loops over it include the safety car.
     */
    private RaceDriver[] mRaceDrivers, mAllRaceDrivers;
    private RaceDriver mSafetyCar;
    
    public boolean isRaceOver() {
    	return mRaceOver;
    }
    
    private WeatherEnum mCurrentWeather;
    private int mCurrentWeatherFloat;
    private int mFrames;
    private int mWeatherUpdateCounter;
    private RaceWeather[] mRaceWeathers;
    private int mRaceWeathersCurrentIndex;
    
    /**
     * Restarts the weather clock and keyframe index and applies the first keyframe; it runs again
     * when qualifying turns into the race, by which time mType is already RACE.
     */
    public void setWeather() {
	    mFrames = 0;
	    mRaceWeathers = WeatherUtils.getWeather(mGM, mType);
	    mRaceWeathersCurrentIndex = 0;
	    mCurrentWeatherFloat = 0;
	    setWeather(0f);
    }
    
    /**
     * If the clock has passed the next keyframe, it advances the index and recurses, so one call
     * can skip several keyframes; otherwise it interpolates between the current and next keyframe.
     * It does nothing once the index is on the last keyframe.
     */
    private void refreshWeather() {
    	if(mRaceWeathersCurrentIndex != mRaceWeathers.length - 1) {
    		int nextWeatherFrames = mRaceWeathers[mRaceWeathersCurrentIndex + 1].mFrames - mRaceWeathers[mRaceWeathersCurrentIndex].mFrames;
    		int currentFrames = mFrames - mRaceWeathers[mRaceWeathersCurrentIndex].mFrames;
    		if(currentFrames >= nextWeatherFrames) {
    			mRaceWeathersCurrentIndex++;
    			refreshWeather();
    		} else {
    			// get the % between the two times
    			float fraction = (float) currentFrames / nextWeatherFrames;
    			setWeather(fraction);
    		}
    	}
    }
    
    /**
     * Linear blend rounded to an int: current weather 20, next 60 and fraction 0.25 give 20 + 40 *
     * 0.25 = 30. On the last keyframe its value is used unchanged, and the scene redraws in both
     * cases.
     */
    private void setWeather(float fraction) {
    	if(mRaceWeathersCurrentIndex != mRaceWeathers.length - 1) {
	    	int nextWeatherShift = mRaceWeathers[mRaceWeathersCurrentIndex + 1].mWeather - mRaceWeathers[mRaceWeathersCurrentIndex].mWeather;
	    	float newWeatherShift = nextWeatherShift * fraction;
	    	float newWeather = mRaceWeathers[mRaceWeathersCurrentIndex].mWeather + newWeatherShift;
	    	mCurrentWeatherFloat = Math.round(newWeather);
	    	mCurrentWeather = RacingUtils.getWeather(mRace, mCurrentWeatherFloat);
	    } else {
	    	mCurrentWeatherFloat = mRaceWeathers[mRaceWeathersCurrentIndex].mWeather;
	    	mCurrentWeather = RacingUtils.getWeather(mRace, mCurrentWeatherFloat);
	    }
    	mRS.refreshWeather();
    }
    
    public float getCurrentWeatherFloat() {
    	return mCurrentWeatherFloat;
    }
    
    public WeatherEnum getCurrentWeather() {
    	return mCurrentWeather;
    }

    public String getCurrentWeatherText() {
    	return mCurrentWeather.name();
    }
    
    /**
     * Simulation steps per eachFrame call; the end of a race drops 10 back to 1.
     */
    private int mLogicPerFrame = 1;
    
    private float mFastestLap = Float.MAX_VALUE;
    private Driver mFastestLapDriver = null;
	
    public RaceModel(RaceScene rs, GameModel gm, SceneEnum type) {
        mRS = rs;
        mType = type;
        mRaceOver = false;
        mLeaderFinished = false;
        mLeaderboardNeedsUpdate = true;
        mGM = gm;
        mSpeedMultipler = ACCELERATE_RACE ? 16 : START_SPEED;
        
        mRace = gm.getRace();
        mTeams = gm.getTeams();
        Driver[] drivers = gm.getDrivers();
        mRaceDrivers = new RaceDriver[drivers.length];
        mAllRaceDrivers = new RaceDriver[drivers.length + 1];
        
        for(int i = 0; i < mRaceDrivers.length; i++) {
        	mRaceDrivers[i] = new RaceDriver(mRS, this, mRace, drivers[i], i);
        	mAllRaceDrivers[i] = mRaceDrivers[i];
        }
        
        mSafetyCar = new RaceDriver(mRS, this, mRace);
        mAllRaceDrivers[mAllRaceDrivers.length - 1] = mSafetyCar;
        
        setWeather();
    }
    
    /**
     * Guards the end-of-race block so results are recorded and the podium shown only once,
     * although eachFrame keeps being called.
     */
    private boolean mPointsAwarded = false;
    public void eachFrame() {
    	boolean raceOver = true, driver1Retired = false, driver2Retired = false;
    	// raceOver is cleared by any unfinished driver, so it stays true only when every entry in
    	// mRaceDrivers reports isRaceOver; the retirement flags collect over all steps of this
    	// call.
    	for(int i = 0; i < (ACCELERATE_RACE ? 50 : mLogicPerFrame); i++) {
    		// The safety car advances every step, even at multiplier 0; drivers move only when the
    		// multiplier is at least 1.
    		mSafetyCar.eachFrame(mSpeedMultipler);
    		for(RaceDriver rd: mRaceDrivers) {
	    		if(mSpeedMultipler >= 1) {
	    			// The clock advances once per driver, so 20 drivers at multiplier 2 add 40
	    			// each logic step.
	    			mFrames += mSpeedMultipler;
		    		int prevLaps = rd.getLaps();
		    		rd.eachFrame(mSpeedMultipler);
					int newLaps = rd.getLaps(); // will be different if we completed a lap this frame
					// If the leader starts a new lap while the safety car is waiting, every car,
					// the safety car included, is set to safety car out.
					if(newLaps != prevLaps && rd.getRacePosition() == 1 && getSafetyCar().isSafetyCarWaiting()) {
						// send safety car out
						for(RaceDriver rd2: mAllRaceDrivers) {
							rd2.setSafetyCarOut();
						}
					}
					
			    	// Only in a race: the leader reaching the lap count ends that driver's race
			    	// and marks the leader finished.
			    	if(getType() == SceneEnum.RACE && rd.getRacePosition() == 1 && rd.getLaps() >= rd.getRace().getLaps()) {
		            	mLeaderFinished = true;
		            	rd.setRaceOver(true);
		            }
			    	
		            // update weather
		            mWeatherUpdateCounter += mSpeedMultipler;
		            if(mWeatherUpdateCounter > 10000) {
		            	mWeatherUpdateCounter = 0;
		            	refreshWeather();
		            }
	    		}
	            
	            // Both of the user team's drivers being retired during this call unlocks the
	            // achievement below.
	            if(rd.getDriver().equals(mGM.getUserTeam().getDriver(0)) && rd.isRetired()) {
	            	driver1Retired = true;
	            }
	            if(rd.getDriver().equals(mGM.getUserTeam().getDriver(1)) && rd.isRetired()) {
	            	driver2Retired = true;
	            }
	            
	            if(!rd.isRaceOver()) raceOver = false;
	        }
    		
    		// Overtaking runs after every car has moved in this step and skips retired cars and
    		// cars in the pits.
    		for(RaceDriver rd: mAllRaceDrivers) {
        		if(mSpeedMultipler >= 1 && !rd.isRetired() && !rd.isInPitstop()) {
	    			rd.overtaking();
	    		}
        	}
    		
    	}
    	
    	if(driver1Retired && driver2Retired) {
        	mGM.getGameActivity().unlock(R.string.achievement_taxi);
        }
    	
        // At multiplier 0 the session never ends, even if every driver has finished.
        if(mSpeedMultipler != 0 && raceOver) {
        	if(mType != SceneEnum.RACE) { // qualifying finished, set up the race
        		mRS.getLeaderboard().eachFrame(true); // orders the cars that finished in this frame too
        		// Grid slots are numbered from 1 in the current order of mRaceDrivers, right after
        		// the leaderboard refresh above.
        		leaveQualifying();
        		mRS.resetButton();
        		if(!ACCELERATE_RACE) mRS.setStarted(false);
        		// mType becomes RACE before setWeather, which passes it to WeatherUtils, and
        		// before the cars are re-initialised.
        		mType = SceneEnum.RACE;
        		mRS.refreshDriverBoxButtons();
        		mRS.startRace();
        		setWeather();
        		// Every car is re-initialised with its current race position as the last argument;
        		// the call then returns without reaching the race-end block.
        		for(int i = 0; i < mAllRaceDrivers.length; i++) {
     	        	mAllRaceDrivers[i].init(this, mRace, mAllRaceDrivers[i].getDriver(), mAllRaceDrivers[i].getRacePosition());
     	        }
        		mRS.eachFrameUI();
        		mRS.refreshDriverBoxPitstops();
        		mRS.getLeaderboard().eachFrame(true);
        		return;
        	} else {
	        	if(!mPointsAwarded) {
		        	mRaceOver = true;
		        	mPointsAwarded = true;
		        	for(RaceDriver rd: mRaceDrivers) {
		        		// Each driver's qualifying slot, final position, fastest lap and
		        		// retirement are stored against this race.
		        		rd.getDriver().addDriverSeasonRace(mRace, new DriverSeasonRace(rd.getQualyPosition(), rd.getRacePosition(), rd.getFastestLapFrames(), rd.isRetired()));
		        	}
		            mRS.resetButton();
		            mRS.setPodiumVisible();
		            if(mLogicPerFrame == 10) mLogicPerFrame = 1;
		            if(ACCELERATE_RACE) {
		            	leaveRace();
		            	return;
		            }
		        }
        	}
        }
    }
    
    public void setSpeedMultipler(int speedMultipler) {
    	mSpeedMultipler = speedMultipler;
    }
    
    public int getSpeedMultipler() {
    	return mSpeedMultipler;
    }
    
    public RaceDriver[] getRaceDrivers() {
    	return mRaceDrivers;
    }
    
    public RaceDriver[] getAllRaceDrivers() {
    	return mAllRaceDrivers;
    }
    
    public GameModel getGameModel() {
    	return mGM;
    }
    
    public Race getRace() {
    	return mRace;
    }
    
    public void setLeaderboardNeedsUpdate(boolean needsUpdate) {
    	mLeaderboardNeedsUpdate = needsUpdate;
    }
    
    public boolean getLeaderboardNeedsUpdate() {
    	return mLeaderboardNeedsUpdate;
    }
    
    public boolean getLeaderFinished() {
    	return mLeaderFinished;
    }
    
    public SceneEnum getType() {
    	return mType;
    }
    
    /**
     * Scans all drivers and returns the last match, or null when the driver is not in this
     * session.
     */
    public RaceDriver getRaceDriver(Driver d) {
    	RaceDriver result = null;
    	for(RaceDriver rd: getRaceDrivers()) {
    		if(rd.getDriver().equals(d)) result = rd;
    	}
    	return result;
    }

    /**
     * Records each driver's result, sums points only for the user team's cars using the season set
     * and race index, submits that sum to the all-time leaderboard, then saves and switches scene.
     */
    public void leaveRace() {
        getGameModel().raceOver();

        RacingUtils.sendPostRaceEmails(getGameModel(), this);
        if(getGameModel().getGameActivity().isPro()) RacingUtils.refreshDriverRelationships(getGameModel());
        
        int points = 0;
        for(RaceDriver rd: mRaceDrivers) {
        		rd.getDriver().addDriverSeasonRace(mRace, new DriverSeasonRace(rd.getQualyPosition(), rd.getRacePosition(), rd.getFastestLapFrames(), rd.isRetired()));
        		if(rd.getDriver().getTeam().equals(mGM.getUserTeam())) {
        			points += RacingUtils.getPoints(mGM.getSeasonSet(), rd.getRacePosition(), mGM.getRaceIndex());
        		}
        }
        
        // For all time
        getGameModel().getGameActivity().submitIncrementalScore(R.string.leaderboard_most_points_won__all_time, points);
        
        getGameModel().saveGame();
        getGameModel().getGameActivity().setScene(SceneEnum.MANAGE_HOME);
    }
    
    public void leaveQualifying() {
    	int count = 1;
    	for(RaceDriver rd: getRaceDrivers()) {
    		rd.setQualyPosition(count++);
    	}
    }
    
    public Driver getFastestLapDriver() {
    	return mFastestLapDriver;
    }

    public float getFastestLap() {
    	return mFastestLap;
    }

	/**
	 * Overwrites the record without comparing it to the stored value, which starts at
	 * Float.MAX_VALUE.
	 */
	public void setFastestLap(Driver d, float lapFrames) {
		mFastestLap = lapFrames;
		mFastestLapDriver = d;
	}
	
	public RaceDriver getSafetyCar() {
		return mSafetyCar;
	}
	
	public boolean isInSafetyCarPeriod() {
		return getSafetyCar().isSafetyCarOut() || getSafetyCar().isSafetyCarWaiting();
	}

	public void setLogicPerFrame(int logicPerFrame) {
		mLogicPerFrame = logicPerFrame;
	}
}
