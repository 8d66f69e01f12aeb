package com.quavolia.racing.util;

import com.quavolia.racing.objects.CustomName;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomNameUtils {

	/**
	 * Keeps at most one name per season year and original team name. Matches are gathered first
	 * and removed after iterating, then newCustomName is appended.
	 */
	public static void add(CustomName newCustomName, ArrayList<CustomName> cns) {
		Iterator<CustomName> i = cns.iterator();
		
		ArrayList<CustomName> remove = new ArrayList<CustomName>();
		
		while(i.hasNext()) {
			CustomName cn = i.next();
			if (cn.mSeasonYear == newCustomName.mSeasonYear && cn.mOriginalTeamName.equals(newCustomName.mOriginalTeamName)) {
				remove.add(cn);
			}
		}
		
		cns.removeAll(remove);
		
		cns.add(newCustomName);
	}

	/**
	 * Returns the first match, or null if there is none.
	 */
	public static CustomName get(String originalTeamName, int year, ArrayList<CustomName> cns) {
		Iterator<CustomName> i = cns.iterator();
		
		while(i.hasNext()) {
			CustomName cn = i.next();
			if (cn.mSeasonYear == year && cn.mOriginalTeamName.equals(originalTeamName)) {
				return cn;
			}
		}
		return null;
	}
	
}
