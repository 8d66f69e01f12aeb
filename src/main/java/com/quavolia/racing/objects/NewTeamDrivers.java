package com.quavolia.racing.objects;

import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.Team;

/**
 * One team's seats in a driver negotiation: the current drivers (mOD1, mOD2), the drivers
 * for next season (mND1, mND2, null while a seat is still open) and the salaries and contract
 * lengths the new drivers agreed.
 */
public class NewTeamDrivers {

	public Team mTeam;
	public Driver mOD1, mOD2;
	public Driver mND1, mND2;
	public int mD1salary, mD2salary;
	public int mD1contract, mD2contract;
}
