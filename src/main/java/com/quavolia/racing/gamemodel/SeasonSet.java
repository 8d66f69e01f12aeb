/*
 * Lists the playable season sets, each with a start year, spin, retirement and safety-car factors,
 * and the season lengths on offer. Only the 1993 set has factors other than 1, and toString gives
 * the year alone.
 */
package com.quavolia.racing.gamemodel;

import java.io.Serializable;

public enum SeasonSet implements Serializable {


    Season1993(1993, 0.8f, 0.5f, 10f, new Integer[] {8,16}),
    Season2015(2015, 1,1,1, new Integer[] {6,10,19}),
    Season2016(2016, 1,1,1, new Integer[] {6,12,21}),
    Season2017(2017, 1,1,1, new Integer[] {6,12,20}),
    Season2018(2018, 1,1,1, new Integer[] {6,12,21}),
    Season2019(2019, 1,1,1, new Integer[] {6,12,21}),
    Season2020(2020, 1,1,1, new Integer[] {6,12,22}),
    ;

    /**
     * Enums serialize by name, so this value and the fields are not written into saves.
     */
    private static final long serialVersionUID = 0L;
    private int mYear;
    private float mSpinFactor, mRetFactor, mSafFactor;
    /**
     * Race counts offered for a season, e.g. the 2015 set offers 6, 10 or 19.
     */
    private Integer[] mLengths;

    private SeasonSet(int year, float spinFactor, float ret, float saf, Integer[] lengths) {
        mYear = year;
        mSpinFactor = spinFactor;
        mRetFactor = ret;
        mSafFactor = saf;
        mLengths = lengths;
    }

    public int getYear() {
        return mYear;
    }

    public String toString() {
        return String.valueOf(mYear);
    }

    public float getSpinFactor() {
        return mSpinFactor;
    }

    public Integer[] getSeasonLengths() {
        return mLengths;
    }

    public float getRetirementFactor() {
        return mRetFactor;
    }

    public float getSafetyCarFactor() {
        return mSafFactor;
    }
}
