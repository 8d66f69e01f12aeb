/*
 * Compact save-slot summary taken from a GameModel: the user team, its points and position, the
 * season, the race number and the calendar length. The team is kept by reference, and the race is
 * stored one-based, so race index 0 becomes 1.
 */
package com.quavolia.racing.gamemodel;

import java.io.Serializable;

public class GameModelMini implements Serializable {

    private static final long serialVersionUID = 0L;
    private Team mTeam;
    private int mPoints;
    private int mPos;
    private int mSeason;
    private int mRace;
    private int mTotalRaces;

    public GameModelMini(GameModel gm) {
        mTeam = gm.getUserTeam();
        mPoints = mTeam.getPoints();
        mPos = mTeam.getPosition();
        mSeason = gm.getSeason();
        mRace = gm.getRaceIndex() + 1;
        mTotalRaces = gm.getRaces().length;
    }

    public Team getTeam() {
        return mTeam;
    }

    public int getPoints() {
        return mPoints;
    }

    public int getPosition() {
        return mPos;
    }

    public int getSeason() {
        return mSeason;
    }

    public int getRace() {
        return mRace;
    }

    public int getTotalRaces() {
        return mTotalRaces;
    }
}
