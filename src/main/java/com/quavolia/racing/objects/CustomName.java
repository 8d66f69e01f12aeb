/*
 * Serializable record that holds, for one season year, a team's original name and its two drivers'
 * original full and short names, each beside a new name for display. Every field is public and is
 * set only by the constructor, which checks none of them.
 */
package com.quavolia.racing.objects;

import java.io.Serializable;

public class CustomName implements Serializable {
	/**
	 * Fixed at 0; changing it makes instances saved earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 0;
	
	public int mSeasonYear;
	
	public String mOriginalTeamName;
	public String mNewTeamName;
	
	public String mOriginalDriverName1;
	public String mOriginalDriverName2;
	
	public String mOriginalDriverShortName1;
	public String mOriginalDriverShortName2;
	
	public String mNewDriverName1;
	public String mNewDriverName2;
	
	public String mNewDriverShortName1;
	public String mNewDriverShortName2;
	
	public CustomName(int seasonYear, String originalTeamName, String newTeamName,
			String originalDriverName1, String originalDriverName2,
			String originalDriverShortName1, String originalDriverShortName2,
			String newDriverName1, String newDriverName2,
			String newDriverShortName1, String newDriverShortName2) {
		mSeasonYear = seasonYear;
		mOriginalTeamName = originalTeamName;
		mNewTeamName = newTeamName;
		mOriginalDriverName1 = originalDriverName1;
		mOriginalDriverName2 = originalDriverName2;
		mOriginalDriverShortName1 = originalDriverShortName1;
		mOriginalDriverShortName2 = originalDriverShortName2;
		mNewDriverName1 = newDriverName1;
		mNewDriverName2 = newDriverName2;
		mNewDriverShortName1 = newDriverShortName1;
		mNewDriverShortName2 = newDriverShortName2;
	}
}
