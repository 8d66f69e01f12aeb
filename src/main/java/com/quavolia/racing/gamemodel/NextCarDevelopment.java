/*
 * Base for a development whose value runs from 0 to 4 and is cleared each season; the value maps
 * to a coin limit and a label.
 */
package com.quavolia.racing.gamemodel;

public abstract class NextCarDevelopment extends Development {

    private static final long serialVersionUID = 0L;

    public NextCarDevelopment(Team t, String name) {
        super(t, name);
    }

    public boolean isAvailable(GameModel gm) {
        return true;
    }

    /**
     * Rounds value to the nearest integer: 0 to 3 index COINS, anything else, negatives included,
     * takes the last entry. For example 1.6 rounds to 2 and gives 100.
     */
    public int getLimit(float value) {
        int limit;
        switch (Math.round(value)) {
            case 0:
                limit = COINS[0];
                break;
            case 1:
                limit = COINS[1];
                break;
            case 2:
                limit = COINS[2];
                break;
            case 3:
                limit = COINS[3];
                break;
            default:
                limit = COINS[4];
        }
        return limit;
    }

    public int getLimit() {
        return getLimit(getValue());
    }


    public static final int[] COINS = new int[]{25, 50, 100, 200, 100000};

    /**
     * Values at or below 0 read None, 4 or more Exceptional, and 1 to 3 Low, Normal and High.
     */
    public static String getDescription(int value) {
        String s = "";
        if (value <= 0) {
            s = "None";
        } else if (value >= 4) {
            s = "Exceptional";
        } else {
            switch (value) {
                case 1:
                    s = "Low";
                    break;
                case 2:
                    s = "Normal";
                    break;
                case 3:
                    s = "High";
                    break;
            }
        }
        return s;
    }

    /**
     * Zeroes the value before the superclass reset runs.
     */
    public void seasonReset() {
        setValue(0);
        super.seasonReset();
    }

    public int getMaxValue() {
        return 4;
    }
}
