/*
 * Abstract coin-funded stat whose value, read and written through getValue and setValue, rises or
 * falls as coins cross a limit that grows with that value. It keeps a race-start snapshot, plus a
 * separate backup that restoreBackUp reinstates and isChanged compares against.
 */
package com.quavolia.racing.gamemodel;

import java.io.Serializable;

abstract public class Development implements Serializable, IDevelopment {
	
	private static final long serialVersionUID = 0L;
	private int mCoins;
	private String mName;
	private float mFactor;
	private int mBackUpValue, mBackUpCoins;
	private int mOldValue, mOldCoins;
	private Team mTeam;
	
	public Development(Team t, String name) {
		this(t, name, 1f);
	}
	
	public Development(Team t, String name, float factor) {
		mName=name;
		mCoins=0;
		mFactor=factor;
		mTeam=t;
	}
	
	/**
	 * Coins move between the team and this development: raising mCoins from 10 to 40 takes 30 from
	 * the team, and lowering it refunds the difference.
	 */
	public void setCoins(Team t, int amount) {

		final int diff = mCoins-amount;
		t.setCoins(t.getCoins()+diff);
		mCoins=amount;
		
		boolean cancel = false;
		// Each full limit of coins turns into one value step, and the limit is recomputed on each
		// pass. At value 0 with factor 1, 60 coins become value 2 with 10 left. At the max or min
		// value, coins clamp to plus or minus the limit.
		while ((mCoins>=getLimit()||mCoins<=-getLimit())&&!cancel) {
			if (mCoins>=getLimit()) {
				if (getValue()==getMaxValue()) {
					cancel=true;
					mCoins=getLimit();
				} else {
					mCoins-=getLimit();
					setValue(getValue()+1);
				}
			} else if (mCoins<=-getLimit()) {
				if (getValue()==getMinValue()) {
					cancel=true;
					mCoins=-getLimit();
				} else {
					mCoins+=getLimit();
					setValue(getValue()-1);
				}
			}				
		}
	}
	
	public int getCoins() {
		return mCoins;
	}
	
	public String getName() {
		return mName;
	}
	
	public int getLimit(float stat) {
		float result= 25;
	    result+=Math.pow(stat/4.4f, 2);
	    return Math.round(getFactor()*result);
	}
	
	protected float getFactor() {
		return mFactor;
	}
	
	public int getLimit() {
		return getLimit(getValue());
	}
	
	public void raceReset() {
		mOldValue=getValue();
		mOldCoins=getCoins();
	}
	
	public void backUp() {
		mBackUpValue=getValue();
		mBackUpCoins=getCoins();
	}
	
	public void restoreBackUp() {
		setValue(mBackUpValue);
		setCoins(mTeam, mBackUpCoins);
	}
	
	public boolean isChanged() {
		return mBackUpValue!=getValue()||mBackUpCoins!=mCoins;
	}
	
	public int getOldCoins() {
		return mOldCoins;
	}
	
	public int getOldValue() {
		return mOldValue;
	}
	
	public boolean isAvailable(GameModel gm) {
		return !gm.isSeasonOver();
	}

	public void seasonReset() {
		mCoins=0;
		raceReset();
	}

	@Override
	public int getMaxValue() {
		return Integer.MAX_VALUE;
	}

	@Override
	public int getMinValue() {
		return 0;
	}
	
}
