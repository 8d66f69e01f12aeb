/*
 * Models a sponsor that a team signs by meeting its objectives. reset rerolls the payout and draws
 * fresh objectives, keeping the previous payout as the old one; each objective measures a team
 * through its SponsorObjectiveType, and canSignSponsor and getProgress combine those results.
 * Sponsors are equal by name and sort by payout, highest first.
 */
package com.quavolia.racing.gamemodel;

import java.io.Serializable;
import java.util.Random;

public class Sponsor implements Serializable, Comparable<Sponsor> {

    private static final long serialVersionUID = 0L;
    private SponsorObjective[] mSponsorObjectives;
    private GameModel mGM;
    private int mPayout;
    private int mOldPayout;
    private String mName;
    private int mLevel;
    private Random mRandom;

    public Sponsor(GameModel gm, String name, int payoutLevel) {
        mGM = gm;
        mPayout = 0;
        mOldPayout = 0;
        mName = name;
        mLevel = payoutLevel;
        mRandom = new Random();
        reset();
    }

    public boolean equals(Object o) {
        Sponsor s = (Sponsor) o;
        if(o == null) {
            return false;
        } else {
            return this.getName().equals(s.getName());
        }
    }

    /**
     * Level 3 or above gets two objectives, lower levels one. Payout is round((level + variance) ×
     * 1.75) + 1 with variance in [-1, 2); level 4 with variance 0.5 gives round(7.875) + 1 = 9.
     */
    public void reset() {
        int num = 1;
        if (mLevel >= 5) {
            num = 2;
        } else if (mLevel >= 3) {
            num = 2;
        }
        float variance = mRandom.nextFloat() * 3 - 1;
        mOldPayout = mPayout;
        mPayout = ( Math.round((mLevel + variance) * 1.75f)) + 1;
        // Zero only on the first reset, since the constructor starts payout at 0, so a new sponsor
        // shows no change in payout.
        if (mOldPayout == 0) {
            mOldPayout = mPayout;
        }
        // A fresh array of nulls is built first; the do loop rerolls until it finds a type not yet
        // in the array, so one sponsor never repeats an objective type.
        mSponsorObjectives = new SponsorObjective[num];
        for (int i = 0; i < mSponsorObjectives.length; i++) {
            SponsorObjectiveType newType;
            do {
                newType = SponsorObjectiveType.values()[mRandom.nextInt(SponsorObjectiveType.values().length)];
            } while (SponsorObjectivesContainsType(newType));
            mSponsorObjectives[i] = new SponsorObjective(this, mGM, newType);
        }
    }

    public SponsorObjective[] getSponsorObjectives() {
        return mSponsorObjectives;
    }

    public int getNewPayout() {
        return mPayout;
    }

    public int getOldPayout() {
        return mOldPayout;
    }

    public int getLevel() {
        return mLevel;
    }

    /**
     * Null slots are skipped, which lets reset check a partly filled array.
     */
    public boolean SponsorObjectivesContainsType(SponsorObjectiveType newType) {
        boolean b = false;
        for (SponsorObjective so : mSponsorObjectives) {
            if (so != null) {
                if (so.getType() == newType) {
                    b = true;
                }
            }
        }
        return b;
    }

    /**
     * Higher payout sorts first.
     */
    public int compareTo(Sponsor s) {
        return this.getNewPayout() > s.getNewPayout() ? -1 : this.getNewPayout() < s.getNewPayout() ? 1 : 0;
    }

    public String toString() {
        String s = mName + " [" + mLevel + "]";
        for (SponsorObjective so : mSponsorObjectives) {
            s += "\n \t" + so;
        }
        return s;
    }

    /**
     * Integer average of objective progress, e.g. 100 and 50 give 75.
     */
    public int getProgress(Team t) {
        int totalProgress = 0;
        int count = 0;
        for (SponsorObjective sc : mSponsorObjectives) {
            if (sc != null) {
                count++;
                totalProgress += sc.getProgress(mGM, t);
            }
        }
        return totalProgress / count;
    }

    /**
     * Refused while the team already has a next sponsor; otherwise every objective must be at 100
     * progress or more.
     */
    public boolean canSignSponsor(Team t) {
        boolean canSign;
        if (t.getNextSponsor() != null) {
            canSign = false;
        } else {
            canSign = true;
            for (SponsorObjective sc : mSponsorObjectives) {
                if (sc != null) {
                    if (sc.isComplete(mGM, t) == false) {
                        canSign = false;
                    }
                }
            }
        }
        return canSign;
    }

    public String getName() {
        return mName;
    }

    public class SponsorObjective implements Serializable {

        private static final long serialVersionUID = 0L;
        private int mNumber;
        private int mTeamNumber;
        private String mTeamText;
        private String mText;
        private Sponsor mS;
        private SponsorObjectiveType mType;

        /**
         * The type fills the texts and numbers through the setters below, once with false and once
         * with true.
         */
        public SponsorObjective(Sponsor s, GameModel gm, SponsorObjectiveType type) {
            mS = s;
            mType = type;
            mType.setText(s, this, gm, false);
            mType.setText(s, this, gm, true);
        }

        public SponsorObjectiveType getType() {
            return mType;
        }

        public String toString() {
            return mText;
        }

        public void setTeamText(String text) {
            mTeamText = text;
        }

        public void setTeamNumber(int number) {
            mTeamNumber = number;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setNumber(int number) {
            mNumber = number;
        }

        public String getTeamText() {
            return mTeamText;
        }

        public int getTeamNumber() {
            return mTeamNumber;
        }

        public String getText() {
            return mText;
        }

        public int getNumber() {
            return mNumber;
        }

        public Sponsor getSponsor() {
            return mS;
        }

        public int getProgress(GameModel gm, Team t) {
            return mType.getProgress(mS, this, gm, t);
        }

        public boolean isComplete(GameModel gm, Team t) {
            return (getProgress(gm, t) >= 100);
        }
    }
}
