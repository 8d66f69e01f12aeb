/*
 * Catalogue of coin rewards and penalties, each pairing a display name and description with a coin
 * amount. Because enum constants are single shared instances, calling setName or setCoins changes
 * that event for all code in the process. Text shown to the player is built from the amount
 * formatted by CoinUtils, followed by the name.
 */
package com.quavolia.racing.objects;

import com.quavolia.racing.util.CoinUtils;

public enum CoinEvent {
	RACE_TARGET_EXCEEDED("Race Target Exceeded", "The targets set in your pre-race email were exceeded", 20),
	RACE_TARGET_MISSED("Race Target Missed", "The targets set in your pre-race email were not met", -20),
	RACE_PODIUM("Race Podium", "One of your drivers appeared on the podium", 3),
	RACE_WIN("Race Win", "One of your drivers won the race!", 5),
	RACE_ONE_TWO("One-Two Finish", "Your drivers placed 1st and 2nd in the race!", 10),
	/**
	 * Built with the two-argument constructor, so PRIZE_FUNDING starts at 0 coins until setCoins
	 * gives it an amount; the same holds for DRIVER_SALARIES and SPONSOR.
	 */
	PRIZE_FUNDING("Last Season Prize Money", "You receive funding each race depending on your final position in the Constructors Championship the previous season.  See the Standings tab for details."),
	DRIVER_SALARIES("Driver Salaries", "Each race you pay your drivers salaries, see the Overview tab for more details."),
	/**
	 * The 0 here is set explicitly, so a missed season target neither adds nor removes coins
	 * unless setCoins changes it.
	 */
	SEASON_TARGET_MISSED("Season Target Missed", "You finished below your team Constructors Championship target position set in your pre-season emails.", 0),
	SEASON_TARGET_MET("Season Target Met", "You matched your team Constructors Championship target position set in your pre-season emails.", 100),
	SEASON_TARGET_EXCEEDED("Season Target Exceeded", "You finished above your team Constructors Championship target position set in your pre-season emails.", 200),
	SEASON_CONSTRUCTORS("1st Constructors Championship", "Your team won the Constructors Championship!", 30),
	SEASON_CONSTRUCTORS_RUNNER("2nd Constructors Championship", "Your team was runner up in the Constructors Championship!", 15),
	SEASON_DRIVERS("1st Drivers Championship", "One of your drivers won the Drivers Championship!", 30),
	SEASON_DRIVERS_RUNNER("2nd Drivers Championship", "One of your drivers was runner up in the Drivers Championship!", 15),
	SPONSOR("Sponsor Deal", "Your current sponsors pay you each race as part of your deal, sign another sponsor to be ready for next season!");
	
	private String mName;
	private int mCoins;
	private String mDescription;

	/**
	 * Gives 0 coins by passing the call on to the three-argument constructor.
	 */
	CoinEvent(String name, String description) {
		this(name, description, 0);
	}

	CoinEvent(String name, String description, int coins) {
		setName(name);
		mDescription = description;
		setCoins(coins);
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public int getCoins() {
		return mCoins;
	}

	/**
	 * Changes the amount on the shared constant, so later getCoins and string calls see the new
	 * value.
	 */
	public void setCoins(int coins) {
		this.mCoins = coins;
	}
	
	public String getCoinsString() {
		return CoinUtils.getCoinsString(getCoins());
	}
	
	/**
	 * Joins the formatted amount, the literal " Coins - " and the name; for RACE_WIN that is the
	 * formatted 5 followed by " Coins - Race Win".
	 */
	public String getCoinsExtendedString() {
		return getCoinsString() + " Coins - " + getName();
	}

	public String getDescription() {
		return mDescription;
	}
}
