package com.quavolia.common;

import java.text.DecimalFormat;

import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.font.IFont;

/**
 * Various static utils methods used throughout the application.
 */
public class Utils {

    public final static int CLOCKWISE = 0, ANTI_CLOCKWISE = 1, NONE = -1;

    private static DecimalFormat mTimeFormat = new DecimalFormat("#0.0");
    private static DecimalFormat mNumberFormat = new DecimalFormat("###,###,###,###,###,###");

    /**
     * n counts from zero: n = 0 gives the first match and n = 1 the second. The search resumes one
     * character past the last match, so overlapping matches count, e.g. ("aaa", "aa", 1) gives 1.
     * Returns -1 when there are fewer than n + 1 matches.
     */
    public static int ordinalIndexOf(String str, String substr, int n) {
        int pos = str.indexOf(substr, 0);
        while (n-- > 0 && pos != -1) {
            pos = str.indexOf(substr, pos + 1);
        }
        return pos;
    }

    /**
     * Manually wraps long strings of text.
     */
    public static String getNormalizedText(IFont font, String text, float textWidth) {
        // Split text into words and also preserve the amount of space between
        // words
        String[] phrases = text.split("\n", -1);

        // The -1 limit keeps trailing empty phrases, so blank lines and a final newline survive.
        // Each phrase is wrapped on its own.
        String[][] words = new String[phrases.length][];

        for (int i = 0; i < phrases.length; i++) {
            words[i] = phrases[i].split(" ");
        }

        StringBuilder finalSb = new StringBuilder();

        for (int i = 0; i < phrases.length; i++) { // For each phrase
            StringBuilder lineSb = new StringBuilder();
            for (int j = 0; j < words[i].length; j++) { // For each word
                // The width is measured without the joining space. A word wider than textWidth is
                // never split and ends up on a line by itself.
                if (lineSb.length() > 0 && FontUtils.measureText(font, lineSb + words[i][j]) > textWidth) {
                    // The line would be too long, so start a new line
                    finalSb.append(lineSb).append('\n');
                    lineSb = new StringBuilder();
                }

                if (lineSb.length() == 0) {
                    lineSb.append(words[i][j]);
                } else {
                    lineSb.append(' ').append(words[i][j]);
                }

                // The last line of a phrase is only flushed here. An empty phrase splits into one
                // empty word, so it still yields an empty line.
                if (j == words[i].length - 1) {
                    finalSb.append(lineSb);
                }
            }

            // Only if we're not the last phrase
            if (i != words.length - 1) {
                finalSb.append('\n');
            }
        }

        return finalSb.toString();
    }

    /**
     * Calculates the angle between two points
     */
    public static float getAngle(float x1, float x2, float y1, float y2) {
        // The result lies in [0, 2π), measured from b > 0 toward a > 0. For example, a = 1 and b =
        // -1 give atan(-1) + π = 3π/4. When a and b are both 0, 0/0 makes the result NaN.
        float a = x2 - x1;
        float b = y1 - y2;
        float c = (float) Math.atan(a / b);
        if (a >= 0 && b < 0) {
            c += Math.PI;
        } else if (a < 0 && b >= 0) {
            c += Math.PI * 2;
        } else if (a < 0) {
            c += Math.PI;
        }
        return c;
    }

    /**
     * Calculates the 180 degree rotation of an angle
     */
    public static float invertAngle(float a) {
        // Expects an input in [0, 2π) and keeps the result there. For example, π/2 becomes -π/2
        // and then 3π/2.
        float b = (float) (a - Math.PI);
        if (b < 0) {
            b += Math.PI * 2;
        }
        return b;
    }

    /**
     * Calculates the fastest way to rotate from angle 1 to angle 2
     */
    public static int fastestRoute(float a1, float a2) {
        float a3 = a1 - a2;
        int direction = NONE;
        // 0.0698 rad is 4 degrees, so angles closer than that report NONE. Both angles are assumed
        // to be in [0, 2π), so a3 lies in (-2π, 2π).
        if (Math.abs(a3) < 0.06981317007977318) {
            direction = NONE;
        } else {
            if (a3 > 0) { // a1 is greater
                if (a3 < Math.PI) { // a1 is within PI range of a2
                    direction = ANTI_CLOCKWISE;
                } else {
                    // a1 is more than PI range a2
                    direction = CLOCKWISE;
                }
            }

            // For example, a1 = 0.1 and a2 = 6.2 give a3 = -6.1, which is below -π, so the shorter
            // way is ANTI_CLOCKWISE.
            if (a3 < 0) { // a2 is greater
                if (a3 > -Math.PI) {
                    direction = CLOCKWISE;
                } else {
                    direction = ANTI_CLOCKWISE;
                }
            }
        }
        return direction;
    }

    /**
     * Makes sure an angle lies between 0 and 2PI
     */
    public static float cleanAngle(float ang) {
        // The test is strict, so exactly 2π is returned unchanged and the range is [0, 2π]. The
        // loops run once per full turn of input.
        while (ang > Math.PI * 2) {
            ang -= Math.PI * 2;
        }
        while (ang < 0) {
            ang += Math.PI * 2;
        }
        return ang;
    }

    /**
     * Makes sure an angle lies between 0 and 360 degrees
     */
    public static float cleanAngleDegrees(float ang) {
        // The test is strict, so exactly 360 stays 360.
        while (ang > 360) {
            ang -= 360;
        }
        while (ang < 0) {
            ang += 360;
        }
        return ang;
    }

    /**
     * Calculates the linear distance between two points
     * 
     * @param x1
     *            point 1 x
     * @param y1
     *            point 1 y
     * @param x2
     *            point 2 x
     * @param y2
     *            point 2 y
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((float) (Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)));
    }

    /**
     * Takes a score in the form of a number and transforms it into a score in
     * the form of [number]s or "-" is its at 0
     */
    public static String renderTime(int score) {
        String scoreString = "-";
        if (score == 0) {
            scoreString = "-";
        } else {
            // For example, 90 becomes 1.5 and renders as "1.5s". Only zero gives "-"; negative
            // values are formatted as numbers.
            double scoreSeconds = (double) score / 60;
            scoreString = mTimeFormat.format(scoreSeconds) + "s";
        }
        return scoreString;
    }

    /**
     * Takes a number score as in 1000000 and adds ',' notations
     */
    public static String renderScore(int score) {
        // For example, 1000000 renders as "1,000,000". The grouping symbol follows the default
        // locale.
        return mNumberFormat.format(score);
    }

    /**
     * Calculates degrees from the horizon between two points.
     * 
     * @param x1
     *            point 1 x
     * @param y1
     *            point 1 y
     * @param x2
     *            point 2 x
     * @param y2
     *            point y2
     */
    public static float getDegrees(float x1, float y1, float x2, float y2) {
        // Adding 180 moves atan2's range (-180, 180] to (0, 360]. For example, point 2 directly
        // right of point 1 gives 180.
        return (float) (Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)) + 180);
    }

    /**
     * Takes a value and shifts it by a random amount of up to half the range
     * in either direction.
     */
    public static float fuzz(float value, float range) {
        // The result is uniform in [value - range/2, value + range/2).
        return (float) (value + (Math.random() * range - range / 2));
    }

    /**
     * Similar to fuzz, except the randomness is determined by taking random
     * value from 0 to range^(1/pow). This bring large randomness to higher
     * numbers. The higher the pow, the higher variability of numbers.
     */
    public static float scaledFuzz(float range, float pow) {
        return scaledFuzz(0, range, pow);
    }

    public static float scaledFuzz(float value, float range, float pow) {
        // The magnitude lies in [0, range) and is biased toward 0 when pow > 1. For example, range
        // 100 and pow 2 give r1 in [0, 10) and val in [0, 100).
        float r1 = (float) (Math.random() * Math.pow(range, 1 / pow));
        float val = (float) Math.pow(r1, pow);
        // Rounding a value in [0, 1) yields 0 or 1, so the sign flips about half the time.
        if (Math.round(Math.random() * 1) != 0) {
            val *= -1;
        }
        return value + val;
    }
}
