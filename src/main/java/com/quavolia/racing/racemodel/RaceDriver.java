/*
 * Simulates one car in a race or qualifying session, either a driver's car or the safety car,
 * moving it frame by frame along the lap and sideways across the track. eachFrame sets the frame
 * multiplier, now and then recomputes speed, moves the car, and handles spins, pit stops and lap
 * crossings. overtaking then applies blocking between nearby cars and picks a sideways target; it
 * reads the multiplier, so eachFrame must run first. Speed cuts made in overtaking take effect on
 * the next eachFrame, because movement uses the speed held at the start of that call. init seeds a
 * random generator and plans stops through setStrategy, and compareTo ranks cars by laps and then
 * total lap frames.
 */
package com.quavolia.racing.racemodel;

import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.DriverTrait;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SceneEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class RaceDriver implements Comparable<RaceDriver> {

	/**
	 * Used as the outer sideways edges, -100 and +100, when searching for the widest gap between
	 * cars ahead.
	 */
	private static final int MAX_Y_GAP = 100;
	private static final int MIN_Y_GAP = 80;
	/**
	 * Distance before the line, on the scheduled stop lap, at which a car heads for the pit lane.
	 */
	private static final int PITSTOP_START_END = 50;
	public static final int PITSTOP_Y = 200;
	private static final float OVERTAKE_MOVE_START = 7;
	private static final float OVERTAKE_MOVE_END = 8;
	/**
	 * A car between BLOCK_START and BLOCK_END lap units behind is the candidate for a sideways
	 * blocking move; any car less than BLOCK_END behind can be slowed by blocking.
	 */
	private static final float BLOCK_START = 5;
	private static final float BLOCK_END = 7;
	private static final float SAFETY_CAR_SPEED = 0.6f;
	private static final int MOVE_Y_START = 12;
	/**
	 * Blocking applies only when the two cars' rounded sideways positions differ by less than
	 * this, except under the safety car.
	 */
	public static final int BLOCKING_BOX_HEIGHT = 30;
	
	/**
	 * Values of mType; a SAFETY instance uses mRetired to mean that it is off the track.
	 */
	public static final int DRIVER = 0, SAFETY = 1;

	private int mStrategy;
	private int mAggression;
	private int mBlocking;
	private int mMultiplier;
	private boolean mDQed;
	/**
	 * Distance covered in the current lap, in the same units as the race length; negative on the
	 * grid until the line is first crossed.
	 */
	private float mLapPos;

	private float mPeakFraction;
	private int mPitstopsCount;
	private Pitstop[] mPitstops;
	private Tyres mTyres, mStartTyres;
	private boolean mHasUsedSoftTyres;

	private float mBaseSpeed;

	/**
	 * Spin length drawn at spin start, kept so the remaining fraction can drive the spin
	 * animation.
	 */
	private int mStartSpinningFrames;
	private int mSpinningFrames;
	private float mV;
	private boolean mStarted;
	private int mLaps;
	private int mPosition;

	private Driver mDriver;
	/**
	 * Per-lap counts of blocking contacts with each other car, cleared on every lap crossing; the
	 * second contact with the same car triggers a message.
	 */
	private HashMap<RaceDriver, Integer> mBlockedMap;
	private HashMap<RaceDriver, Integer> mBlockingMap;

	private Race mRace;
	private float mTotalLapAggression;
	private float mLapFrames;
	private float mTotalLapFrames;
	private float mFastestLap;
	private boolean mRaceOver;

	/**
	 * Boxed copy of the multiplier, null until the first eachFrame, so multi and overtaking must
	 * not run before it.
	 */
	private Float mMultiplierFloat;

	private float mQualyFrames;
	private int mQualyPosition;
	private boolean mRetired = false;
	private boolean mSafetyCarIn;
	private boolean mForceSpeedChange;

	private int mType = DRIVER;
	private boolean mSafetyCarWaiting, mFirstLap;
	private boolean mNeedsBlockAnimation;
	private int mBigBlockCounter;

	/**
	 * Sideways target and current position; mBoxY eases toward mTargetBoxY in overtaking, with 0
	 * as the centre line and PITSTOP_Y as the pit lane.
	 */
	private float mTargetBoxY;
	private float mBoxY;

	public float getTargetBoxY() {
		return mTargetBoxY;
	}

	public int getBoxYInt() {
		return Math.round(mBoxY);
	}
	public int getBoxY() {
		return Math.round(mBoxY);
	}

	private MozRandom mRandom;

	/**
	 * Cars within 30 lap units plus the safety car, rebuilt on speed recomputes, spins, pit exits
	 * and whenever 60 weighted frames of overtaking have passed.
	 */
	private List<RaceDriver> mClosestDrivers;
	private float mClosestDriversCounter;

	/**
	 * True once mBoxY has reached the target; setTargetBoxY clears it so sideways motion resumes.
	 */
	private boolean mTargetHitBoxYHit;

	/**
	 * Overtaking level from the game settings for this race; higher values make sideways blocking
	 * moves rarer.
	 */
	private int mRaceOvertakingStat;

	private RaceModel mRM;

	private DriverTrait mActiveDriverTrait;

	private RaceDriver[] mAllRaceDrivers;

	private String mMessage;

	private float mWeatherPeakAbility;

	private boolean mIsMovingToPitstop;

	private int mSafetyCarLaps;

	private RaceScene mRS;

	private float mRaceLengthFactor;

	private int mRotation;

	private ArrayList<Integer> mLapPositions;

	private ArrayList<LapTime> mLapTimes;

	private boolean mUserTeam;

	private float mRandomDriverFactor;

	/**
	 * Builds the safety car. mType and mRetired are set before init because init branches on the
	 * type and never resets mRetired, so the safety car starts off the track.
	 */
	public RaceDriver(RaceScene rs, RaceModel rm, Race r){
		super();
		mType = SAFETY;
		mRandom = new MozRandom();
		mRS = rs;
		mSafetyCarWaiting = false;
		mRetired = true;
		init(rm, r,null,0);
	}
	
	/**
	 * Builds a driver's car. mUserTeam must be set before init, which uses it for stop laps and
	 * strategy; the team check compares references.
	 */
	public RaceDriver(RaceScene rs, RaceModel rm, Race r, Driver d, int pos) {
		super();
		mFastestLap = Integer.MAX_VALUE;
		mType = DRIVER;
		mActiveDriverTrait = null;
		mRotation = 0;
		mUserTeam = (rm.getGameModel().getUserTeam() == d.getTeam());
		init(rm, r, d,pos);	
		mRS = rs;

	}

	/**
	 * Resets per-session state and derives speeds and the pit plan from a generator seeded with
	 * the driver, game model, season and race index, plus 1 for races and 2 for other sessions.
	 */
	public void init(RaceModel rm, Race r, Driver d, int pos) {
		mLapPositions = new ArrayList<Integer>();
		// In races the list starts with the position held when init runs, before any lap is
		// completed.
		if(rm.getType() == SceneEnum.RACE){
			mLapPositions.add(mPosition);
		}
		mBlockedMap = new HashMap<RaceDriver, Integer>();
		mBlockingMap = new HashMap<RaceDriver, Integer>();
		mLapTimes = new ArrayList<LapTime>();
		mBigBlockCounter = 0;

		mRaceOvertakingStat = RacingUtils.getRaceOvertakingStat(rm.getGameModel(), r);

		mDQed = false;
		mStarted = false;
		mHasUsedSoftTyres = false;
		int seed = (d == null ? 0 : d.hashCode()) + rm.getGameModel().hashCode()
				+ 10000 * rm.getGameModel().getSeason();
		int seed2 = seed + 100 * rm.getGameModel().getRaceIndex();
		int type = 1;
		if (rm.getType().equals(SceneEnum.RACE)) {
			type = 1;
		} else {
			type = 2;
		}
		mRandom = new MozRandom(seed2 + type);

		mRandom.nextFloat();
		mRandom.nextFloat();
		mClosestDrivers = new ArrayList<RaceDriver>();
		mClosestDriversCounter = 0;

		mSafetyCarIn = true;
		mForceSpeedChange = false;
		mRaceLengthFactor = r.getLengthFactor();
		mTargetBoxY = 0;
		mTargetHitBoxYHit = true;
		mBoxY = 0;
		mTotalLapAggression = 0;
		mMessage = null;
		mNeedsBlockAnimation = false;
		mRaceOver = false;

		mPitstopsCount = 0;

		mRM = rm;
		mAllRaceDrivers = mRM.getAllRaceDrivers();
		mFirstLap = true;
		mDriver = d;
		mRace = r;
		mLaps = 0;
		mLapFrames = 0;
		mSpinningFrames = 0;
		mBlocking = 0;

		mLapPos = 0;
		if (mType == DRIVER) {
			mTyres = new Tyres(this, Tyres.HARD,mRace);
			mStartTyres = mTyres;

			if (rm.getType() == SceneEnum.RACE && mType == DRIVER) {
				setStartPosition(pos);
			}

			// Cubing a uniform draw skews the fraction toward 0; a draw of 0.5 gives 0.125, so
			// with current ability 10 and peak 16 the factor is 10 + 0.125 * 6 = 10.75.
			mPeakFraction = (float) Math.pow(mRandom.nextFloat(), 3);

			mRandomDriverFactor = (mDriver.getDriverAgeModel()
					.getCurrentAbility() + mPeakFraction
					* (d.getDriverAgeModel().getPeakAbility() - mDriver
							.getDriverAgeModel().getCurrentAbility()));

			float raceOverallPerformance = mDriver
					.getTeamAndDriverRaceSpeedFactor(mRace);
			if(mRM.getType() == SceneEnum.QUALIFYING ){
				if(traitsContain(DriverTrait.HOT_LAP)){
					raceOverallPerformance+=0.5f;
				}	
			}
			// Spread of the random speed term: 3 by default, and in races 1.5 for CONSISTENT or 6
			// for INCONSISTENT, the latter winning if both traits are present.
			float randomFactor = 3;
			if(mRM.getType() == SceneEnum.RACE ){
				if(traitsContain(DriverTrait.CONSISTENT)){
					randomFactor = 1.5f;
				}	
				if(traitsContain(DriverTrait.INCONSISTENT)){
					randomFactor = 6f;
				}	
			}
			
			// Centres the draw on zero, giving a value in [-spread/2, spread/2), then turns
			// performance into a deficit below 20.
			randomFactor = mRandom.nextFloat() * randomFactor
					- randomFactor / 2;
			randomFactor = 20 - (raceOverallPerformance + randomFactor);

			// Each point of deficit costs 0.4% of speed: performance 15 with zero noise gives
			// deficit 5 and base speed 1 - 4 * 5 / 1000 = 0.98.
			mBaseSpeed = 1;
			mBaseSpeed -= 4 * (randomFactor / 1000);

			// Same deficit scheme applied to peak ability, with 4 extra points for WET_WEATHER and
			// a random 0 or 1 off; peak 16 without the trait and a draw of 1 gives 1 - 3 / 1000 =
			// 0.997.
			int peakAbility = d.getDriverAgeModel().getPeakAbility();
			mWeatherPeakAbility = 1
			- (20 - (peakAbility + (traitsContain(DriverTrait.WET_WEATHER) ? 4 : 0)) - mRandom
					.nextInt(2)) / 1000.0f;

		} else {
			mBaseSpeed = SAFETY_CAR_SPEED;
			mWeatherPeakAbility = 1;
		}
		mV = mBaseSpeed;

		// Planned stop count from the game settings plus noise in [-0.5, 0.5) before rounding.
		float strat = RacingUtils.getRaceStrategy(rm.getGameModel(), r);
		
		strat+= (mRandom.nextFloat() - 0.5f);
		
		// Three stops are always allocated and the strategy decides how many are used. setStrategy
		// below replaces the lap of each stop not yet taken, which at init is all three, but the
		// jitter draws here still advance mRandom.
		mPitstops = new Pitstop[3];
		if (mType == DRIVER) {
			mPitstops[0] = new Pitstop(this, Tyres.HARD, (int) (Math.round(mRace.getLaps()/4.0f*1)+(mUserTeam && !RaceModel.AI_PITSTOPS ?0:mRandom.nextFloat()*4-2)));
			mPitstops[1] = new Pitstop(this, Tyres.HARD, (int) (Math.round(mRace.getLaps()/4.0f*2)+(mUserTeam && !RaceModel.AI_PITSTOPS ?0:mRandom.nextFloat()*4-2)));
			mPitstops[2] = new Pitstop(this, Tyres.HARD, (int) (Math.round(mRace.getLaps()/4.0f*3)+(mUserTeam && !RaceModel.AI_PITSTOPS ?0:mRandom.nextFloat()*4-2)));

			// User cars without AI pit stops always start on a three-stop plan.
			if(mUserTeam && !RaceModel.AI_PITSTOPS){
				setStrategy(3);
			}else {			
				setStrategy(Math.round(strat));
			}
			refreshHasUsedSoftTyres();
		}

	}

	public int getType(){
		return mType;
	}
	/**
	 * Refreshes the leaderboard only when the trait actually changes.
	 */
	private void setActiveDriverTrait(DriverTrait dt) {
		if (mActiveDriverTrait != dt) {
			mActiveDriverTrait = dt;
			mRS.getLeaderboard().refreshDriver(this);
		}
	}

	public boolean traitsContain(DriverTrait dt){
		return mDriver.getTraits().contains(dt);
	}

	public MozRandom getRandom() {
		return mRandom;
	}

	public void resetTotalFrames() {
		mTotalLapFrames = 0;
	}

	public Driver getDriver() {
		return mDriver;
	}

	/**
	 * Divides a frame count by the multiplier, so a chance of 1 in N frames becomes 1 in N /
	 * multiplier per call; with multiplier 2, multi(200) is 100.
	 */
	public float multi(float f) {
		return f / mMultiplierFloat;
	}

	public void eachFrame(int multiplier) {
		if (mType == DRIVER) {
			if (mRM.getType() == SceneEnum.RACE ) {
				// STARTER is evaluated only during lap 0 of a race, HOT_LAP on every frame of
				// other sessions; clearing writes the field directly, without a leaderboard
				// refresh.
				if (mLaps == 0) {
				if(traitsContain(DriverTrait.STARTER)){
					setActiveDriverTrait(DriverTrait.STARTER);
				}else{
					mActiveDriverTrait = null;
				}
				}
			} else {
				if(traitsContain(DriverTrait.HOT_LAP)){
					setActiveDriverTrait(DriverTrait.HOT_LAP);
				}else {
					mActiveDriverTrait = null;	
				}
			}
		}
		mNeedsBlockAnimation = false;
		mMultiplier = multiplier;
		mMultiplierFloat = (float) multiplier;
		float raceLengthFactor = mRaceLengthFactor;

		// Speed left by the previous overtaking pass, including any blocking cut or the fixed
		// pit-lane speed; movement in this call uses it, not the speed recomputed below.
		float traffic = mV;
		WeatherEnum weather = mRM.getCurrentWeather();
		if (mType == DRIVER) {
			if (!mRaceOver) {

				// Holds only while both the lap and session frame counters are zero, as on the
				// first call after init.
				boolean firstFrameOfLap = mLapFrames == 0 && mTotalLapFrames ==0;
					
				// round(x * u) is 0 only when u < 0.5 / x, so with multiplier 1 a random recompute
				// happens 1 in 400 frames in a race and 1 in 100 in qualifying; heading for the
				// pits recomputes every frame.
				if (mIsMovingToPitstop || Math.round((mRM.getType() == SceneEnum.RACE ? multi(200) : multi(50)) * mRandom.nextFloat()) == 0 || firstFrameOfLap || mForceSpeedChange ) {
					
					if(mForceSpeedChange){
						mForceSpeedChange = false;
					}
					mV = mBaseSpeed;

					// Blends weather-adjusted peak ability and base speed by the weather's ratios,
					// scales to about unit speed, then subtracts the weather offset in
					// thousandths.
					float weightedSpeed = mWeatherPeakAbility*weather
							.getPeakAbilityRatio();
					weightedSpeed += mBaseSpeed * weather
							.getDriverAndCarRatio();
					mV = weightedSpeed / 100;
					
					mV -= weather.getWeatherSpeedOffset()/1000.0f;


					// Divisor for the random boost u / t: 25 on the opening race frame outside a
					// cyclone, 100 for later race frames, 200 in qualifying, each divided by the
					// weather factor.
					float t;
					if(mRM.getType() == SceneEnum.RACE ){
						if (firstFrameOfLap && weather != WeatherEnum.CYCLONE){
							t = 100/4;
						}else{
							t = 100;
						}
					}else{
						t = 200;
					}
					t /= weather.getFactor();

					mV += (mRandom.nextFloat() / t);

					if (mRM.getType() == SceneEnum.RACE ) {
						if(traitsContain(DriverTrait.STARTER)){
							if (mLaps == 0) {
								mV += 0.25f/t;
							}
						}
						mV *= mTyres.getSpeedMultiplier();
						// Wear penalty grows faster than linearly: condition 75 gives wear 25 and
						// a cut of 0.00008 * 125 = 0.01.
						float tyreWear = (100 - mTyres.getCondition());
						mV -= 0.00008 * Math.pow(tyreWear, 1.5);
					}

					if (mRM.getType() == SceneEnum.RACE && !firstFrameOfLap) {
						// Aggression bonus, skipped on the opening frame: aggression 20 adds 1/50
						// = 0.02, and aggression 10 adds about 0.0115.
						mV += Math.pow(mAggression / 20.0f, 0.8) / 50;
					}

					refreshClosestDrivers();
				}
			} else {
				// keep going to finish
				mV = 0.5f;
			}
		} else {
			mV = SAFETY_CAR_SPEED;
		}

		// A spinning car covers half its normal distance in this step.
		if (isSpinning()) {
			mSpinningFrames -= mMultiplier;
			traffic *= 0.5f;
			if(mSpinningFrames <= 0){				
				// When a spin ends, round(u * 2 * factor) is 0 only when u < 0.25 / factor, so
				// with factor 1 a quarter of race spins end in retirement.
				float retirementFactor = (mRM.getGameModel().getSeasonSet().getRetirementFactor());
				if (Math.round(mRandom.nextFloat() * 2* retirementFactor )==0 && mRM.getType() == SceneEnum.RACE) {
					mRetired = true;
					mRaceOver = true;
					setMessage("I've crashed out!");
					mRS.addNews(this,getDriver().getShortName()+" RET");

					float safetyfactor = (mRM.getGameModel().getSeasonSet().getSafetyCarFactor());
					// The safety car is only queued when the career has it on and it is not already out.
					if(mRandom.nextFloat() * safetyfactor <= mRace.getSafetyCarChance() && mRM.getGameModel().isSafetyCar()){
						if(!mRM.getSafetyCar().isSafetyCarOut()){
							mRM.getSafetyCar().setSafetyCarWaiting();
						}
					}
				}else{
					setMessage("I've spun and lost time!");
					mRS.addNews(this,getDriver().getShortName()+" SPUN");
					refreshClosestDrivers();
				}
			}
		}

		// Counts frames in the current lap; the line crossing below corrects the total for
		// overshoot.
		mLapFrames += mMultiplier;

		if (mLapPos >= 0 && mFirstLap) {
			mFirstLap = false;
		}


		// While the next stop's counter is positive the car stays put; when it runs out the car
		// takes that stop's tyres and mPitstopsCount, which doubles as the next stop's index,
		// moves on.
		if(mType == DRIVER && mPitstopsCount < 3 && isInPitstop()){
			mPitstops[mPitstopsCount].tickCounter(mMultiplier);
			if(mPitstops[mPitstopsCount].getCounter() <= 0 ){
				mTyres = mPitstops[mPitstopsCount].getTyres();
				
				int condition = Math.round(mTyres.getCondition());
				if(condition >= 98){
					setMessage("New tyres feel great");
				}else if(condition <= 92){
					setMessage("New tyres feel slow");
				}
				
				mPitstopsCount++;
				refreshClosestDrivers();
			}
		}else	if(!mRetired){
			if(mBigBlockCounter > 0){
				traffic -= 0.1;
			}
			// Speed 0.98, multiplier 2 and length factor 1 advance the car 1.96 units.
			mLapPos += mMultiplier * traffic / raceLengthFactor;
			mTotalLapAggression+=mAggression*mMultiplier;
			// The first movement marks the car as started, which gates getSpeed and, for user
			// cars, the soft-tyre flag.
			if(!mStarted){
				mStarted = true;
				if(mType == DRIVER && mDriver.getTeam().equals(mRM.getGameModel().getUserTeam())){
					mRS.refreshDriverBoxPitstops();
				}
			}
			if(mType == DRIVER){
				refreshHasUsedSoftTyres();
			}

		}

		// Lap count, position history and blocking counts change only while the race is still
		// running for this car, so finished cars keep circulating without adding laps.
		if (mLapPos >= mRace.getLength()) {
			if(!mRaceOver){
				mLaps++;
				mLapPositions.add(mPosition);
				getBlockingMap().clear();
				getBlockedMap().clear();
			}
			// The overshoot carries into the new lap and its frames come off the finished lap:
			// length 1000, position 1001.5 and speed 1 leave 1.5 units, 1.5 frames fewer for the
			// lap, and 1.5 frames to start the next.
			mLapPos -= mRace.getLength();

			mLapFrames -= mLapPos / traffic;

			// mFastestLap starts at Integer.MAX_VALUE for drivers, so the first completed race lap
			// sets it.
			if (mRM.getType() == SceneEnum.RACE && getFastestLapFrames() > mLapFrames) {
				setMessage("That's my fastest lap!");
				setFastestLap(mLapFrames);
			}

			if (mRM.getType() == SceneEnum.RACE && mRM.getFastestLap() > mLapFrames) {
				setMessage("Fastest lap of race!");
				mRM.setFastestLap(getDriver(), mLapFrames);
			}

			// In qualifying the single timed lap is the result.
			if (mRM.getType() == SceneEnum.QUALIFYING ) {
				mQualyFrames = mLapFrames;
			}
			if(!mRaceOver){
				mTotalLapFrames += mLapFrames;
				if (mRM.getType() == SceneEnum.RACE) {
					addLap(mLaps, mLapFrames);
				}
			}
			
			// Tyre wear is applied once per lap; after the safety car has gone in, the driver's
			// next crossing forces a speed recompute.
			if(mType == DRIVER){
				mTyres.eachLap(this);	
				if(mTyres.getCondition()<45){
					setMessage("Need new tyres!");
				}
				if(!mSafetyCarIn && !mRM.getSafetyCar().isSafetyCarOut()){
					mSafetyCarIn = true;
					mForceSpeedChange  = true;
				}

			}else{
				// The safety car counts down its laps, shows the message at one lap left and
				// leaves the track when the count reaches zero.
				mSafetyCarLaps--;
				checkSafetyCarMessage();
				if(isSafetyCarInThisLap()){
					setSafetyCarIn();
				}
			}
			

			mLapFrames = (mLapPos / traffic);

			mRM.setLeaderboardNeedsUpdate(true);

			// mLaps was just incremented, so this matches when the lap that ended was the
			// scheduled stop lap, on which overtaking steered into the pit lane. While the safety
			// car is out or waiting the stop slips a lap; otherwise it lasts 150 to 169 frames.
			if(isPitstopReady() && mPitstops[mPitstopsCount].getLap() == (mLaps-1)){
				if(mRM.getSafetyCar().isSafetyCarOut() || mRM.getSafetyCar().isSafetyCarWaiting()){
					mPitstops[mPitstopsCount].setLap(mPitstops[mPitstopsCount].getLap()+1);
					mRS.refreshDriverBoxPitstops();
				}else{
					mPitstops[mPitstopsCount].setCounter((int) (150 + mRandom.nextFloat()*20));
					mRS.refreshDriverBoxPitstops();
				}
			}


			// In a race the car's race ends on this crossing once the race model reports the
			// leader finished; in qualifying one crossing ends the session for the car.
			if (mRM.getType() == SceneEnum.RACE) {
				if (mRM.getLeaderFinished()) {
					mRaceOver = true;
				}
			}else{
				mRaceOver = true;
			}

			mTotalLapAggression = 0;
		}

		// MID LAP
		float aggr = (float) (Math.pow(mAggression, 2) / 100) * mMultiplier
				* weather.getFactor();
		// With aggr = aggression² / 100 * multiplier * weather factor, a spin starts when u < aggr
		// / (200000 * spinFactor), divided by 0.7 for CRASH; aggression 10 with factors of 1 gives
		// 1 in 200,000. Spins last 50 + round(u³ * 450) frames, mostly short.
		float luck = mRandom.nextFloat();

		float spinFactor = (mRM.getGameModel().getSeasonSet()
				.getSpinFactor());
		
		if (!mRM.getSafetyCar().isSafetyCarOut() && mType == DRIVER && !mRaceOver && Math
				.round((traitsContain(DriverTrait.CRASH) ? 0.7f : 1) * (100000 * luck / aggr) * spinFactor) == 0) {
			float fractionStarter = (float)Math.pow(mRandom.nextFloat(),3);
			mSpinningFrames = Math.round(fractionStarter*450)+50;
			mStartSpinningFrames = mSpinningFrames;
		}

		// A pro-mode car that ends with an illegal tyre plan is retired with zero laps, ranking it
		// behind every car that completed a lap in compareTo.
		if (mType == DRIVER && !mDQed && mRaceOver && willbeDQed() && mRM.getGameModel().getGameActivity().isPro()) {
			mDQed = true;
			mRetired = true;
			mRS.addNews(this,getDriver().getShortName()+" D");
			mLaps = 0;
		}

	}

	/**
	 * Stops can be started only in races, while stops remain within the strategy, and not once the
	 * lap count equals the race's lap count.
	 */
	private boolean isPitstopReady(){
		return mType == DRIVER && mRM.getType() == SceneEnum.RACE && (mPitstopsCount < 3 && (mStrategy > mPitstopsCount) && mRM.getRace().getLaps() != mLaps );
	}

	/**
	 * User cars count soft tyres only after they have started, so choosing softs before the start
	 * does not set the flag; other cars count them at once.
	 */
	public void refreshHasUsedSoftTyres() {
		if (!mHasUsedSoftTyres && mTyres.getType()==Tyres.SOFT && (hasStarted() || !mRM.getGameModel().getUserTeam().equals(getDriver().getTeam()))) {
			mHasUsedSoftTyres = true;
		}
	}

	private void setFastestLap(float fastestLap) {
		mFastestLap = fastestLap;
	}

	public float getFastestLapFrames() {
		return mFastestLap;
	}

	/**
	 * Splits the race into strat + 1 roughly equal stints and gives one stint soft tyres; stops
	 * already taken keep their laps and tyres, so it can run again mid-race.
	 */
	public void setStrategy(int strat) {
		float[] raceFractions = new float[strat];
		
		// index of the pitstop that gets soft tyres, -1 for the start tyres
		int softOption;
		// Start tyres above 97 condition with AI pit stops off put the start stint on softs;
		// otherwise a stint still ahead is picked using Math.random rather than mRandom.
		if(mStartTyres.getCondition()> 97 && !RaceModel.AI_PITSTOPS){
			softOption = -1;
		}else{
			// Before the start with no stops and strat 2, round(r * 2) gives 0, 1 or 2, so
			// softOption is -1, 0 or 1; after the start the range begins at the next stop to be
			// taken.
			double fraction = Math.random();
			fraction = Math.round(fraction*((raceFractions.length-1-getPitstopCount())+(hasStarted()?0:1)));
			softOption = (int) (fraction + getPitstopCount()+(hasStarted()?0:-1));
		}
		
		float remaining = 1;
		int spaces;
		float total = 0;
		// Cumulative fractions: each stint takes the remaining share over the stints left, plus
		// ±0.015 jitter for AI cars, with pro AI stops from the soft stint's end on 0.025 earlier.
		// With strat 2 and no jitter, 60 laps stop on laps 20 and 40.
		for (int a = 0; a < raceFractions.length; a++) {
			spaces = strat - a + 1;
			raceFractions[a] = (float) ((mUserTeam && !RaceModel.AI_PITSTOPS ? 0:(mRandom.nextFloat()*0.03-0.015))+remaining/spaces);

			if(a > softOption && (!mUserTeam || RaceModel.AI_PITSTOPS) && mRM.getGameModel().getGameActivity().isPro() ){
				raceFractions[a] -= 0.025;
			}
			
			total += raceFractions[a];
			raceFractions[a] += 1 - remaining;
			remaining = 1 - raceFractions[a];
		}

		// Before the start the start tyres, and always every stop not yet taken, are reset to
		// hard; then one stint becomes soft unless softs were already used.
		if(!hasStarted()){
			getTyres().setType(Tyres.HARD);
		}

		// Stops beyond the strategy are pushed past the last lap.
		for (int b = 0; b < mPitstops.length; b++) {
			if(getPitstopCount() <= b){
			if (b < raceFractions.length) {
				mPitstops[b].setLap(Math.round(mRace.getLaps()
						* raceFractions[b]));
			} else {
				mPitstops[b].setLap(mRace.getLaps() + 1);
			}
				
				mPitstops[b].getTyres().setType(Tyres.HARD);

			}
		}
		
		if(!mHasUsedSoftTyres){
			// A softOption of 3 or more selects no stint, and a stop whose lap is not after the
			// current lap keeps hard tyres.
			if(softOption < 3){
				if(softOption >= 0){
					if(mPitstops[softOption].getLap() > getLaps()){				
						mPitstops[softOption].getTyres().setType(Tyres.SOFT);	
					}
				}else{
					mTyres.setType(Tyres.SOFT);	
				}
			}
		}

		// Two-stop AI cars run aggression 7 and two-stop user cars keep theirs; every other
		// strategy sets 10.
		if(strat == 2){
			if(!mUserTeam || RaceModel.AI_PITSTOPS){
				mAggression = 7;
			}
		}else{
			mAggression = 10;	
		}
		
		mStrategy = strat;

		if(mRM.getType() == SceneEnum.RACE){
			StringBuilder sb = new StringBuilder();
			float tyreWear = Math.round(mStartTyres.getRawWearRate()*10)/10.0f;
			sb.append("LAP: "+0+" "+(mStartTyres.getType()==Tyres.HARD?"HARD":"SOFT")+" WEAR:"+tyreWear);
			
			sb.append("\t");
			for (int i = 0; i < mPitstops.length && i < strat; i++) {
				Pitstop ps = mPitstops[i];
				tyreWear = Math.round(ps.getTyres().getRawWearRate()*10)/10.0f;
				sb.append(" LAP: "+ps.getLap()+" "+(ps.getTyres().getType()==Tyres.HARD?"HARD":"SOFT")+" WEAR:"+tyreWear);
				sb.append("\t");	
			}
		}


	}

	/**
	 * Because the stop count doubles as the next stop's index, a car is in the pits exactly while
	 * that stop's counter is positive.
	 */
	public boolean isInPitstop() {
		return mType == DRIVER && mPitstopsCount < 3 && mPitstops[mPitstopsCount].getCounter() > 0 && !mRetired;
	}

	/**
	 * Applies blocking between this car and faster cars just behind, then chooses a sideways
	 * target and moves mBoxY toward it.
	 */
	public void overtaking() {
		mClosestDriversCounter += mMultiplierFloat;

		if (mClosestDriversCounter >= 60) {
			refreshClosestDrivers();
		}

		ArrayList<RaceDriver> xCloseBehindDrivers = new ArrayList<RaceDriver>();

		RaceDriver xCloseInfrontDriver = null;

		// This car loses 0.003 * blocking / 20 and the car behind drops to this car's new speed
		// minus 0.003 * (1 + blocking / 20), both over the weather factor; blocking 20 in factor-1
		// weather gives 0.003 and 0.006.
		float otherBlockAmount = getOtherCarBlockAmount();
		float myBlockAmount = getThusCarBlockAmount();

		for (RaceDriver rd : getClosestDrivers()) {

			if (rd == null || rd.isRetired() || rd.isInPitstop()) {
				continue;
			}

			boolean safetyCarOut = mRM.getSafetyCar().isSafetyCarOut();
			if (mRM.getType() == SceneEnum.RACE) {
				// Blocks when rd is faster, less than BLOCK_END behind (across the line too under
				// the safety car), on the same lap and another team unless the safety car is
				// involved, this car isn't spinning, and, outside safety car periods, neither car
				// is the safety car, this car isn't pitting and they are within
				// BLOCKING_BOX_HEIGHT sideways.
				if ((getType() == SAFETY || getLaps() == rd.getLaps() || safetyCarOut)
						&& ((getLapPos() - rd.getLapPos() < BLOCK_END && getLapPos()
								- rd.getLapPos() > 0)
								|| (safetyCarOut && (getLapPos()
										- (rd.getLapPos() - mRace.getLength()) < BLOCK_END && getLapPos()
										- (rd.getLapPos() - mRace.getLength()) > 0) || (getLapPos()
										- rd.getLapPos() < BLOCK_END && getLapPos()
										- rd.getLapPos() > 0)))
										&& getV() < rd.getV()
										&& (getType() == SAFETY || safetyCarOut || !getDriver().getTeam().equals(rd.getDriver().getTeam())) 
										&& !isSpinning()
										&& (!IsMovingToPitstop() && rd.getType() != SAFETY && Math.abs(getBoxY() - rd.getBoxY()) < BLOCKING_BOX_HEIGHT || safetyCarOut)					) {
					setV(getV() - (safetyCarOut ? 0:myBlockAmount));
					rd.setV(getV() - (safetyCarOut ? 0 :otherBlockAmount));
					rd.setNeedsBlockAnimation(!safetyCarOut);
					// Counts contacts per pair on both cars' maps, starting at 1 when absent.
					getBlockingMap().put(
									rd,
									getBlockingMap().get(rd) == null ? 1
											: getBlockingMap().get(rd) + 1);

					rd.getBlockedMap()
							.put(this,
									rd.getBlockedMap().get(this) == null ? 1
											: rd.getBlockedMap().get(this) + 1);
					
					if(rd.getType() != SAFETY && getType() != SAFETY){
						if(getBlockingMap().get(rd) == 2){
							setMessage(rd.getDriver().getShortName() + " is all over me!");
						}	
						
						if(rd.getBlockedMap().get(this) == 2){
							rd.setMessage("Stuck behind "+ getDriver().getShortName());
						}
					}
				}
			}

			// Under the safety car no car is classed as close, so no blocking move or gap search
			// follows.
			if (safetyCarOut) {
				continue;
			}

			// Cars less than OVERTAKE_MOVE_END ahead feed the gap search; a car 5 to 7 units
			// behind becomes the candidate for a blocking move.
			if (isXCloseBehind(rd)) {
				xCloseBehindDrivers.add(rd);
			} else {
				float travelGap = getLapPos() - rd.getLapPos();
				if (travelGap > BLOCK_START
						&& travelGap < BLOCK_END) {
					if (xCloseInfrontDriver == null
							|| xCloseInfrontDriver.getLapPos()
									- getLapPos() < travelGap) {
						xCloseInfrontDriver = rd;
					}
				}
			}

		}

		mBigBlockCounter-=mMultiplierFloat;

		// In the last PITSTOP_START_END units of the stop lap the car steers to the pit lane at
		// fixed speed 0.5; once past the line with that target still set, it steers back to 0 and
		// forces a speed recompute.
		if (isPitstopReady() && mPitstops[mPitstopsCount].getLap() == mLaps && mLapPos > mRace.getLength() - PITSTOP_START_END) {
			setTargetBoxY(PITSTOP_Y);
			mV = 0.5f;
			mIsMovingToPitstop = true;
		} else if (getTargetBoxY() == PITSTOP_Y) {
			if(mLapPos > 0){		
				mIsMovingToPitstop = false;
				mForceSpeedChange = true;
				setTargetBoxY(0);
			}
		} else {

			// Moves into the line of an other-team car 5 to 7 behind on the same lap, 1 in chance
			// / multiplier calls, where chance = round((10 * stat + 100) * (1 - blocking / 40)),
			// times 1.5 for OVERTAKING; stat 5 and blocking 20 give 75.
			if (mRM.getType() == SceneEnum.RACE && xCloseInfrontDriver != null
					&& !getDriver().getTeam().equals(xCloseInfrontDriver.getDriver().getTeam()) && xCloseInfrontDriver.getLaps() == getLaps()) {
				// overtake now
				int chance = Math.round((10 * mRaceOvertakingStat + 100)
						* (1 - getBlocking() / 40.0f));
				
				if(xCloseInfrontDriver.getDriver().getTraits().contains(DriverTrait.OVERTAKING)){
					chance *= 1.5;
				}
				
				if (mRandom.nextInt(Math.round(multi(chance))) == 0) {
					setTargetBoxY(xCloseInfrontDriver.getBoxY());
				}

			} else {
				// WAITING TO OVERTAKE
				// SORT OUT IDEAL GAP
				
				if (xCloseBehindDrivers.size() > 0) {
					// Orders the cars ahead by rounded sideways position so neighbouring entries
					// bound the gaps between them.
					Comparator<RaceDriver> boxYComparator = new Comparator<RaceDriver>() {
						@Override
						public int compare(RaceDriver d1, RaceDriver d2) {
							int result = 0;
							if (d1.getBoxY() < d2.getBoxY()) {
								result = -1;
							} else if (d1.getBoxY() > d2.getBoxY()) {
								result = 1;
							}
							return result;
						}
					};
					Collections.sort(xCloseBehindDrivers, boxYComparator);

					float firstY, secondY, gap;
					float biggestGapFirstY = 0f;
					float biggestGapSecondY = 0f;
					// Scans the gaps between consecutive cars, with ±MAX_Y_GAP as outer edges,
					// keeping the widest; ties keep the lower gap. Cars at -20 and 40 give gaps of
					// 80, 60 and 60, so -100 to -20 wins.
					for (int a = 0; a <= xCloseBehindDrivers.size(); a++) {
						if (a == 0) {
							firstY = -MAX_Y_GAP;
						} else {
							firstY = xCloseBehindDrivers.get(a - 1).getBoxY();
						}
						if (a == xCloseBehindDrivers.size()) {
							secondY = MAX_Y_GAP;
						} else {
							secondY = xCloseBehindDrivers.get(a).getBoxY();
						}
						gap = secondY - firstY;
						if (gap > biggestGapSecondY - biggestGapFirstY) {
							biggestGapFirstY = firstY;
							biggestGapSecondY = secondY;
						}

					}

					float bottomGap = getBoxY() - biggestGapFirstY;
					float topGap = biggestGapSecondY - getBoxY();

					// Half of topGap - bottomGap moves the target to the gap's midpoint, so from 0
					// with gap -100 to -20 the target becomes -60; moves of 10 or less are
					// ignored.
					float combinedGap = topGap - bottomGap;

					if (combinedGap != 0) {
						float desiredYDiff = getBoxY() + combinedGap / 2;
						if (Math.abs(getBoxY() - desiredYDiff) > 10) {
							setTargetBoxY(desiredYDiff);
						}
					}

				}

				// With no nearby cars the car recentres when its target is more than 10 off;
				// otherwise one call in 60 picks an offset from -9 to 9.
				if (getClosestDrivers().size() == 0) {
					if (Math.abs(mTargetBoxY) > 10) {
						setTargetBoxY(0);
					} else {

						if (mRandom.nextInt(60) == 0) {
							int rand = mRandom.nextInt(2);
							int rand2 = mRandom.nextInt(10);
							setTargetBoxY((rand == 0 ? -1 : 1) * rand2);
						}
					}
				}

			}
		}
		
		// Sideways speed is 2 per frame beyond 15 away, else diff / 5 * 0.4, e.g. 0.8 at 10 away;
		// within 2 * multiplier it snaps to the target. Other steps happen only when pitting or
		// not closing on a nearby car, and tilt the car by 5.
		int diff = Math.abs(Math.round(getTargetBoxY())- Math.round(mBoxY));
		
		float speed;
		if(diff > 15){
			speed = 2;
		}else{
		speed = (diff/5.0f)*0.4f;
		}

		// Once the target has been reached, sideways motion stops and the car straightens until a
		// new target is set.
		if (diff != 0 && !mTargetHitBoxYHit) {
			if (diff < mMultiplier*2) {
				mBoxY = getTargetBoxY();
			} else {
				if (Math.round(mBoxY) < getTargetBoxY()) {
					float boxY = mBoxY+ mMultiplier*speed;
					if(IsMovingToPitstop() || carMovingFurtherAwayIfOverlapping(boxY)){
						mBoxY=boxY;
						mRotation = -5;
					}
				} else if (Math.round(mBoxY) > getTargetBoxY()) {
					float boxY = mBoxY - mMultiplier*speed;
					if(IsMovingToPitstop() || carMovingFurtherAwayIfOverlapping(boxY)){
						mBoxY=boxY;
						mRotation = 5;
					}
				}
			}
		} else {
			mTargetHitBoxYHit = true;
			mRotation = 0;
		}

	}

	public HashMap<RaceDriver, Integer> getBlockedMap() {
		return mBlockedMap;
	}

	public HashMap<RaceDriver, Integer> getBlockingMap() {
		return mBlockingMap;
	}

	public boolean IsMovingToPitstop() {
		return mIsMovingToPitstop;
	}

	/**
	 * Rejects a step to boxY if a car within 5 lap units and less than 80 apart sideways would end
	 * up closer; this car's own entry never rejects, since its distance starts at zero.
	 */
	private boolean carMovingFurtherAwayIfOverlapping(float boxY){
		boolean result = true;
		for (RaceDriver rd : mClosestDrivers) {
			float diff = Math.abs(rd.getBoxY() - getBoxY());
			float diff2= Math.abs(rd.getBoxY() - boxY);
			if(Math.abs(rd.getLapPos() - getLapPos())<5){
				if(diff < 80){
					if(diff2<diff){
						result = false;
					}
				}
			}
		}
		
		return result;
	}

	private void setBigBlockCounter(int i) {
		mBigBlockCounter = i;
	}


	private boolean isXClose(RaceDriver rd) {
		return isXCloseBehind(rd) && isXCloseInfront(rd);
	}

	/**
	 * True when rd is ahead of this car by less than OVERTAKE_MOVE_END.
	 */
	private boolean isXCloseBehind(RaceDriver rd) {
		float lapPosGap = rd.getLapPos() - getLapPos();
		float wrappedLapPosGap = rd.getLapPos() + mRace.getLength() - getLapPos();
		return (lapPosGap > 0 && (lapPosGap < OVERTAKE_MOVE_END || wrappedLapPosGap < OVERTAKE_MOVE_END));
	}

	private boolean isXCloseInfront(RaceDriver rd) {
		float lapPosGap = rd.getLapPos() - getLapPos();
		float wrappedLapPosGap = getLapPos() - (rd.getLapPos() + mRace.getLength());
		return lapPosGap < 0 && (lapPosGap > -OVERTAKE_MOVE_END && lapPosGap < -OVERTAKE_MOVE_START || wrappedLapPosGap > -OVERTAKE_MOVE_END && wrappedLapPosGap < -OVERTAKE_MOVE_START);
	}

	private boolean isXCloseBackBlock(RaceDriver rd) {
		float lapPosGap = rd.getLapPos() - getLapPos();
		float wrappedLapPosGap = rd.getLapPos() + mRace.getLength() - getLapPos();

		return lapPosGap < 0 && (lapPosGap > -6 || wrappedLapPosGap > -6) && (lapPosGap < 0 || wrappedLapPosGap < 0);
	}


	private float getYGap(RaceDriver rd) {
		return Math.abs(rd.getTargetBoxY()-getTargetBoxY());
	}

	public int getBigBlockCounter() {
		return mBigBlockCounter;
	}

	/**
	 * Zero at blocking 0, so a car that doesn't block keeps its own speed.
	 */
	private float getThusCarBlockAmount(){
		return 0.003f*((0+mBlocking/20.0f))/mRM.getCurrentWeather().getFactor();
	}

	private float getOtherCarBlockAmount(){
		return 0.003f*((1+mBlocking/20.0f))/mRM.getCurrentWeather().getFactor();
	}
	
	/**
	 * Collects cars within 30 lap units, without wrapping across the line and including this car,
	 * then always appends the safety car.
	 */
	private void refreshClosestDrivers(){
		mClosestDriversCounter = 0;

		List<RaceDriver> rdList = new ArrayList<RaceDriver>();
		for (RaceDriver rd : mRM.getRaceDrivers()) {
			if (rd != null && Math.abs(rd.getLapPos() - getLapPos()) < 30) {
				rdList.add(rd);
			}
		}
		rdList.add(mRM.getSafetyCar());

		mClosestDrivers = rdList;
	}

	private List<RaceDriver> getClosestDrivers() {
		return mClosestDrivers;
	}

	private void setTargetBoxY(float f) {
		mTargetBoxY = f;
		mTargetHitBoxYHit = false;
	}

	public boolean isRetired() {
		return mRetired;
	}

	private void setV(float f) {
		mV = f;
	}

	public float getTotalLapFrames() {
		return mTotalLapFrames;
	}

	/**
	 * Leaders sort first: more laps rank ahead, then fewer total lap frames, so two cars on 10
	 * laps with 900 and 905 frames order 900 first.
	 */
	@Override
	public int compareTo(RaceDriver another) {
		if (mLaps > another.getLaps()) {
			return -1;
		}
		if (mLaps < another.getLaps()) {
			return 1;
		}
		if(getTotalLapFrames()<another.getTotalLapFrames()){
			return -1;
		}
		if(getTotalLapFrames()>another.getTotalLapFrames()){
			return 1;
		}
		return 0;
	}

	public int getLaps() {
		return mLaps;
	}

	public float getLapPos() {
		return mLapPos;
	}

	public Race getRace() {
		return mRace;
	}
	
	public float getV() {
		return mV;
	}

	public float getQualyFrames() {
		return mQualyFrames;
	}

	/**
	 * Staggered grid behind the line: even indices sit on the +40 side 2 units further up, so
	 * index 0 starts at -3, index 1 at -10 on the -40 side, index 2 at -13.
	 */
	public void setStartPosition(int i) {
		boolean even = ((i & 1) == 0);
		mLapPos = (even?2:0)+ -(i+1)*5;
		mBoxY = (even?40:-40);
	}

	public boolean isSpinning() {
		return mSpinningFrames > 0;
	}

	/**
	 * Falls from 1 at the start of a spin to 0 at its end; getSpinRotation checks mSpinningFrames
	 * first, avoiding 0/0 before any spin.
	 */
	public float getFractionOfSpin() {
		return (float) mSpinningFrames/ mStartSpinningFrames;
	}

	public float getRotation() {
		return mRotation;
	}
	/**
	 * Four full turns, 1440 degrees at spin start, unwinding to 0.
	 */
	public float getSpinRotation() {
		return (mSpinningFrames <= 0) ? 0:getFractionOfSpin()*360*4;
	}

	/**
	 * Clamped to 0..20; the speed bonus peaks at 0.02 when aggression is 20.
	 */
	public void setAggression(int aggression) {
		if(aggression > 20){
			aggression = 20;
		}else if(aggression<0){
			aggression = 0;
		}
		mAggression = aggression;
	}

	/**
	 * Clamped to 0..20; at 20 the blocking-move chance count is halved and block slowdowns peak.
	 */
	public void setBlocking(int blocking) {
		if(blocking > 20){
			blocking = 20;
		}else if(blocking<0){
			blocking=0;
		}
		mBlocking = blocking;
	}

	public float getAggression() {
		return mAggression;
	}
	public float getBlocking() {
		return mBlocking;
	}

	public int getPitstopCount() {
		return mPitstopsCount;
	}

	public Pitstop getPitsop(int index) {
		return mPitstops[index];
	}

	public Tyres getTyres() {
		return mTyres;
	}
	public Tyres getStartTyres() {
		return mStartTyres;
	}

	public void setPosition(int position) {
		mPosition = position;
	}

	public int getRacePosition() {
		return mPosition;
	}

	public boolean needsBlockanimation() {
		return mNeedsBlockAnimation;
	}

	private void setNeedsBlockAnimation(boolean needsBlockAnimation) {
		mNeedsBlockAnimation= needsBlockAnimation;
	}

	public RaceModel getRaceModel() {
		return mRM;
	}

	public void setRaceOver(boolean raceOver) {
		mRaceOver = raceOver;
	}
	public boolean isRaceOver() {
		return mRaceOver;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message){
		mMessage = message;
	}

	/**
	 * Zero while pitting, before the start, or when retired.
	 */
	public float getSpeed() {
		float s = 0;
		if(!isInPitstop()&& hasStarted() && !isRetired()){
			s = mV;
		}
		return s;
	}

	/**
	 * Aggression summed per call since the last crossing, over the current lap's frames, which
	 * start each lap at the overshoot frames.
	 */
	public float getAverageAggression() {
		getDriver().getNumber();
		return mTotalLapAggression/mLapFrames;
	}

	public int getStrategy() {
		return mStrategy;
	}
	public DriverTrait getActiveDriverTrait() {
		return mActiveDriverTrait;
	}

	/**
	 * Called on the safety car: shows its sprite, flags it waiting and places it 40 units into the
	 * lap.
	 */
	public void setSafetyCarWaiting() {
		mSafetyCarWaiting = true;
		mRS.setSafetyCarSpriteMessage("SAFETY CAR","",true);
		mLapPos = 40;
	}

	/**
	 * On the safety car this puts it on track for 1 to 3 laps; on a driver it clears mSafetyCarIn
	 * so its first crossing after the safety car goes in forces a speed recompute.
	 */
	public void setSafetyCarOut() {
		if(mType == SAFETY){
			mSafetyCarWaiting = false;
			mRetired = false;
			mSafetyCarLaps = mRandom.nextInt(3)+1;
			checkSafetyCarMessage();
		}else{
			mSafetyCarIn = false;
		}
	}

	/**
	 * Only the safety car reacts, leaving the track by becoming retired again.
	 */
	public void setSafetyCarIn() {
		if(mType == SAFETY){
			mSafetyCarIn = true;
			mRetired = true;
			mRS.turnOffSafetyCarSprite();
		}
	}

	/**
	 * For the safety car, mRetired doubles as off track.
	 */
	public boolean isSafetyCarOut() {
		return mRetired == false;
	}

	public boolean isSafetyCarInThisLap() {
		return mSafetyCarLaps == 0;
	}

	public boolean isSafetyCarWaiting() {
		return mSafetyCarWaiting;
	}

	private void checkSafetyCarMessage() {
		if(mSafetyCarLaps == 1){
			mRS.setSafetyCarSpriteMessage("SAFETY CAR","IN THIS LAP",false);
		}
		
	}

	public float getRandomDriverFactor(){
		return mRandomDriverFactor;
	}
	
	public void setQualyPosition(int i) {
		mQualyPosition = i;
	}

	public int getQualyPosition() {
		return mQualyPosition;
	}

	public boolean hasStarted() {
		return mStarted;
	}

	/**
	 * In pro races with tyre compounds on, a car must run at least one stint on each compound.
	 * Only the first mStrategy stops count, so strategy 0 on hard start tyres is disqualified.
	 */
	public boolean willbeDQed() {
		boolean dqed = false;
		if(mRM.getType() != SceneEnum.QUALIFYING && mRM.getGameModel().getGameActivity().isPro() && mRM.getGameModel().isTyreCompounds()){
			boolean softs = false;
			if(mType == DRIVER && mStartTyres.getType() == Tyres.SOFT){
				softs = true;
			}
			for (int i = 0; i < mStrategy ; i++) {
				if(mPitstops[i].getTyres().getType() == Tyres.SOFT){
					softs = true;
				}
			}
			boolean hards = false;
			if(mType == DRIVER && mStartTyres.getType() == Tyres.HARD){
				hards = true;
			}
			for (int i = 0; i < mStrategy ; i++) {
				if(mPitstops[i].getTyres().getType() == Tyres.HARD){
					hards = true;
				}
			}

			if(!softs || !hards){
				dqed = true;
			}
		}
		return dqed;
	}

	public boolean isDQed() {
		return mDQed;
	}

	public boolean hasUsedSoftTyres() {
		return mHasUsedSoftTyres;
	}
	
	@Override
	public String toString(){
		return getDriver().toString();
	}

	/**
	 * Inserts at the front, so the newest lap comes first.
	 */
	private void addLap(int lap, float lapFrames) {
		mLapTimes.add(0, new LapTime(mRace.getMultipler(),lap,lapFrames));
	}
	

	public ArrayList<LapTime> getLapTimes() {
		return mLapTimes;
	}

	public ArrayList<Integer> getLapsPositions() {
		return mLapPositions;
	}

}
