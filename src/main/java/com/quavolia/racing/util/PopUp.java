/*
 * Fixed catalogue of help and warning pop-ups, each holding a title and a body text. A caller
 * picks a constant and shows its two strings. Bodies split paragraphs with a blank line made of
 * two newline characters.
 */
package com.quavolia.racing.util;

public enum PopUp {
	
	/**
	 * Shown when an upgrade or downgrade is required before the player may continue; both name the
	 * button to press.
	 */
	NEEDS_UPGRADE("You Must Upgrade", "You must Upgrade your car before continuing, hit the Upgrade button and choose a car component to Upgrade."),
	NEEDS_DOWNGRADE("You Must Downgrade", "You must Downgrade your car before continuing, hit the Downgrade button and choose a car component to Downgrade."),
	/**
	 * Statistics explained on a scale out of 20: car speed and cornering, driver ability, and a
	 * race's straights, corners and overtaking.
	 */
	SPEED("SPEED", "This statistic ranks your car out of 20 and a car with higher Speed will perform better on tracks with many straights."),
	CORNERING("CORNERING", "This statistic ranks your car out of 20 and a car with higher Cornering will perform better on tracks with many Corners."),
	ABILITY("ABILITY", "This statistic ranks your driver out of 20, the higher a drivers ability, the more likely the driver to perform to a higher standard."),
	RACE_STRAIGHTS("STRAIGHTS", "Out of 20, this shows the amount of Straights on a given Race, many straights will favour cars with a high Speed rating."),
	RACE_CORNERS("CORNERS", "Out of 20, this shows the amount of Corners on a given Race, many corners will favour cars with a high Cornering rating."),
	RACE_OVERTAKING("OVERTAKING", "Out of 20, this shows how easy it is for your drivers to pass during a Race.\n\nThe larger this number, the less amount of time a car will generally spend blocked up behind slower ones and may affect your pitstop strategy."),
	/**
	 * Refusals for actions blocked by the session. The two qualifying entries share one title, as
	 * do the two safety-car ones, so only the body tells them apart.
	 */
	BLOCK_DRIVER_ORDERS_QUALY("Not allowed in Qualifying", "You can't adjust your driver orders in Qualifying"),
	BLOCK_PITSTOPS_QUALY("Not allowed in Qualifying", "You can't adjust your pit stop strategy during Qualifying"),
	BLOCK_DRIVER_ORDERS_RACE("Not allowed during a Safety Car", "You can't adjust your driver orders during a Safety Car"),
	BLOCK_PITSTOPS_RACE("Not allowed during a Safety Car", "You can't adjust your pit stop strategy during a Safety Car"),
	/**
	 * Lists both aggression settings and both blocking settings as separate paragraphs.
	 */
	DRIVER_ORDERS("Driver Orders", "Aggression, ease off - slow your car to save tyre wear and reduce chance of spinning\n\nAggression, push - gain extra tenths at the expense of extra tyre wear and risk of spinning and retirement\n\nBlocking, normal - Your car will block other cars without sacrificing your own speed\n\nBlocking, extreme - Your car will block other cars at all costs, slowing both cars"),
	/**
	 * Describes six weather states in rising severity, after a note that rain needs no extra
	 * pitstops.
	 */
	WEATHER("Weather", "There are currently no wet weather tyres, so no additional pitstops need to be made in the event of rain.\n\nClear - No effect\n\nCloudy - No effect, but is rain coming?\n\nDrizzle - Cars are slighty slowed have a slight increased rate of spinning\n\nRain - Cars are slowed and have an increased rate of spinning, some drivers may slightly benefit from the conditions\n\nStorm - Cars are significantly slowed and have a high rate of spinning, some drivers may benefit from the conditions\n\nCyclone - Cars are drastically slowed and have a very high rate of spinning, some drivers may drastically benefit from the conditions"),
	/**
	 * Notes that a driver retiring at season end shows his age in red.
	 */
	AGE("Age", "A driver will typically peak in their early 20's and retire in their early 30's.  Drivers planning on retirement at the end of the current season have their age displayed in red."),
	/**
	 * Morale levels from happy to unhappy; each body ends with the same note that morale does not
	 * affect performance.
	 */
	HAPPY("Happy", "The Driver is happy with the car and has no intentions of leaving.\n\nNote Morale has no effect on performance."),
	CONTENT("Content", "The Driver is not happy with the car and patience is running out, some drivers have more loyalty than others before but eventually all drivers will look for a new team if things keep getting worse.  Improve the car to change their mind.\n\nNote Morale has no effect on performance."),
	SAD("Unhappy", "The Driver is very unhappy with the car, feels his ability warrants better and is looking for a new team, improve the car to change their mind.\n\nNote Morale has no effect on performance."),
	/**
	 * Holds back an action until pending email decisions are made.
	 */
	EMAIL_ACTION("Read all emails before continuing", "You have a decision to make before this action is allowed.  Check your emails."),
	/**
	 * Reminders about coins and research before a new season starts.
	 */
	UNSPENT_COINS("Spend Your Coins", "Spend all of this Seasons Coins on next years car.  They cannot be carried over to next Season."),
	CAN_UPGRADE("Upgrade Next Years Car Development", "You are able to Research next years car further, go to the development tab and press the upgrade button before starting a new Season."),
	/**
	 * Relationships form on a driver's first race win and first championship and give a 20%
	 * signing pay cut with that team.
	 */
	RELATIONSHIPS("Driver Relationships", "A driver will form a relationship with a Team when winning his first Race and winning his first Championship.\n\nWhen a relationship is formed between a Driver and a Team there are benefits.  A 20% pay cut to sign if Driver signs for the particular Team and they will also be less likely to be unhappy and attempt to leave that Team."),
	LOYALTY("Driver Loyalty", "The lower this value, the easier the driver will become unhappy with an underforming car and start looking for a new Team."),
	/**
	 * Pitstop help in two variants whose bodies differ only at the end, in the text about tyre
	 * availability.
	 */
	PITSTOPS_PRO("Pitstops", "Each number represents a lap where a pitstop will occur to change tyres, watch your tyre wear and choose the right times to change them.\n\nHard Tyres - Low Wear\nSoft Tyres - Higher Speed High Wear\n\nTap the pitstop box to change the Tyre compound."),
	PITSTOPS_LITE("Pitstops", "Each number represents a lap where a pitstop will occur to change tyres, watch your tyre wear and choose the right times to change them.\n\nHard Tyres - Low Wear\nSoft Tyres - Higher Speed High Wear (only available to user and AI in FLRM 2015 Pro)");

	/**
	 * Heading text, the first constructor argument; it is public, so it is reachable without a
	 * getter.
	 */
	public String title;
	/**
	 * Message text, which may span several paragraphs.
	 */
	public String body;

	/**
	 * Enum constructors are implicitly private; each constant passes its title, then its body.
	 */
	private PopUp(String title, String body) {
		this.title = title;
		this.body = body;
	}

}
