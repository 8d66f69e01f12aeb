/*
 * Plain record of one driver move: the driver, the team it joins and the team it leaves.
 */
package com.quavolia.racing.util;

import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.Team;

public class Transfer {
	public Transfer(Driver paDriver, Team paNewTeam, Team paOldTeam) {
		mDriver = paDriver;
		mNewTeam = paNewTeam;
		mOldTeam = paOldTeam;
	}
	
	public Driver mDriver;
	public Team mNewTeam;
	public Team mOldTeam;
}
