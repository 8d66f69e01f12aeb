/*
 * Builds the fixed starting data for a chosen season set: the teams with two drivers each, the
 * race calendar, the sponsor pool with each team's opening sponsor, and a random pick from a list
 * of surnames grouped by nation. Every method is static and the class keeps no fields, so nothing
 * is carried from one call to the next. Each call builds new Team, Driver, Sponsor and name
 * objects. The Race values, by contrast, are shared static members, and their index is rewritten
 * on each call. loadSponsors assigns by team position, so it needs the array that loadTeams built
 * for the same season. getTeam and getDriver are linear lookups that loadTeams uses to add
 * driver–team relations; both throw a bare Exception on a miss.
 */
package com.quavolia.racing.util;

import android.util.Log;

import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.DriverAgeModel;
import com.quavolia.racing.gamemodel.DriverTrait;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.SeasonSet;
import com.quavolia.racing.gamemodel.Sponsor;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.objects.Nation;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.ui.race.GameActivity;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

/**
 * Only static factory and lookup methods live here. Apart from the random name pick, the same
 * season set always yields the same literal values.
 */
public class GameData {

    /**
     * Builds the team array for one season set with a switch. Each case sizes the array to its
     * team count and fills every slot with a Team in a fixed order. It then makes exactly two
     * addDriver calls per team, so each team's drivers exist before any getDriver lookup in the
     * relation block that ends the case. Array order is part of the contract, because loadSponsors
     * assigns sponsors by index. gm is handed to every Driver, and ga is read only through
     * isPro().
     */
    public static Team[] loadTeams(GameActivity ga, GameModel gm, SeasonSet set) {

        Team[] teams = null;

        // This is a switch on an enum, so a null set throws NullPointerException here before any
        // case runs. A set with no matching case leaves teams null, and the method then returns
        // null.
        switch (set) {
            case Season1993:
                // Thirteen teams for this set. In every season, the third Team argument takes each
                // value from 1 to the team count exactly once, here 1 to 13. The fourth argument
                // is 2 for every team, and the last three arguments stay within 0 to 255.
                teams = new Team[13];
                // These exact team names are what getTeam matches against. Italy Red (slot 11) and
                // Italy Red JR (slot 8) are told apart only by the full string, because the
                // comparison is case-sensitive String.equals.
                teams[0] = new Team(Nation.BRITAIN, "Blue Frank", 1, 2, 19, 20, 15, 31, 65, 142);
                teams[1] = new Team(Nation.BRITAIN, "Blue Surrey", 13, 2, 4, 4, 8, 36, 103, 183);
                teams[2] = new Team(Nation.BRITAIN, "UK Yellows", 3, 2, 14, 15, 12, 220, 208, 50);
                teams[3] = new Team(Nation.BRITAIN, "Woking Tech", 2, 2, 16, 15, 14, 160, 160, 160);
                teams[4] = new Team(Nation.BRITAIN, "Stripes", 9, 2, 9, 9, 13, 130, 0, 0);
                teams[5] = new Team(Nation.BRITAIN, "Golden", 6, 2, 11, 9, 10, 102, 135, 159);
                teams[6] = new Team(Nation.IRELAND, "Irish", 11, 2, 9, 10, 17, 28, 35, 165);
                teams[7] = new Team(Nation.FRANCE, "French ITA", 10, 2, 8, 10, 14, 255, 184, 92);
                teams[8] = new Team(Nation.ITALY, "Italy Red JR", 12, 2, 6, 6, 15, 215, 7, 0);
                teams[9] = new Team(Nation.ITALY, "UK Minnows", 8, 2, 11, 8, 13, 100, 100, 100);
                teams[10] = new Team(Nation.FRANCE, "French Auto", 5, 2, 11, 9, 13, 107, 60, 155);
                teams[11] = new Team(Nation.ITALY, "Italy Red", 4, 2, 13, 11, 12, 219, 0, 0);
                teams[12] = new Team(Nation.SWITZERLAND, "Swiss Black", 7, 2, 9, 9, 13, 60, 60, 60);

                // Each trait list is an anonymous ArrayList subclass filled in its instance
                // initializer. ArrayList is Serializable, so the subclass declares
                // serialVersionUID to pin its serial form. Since loadTeams is static, the
                // anonymous class captures no enclosing instance. Every driver receives its own
                // new list object, and the list keeps the traits in the order of the add calls.
                teams[0].addDriver(new Driver(false, gm, Nation.BRITAIN, "HOL", "Holingda", 0, new DriverAgeModel(32, 32, 35, 39, 16, 16, 15), 1, 6, 16, 2, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                teams[0].addDriver(new Driver(false, gm, Nation.FRANCE, "POS", "Postin", 2, new DriverAgeModel(38, 23, 36, 39, 17, 20, 19), 1, 14, 4, 186, 44, 3, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                teams[1].addDriver(new Driver(false, gm, Nation.JAPAN, "KAT", "Katooyoo", 3, new DriverAgeModel(29, 23, 29, 34, 13, 13, 13), 1, 15, 10, 16, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CRASH);
                }}));
                // This call passes no trait list and ends after the three trailing ints. It
                // therefore selects a shorter Driver overload than the entries that pass an
                // ArrayList. The same form is used for several drivers in every set.
                teams[1].addDriver(new Driver(false, gm, Nation.ITALY, "CES", "Ceseraton", 4, new DriverAgeModel(33, 23, 30, 35, 13, 16, 15), 1, 15, 10, 182, 0, 0));
                teams[2].addDriver(new Driver(false, gm, Nation.GERMANY, "SKH", "Skhooem", 5, new DriverAgeModel(24, 27, 36, 38, 18, 20, 19), 1, 20, 20, 21, 1, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.STARTER);
                    add(DriverTrait.WET_WEATHER);
                    add(DriverTrait.HOT_LAP);
                }}));
                teams[2].addDriver(new Driver(false, gm, Nation.ITALY, "PAT", "Patty", 6, new DriverAgeModel(39, 23, 36, 40, 18, 18, 17), 1, 10, 10, 241, 6, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                // The short name HAT is reused in 2016 by a different driver, Hatino. Each lookup
                // searches only one season's array, and the 2016 relation block does not ask for
                // HAT, so the reuse does not affect lookups.
                teams[3].addDriver(new Driver(false, gm, Nation.FINLAND, "HAT", "Hatticer", 7, new DriverAgeModel(25, 30, 34, 34, 16, 20, 18), 1, 10, 20, 32, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[3].addDriver(new Driver(false, gm, Nation.BRAZIL, "SEB", "Sebbering", 8, new DriverAgeModel(34, 27, 38, 40, 18, 20, 19), 1, 16, 16, 143, 36, 3, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.WET_WEATHER);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[4].addDriver(new Driver(false, gm, Nation.BRITAIN, "WAR", "Warham", 9, new DriverAgeModel(39, 27, 39, 41, 15, 15, 15), 1, 8, 6, 146, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[4].addDriver(new Driver(false, gm, Nation.JAPAN, "SEZ", "Sezekeri", 10, new DriverAgeModel(33, 25, 35, 36, 14, 14, 13), 1, 8, 6, 66, 0, 0));
                teams[5].addDriver(new Driver(false, gm, Nation.ITALY, "ZOO", "Zoona", 11, new DriverAgeModel(27, 22, 29, 29, 17, 17, 17), 1, 12, 10, 6, 0, 0));
                teams[5].addDriver(new Driver(false, gm, Nation.BRITAIN, "HAR", "Harrybart", 12, new DriverAgeModel(29, 25, 35, 37, 17, 17, 16), 1, 10, 18, 34, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[6].addDriver(new Driver(false, gm, Nation.BRAZIL, "BAZ", "Bazflute", 13, new DriverAgeModel(21, 25, 37, 40, 16, 18, 16), 1, 8, 20, 0, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[6].addDriver(new Driver(false, gm, Nation.BRITAIN, "IRI", "Irishine", 14, new DriverAgeModel(28, 26, 35, 38, 16, 17, 17), 1, 18, 20, 0, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                teams[7].addDriver(new Driver(false, gm, Nation.FRANCE, "COS", "Cosmos", 15, new DriverAgeModel(29, 25, 31, 31, 13, 14, 14), 1, 16, 10, 32, 0, 0));
                teams[7].addDriver(new Driver(false, gm, Nation.FRANCE, "ALL", "Allyet", 16, new DriverAgeModel(39, 25, 39, 41, 13, 15, 14), 1, 10, 10, 199, 5, 0));
                teams[8].addDriver(new Driver(false, gm, Nation.ITALY, "ALB", "Albertoo", 17, new DriverAgeModel(37, 25, 38, 39, 13, 16, 15), 1, 14, 14, 0, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[8].addDriver(new Driver(false, gm, Nation.ITALY, "BAD", "Bad", 18, new DriverAgeModel(22, 25, 29, 29, 14, 15, 15), 1, 14, 14, 0, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                teams[9].addDriver(new Driver(false, gm, Nation.BRAZIL, "FIT", "Fittiepal", 19, new DriverAgeModel(22, 25, 29, 25, 14, 15, 15), 1, 10, 10, 30, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[9].addDriver(new Driver(false, gm, Nation.ITALY, "MAR", "Marteeny", 20, new DriverAgeModel(31, 25, 31, 34, 14, 14, 14), 1, 10, 10, 99, 0, 0));
                // Brutdella's call ends with a fourth trailing int, 0, instead of a trait list,
                // which selects yet another Driver overload. The same four-int ending recurs for
                // GRO in the 2015 to 2018 sets and for MEX in 2016.
                teams[10].addDriver(new Driver(false, gm, Nation.BRITAIN, "BRU", "Brutdella", 21, new DriverAgeModel(34, 24, 35, 38, 15, 17, 16), 1, 12, 16, 122, 0, 0, 0));
                teams[10].addDriver(new Driver(false, gm, Nation.BRITAIN, "BLU", "Blunderer", 22, new DriverAgeModel(27, 24, 35, 30, 15, 16, 16), 1, 8, 16, 16, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[11].addDriver(new Driver(false, gm, Nation.FRANCE, "ALO", "Alooseea", 23, new DriverAgeModel(28, 25, 35, 37, 15, 18, 16), 1, 18, 20, 56, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.INCONSISTENT);
                    add(DriverTrait.HOT_LAP);
                }}));
                teams[11].addDriver(new Driver(false, gm, Nation.AUSTRIA, "BAR", "Barrgaian", 24, new DriverAgeModel(33, 25, 35, 38, 15, 19, 17), 1, 15, 20, 128, 9, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[12].addDriver(new Driver(false, gm, Nation.AUSTRIA, "WEN", "Wenie", 25, new DriverAgeModel(25, 26, 30, 28, 14, 14, 14), 1, 10, 10, 16, 0, 0));
                teams[12].addDriver(new Driver(false, gm, Nation.FINLAND, "KJJ", "Kayjj", 26, new DriverAgeModel(27, 25, 35, 29, 14, 15, 14), 1, 10, 10, 46, 0, 0));

                // Driver–team relations are added only when isPro() returns true. Otherwise this
                // whole step is skipped, and the teams are returned with only their drivers added.
                if (ga.isPro()) {
                    // All lookups share one try, so the first getTeam or getDriver that throws
                    // skips every later line in the block. For example, a miss on SKH would also
                    // leave HAT, SEB and BAZ unlinked. Line order therefore decides which
                    // relations are kept when a name does not match.
                    try {
                        // HOL and POS are both linked to their own team. getTeam finds Blue Frank
                        // at index 0 on its first comparison. getDriver finds HOL at team 0, slot
                        // 0, and POS at team 0, slot 1.
                        getDriver("HOL", teams).addTeamRels(getTeam("Blue Frank", teams));
                        getDriver("POS", teams).addTeamRels(getTeam("Blue Frank", teams));
                        // A relation need not point to the driver's own team. SKH drives for UK
                        // Yellows (index 2) yet is linked to Irish (index 6), which getTeam
                        // reaches after six misses.
                        getDriver("SKH", teams).addTeamRels(getTeam("Irish", teams));
                        getDriver("HAT", teams).addTeamRels(getTeam("Woking Tech", teams));
                        getDriver("SEB", teams).addTeamRels(getTeam("Woking Tech", teams));
                        // BAZ, on Irish at index 6, is linked to Italy Red. getTeam reaches that
                        // team at index 11 only after comparing Italy Red JR at index 8 and
                        // finding it not equal.
                        getDriver("BAZ", teams).addTeamRels(getTeam("Italy Red", teams));
                    } catch (Exception e) {
                        // The text is passed as the log tag and an empty string as the message,
                        // and the caught exception is not passed along. The log therefore shows
                        // that some lookup failed, but not which one.
                        Log.e("Error setting relationships", "");
                    }
                }

                // Each case ends with break. Falling through would run the next case and replace
                // teams with that set's array, including its relation block.
                break;

            case Season2015:
                // Ten teams, with third arguments running from 1 to 10 once each. The relation
                // block below reaches Matador, Woking Tech, Green Darts and Italy Red by these
                // exact names. Renaming any of them here without changing those strings would make
                // the block throw at the first lookup that uses the old name.
                teams = new Team[10];
                teams[0] = new Team(Nation.AUSTRIA, "Matador", 2, 2, 14, 15, 8, 157, 18, 0);
                teams[1] = new Team(Nation.GERMANY, "Green Darts", 1, 2, 19, 18, 17, 40, 137, 113);
                teams[2] = new Team(Nation.ITALY, "Italy Red", 4, 2, 16, 16, 14, 219, 0, 0);
                teams[3] = new Team(Nation.BRITAIN, "Gold Sport", 8, 2, 9, 10, 10, 145, 110, 48);
                teams[4] = new Team(Nation.MALAYSIA, "UK Red", 10, 2, 4, 4, 15, 88, 15, 15);
                teams[5] = new Team(Nation.INDIA, "Asia Orange", 6, 2, 10, 8, 13, 212, 129, 47);
                teams[6] = new Team(Nation.BRITAIN, "Blue Frank", 3, 2, 13, 14, 15, 26, 22, 178);
                teams[7] = new Team(Nation.BRITAIN, "Woking Tech", 5, 2, 6, 6, 14, 90, 90, 90);
                teams[8] = new Team(Nation.SWITZERLAND, "Swiss Blue", 9, 2, 12, 12, 13, 41, 125, 203);
                teams[9] = new Team(Nation.ITALY, "Matador JR", 7, 2, 10, 10, 12, 120, 41, 150);

                // RCH and CAT both drive for Matador, at index 0. The block below links both of
                // them, and VIC from Italy Red, back to Matador.
                teams[0].addDriver(new Driver(false, gm, Nation.AUSTRALIA, "RCH", "Richie", 3, new DriverAgeModel(25, 25, 33, 35, 18, 19, 16), 1, 16, 10, 50, 3, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                teams[0].addDriver(new Driver(false, gm, Nation.RUSSIA, "CAT", "Cattering", 26, new DriverAgeModel(20, 23, 28, 33, 16, 19, 17), 1, 16, 10, 0, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[1].addDriver(new Driver(false, gm, Nation.GERMANY, "RSE", "Rosebell", 6, new DriverAgeModel(29, 26, 34, 37, 18, 18, 16), 1, 18, 15, 147, 8, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                // HEM is the only driver in this set linked twice, first to Woking Tech and then
                // to Green Darts, his own team. addTeamRels is simply called once per link.
                teams[1].addDriver(new Driver(false, gm, Nation.BRITAIN, "HEM", "Hemell", 44, new DriverAgeModel(30, 23, 33, 36, 19, 19, 18), 1, 20, 18, 129, 33, 2, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.OVERTAKING);
                }}));
                // VIC carries three traits. The list holds them in add order: STARTER, then
                // HOT_LAP, then CONSISTENT.
                teams[2].addDriver(new Driver(false, gm, Nation.GERMANY, "VIC", "Victor", 5, new DriverAgeModel(27, 24, 30, 34, 19, 19, 16), 1, 16, 20, 120, 39, 4, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.STARTER);
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[2].addDriver(new Driver(false, gm, Nation.FINLAND, "RAK", "Rakerice", 7, new DriverAgeModel(35, 24, 31, 36, 18, 18, 18), 1, 18, 4, 194, 20, 1, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                    add(DriverTrait.INCONSISTENT);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[3].addDriver(new Driver(false, gm, Nation.FRANCE, "GRO", "Groan", 8, new DriverAgeModel(28, 25, 31, 32, 15, 15, 13), 1, 16, 10, 64, 0, 0, 0));
                teams[3].addDriver(new Driver(false, gm, Nation.VENEZUELA, "MAD", "Madracer", 13, new DriverAgeModel(30, 25, 30, 33, 16, 16, 16), 1, 4, 4, 57, 1, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.INCONSISTENT);
                    add(DriverTrait.CRASH);
                }}));
                teams[4].addDriver(new Driver(false, gm, Nation.BRITAIN, "SEV", "Sevans", 28, new DriverAgeModel(23, 23, 26, 29, 15, 15, 15), 1, 8, 10, 1, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[4].addDriver(new Driver(false, gm, Nation.GERMANY, "MEC", "Mecray", 98, new DriverAgeModel(24, 24, 25, 26, 13, 13, 13), 1, 12, 8, 0, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[5].addDriver(new Driver(false, gm, Nation.MEXICO, "PRZ", "Poori", 11, new DriverAgeModel(25, 25, 28, 30, 14, 16, 14), 1, 16, 10, 55, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[5].addDriver(new Driver(false, gm, Nation.GERMANY, "HUL", "Hulener", 27, new DriverAgeModel(27, 27, 28, 32, 16, 17, 16), 1, 16, 12, 57, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[6].addDriver(new Driver(false, gm, Nation.BRAZIL, "MOS", "Mossani", 19, new DriverAgeModel(34, 26, 30, 37, 18, 18, 16), 1, 8, 16, 191, 11, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                }}));
                teams[6].addDriver(new Driver(false, gm, Nation.FINLAND, "BAA", "Baatz", 77, new DriverAgeModel(25, 26, 31, 34, 17, 18, 16), 1, 12, 12, 19, 0, 0));
                teams[7].addDriver(new Driver(false, gm, Nation.BRITAIN, "BUT", "Butty", 22, new DriverAgeModel(35, 27, 36, 37, 18, 18, 18), 1, 16, 16, 247, 15, 1, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                // The short name ALL also belongs to a different driver in the 1993 set. Lookups
                // search only one season's array, so that reuse is harmless. Within a season,
                // however, getDriver returns the first driver whose short name matches.
                teams[7].addDriver(new Driver(false, gm, Nation.SPAIN, "ALL", "Allzer", 14, new DriverAgeModel(33, 24, 34, 36, 19, 19, 17), 1, 18, 4, 216, 32, 2));
                teams[8].addDriver(new Driver(false, gm, Nation.BRAZIL, "NES", "Nessy", 21, new DriverAgeModel(22, 25, 30, 33, 14, 17, 16), 1, 8, 14, 0, 0, 0));
                teams[8].addDriver(new Driver(false, gm, Nation.SWEDEN, "ERK", "Erik", 9, new DriverAgeModel(24, 25, 26, 28, 13, 15, 15), 1, 8, 10, 0, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                }}));
                teams[9].addDriver(new Driver(false, gm, Nation.SPAIN, "KRL", "Karl", 55, new DriverAgeModel(20, 23, 28, 32, 15, 18, 17), 1, 5, 10, 0, 0, 0));
                teams[9].addDriver(new Driver(false, gm, Nation.HOLLAND, "VAN", "Van Holls", 33, new DriverAgeModel(17, 22, 30, 36, 15, 18, 17), 1, 16, 4, 0, 0, 0));

                // Matador is teams[0], so each of its three getTeam calls matches on the first
                // comparison. getTeam repeats the scan for every call and does not cache its
                // result.
                if (ga.isPro()) {
                    try {
                        getDriver("RCH", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("CAT", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("VIC", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("HEM", teams).addTeamRels(getTeam("Woking Tech", teams));
                        getDriver("HEM", teams).addTeamRels(getTeam("Green Darts", teams));
                        // ALL resolves to Allzer on Woking Tech at index 7. getDriver makes 14
                        // comparisons over teams 0 to 6, then checks BUT in slot 0 of team 7, and
                        // matches ALL in slot 1 on the sixteenth comparison.
                        getDriver("ALL", teams).addTeamRels(getTeam("Italy Red", teams));
                    } catch (Exception e) {
                        Log.e("Error setting relationships", "");
                    }
                }

                break;

            case Season2016:

                // Eleven teams, one more than the 2015 and 2017 sets, with US Racing added at
                // index 1. loadSponsors depends on this count: its 2016 branch sets a sponsor on
                // teams[10], which exists only in this array.
                teams = new Team[11];
                teams[0] = new Team(Nation.AUSTRIA, "Matador", 4, 2, 13, 13, 10, 157, 18, 0);
                teams[1] = new Team(Nation.US, "US Racing", 11, 2, 8, 6, 12, 255, 16, 16);
                teams[2] = new Team(Nation.GERMANY, "Green Darts", 1, 2, 18, 18, 17, 40, 137, 113);
                teams[3] = new Team(Nation.ITALY, "Italy Red", 2, 2, 17, 16, 14, 219, 0, 0);
                teams[4] = new Team(Nation.BRITAIN, "French Sport", 6, 2, 9, 10, 10, 210, 198, 0);
                teams[5] = new Team(Nation.MALAYSIA, "UK Red", 10, 2, 4, 4, 15, 88, 15, 15);
                teams[6] = new Team(Nation.INDIA, "Asia Orange", 5, 2, 10, 8, 13, 212, 129, 47);
                teams[7] = new Team(Nation.BRITAIN, "Blue Frank", 3, 2, 13, 14, 15, 26, 22, 178);
                teams[8] = new Team(Nation.BRITAIN, "Woking Tech", 9, 2, 6, 6, 14, 90, 90, 90);
                teams[9] = new Team(Nation.SWITZERLAND, "Swiss Blue", 8, 2, 12, 12, 13, 41, 125, 203);
                teams[10] = new Team(Nation.ITALY, "Matador JR", 7, 2, 10, 10, 12, 120, 41, 150);

                // From this set on, several drivers pass 2 or 3, where older entries passed 1, as
                // the int after DriverAgeModel: RCH and CAT pass 2, HEM and VIC pass 3. The value
                // is passed straight to Driver and is not read anywhere in this file.
                teams[0].addDriver(new Driver(false, gm, Nation.AUSTRALIA, "RCH", "Richie", 3, new DriverAgeModel(26, 25, 33, 35, 18, 19, 16), 2, 16, 10, 88, 3, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                teams[0].addDriver(new Driver(false, gm, Nation.RUSSIA, "CAT", "Cattering", 26, new DriverAgeModel(21, 23, 28, 33, 16, 19, 17), 2, 16, 10, 38, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[1].addDriver(new Driver(false, gm, Nation.FRANCE, "GRO", "Groan", 8, new DriverAgeModel(29, 25, 31, 32, 16, 16, 13), 1, 16, 10, 83, 0, 0, 0));
                teams[1].addDriver(new Driver(false, gm, Nation.MEXICO, "MEX", "Mexiez", 21, new DriverAgeModel(24, 25, 38, 30, 15, 15, 13), 1, 10, 10, 38, 0, 0, 0));
                teams[2].addDriver(new Driver(false, gm, Nation.GERMANY, "RSE", "Rosebell", 6, new DriverAgeModel(30, 26, 34, 37, 18, 18, 16), 1, 18, 15, 185, 14, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[2].addDriver(new Driver(false, gm, Nation.BRITAIN, "HEM", "Hemell", 44, new DriverAgeModel(31, 23, 33, 36, 19, 19, 18), 3, 20, 18, 167, 43, 3, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[3].addDriver(new Driver(false, gm, Nation.GERMANY, "VIC", "Victor", 5, new DriverAgeModel(28, 24, 30, 34, 19, 19, 16), 3, 16, 20, 158, 42, 4, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.STARTER);
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[3].addDriver(new Driver(false, gm, Nation.FINLAND, "RAK", "Rakerice", 7, new DriverAgeModel(36, 24, 31, 37, 18, 18, 18), 1, 18, 4, 232, 20, 1, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                    add(DriverTrait.INCONSISTENT);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[4].addDriver(new Driver(false, gm, Nation.DENMARK, "KAG", "Kagnuson", 20, new DriverAgeModel(23, 22, 28, 32, 16, 16, 16), 1, 4, 20, 20, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[4].addDriver(new Driver(false, gm, Nation.BRITAIN, "TRE", "Treese", 30, new DriverAgeModel(24, 24, 26, 30, 15, 16, 16), 1, 10, 10, 0, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                // An initializer with no add calls still supplies a list, just an empty one,
                // through the overload that takes a list. BAA's call further down omits the list
                // argument entirely.
                teams[5].addDriver(new Driver(false, gm, Nation.GERMANY, "WAT", "Walten", 94, new DriverAgeModel(21, 25, 32, 33, 13, 16, 15), 1, 8, 12, 0, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                }}));
                teams[5].addDriver(new Driver(false, gm, Nation.INDONESIA, "HAT", "Hatino", 88, new DriverAgeModel(23, 24, 27, 27, 12, 13, 14), 1, 10, 10, 0, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                }}));
                teams[6].addDriver(new Driver(false, gm, Nation.MEXICO, "PRZ", "Poori", 11, new DriverAgeModel(26, 25, 28, 30, 15, 16, 15), 1, 16, 10, 96, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.INCONSISTENT);
                }}));
                teams[6].addDriver(new Driver(false, gm, Nation.GERMANY, "HUL", "Hulener", 27, new DriverAgeModel(28, 27, 28, 32, 15, 16, 16), 1, 16, 12, 96, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[7].addDriver(new Driver(false, gm, Nation.BRAZIL, "MOS", "Mossani", 19, new DriverAgeModel(35, 26, 30, 37, 18, 18, 16), 1, 8, 16, 231, 11, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                }}));
                teams[7].addDriver(new Driver(false, gm, Nation.FINLAND, "BAA", "Baatz", 77, new DriverAgeModel(26, 26, 31, 34, 17, 18, 16), 2, 12, 12, 57, 0, 0));
                teams[8].addDriver(new Driver(false, gm, Nation.BRITAIN, "BUT", "Butty", 22, new DriverAgeModel(36, 27, 36, 38, 18, 18, 18), 1, 16, 16, 287, 15, 1, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                teams[8].addDriver(new Driver(false, gm, Nation.SPAIN, "ALL", "Allzer", 14, new DriverAgeModel(34, 24, 34, 36, 19, 19, 17), 1, 18, 4, 254, 32, 2, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[9].addDriver(new Driver(false, gm, Nation.BRAZIL, "NES", "Nessy", 12, new DriverAgeModel(23, 25, 30, 33, 14, 17, 16), 1, 8, 14, 19, 0, 0));
                teams[9].addDriver(new Driver(false, gm, Nation.SWEDEN, "ERK", "Erik", 9, new DriverAgeModel(25, 25, 26, 28, 13, 15, 15), 1, 8, 10, 35, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                }}));
                teams[10].addDriver(new Driver(false, gm, Nation.SPAIN, "KRL", "Karl", 55, new DriverAgeModel(21, 23, 28, 32, 15, 18, 17), 1, 5, 10, 19, 0, 0));
                teams[10].addDriver(new Driver(false, gm, Nation.HOLLAND, "VAN", "Van Holls", 33, new DriverAgeModel(18, 23, 30, 36, 15, 18, 17), 1, 16, 4, 19, 0, 0));

                // US Racing's insertion at index 1 shifts later teams by one position. Lookups go
                // by name, so the shift does not affect them: Matador is still teams[0], and Blue
                // Frank is found at teams[7].
                if (ga.isPro()) {
                    try {
                        getDriver("RCH", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("CAT", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("VIC", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("HEM", teams).addTeamRels(getTeam("Woking Tech", teams));
                        getDriver("HEM", teams).addTeamRels(getTeam("Green Darts", teams));
                        getDriver("ALL", teams).addTeamRels(getTeam("Italy Red", teams));
                        // BAA drives for Blue Frank in this set, so this line links him to his own
                        // team. The block now has seven lookups, and a failure on any earlier line
                        // would skip this one.
                        getDriver("BAA", teams).addTeamRels(getTeam("Blue Frank", teams));
                    } catch (Exception e) {
                        Log.e("Error setting relationships", "");
                    }
                }

                break;

            case Season2017:
                // Ten teams again. UK Red from 2016 is dropped, French Sport stays at index 4, and
                // each team after it moves down one place, for example Asia Orange from 6 to 5 and
                // Blue Frank from 7 to 6.
                teams = new Team[10];
                teams[0] = new Team(Nation.AUSTRIA, "Matador", 2, 2, 17, 16, 10, 157, 18, 0);
                teams[1] = new Team(Nation.US, "US Racing", 8, 2, 9, 9, 12, 255, 16, 16);
                teams[2] = new Team(Nation.GERMANY, "Green Darts", 1, 2, 19, 18, 17, 40, 137, 113);
                teams[3] = new Team(Nation.ITALY, "Italy Red", 3, 2, 15, 15, 14, 219, 0, 0);
                teams[4] = new Team(Nation.BRITAIN, "French Sport", 9, 2, 8, 6, 10, 210, 198, 0);
                teams[5] = new Team(Nation.INDIA, "Asia Orange", 4, 2, 13, 13, 13, 212, 129, 47);
                teams[6] = new Team(Nation.BRITAIN, "Blue Frank", 5, 2, 12, 13, 15, 26, 22, 178);
                teams[7] = new Team(Nation.BRITAIN, "Woking Tech", 6, 2, 11, 11, 14, 90, 90, 90);
                teams[8] = new Team(Nation.SWITZERLAND, "Swiss Blue", 10, 2, 6, 6, 13, 41, 125, 203);
                teams[9] = new Team(Nation.ITALY, "Matador JR", 7, 2, 11, 11, 12, 120, 41, 150);

                teams[0].addDriver(new Driver(false, gm, Nation.AUSTRALIA, "RCH", "Richie", 3, new DriverAgeModel(27, 25, 33, 35, 18, 19, 16), 2, 16, 10, 109, 4, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                // VAN now drives for Matador. Drivers are built anew in each case, so the 2016 and
                // 2017 VAN objects share only their literal values, not identity or state.
                teams[0].addDriver(new Driver(false, gm, Nation.HOLLAND, "VAN", "Van Holls", 33, new DriverAgeModel(19, 23, 30, 36, 15, 19, 18), 1, 16, 4, 40, 1, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CRASH);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[1].addDriver(new Driver(false, gm, Nation.FRANCE, "GRO", "Groan", 8, new DriverAgeModel(30, 28, 33, 34, 16, 16, 13), 1, 16, 10, 104, 0, 0, 0));
                teams[1].addDriver(new Driver(false, gm, Nation.DENMARK, "KAG", "Kagnuson", 20, new DriverAgeModel(24, 22, 28, 32, 16, 16, 16), 1, 4, 20, 41, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[2].addDriver(new Driver(false, gm, Nation.BRITAIN, "HEM", "Hemell", 44, new DriverAgeModel(32, 23, 33, 36, 19, 19, 18), 3, 20, 18, 188, 53, 4, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[2].addDriver(new Driver(false, gm, Nation.FINLAND, "BAA", "Baatz", 77, new DriverAgeModel(27, 30, 33, 34, 18, 19, 18), 2, 12, 12, 78, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[3].addDriver(new Driver(false, gm, Nation.GERMANY, "VIC", "Victor", 5, new DriverAgeModel(29, 24, 30, 34, 19, 19, 16), 3, 16, 20, 179, 42, 4, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.STARTER);
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[3].addDriver(new Driver(false, gm, Nation.FINLAND, "RAK", "Rakerice", 7, new DriverAgeModel(37, 24, 31, 39, 18, 18, 18), 1, 18, 4, 253, 20, 1, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                    add(DriverTrait.INCONSISTENT);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[4].addDriver(new Driver(false, gm, Nation.GERMANY, "HUL", "Hulener", 27, new DriverAgeModel(29, 27, 28, 32, 15, 16, 16), 1, 16, 12, 117, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[4].addDriver(new Driver(false, gm, Nation.BRITAIN, "TRE", "Treese", 30, new DriverAgeModel(26, 24, 26, 30, 15, 16, 16), 1, 10, 10, 21, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[5].addDriver(new Driver(false, gm, Nation.MEXICO, "PRZ", "Poori", 11, new DriverAgeModel(27, 25, 28, 30, 15, 16, 15), 1, 16, 10, 117, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.INCONSISTENT);
                }}));
                teams[5].addDriver(new Driver(false, gm, Nation.FRANCE, "EKE", "Ekey", 31, new DriverAgeModel(20, 22, 26, 30, 14, 15, 14), 1, 16, 10, 9, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.INCONSISTENT);
                }}));
                teams[6].addDriver(new Driver(false, gm, Nation.BRAZIL, "MOS", "Mossani", 19, new DriverAgeModel(36, 26, 30, 37, 18, 18, 16), 1, 8, 16, 252, 11, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                }}));
                teams[6].addDriver(new Driver(false, gm, Nation.CANADA, "STO", "Stoke", 18, new DriverAgeModel(18, 23, 30, 34, 15, 17, 16), 1, 8, 16, 0, 0, 0));
                teams[7].addDriver(new Driver(false, gm, Nation.BELGIUM, "VOO", "Voon", 2, new DriverAgeModel(24, 23, 26, 30, 16, 16, 15), 1, 16, 16, 1, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                teams[7].addDriver(new Driver(false, gm, Nation.SPAIN, "ALL", "Allzer", 14, new DriverAgeModel(35, 24, 34, 36, 19, 19, 17), 1, 18, 4, 274, 32, 2, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[8].addDriver(new Driver(false, gm, Nation.SWEDEN, "ERK", "Erik", 9, new DriverAgeModel(26, 25, 26, 28, 13, 15, 15), 1, 8, 10, 56, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                }}));
                teams[8].addDriver(new Driver(false, gm, Nation.GERMANY, "WAT", "Walten", 94, new DriverAgeModel(21, 25, 32, 33, 13, 16, 15), 1, 8, 12, 21, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                }}));
                teams[9].addDriver(new Driver(false, gm, Nation.SPAIN, "KRL", "Karl", 55, new DriverAgeModel(22, 23, 28, 32, 15, 18, 17), 1, 5, 10, 40, 0, 0));
                // CAT now drives for Matador JR at index 9, yet the block below still links CAT to
                // Matador. getDriver finds CAT only in the last slot it checks, on the twentieth
                // comparison.
                teams[9].addDriver(new Driver(false, gm, Nation.RUSSIA, "CAT", "Cattering", 26, new DriverAgeModel(22, 23, 28, 33, 16, 18, 17), 2, 16, 10, 59, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                }}));

                if (ga.isPro()) {
                    try {
                        getDriver("RCH", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("CAT", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("VIC", teams).addTeamRels(getTeam("Matador", teams));
                        // VIC gets two relations here, Matador and then Italy Red, in call order.
                        // HEM is also linked twice, so this block makes eight addTeamRels calls in
                        // all.
                        getDriver("VIC", teams).addTeamRels(getTeam("Italy Red", teams));
                        getDriver("HEM", teams).addTeamRels(getTeam("Woking Tech", teams));
                        getDriver("HEM", teams).addTeamRels(getTeam("Green Darts", teams));
                        getDriver("ALL", teams).addTeamRels(getTeam("Italy Red", teams));
                        getDriver("BAA", teams).addTeamRels(getTeam("Blue Frank", teams));
                    } catch (Exception e) {
                        Log.e("Error setting relationships", "");
                    }
                }

                break;

            case Season2018:

                // The ten team names are in the same order as in 2017; only the Team numbers
                // change. The same index therefore denotes the same team in both sets.
                teams = new Team[10];
                teams[0] = new Team(Nation.AUSTRIA, "Matador", 3, 2, 15, 15, 10, 157, 18, 0);
                teams[1] = new Team(Nation.US, "US Racing", 8, 2, 8, 9, 12, 255, 16, 16);
                teams[2] = new Team(Nation.GERMANY, "Green Darts", 1, 2, 18, 17, 17, 40, 137, 113);
                teams[3] = new Team(Nation.ITALY, "Italy Red", 2, 2, 17, 16, 14, 219, 0, 0);
                teams[4] = new Team(Nation.BRITAIN, "French Sport", 6, 2, 11, 10, 10, 210, 198, 0);
                teams[5] = new Team(Nation.INDIA, "Asia Orange", 4, 2, 13, 13, 13, 212, 129, 47);
                teams[6] = new Team(Nation.BRITAIN, "Blue Frank", 5, 2, 12, 13, 15, 26, 22, 178);
                teams[7] = new Team(Nation.BRITAIN, "Woking Tech", 9, 2, 7, 7, 14, 90, 90, 90);
                teams[8] = new Team(Nation.SWITZERLAND, "Swiss Blue", 10, 2, 6, 6, 13, 41, 125, 203);
                teams[9] = new Team(Nation.ITALY, "Matador JR", 7, 2, 10, 9, 12, 120, 41, 150);

                teams[0].addDriver(new Driver(false, gm, Nation.AUSTRALIA, "RCH", "Richie", 3, new DriverAgeModel(28, 25, 33, 35, 18, 19, 16), 2, 16, 10, 129, 5, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                teams[0].addDriver(new Driver(false, gm, Nation.HOLLAND, "VAN", "Van Holls", 33, new DriverAgeModel(20, 23, 30, 36, 17, 19, 18), 1, 16, 4, 60, 3, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CRASH);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[1].addDriver(new Driver(false, gm, Nation.FRANCE, "GRO", "Groan", 8, new DriverAgeModel(31, 28, 33, 34, 15, 15, 14), 1, 16, 10, 124, 0, 0, 0));
                teams[1].addDriver(new Driver(false, gm, Nation.DENMARK, "KAG", "Kagnuson", 20, new DriverAgeModel(25, 22, 28, 32, 15, 15, 14), 1, 4, 20, 61, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[2].addDriver(new Driver(false, gm, Nation.BRITAIN, "HEM", "Hemell", 44, new DriverAgeModel(33, 23, 33, 36, 19, 19, 18), 3, 20, 18, 208, 62, 4, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[2].addDriver(new Driver(false, gm, Nation.FINLAND, "BAA", "Baatz", 77, new DriverAgeModel(28, 30, 33, 34, 18, 18, 18), 2, 12, 12, 98, 3, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[3].addDriver(new Driver(false, gm, Nation.GERMANY, "VIC", "Victor", 5, new DriverAgeModel(30, 24, 30, 34, 19, 19, 16), 3, 16, 20, 199, 47, 4, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.STARTER);
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[3].addDriver(new Driver(false, gm, Nation.FINLAND, "RAK", "Rakerice", 7, new DriverAgeModel(38, 24, 31, 40, 18, 18, 18), 1, 18, 4, 273, 20, 1, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                    add(DriverTrait.INCONSISTENT);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[4].addDriver(new Driver(false, gm, Nation.GERMANY, "HUL", "Hulener", 27, new DriverAgeModel(30, 27, 28, 32, 15, 16, 16), 1, 16, 12, 137, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                // KRL now drives for French Sport. No CAT exists in this set, and the relation
                // block below does not look CAT up, so the shared try does not throw on that name.
                teams[4].addDriver(new Driver(false, gm, Nation.SPAIN, "KRL", "Karl", 55, new DriverAgeModel(23, 23, 28, 32, 15, 16, 16), 1, 5, 10, 60, 0, 0));
                teams[5].addDriver(new Driver(false, gm, Nation.MEXICO, "PRZ", "Poori", 11, new DriverAgeModel(28, 25, 28, 30, 15, 16, 15), 1, 16, 10, 137, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.INCONSISTENT);
                }}));
                teams[5].addDriver(new Driver(false, gm, Nation.FRANCE, "EKE", "Ekey", 31, new DriverAgeModel(21, 22, 26, 30, 14, 15, 14), 1, 16, 10, 29, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.INCONSISTENT);
                }}));
                teams[6].addDriver(new Driver(false, gm, Nation.CANADA, "STO", "Stoke", 18, new DriverAgeModel(19, 23, 30, 34, 15, 17, 16), 1, 8, 16, 20, 0, 0));
                teams[6].addDriver(new Driver(false, gm, Nation.RUSSIA, "CRT", "Carot", 35, new DriverAgeModel(22, 26, 30, 32, 14, 16, 15), 1, 12, 8, 0, 0, 0));
                teams[7].addDriver(new Driver(false, gm, Nation.BELGIUM, "VOO", "Voon", 2, new DriverAgeModel(25, 23, 26, 30, 16, 16, 15), 1, 16, 16, 21, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                // ALL repeats the trailing values 274, 32, 2 from the 2017 entry, while its
                // DriverAgeModel values change. Each set is literal data; nothing in this method
                // carries values over from the previous season.
                teams[7].addDriver(new Driver(false, gm, Nation.SPAIN, "ALL", "Allzer", 14, new DriverAgeModel(36, 24, 34, 38, 18, 19, 17), 1, 18, 4, 274, 32, 2, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[8].addDriver(new Driver(false, gm, Nation.SWEDEN, "ERK", "Erik", 9, new DriverAgeModel(27, 25, 26, 29, 13, 15, 15), 1, 8, 10, 76, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                }}));
                teams[8].addDriver(new Driver(false, gm, Nation.MONACO, "ELE", "Elec", 16, new DriverAgeModel(20, 25, 32, 33, 13, 16, 15), 1, 10, 10, 22, 0, 0));
                teams[9].addDriver(new Driver(false, gm, Nation.FRANCE, "PET", "Pertry", 10, new DriverAgeModel(22, 27, 30, 29, 13, 17, 16), 1, 10, 10, 5, 0, 0));
                teams[9].addDriver(new Driver(false, gm, Nation.AUSTRALIA, "HER", "Herbert", 28, new DriverAgeModel(28, 25, 32, 34, 13, 16, 15), 1, 10, 10, 4, 0, 0));

                if (ga.isPro()) {
                    try {
                        getDriver("RCH", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("VIC", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("VIC", teams).addTeamRels(getTeam("Italy Red", teams));
                        getDriver("HEM", teams).addTeamRels(getTeam("Woking Tech", teams));
                        getDriver("HEM", teams).addTeamRels(getTeam("Green Darts", teams));
                        getDriver("ALL", teams).addTeamRels(getTeam("Italy Red", teams));
                        getDriver("BAA", teams).addTeamRels(getTeam("Blue Frank", teams));
                    } catch (Exception e) {
                        Log.e("Error setting relationships", "");
                    }
                }

                break;

            case Season2019:
                teams = new Team[10];
                // Ten teams. Fast Score replaces Asia Orange at index 5, Swiss Alpha replaces
                // Swiss Blue at index 8, and several teams get new last-three values, for example
                // Blue Frank's 41, 123, 235. getTeam can still find all five names the relation
                // block uses: Matador, Italy Red, Woking Tech, Green Darts and Blue Frank.
                teams[0] = new Team(Nation.AUSTRIA, "Matador", 3, 2, 16, 15, 10, 140, 16, 0);
                teams[1] = new Team(Nation.US, "US Racing", 8, 2, 13, 12, 12, 102, 106, 0);
                teams[2] = new Team(Nation.GERMANY, "Green Darts", 1, 2, 19, 18, 17, 40, 137, 113);
                teams[3] = new Team(Nation.ITALY, "Italy Red", 2, 2, 17, 16, 14, 219, 0, 0);
                teams[4] = new Team(Nation.FRANCE, "French Sport", 6, 2, 11, 9, 10, 215, 204, 27);
                teams[5] = new Team(Nation.BRITAIN, "Fast Score", 4, 2, 8, 9, 13, 255, 82, 212);
                teams[6] = new Team(Nation.BRITAIN, "Blue Frank", 5, 2, 5, 5, 15, 41, 123, 235);
                teams[7] = new Team(Nation.BRITAIN, "Woking Tech", 9, 2, 10, 11, 14, 255, 192, 0);
                teams[8] = new Team(Nation.SWITZERLAND, "Swiss Alpha", 10, 2, 9, 9, 13, 255, 24, 84);
                teams[9] = new Team(Nation.ITALY, "Matador JR", 7, 2, 10, 9, 12, 48, 59, 209);

                teams[0].addDriver(new Driver(false, gm, Nation.FRANCE, "GRY", "Gardy", 10, new DriverAgeModel(23, 21, 27, 34, 14, 15, 15), 1, 16, 10, 26, 0, 0));
                teams[0].addDriver(new Driver(false, gm, Nation.HOLLAND, "VAN", "Van Holls", 33, new DriverAgeModel(21, 23, 30, 36, 17, 19, 18), 2, 16, 4, 81, 5, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CRASH);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[1].addDriver(new Driver(false, gm, Nation.FRANCE, "GRO", "Groan", 8, new DriverAgeModel(32, 28, 33, 34, 15, 15, 14), 1, 16, 10, 143, 0, 0));
                teams[1].addDriver(new Driver(false, gm, Nation.DENMARK, "KAG", "Kagnuson", 20, new DriverAgeModel(26, 22, 28, 32, 15, 15, 14), 1, 4, 20, 81, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[2].addDriver(new Driver(false, gm, Nation.BRITAIN, "HEM", "Hemell", 44, new DriverAgeModel(34, 23, 33, 38, 19, 19, 18), 3, 20, 18, 229, 73, 5, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[2].addDriver(new Driver(false, gm, Nation.FINLAND, "BAA", "Baatz", 77, new DriverAgeModel(29, 30, 33, 34, 18, 18, 18), 2, 12, 12, 118, 3, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[3].addDriver(new Driver(false, gm, Nation.GERMANY, "VIC", "Victor", 5, new DriverAgeModel(31, 24, 30, 34, 19, 19, 16), 3, 16, 20, 221, 52, 4, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.STARTER);
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[3].addDriver(new Driver(false, gm, Nation.MONACO, "ELE", "Elec", 16, new DriverAgeModel(21, 20, 32, 33, 16, 18, 15), 1, 10, 10, 21, 0, 0));
                // RCH now drives for French Sport at index 4 but is still linked to Matador below.
                // getDriver makes eight comparisons over teams 0 to 3 and matches RCH in slot 0 of
                // team 4 on the ninth.
                teams[4].addDriver(new Driver(false, gm, Nation.AUSTRALIA, "RCH", "Richie", 3, new DriverAgeModel(29, 25, 33, 35, 17, 18, 16), 2, 16, 10, 150, 7, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                }}));
                teams[4].addDriver(new Driver(false, gm, Nation.GERMANY, "HUL", "Hulener", 27, new DriverAgeModel(31, 27, 28, 33, 15, 16, 16), 2, 16, 12, 156, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[5].addDriver(new Driver(false, gm, Nation.MEXICO, "PRZ", "Poori", 11, new DriverAgeModel(29, 25, 28, 31, 15, 16, 15), 1, 16, 10, 159, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.INCONSISTENT);
                }}));
                teams[5].addDriver(new Driver(false, gm, Nation.CANADA, "STO", "Stoke", 18, new DriverAgeModel(20, 23, 30, 34, 15, 17, 16), 1, 8, 16, 41, 0, 0));
                teams[6].addDriver(new Driver(false, gm, Nation.BRITAIN, "JCK", "Jack", 63, new DriverAgeModel(21, 21, 24, 34, 13, 16, 18), 2, 16, 10, 0, 0, 0));
                teams[6].addDriver(new Driver(false, gm, Nation.POLAND, "CUB", "Cubba", 88, new DriverAgeModel(34, 21, 27, 36, 15, 17, 17), 1, 16, 10, 76, 1, 0));
                teams[7].addDriver(new Driver(false, gm, Nation.BRITAIN, "NRY", "Nerry", 4, new DriverAgeModel(19, 18, 25, 32, 14, 19, 15), 2, 5, 10, 0, 0, 0));
                teams[7].addDriver(new Driver(false, gm, Nation.SPAIN, "KRL", "Karl", 55, new DriverAgeModel(24, 23, 28, 32, 12, 14, 16), 1, 5, 10, 81, 0, 0));
                teams[8].addDriver(new Driver(false, gm, Nation.FINLAND, "RAK", "Rakerice", 7, new DriverAgeModel(39, 24, 31, 41, 18, 18, 18), 1, 18, 4, 294, 21, 1, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                    add(DriverTrait.INCONSISTENT);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[8].addDriver(new Driver(false, gm, Nation.ITALY, "GZI", "Gazzi", 99, new DriverAgeModel(25, 23, 28, 32, 13, 16, 15), 1, 5, 10, 1, 0, 0));
                teams[9].addDriver(new Driver(false, gm, Nation.THAILAND, "ELB", "Elban", 23, new DriverAgeModel(22, 21, 25, 28, 12, 13, 13), 1, 5, 10, 0, 0, 0));
                teams[9].addDriver(new Driver(false, gm, Nation.RUSSIA, "CAT", "Cattering", 26, new DriverAgeModel(24, 23, 28, 34, 16, 16, 15), 2, 16, 10, 72, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                }}));

                if (ga.isPro()) {
                    try {
                        getDriver("RCH", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("VIC", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("VIC", teams).addTeamRels(getTeam("Italy Red", teams));
                        getDriver("HEM", teams).addTeamRels(getTeam("Woking Tech", teams));
                        getDriver("HEM", teams).addTeamRels(getTeam("Green Darts", teams));
                        // This set has no ALL, and the block does not look ALL up, which leaves
                        // six addTeamRels calls.
                        getDriver("BAA", teams).addTeamRels(getTeam("Blue Frank", teams));
                    } catch (Exception e) {
                        Log.e("Error setting relationships", "");
                    }
                }

                break;

            case Season2020:

                // Ten teams. The relationship block below looks drivers up by short name, so each
                // name must be held by some team's driver in slot 0 or 1. Otherwise the block stops
                // at that line.
                teams = new Team[10];
                teams[0] = new Team(Nation.AUSTRIA, "Matador", 3, 2, 16, 16, 10, 140, 16, 0);
                teams[1] = new Team(Nation.US, "US Racing", 9, 2, 8, 9, 12, 150, 150, 150);
                teams[2] = new Team(Nation.GERMANY, "Green Darts", 1, 2, 19, 18, 17, 40, 137, 113);
                teams[3] = new Team(Nation.ITALY, "Italy Red", 2, 2, 17, 17, 14, 219, 0, 0);
                teams[4] = new Team(Nation.FRANCE, "French Sport", 5, 2, 11, 13, 10, 215, 204, 27);
                teams[5] = new Team(Nation.BRITAIN, "Fast Score", 7, 2, 11, 10, 13, 255, 82, 212);
                teams[6] = new Team(Nation.BRITAIN, "Blue Frank", 10, 2, 6, 6, 15, 41, 123, 235);
                // Woking Tech's third argument is 4 here, against 9 in 2019. The ten third
                // arguments of this set are again 1 to 10, once each.
                teams[7] = new Team(Nation.BRITAIN, "Woking Tech", 4, 2, 14, 15, 14, 255, 192, 0);
                teams[8] = new Team(Nation.SWITZERLAND, "Swiss Alpha", 8, 2, 9, 9, 13, 48, 59, 209);
                teams[9] = new Team(Nation.ITALY, "Matador JR", 6, 2, 12, 9, 12, 180, 180, 180);

                teams[0].addDriver(new Driver(false, gm, Nation.THAILAND, "ELB", "Elban", 23, new DriverAgeModel(23, 21, 25, 34, 16, 16, 16), 1, 5, 10, 21, 0, 0));
                teams[0].addDriver(new Driver(false, gm, Nation.HOLLAND, "VAN", "Van Holls", 33, new DriverAgeModel(22, 28, 38, 36, 19, 19, 18), 2, 16, 4, 102, 8, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.OVERTAKING);
                    add(DriverTrait.WET_WEATHER);
                }}));
                teams[1].addDriver(new Driver(false, gm, Nation.FRANCE, "GRO", "Groan", 8, new DriverAgeModel(33, 28, 33, 36, 15, 15, 14), 1, 16, 10, 166, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CRASH);
                }}));
                teams[1].addDriver(new Driver(false, gm, Nation.DENMARK, "KAG", "Kagnuson", 20, new DriverAgeModel(27, 22, 28, 32, 15, 15, 14), 1, 4, 20, 103, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CRASH);
                }}));
                teams[2].addDriver(new Driver(false, gm, Nation.BRITAIN, "HEM", "Hemell", 44, new DriverAgeModel(35, 23, 38, 40, 19, 19, 18), 3, 20, 18, 250, 84, 6, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.OVERTAKING);
                    add(DriverTrait.WET_WEATHER);
                }}));
                teams[2].addDriver(new Driver(false, gm, Nation.FINLAND, "BAA", "Baatz", 77, new DriverAgeModel(30, 30, 33, 36, 18, 18, 18), 2, 12, 12, 140, 7, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[3].addDriver(new Driver(false, gm, Nation.GERMANY, "VIC", "Victor", 5, new DriverAgeModel(32, 24, 30, 38, 18, 18, 18), 3, 16, 20, 241, 53, 4, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.STARTER);
                    add(DriverTrait.HOT_LAP);
                    add(DriverTrait.CONSISTENT);
                }}));
                teams[3].addDriver(new Driver(false, gm, Nation.MONACO, "ELE", "Elec", 16, new DriverAgeModel(22, 20, 28, 34, 18, 18, 17), 1, 10, 10, 42, 0, 0));
                teams[4].addDriver(new Driver(false, gm, Nation.AUSTRALIA, "RCH", "Richie", 3, new DriverAgeModel(30, 25, 33, 35, 17, 18, 17), 2, 16, 10, 171, 7, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.CONSISTENT);
                    add(DriverTrait.TYRES);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[4].addDriver(new Driver(false, gm, Nation.FRANCE, "EKE", "Ekey", 31, new DriverAgeModel(23, 22, 26, 30, 14, 16, 14), 2, 16, 10, 50, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.INCONSISTENT);
                }}));
                teams[5].addDriver(new Driver(false, gm, Nation.MEXICO, "PRZ", "Poori", 11, new DriverAgeModel(28, 25, 28, 35, 16, 17, 15), 1, 16, 10, 179, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.INCONSISTENT);
                }}));
                teams[5].addDriver(new Driver(false, gm, Nation.CANADA, "STO", "Stoke", 18, new DriverAgeModel(21, 23, 30, 34, 15, 17, 16), 1, 8, 16, 62, 0, 0));
                teams[6].addDriver(new Driver(false, gm, Nation.BRITAIN, "JCK", "Jack", 63, new DriverAgeModel(22, 21, 24, 34, 15, 16, 15), 2, 16, 10, 21, 0, 0));
                teams[6].addDriver(new Driver(false, gm, Nation.CANADA, "LAF", "Laffy", 6, new DriverAgeModel(24, 24, 27, 33, 14, 15, 14), 2, 10, 10, 0, 0, 0));
                teams[7].addDriver(new Driver(false, gm, Nation.BRITAIN, "NRY", "Nerry", 4, new DriverAgeModel(20, 18, 25, 32, 14, 16, 15), 2, 5, 10, 21, 0, 0));
                teams[7].addDriver(new Driver(false, gm, Nation.SPAIN, "KRL", "Karl", 55, new DriverAgeModel(25, 23, 28, 32, 17, 17, 16), 1, 5, 10, 102, 0, 0));
                teams[8].addDriver(new Driver(false, gm, Nation.FINLAND, "RAK", "Rakerice", 7, new DriverAgeModel(40, 24, 31, 42, 18, 18, 18), 1, 18, 4, 315, 21, 1, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                    add(DriverTrait.WET_WEATHER);
                    add(DriverTrait.INCONSISTENT);
                    add(DriverTrait.OVERTAKING);
                }}));
                teams[8].addDriver(new Driver(false, gm, Nation.ITALY, "GZI", "Gazzi", 99, new DriverAgeModel(26, 23, 28, 32, 13, 16, 15), 1, 5, 10, 23, 0, 0));
                teams[9].addDriver(new Driver(false, gm, Nation.FRANCE, "GRY", "Gardy", 10, new DriverAgeModel(24, 21, 27, 34, 14, 15, 15), 1, 16, 10, 47, 0, 0));
                // As in 2017 and 2019, CAT gets an empty trait list. The relation block below does
                // not look CAT up in this set.
                teams[9].addDriver(new Driver(false, gm, Nation.RUSSIA, "CAT", "Cattering", 26, new DriverAgeModel(25, 23, 28, 34, 16, 16, 15), 2, 16, 10, 95, 0, 0, new ArrayList<DriverTrait>() { private static final long serialVersionUID = 0L; {
                }}));

                if (ga.isPro()) {
                    try {
                        // RCH drives for French Sport at index 4 and is linked to Matador at index
                        // 0. getDriver matches him on the ninth comparison, and getTeam matches
                        // Matador on its first.
                        getDriver("RCH", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("VIC", teams).addTeamRels(getTeam("Matador", teams));
                        getDriver("VIC", teams).addTeamRels(getTeam("Italy Red", teams));
                        getDriver("HEM", teams).addTeamRels(getTeam("Woking Tech", teams));
                        getDriver("HEM", teams).addTeamRels(getTeam("Green Darts", teams));
                        getDriver("BAA", teams).addTeamRels(getTeam("Blue Frank", teams));
                    } catch (Exception e) {
                        Log.e("Error setting relationships", "");
                    }
                }

                break;

        }

        // Returns the filled array for a handled set, or null when the switch matched no case.
        return teams;

    }


    /**
     * Returns the race calendar for the season set that gm reports; unlike loadTeams, the set is
     * not passed in as a parameter. Calendar order is array order, and the loop after the switch
     * stamps each race with its position.
     */
    public static Race[] loadRaces(GameModel gm) {

        Race[] races = null;

        switch (gm.getSeasonSet()) {

            case Season1993:
                // Sixteen races for this set, mixing members with 1993 and 2015 suffixes. The same
                // Race member can appear in several calendars, so the suffix does not tie it to
                // one season.
                races = new Race[]{
                        Race.SOU1993, Race.BRA2015, Race.EUR1993,
                        Race.SAN1993, Race.SPA2015,
                        Race.MON2015, Race.CAN2015, Race.FRA1993, Race.BRI2015,
                        Race.GER1993, Race.HUN2015, Race.BEL2015,
                        Race.ITA2015, Race.POR1993, Race.JAP2015, Race.AUS1993
                };
                break;

            case Season2015:
                // Nineteen races. SPA2015, MON2015 and CAN2015 sit at indices 4, 5 and 6 here,
                // just as in the 1993 list, so their index comes out the same whichever of these
                // two sets was loaded last.
                races = new Race[]{
                        Race.AUS2015, Race.MAY2015, Race.CHI2015,
                        Race.BAH2015, Race.SPA2015, Race.MON2015,
                        Race.CAN2015, Race.AUST2015, Race.BRI2015,
                        Race.HUN2015, Race.BEL2015, Race.ITA2015,
                        Race.SIN2015, Race.JAP2015, Race.RUS2015,
                        Race.US2015, Race.MEX2015, Race.BRA2015, Race.ABU2015
                };
                break;

            case Season2016:
                // Twenty-one races. Compared with 2015, RUS2015 moves from index 14 to 3 and
                // MAY2015 from index 1 to 15, and EUR2015 and GER2015 are added at indices 7 and
                // 11.
                races = new Race[]{
                        Race.AUS2015, Race.BAH2015, Race.CHI2015,
                        Race.RUS2015, Race.SPA2015, Race.MON2015,
                        Race.CAN2015, Race.EUR2015, Race.AUST2015,
                        Race.BRI2015, Race.HUN2015, Race.GER2015,
                        Race.BEL2015, Race.ITA2015, Race.SIN2015,
                        Race.MAY2015, Race.JAP2015, Race.US2015,
                        Race.MEX2015, Race.BRA2015, Race.ABU2015
                };
                break;

            case Season2017:
                // Twenty races: the 2016 list without GER2015, and with CHI2015 and BAH2015
                // swapped so that CHI2015 is at index 1.
                races = new Race[]{
                        Race.AUS2015, Race.CHI2015, Race.BAH2015,
                        Race.RUS2015, Race.SPA2015, Race.MON2015,
                        Race.CAN2015, Race.EUR2015, Race.AUST2015,
                        Race.BRI2015, Race.HUN2015, Race.BEL2015,
                        Race.ITA2015, Race.SIN2015, Race.MAY2015,
                        Race.JAP2015, Race.US2015, Race.MEX2015,
                        Race.BRA2015, Race.ABU2015
                };
                break;

            case Season2018:
                // Twenty-one races. FRA1993 is reused at index 7, which is also its index in the
                // 1993 calendar, so loading either set gives it the same index.
                races = new Race[]{
                        Race.AUS2015, Race.BAH2015, Race.CHI2015,
                        Race.EUR2015, Race.SPA2015, Race.MON2015,
                        Race.CAN2015, Race.FRA1993, Race.AUST2015,
                        Race.BRI2015, Race.GER2015, Race.HUN2015,
                        Race.BEL2015, Race.ITA2015, Race.SIN2015,
                        Race.RUS2015, Race.JAP2015, Race.US2015,
                        Race.MEX2015, Race.BRA2015, Race.ABU2015
                };
                break;

            case Season2019:
                // Identical to 2018 except that MEX2015 and US2015 swap places, taking indices 17
                // and 18 instead of 18 and 17.
                races = new Race[]{
                        Race.AUS2015, Race.BAH2015, Race.CHI2015,
                        Race.EUR2015, Race.SPA2015, Race.MON2015,
                        Race.CAN2015, Race.FRA1993, Race.AUST2015,
                        Race.BRI2015, Race.GER2015, Race.HUN2015,
                        Race.BEL2015, Race.ITA2015, Race.SIN2015,
                        Race.RUS2015, Race.JAP2015, Race.MEX2015,
                        Race.US2015, Race.BRA2015, Race.ABU2015
                };
                break;

            case Season2020:
                // Twenty-two races. VIE2020, HOL2020 and AZE2020 appear only in this calendar and
                // push later races back, so SPA2015 lands at index 5 and FRA1993 at index 9.
                races = new Race[]{
                        Race.AUS2015, Race.BAH2015, Race.VIE2020,
                        Race.CHI2015, Race.HOL2020, Race.SPA2015,
                        Race.MON2015, Race.AZE2020, Race.CAN2015,
                        Race.FRA1993, Race.AUST2015, Race.BRI2015,
                        Race.HUN2015, Race.BEL2015,
                        Race.ITA2015, Race.SIN2015, Race.RUS2015,
                        Race.JAP2015, Race.US2015, Race.MEX2015,
                        Race.BRA2015, Race.ABU2015
                };
                break;

        }

        // Every case must assign races before this loop, because races.length is read with no null
        // check. setIndex is called on the shared static Race members, so each one keeps whatever
        // index the latest call gave it. For example, BRA2015 gets 1 after a 1993 load and 17
        // after a 2015 load.
        for (int i = 0; i < races.length; i++)
            races[i].setIndex(i);

        return races;
    }


    /**
     * Scans the array in order and returns the first team whose getOriginalName() equals name
     * exactly; with duplicate names, the lower index wins. An empty array, or any array with no
     * match, throws a plain Exception with no message. For example, in the 2015 set getTeam("Italy
     * Red") returns teams[2] after misses on Matador and Green Darts.
     */
    public static Team getTeam(String name, Team[] teams) throws Exception {
        for (Team t : teams) {
            if (t.getOriginalName().equals(name))
                return t;
        }
        throw new Exception();
    }

    /**
     * Goes team by team, checking driver slot 0 and then slot 1, and returns the first driver
     * whose getOriginalShortName() equals shortName. A name held twice therefore resolves to the
     * lower team index, and to slot 0 before slot 1. Both slots are read for every team the scan
     * passes, so each team needs drivers at 0 and 1 for the scan to get past it. A miss over the
     * whole array throws an Exception with no message.
     */
    public static Driver getDriver(String shortName, Team[] teams) throws Exception {
        for (Team t : teams) {
            if (t.getDriver(0).getOriginalShortName().equals(shortName))
                return t.getDriver(0);
            if (t.getDriver(1).getOriginalShortName().equals(shortName))
                return t.getDriver(1);
        }
        throw new Exception();
    }


    /**
     * Returns one surname entry chosen uniformly from a list that is rebuilt on every call.
     * Nothing is cached, so each call allocates all 455 entries anew. Nations with more entries
     * are drawn more often, and entries added twice count twice.
     */
    public static NationName getRandomNationName() {

        // The Vector is local to this call, so its synchronization has no effect on the result.
        // The order of the add calls matters only as list positions for the index drawn at the
        // end.
        Vector<NationName> names = new Vector<NationName>();

        // AUSTRALIA
        names.add(new NationName(Nation.AUSTRALIA, "JON", "Jones"));
        names.add(new NationName(Nation.AUSTRALIA, "WIL", "Williams"));
        names.add(new NationName(Nation.AUSTRALIA, "BRO", "Brown"));
        names.add(new NationName(Nation.AUSTRALIA, "KEL", "Kelly"));
        names.add(new NationName(Nation.AUSTRALIA, "WAL", "Walker"));
        names.add(new NationName(Nation.AUSTRALIA, "HAR", "Harris"));
        names.add(new NationName(Nation.AUSTRALIA, "KIN", "King"));
        names.add(new NationName(Nation.AUSTRALIA, "RYN", "Ryan"));
        names.add(new NationName(Nation.AUSTRALIA, "MAR", "Martin"));
        names.add(new NationName(Nation.AUSTRALIA, "ROB", "Robinson"));
        names.add(new NationName(Nation.AUSTRALIA, "LEE", "Lee"));
        names.add(new NationName(Nation.AUSTRALIA, "TMP", "Thompson"));
        names.add(new NationName(Nation.AUSTRALIA, "AND", "Anderson"));
        names.add(new NationName(Nation.AUSTRALIA, "DEN", "Dennett"));
        names.add(new NationName(Nation.AUSTRALIA, "DYR", "Dyer"));
        names.add(new NationName(Nation.AUSTRALIA, "PAL", "Palmer"));
        // WAL is also Walker's short name a few lines up. Nothing in this method checks short
        // names for clashes, and the short name is stored exactly as written rather than derived
        // from the long name.
        names.add(new NationName(Nation.AUSTRALIA, "WAL", "Walsh"));
        names.add(new NationName(Nation.AUSTRALIA, "RUS", "Russell"));
        names.add(new NationName(Nation.AUSTRALIA, "SHA", "Sharp"));
        names.add(new NationName(Nation.AUSTRALIA, "BAN", "Banks"));
        names.add(new NationName(Nation.AUSTRALIA, "BRI", "Briggs"));
        names.add(new NationName(Nation.AUSTRALIA, "BLA", "Black"));
        names.add(new NationName(Nation.AUSTRALIA, "WOL", "Wolters"));
        // Silva appears again under BRAZIL with the same short name. Each entry carries its own
        // Nation, so the two are separate picks that differ only in nation.
        names.add(new NationName(Nation.AUSTRALIA, "SIL", "Silva"));
        names.add(new NationName(Nation.AUSTRALIA, "KAI", "Kairys"));
        names.add(new NationName(Nation.AUSTRALIA, "SPI", "Spiteri"));
        names.add(new NationName(Nation.AUSTRALIA, "ELS", "Else"));

        // SPAIN
        names.add(new NationName(Nation.SPAIN, "FER", "Fernandez"));
        names.add(new NationName(Nation.SPAIN, "LOP", "Lopez"));
        names.add(new NationName(Nation.SPAIN, "GAR", "Garcia"));
        names.add(new NationName(Nation.SPAIN, "ORT", "Ortiz"));
        names.add(new NationName(Nation.SPAIN, "TOR", "Torres"));
        names.add(new NationName(Nation.SPAIN, "MOR", "Morales"));
        names.add(new NationName(Nation.SPAIN, "MUN", "Munoz"));
        names.add(new NationName(Nation.SPAIN, "SAN", "Sanz"));
        names.add(new NationName(Nation.SPAIN, "MOL", "Molina"));
        names.add(new NationName(Nation.SPAIN, "FUE", "Fuentes"));
        names.add(new NationName(Nation.SPAIN, "LEO", "Leon"));
        names.add(new NationName(Nation.SPAIN, "SAL", "Salas"));
        names.add(new NationName(Nation.SPAIN, "SOT", "Soto"));
        names.add(new NationName(Nation.SPAIN, "PEN", "Pena"));
        names.add(new NationName(Nation.SPAIN, "RIO", "Rios"));
        names.add(new NationName(Nation.SPAIN, "VEG", "Vega"));
        names.add(new NationName(Nation.SPAIN, "JIM", "Jimenez"));
        names.add(new NationName(Nation.SPAIN, "VAR", "Vargas"));
        names.add(new NationName(Nation.SPAIN, "CAS", "Castro"));
        names.add(new NationName(Nation.SPAIN, "CRU", "Cruz"));
        names.add(new NationName(Nation.SPAIN, "REY", "Reyes"));
        // SAN serves both Sanz and Sanchez in this block. A caller that tells entries apart by
        // short name alone would treat the two as the same.
        names.add(new NationName(Nation.SPAIN, "SAN", "Sanchez"));
        // Accented letters such as these are stored in plain string literals. The source must
        // therefore be compiled with the same encoding it was saved in, or the long names change.
        names.add(new NationName(Nation.SPAIN, "IBA", "Ibáñez"));
        // Rios with RIO is added a second time in this block, which doubles its chance of being
        // drawn compared with an entry added once.
        names.add(new NationName(Nation.SPAIN, "RIO", "Rios"));
        names.add(new NationName(Nation.SPAIN, "ORE", "Ortega"));
        names.add(new NationName(Nation.SPAIN, "BAR", "Barros"));
        names.add(new NationName(Nation.SPAIN, "CRE", "Crespo"));
        names.add(new NationName(Nation.SPAIN, "VEL", "Vela"));
        names.add(new NationName(Nation.SPAIN, "CAB", "Cabrera"));
        names.add(new NationName(Nation.SPAIN, "BEN", "Bengochea"));
        names.add(new NationName(Nation.SPAIN, "RAM", "Ramírez"));
        names.add(new NationName(Nation.SPAIN, "CAL", "Casales"));
        names.add(new NationName(Nation.SPAIN, "PEL", "Peláez"));
        names.add(new NationName(Nation.SPAIN, "AIZ", "Aiza"));
        names.add(new NationName(Nation.SPAIN, "ACO", "Acosta"));
        names.add(new NationName(Nation.SPAIN, "BEN", "Benitez"));
        names.add(new NationName(Nation.SPAIN, "ASI", "Asis"));
        names.add(new NationName(Nation.SPAIN, "STN", "Santana"));
        names.add(new NationName(Nation.SPAIN, "VQZ", "Velazquez"));
        names.add(new NationName(Nation.SPAIN, "FON", "Fonseca"));
        names.add(new NationName(Nation.SPAIN, "NIC", "Nicolás"));
        names.add(new NationName(Nation.SPAIN, "MOR", "Morgan"));
        names.add(new NationName(Nation.SPAIN, "COT", "Cotta"));
        names.add(new NationName(Nation.SPAIN, "FRZ", "Florez"));
        names.add(new NationName(Nation.SPAIN, "MAJ", "Majstrovic"));
        names.add(new NationName(Nation.SPAIN, "CES", "Cesar"));
        names.add(new NationName(Nation.SPAIN, "ROI", "Roigé"));
        names.add(new NationName(Nation.SPAIN, "ANG", "Angosto"));

        // CANADA
        names.add(new NationName(Nation.CANADA, "WIL", "Wilson"));
        names.add(new NationName(Nation.CANADA, "PAT", "Patel"));
        names.add(new NationName(Nation.CANADA, "TAY", "Taylor"));
        names.add(new NationName(Nation.CANADA, "MOR", "Morin"));
        names.add(new NationName(Nation.CANADA, "TRE", "Trembley"));
        names.add(new NationName(Nation.CANADA, "CAM", "Campbell"));
        names.add(new NationName(Nation.CANADA, "DAV", "Davis"));
        names.add(new NationName(Nation.CANADA, "BRO", "Brown"));
        names.add(new NationName(Nation.CANADA, "JEN", "Jenkins"));
        names.add(new NationName(Nation.CANADA, "BUT", "Butler"));
        names.add(new NationName(Nation.CANADA, "FIS", "Fisher"));

        // AUSTRIA
        names.add(new NationName(Nation.AUSTRIA, "HUB", "Huber"));
        names.add(new NationName(Nation.AUSTRIA, "STE", "Steiner"));
        names.add(new NationName(Nation.AUSTRIA, "SWZ", "Schwarz"));
        names.add(new NationName(Nation.AUSTRIA, "MOS", "Moser"));
        names.add(new NationName(Nation.AUSTRIA, "EDE", "Eder"));
        names.add(new NationName(Nation.AUSTRIA, "LAN", "Langer"));
        names.add(new NationName(Nation.AUSTRIA, "GRU", "Gruber"));
        names.add(new NationName(Nation.AUSTRIA, "HAA", "Haas"));
        // The run from Freud to Behrends is repeated under GERMANY with the same short names. The
        // two copies differ only in the Nation they carry.
        names.add(new NationName(Nation.AUSTRIA, "FRE", "Freud"));
        names.add(new NationName(Nation.AUSTRIA, "JUN", "Jung"));
        names.add(new NationName(Nation.AUSTRIA, "HCH", "Hoch"));
        names.add(new NationName(Nation.AUSTRIA, "HER", "Hertz"));
        names.add(new NationName(Nation.AUSTRIA, "BAR", "Barth"));
        names.add(new NationName(Nation.AUSTRIA, "PFE", "Pfeffer"));
        names.add(new NationName(Nation.AUSTRIA, "RIT", "Ritter"));
        names.add(new NationName(Nation.AUSTRIA, "STR", "Strauss"));
        names.add(new NationName(Nation.AUSTRIA, "UNG", "Unger"));
        names.add(new NationName(Nation.AUSTRIA, "WIN", "Winkel"));
        names.add(new NationName(Nation.AUSTRIA, "PZG", "Penzig"));
        names.add(new NationName(Nation.AUSTRIA, "TRT", "Tritten"));
        names.add(new NationName(Nation.AUSTRIA, "SZE", "Schulze"));
        names.add(new NationName(Nation.AUSTRIA, "ALB", "Albrecht"));
        names.add(new NationName(Nation.AUSTRIA, "DHN", "Dohman"));
        names.add(new NationName(Nation.AUSTRIA, "ACH", "Achilles"));
        names.add(new NationName(Nation.AUSTRIA, "BRO", "Brose"));
        names.add(new NationName(Nation.AUSTRIA, "KON", "König"));
        names.add(new NationName(Nation.AUSTRIA, "KOE", "Koenig"));
        names.add(new NationName(Nation.AUSTRIA, "KHL", "Kohl"));
        names.add(new NationName(Nation.AUSTRIA, "EBH", "Eberhardt"));
        names.add(new NationName(Nation.AUSTRIA, "LWZ", "Lewerentz"));
        names.add(new NationName(Nation.AUSTRIA, "BHS", "Behrends"));

        // MEU and GEW follow a blank line but still belong to the AUSTRIA run, which totals 33
        // entries.
        names.add(new NationName(Nation.AUSTRIA, "MEU", "Meulen"));
        names.add(new NationName(Nation.AUSTRIA, "GEW", "Gewessler"));

        // BRITAIN
        names.add(new NationName(Nation.BRITAIN, "DAV", "Davies"));
        names.add(new NationName(Nation.BRITAIN, "COX", "Cox"));
        names.add(new NationName(Nation.BRITAIN, "HLD", "Holden"));
        names.add(new NationName(Nation.BRITAIN, "TRK", "Tricker"));
        names.add(new NationName(Nation.BRITAIN, "MIT", "Mitchell"));
        names.add(new NationName(Nation.BRITAIN, "PAT", "Patel"));
        names.add(new NationName(Nation.BRITAIN, "KHA", "Khan"));
        names.add(new NationName(Nation.BRITAIN, "ROS", "Rose"));
        names.add(new NationName(Nation.BRITAIN, "MAC", "MacDonald"));
        names.add(new NationName(Nation.BRITAIN, "ERL", "Earl"));
        names.add(new NationName(Nation.BRITAIN, "DIX", "Dixon"));
        names.add(new NationName(Nation.BRITAIN, "HAR", "Harvey"));
        names.add(new NationName(Nation.BRITAIN, "PRI", "Price"));
        names.add(new NationName(Nation.BRITAIN, "WAT", "Watson"));
        names.add(new NationName(Nation.BRITAIN, "HUN", "Hunt"));
        names.add(new NationName(Nation.BRITAIN, "KNI", "Knight"));
        names.add(new NationName(Nation.BRITAIN, "RUS", "Russell"));
        names.add(new NationName(Nation.BRITAIN, "SHA", "Sharp"));
        names.add(new NationName(Nation.BRITAIN, "BAN", "Banks"));
        names.add(new NationName(Nation.BRITAIN, "BRI", "Briggs"));
        names.add(new NationName(Nation.BRITAIN, "BLA", "Black"));
        names.add(new NationName(Nation.BRITAIN, "SLA", "Slade"));
        names.add(new NationName(Nation.BRITAIN, "KEN", "Kent"));
        names.add(new NationName(Nation.BRITAIN, "JOR", "Jordan"));
        names.add(new NationName(Nation.BRITAIN, "MOO", "Moore"));
        names.add(new NationName(Nation.BRITAIN, "NIH", "Nichols"));
        names.add(new NationName(Nation.BRITAIN, "POP", "Pope"));
        names.add(new NationName(Nation.BRITAIN, "MAT", "Mathers"));
        names.add(new NationName(Nation.BRITAIN, "STF", "Stafford"));
        names.add(new NationName(Nation.BRITAIN, "BRK", "Brooks"));
        names.add(new NationName(Nation.BRITAIN, "SMP", "Simpson"));
        names.add(new NationName(Nation.BRITAIN, "HMD", "Hameldon"));
        names.add(new NationName(Nation.BRITAIN, "GDE", "Goode"));
        names.add(new NationName(Nation.BRITAIN, "CHM", "Chamberlain"));
        names.add(new NationName(Nation.BRITAIN, "THT", "Thatcher"));
        names.add(new NationName(Nation.BRITAIN, "FRK", "Frank"));
        names.add(new NationName(Nation.BRITAIN, "SCT", "Scott"));
        names.add(new NationName(Nation.BRITAIN, "HIB", "Hibberd"));
        names.add(new NationName(Nation.BRITAIN, "JKS", "Jackson"));
        names.add(new NationName(Nation.BRITAIN, "HAL", "Hallam"));
        names.add(new NationName(Nation.BRITAIN, "FRA", "Fraser"));
        names.add(new NationName(Nation.BRITAIN, "CTB", "Cuthbertson"));
        names.add(new NationName(Nation.BRITAIN, "BRE", "Brewer"));
        names.add(new NationName(Nation.BRITAIN, "GRI", "Gribbon"));
        names.add(new NationName(Nation.BRITAIN, "MUR", "Murrin"));
        names.add(new NationName(Nation.BRITAIN, "GST", "Guest"));
        names.add(new NationName(Nation.BRITAIN, "MOR", "Morrison"));
        names.add(new NationName(Nation.BRITAIN, "MAY", "Mayes"));
        names.add(new NationName(Nation.BRITAIN, "GRA", "Graham"));
        names.add(new NationName(Nation.BRITAIN, "HOR", "Horton"));
        names.add(new NationName(Nation.BRITAIN, "DUD", "Dudley"));
        names.add(new NationName(Nation.BRITAIN, "THR", "Thraves"));
        names.add(new NationName(Nation.BRITAIN, "BUK", "Buckle"));
        names.add(new NationName(Nation.BRITAIN, "CHB", "Chambers"));
        // CHB repeats the short name of Chambers on the line above.
        names.add(new NationName(Nation.BRITAIN, "CHB", "Linsdell"));
        names.add(new NationName(Nation.BRITAIN, "BUR", "Burr"));
        names.add(new NationName(Nation.BRITAIN, "FRT", "Frost"));
        names.add(new NationName(Nation.BRITAIN, "FLD", "Field"));
        names.add(new NationName(Nation.BRITAIN, "OXL", "Oxley"));
        // At 60 entries, BRITAIN is the largest single block, about 13 percent of all draws (60 of
        // 455).
        names.add(new NationName(Nation.BRITAIN, "STR", "Strachan"));

        // GERMANY
        names.add(new NationName(Nation.GERMANY, "SCN", "Schneider"));
        names.add(new NationName(Nation.GERMANY, "WAG", "Wagner"));
        names.add(new NationName(Nation.GERMANY, "BEC", "Becker"));
        names.add(new NationName(Nation.GERMANY, "WEB", "Weber"));
        names.add(new NationName(Nation.GERMANY, "SHZ", "Schulz"));
        names.add(new NationName(Nation.GERMANY, "FIS", "Fischer"));
        names.add(new NationName(Nation.GERMANY, "LUS", "Lustenberg"));
        names.add(new NationName(Nation.GERMANY, "KIE", "Kielholz"));
        names.add(new NationName(Nation.GERMANY, "VIL", "Villiger"));
        names.add(new NationName(Nation.GERMANY, "WYS", "Wyss"));
        names.add(new NationName(Nation.GERMANY, "YOD", "Yoder"));
        names.add(new NationName(Nation.GERMANY, "FRE", "Freud"));
        names.add(new NationName(Nation.GERMANY, "JUN", "Jung"));
        names.add(new NationName(Nation.GERMANY, "HCH", "Hoch"));
        names.add(new NationName(Nation.GERMANY, "HER", "Hertz"));
        names.add(new NationName(Nation.GERMANY, "BAR", "Barth"));
        names.add(new NationName(Nation.GERMANY, "PFE", "Pfeffer"));
        names.add(new NationName(Nation.GERMANY, "RIT", "Ritter"));
        names.add(new NationName(Nation.GERMANY, "STR", "Strauss"));
        names.add(new NationName(Nation.GERMANY, "UNG", "Unger"));
        names.add(new NationName(Nation.GERMANY, "WIN", "Winkel"));
        names.add(new NationName(Nation.GERMANY, "PZG", "Penzig"));
        names.add(new NationName(Nation.GERMANY, "TRT", "Tritten"));
        names.add(new NationName(Nation.GERMANY, "SZE", "Schulze"));
        names.add(new NationName(Nation.GERMANY, "ALB", "Albrecht"));
        names.add(new NationName(Nation.GERMANY, "DHN", "Dohman"));
        names.add(new NationName(Nation.GERMANY, "ACH", "Achilles"));
        names.add(new NationName(Nation.GERMANY, "BRO", "Brose"));
        names.add(new NationName(Nation.GERMANY, "KON", "König"));
        names.add(new NationName(Nation.GERMANY, "KOE", "Koenig"));
        names.add(new NationName(Nation.GERMANY, "KHL", "Kohl"));
        names.add(new NationName(Nation.GERMANY, "EBH", "Eberhardt"));
        names.add(new NationName(Nation.GERMANY, "LWZ", "Lewerentz"));
        names.add(new NationName(Nation.GERMANY, "BHS", "Behrends"));
        names.add(new NationName(Nation.GERMANY, "CZE", "Czernik"));
        names.add(new NationName(Nation.GERMANY, "KVT", "Kindsvater"));
        names.add(new NationName(Nation.GERMANY, "KRO", "Krohn"));
        names.add(new NationName(Nation.GERMANY, "BUU", "Buurlage"));
        names.add(new NationName(Nation.GERMANY, "MSZ", "Miszczak"));
        names.add(new NationName(Nation.GERMANY, "PAR", "Pardela"));
        names.add(new NationName(Nation.GERMANY, "PET", "Peters"));
        names.add(new NationName(Nation.GERMANY, "DAK", "Dakic"));
        names.add(new NationName(Nation.GERMANY, "PED", "Pedrick"));
        names.add(new NationName(Nation.GERMANY, "SNT", "Sant"));
        names.add(new NationName(Nation.GERMANY, "ZND", "Zanden"));
        names.add(new NationName(Nation.GERMANY, "SZI", "Szislowski"));

        // ITALY
        names.add(new NationName(Nation.ITALY, "ROS", "Rossi"));
        names.add(new NationName(Nation.ITALY, "ROM", "Romano"));
        names.add(new NationName(Nation.ITALY, "MAN", "Mancini"));
        names.add(new NationName(Nation.ITALY, "MOR", "Moretti"));
        names.add(new NationName(Nation.ITALY, "RIZ", "Rizzo"));
        names.add(new NationName(Nation.ITALY, "DEL", "De Luca"));
        names.add(new NationName(Nation.ITALY, "MAT", "Matto"));
        names.add(new NationName(Nation.ITALY, "MAO", "Maturo"));
        names.add(new NationName(Nation.ITALY, "DIM", "Di Mario"));
        // The apostrophe in D’Auria is a typographic quote character, kept as literal text in the
        // long name.
        names.add(new NationName(Nation.ITALY, "DAU", "D’Auria"));
        names.add(new NationName(Nation.ITALY, "VIT", "Vitolo"));
        names.add(new NationName(Nation.ITALY, "ZOL", "Zolezzi"));
        names.add(new NationName(Nation.ITALY, "ZUN", "Zunino"));
        names.add(new NationName(Nation.ITALY, "NIC", "Nicosia"));
        names.add(new NationName(Nation.ITALY, "CAV", "Cavaleri"));
        names.add(new NationName(Nation.ITALY, "BON", "Bonaccorsi"));
        names.add(new NationName(Nation.ITALY, "ROM", "Romagnoli"));
        names.add(new NationName(Nation.ITALY, "SAM", "Samperi"));
        names.add(new NationName(Nation.ITALY, "GIR", "Giraldo"));
        names.add(new NationName(Nation.ITALY, "IMP", "Impellizzeri"));
        names.add(new NationName(Nation.ITALY, "RIN", "Rinaldi"));
        names.add(new NationName(Nation.ITALY, "SCR", "Sciarra"));
        names.add(new NationName(Nation.ITALY, "CVL", "Cavalcante"));
        names.add(new NationName(Nation.ITALY, "ANI", "Alinari"));
        names.add(new NationName(Nation.ITALY, "CRN", "Corna"));
        names.add(new NationName(Nation.ITALY, "NEN", "Nenci"));
        names.add(new NationName(Nation.ITALY, "TIR", "Tiraboschi"));
        names.add(new NationName(Nation.ITALY, "TAM", "Tamàro"));
        names.add(new NationName(Nation.ITALY, "COT", "Costantini"));
        names.add(new NationName(Nation.ITALY, "CAO", "Castro"));
        names.add(new NationName(Nation.ITALY, "FIE", "Fierro"));
        names.add(new NationName(Nation.ITALY, "DEF", "De Felice"));
        names.add(new NationName(Nation.ITALY, "AGR", "Agresta"));
        names.add(new NationName(Nation.ITALY, "GIR", "Girex"));
        names.add(new NationName(Nation.ITALY, "GUA", "Guarna"));
        names.add(new NationName(Nation.ITALY, "MES", "Messina"));
        // De Luca appears twice in ITALY, once as DEL and here as LUC. In the same way, GIR covers
        // both Giraldo and Girex.
        names.add(new NationName(Nation.ITALY, "LUC", "De Luca"));
        names.add(new NationName(Nation.ITALY, "TUR", "Turrini"));
        names.add(new NationName(Nation.ITALY, "CTO", "Costantino"));
        names.add(new NationName(Nation.ITALY, "LAM", "Lames"));

        // JAPAN
        names.add(new NationName(Nation.JAPAN, "WAT", "Watanabe"));
        names.add(new NationName(Nation.JAPAN, "KAO", "Kato"));
        names.add(new NationName(Nation.JAPAN, "INO", "Inoue"));
        names.add(new NationName(Nation.JAPAN, "KNO", "Kono"));
        names.add(new NationName(Nation.JAPAN, "AOK", "Aoki"));
        names.add(new NationName(Nation.JAPAN, "HAG", "Hagiwara"));
        names.add(new NationName(Nation.JAPAN, "NIS", "Nishiyama"));
        names.add(new NationName(Nation.JAPAN, "SHO", "Shimabukuro"));
        names.add(new NationName(Nation.JAPAN, "SHA", "Shibuya"));
        names.add(new NationName(Nation.JAPAN, "YOS", "Yoshida"));
        names.add(new NationName(Nation.JAPAN, "MOT", "Moto"));
        names.add(new NationName(Nation.JAPAN, "MSH", "Matsushita"));
        names.add(new NationName(Nation.JAPAN, "MIZ", "Mizushima"));
        names.add(new NationName(Nation.JAPAN, "HKI", "Hamasaki"));
        names.add(new NationName(Nation.JAPAN, "MIY", "Miyamoto"));
        names.add(new NationName(Nation.JAPAN, "UED", "Ueda"));
        names.add(new NationName(Nation.JAPAN, "TSK", "Tsukuda"));

        // RUSSIA
        names.add(new NationName(Nation.RUSSIA, "IVA", "Ivanov"));
        names.add(new NationName(Nation.RUSSIA, "SMR", "Smirnov"));
        names.add(new NationName(Nation.RUSSIA, "VOL", "Volkov"));
        names.add(new NationName(Nation.RUSSIA, "PAS", "Pasternak"));
        names.add(new NationName(Nation.RUSSIA, "ZOL", "Zolnerowich"));
        names.add(new NationName(Nation.RUSSIA, "ALK", "Alkaev"));
        names.add(new NationName(Nation.RUSSIA, "FIL", "Filipov"));
        names.add(new NationName(Nation.RUSSIA, "KRU", "Krupin"));
        names.add(new NationName(Nation.RUSSIA, "MAT", "Matveev"));
        names.add(new NationName(Nation.RUSSIA, "ORL", "Orlov"));
        names.add(new NationName(Nation.RUSSIA, "LAG", "Lagunov"));
        names.add(new NationName(Nation.RUSSIA, "KOZ", "Kozlov"));
        names.add(new NationName(Nation.RUSSIA, "FYO", "Fyodorov"));
        // Filipov here, and Kozlov a few lines down, repeat earlier RUSSIA entries exactly, so
        // each of them gets two chances in the draw.
        names.add(new NationName(Nation.RUSSIA, "FIL", "Filipov"));
        names.add(new NationName(Nation.RUSSIA, "MAV", "Maksimov"));
        names.add(new NationName(Nation.RUSSIA, "PLZ", "Polzin"));
        names.add(new NationName(Nation.RUSSIA, "KOZ", "Kozlov"));
        names.add(new NationName(Nation.RUSSIA, "PAV", "Pavlov"));
        names.add(new NationName(Nation.RUSSIA, "GEO", "Georgijevic"));
        names.add(new NationName(Nation.RUSSIA, "PAL", "Pal"));
        names.add(new NationName(Nation.RUSSIA, "CTL", "Citil"));
        names.add(new NationName(Nation.RUSSIA, "ARI", "Ariciu"));

        // US
        names.add(new NationName(Nation.US, "JOH", "Johnson"));
        names.add(new NationName(Nation.US, "MIL", "Miller"));
        names.add(new NationName(Nation.US, "ROD", "Rodriguez"));
        names.add(new NationName(Nation.US, "ROS", "Rose"));
        names.add(new NationName(Nation.US, "DAV", "Davis"));
        names.add(new NationName(Nation.US, "BRO", "Brown"));
        names.add(new NationName(Nation.US, "JEN", "Jenkins"));
        names.add(new NationName(Nation.US, "BUT", "Butler"));
        names.add(new NationName(Nation.US, "FIS", "Fisher"));
        names.add(new NationName(Nation.US, "BAL", "Baldwin"));
        names.add(new NationName(Nation.US, "LID", "Lindsey"));
        names.add(new NationName(Nation.US, "SUT", "Sutton"));
        names.add(new NationName(Nation.US, "HOO", "Hooper"));
        names.add(new NationName(Nation.US, "LNG", "Long"));
        names.add(new NationName(Nation.US, "ADA", "Adams"));
        names.add(new NationName(Nation.US, "HUN", "Hunt"));
        names.add(new NationName(Nation.US, "CON", "Connolly"));
        names.add(new NationName(Nation.US, "ARN", "Aron"));
        names.add(new NationName(Nation.US, "MUL", "Mullins"));
        names.add(new NationName(Nation.US, "WRG", "Wright"));
        // HOL is also the short name of a 1993 driver in loadTeams. This method never consults any
        // team or driver, so the two uses are independent.
        names.add(new NationName(Nation.US, "HOL", "Holak"));
        names.add(new NationName(Nation.US, "AHM", "Ahmed"));

        // BRAZIL
        names.add(new NationName(Nation.BRAZIL, "SIL", "Silva"));
        names.add(new NationName(Nation.BRAZIL, "LIM", "Lima"));
        names.add(new NationName(Nation.BRAZIL, "MAR", "Martins"));
        names.add(new NationName(Nation.BRAZIL, "RIB", "Ribeiro"));
        names.add(new NationName(Nation.BRAZIL, "SOU", "Sousa"));
        names.add(new NationName(Nation.BRAZIL, "ROC", "Rocha"));
        names.add(new NationName(Nation.BRAZIL, "MOT", "Montes"));
        names.add(new NationName(Nation.BRAZIL, "DIA", "Dias"));
        names.add(new NationName(Nation.BRAZIL, "CLA", "Claudio"));
        names.add(new NationName(Nation.BRAZIL, "AVI", "Avilla"));
        names.add(new NationName(Nation.BRAZIL, "CUS", "Custodio"));
        names.add(new NationName(Nation.BRAZIL, "FEL", "Felix"));
        names.add(new NationName(Nation.BRAZIL, "LEO", "Leonardo"));
        names.add(new NationName(Nation.BRAZIL, "NAV", "Navarra"));
        names.add(new NationName(Nation.BRAZIL, "ORT", "Orta"));
        names.add(new NationName(Nation.BRAZIL, "PAR", "Parreira"));
        names.add(new NationName(Nation.BRAZIL, "PIT", "Pita"));
        names.add(new NationName(Nation.BRAZIL, "MEN", "Mendes"));
        names.add(new NationName(Nation.BRAZIL, "LOB", "Lobo"));
        names.add(new NationName(Nation.BRAZIL, "CRE", "Crespo"));
        names.add(new NationName(Nation.BRAZIL, "SOA", "Soares"));
        names.add(new NationName(Nation.BRAZIL, "FRO", "Ferro"));
        names.add(new NationName(Nation.BRAZIL, "SAN", "Santiago"));
        names.add(new NationName(Nation.BRAZIL, "ROS", "Rosario"));
        names.add(new NationName(Nation.BRAZIL, "MAT", "Matos"));
        names.add(new NationName(Nation.BRAZIL, "GOM", "Gomes"));
        names.add(new NationName(Nation.BRAZIL, "EST", "Estéves"));
        names.add(new NationName(Nation.BRAZIL, "DEL", "Delgado"));
        names.add(new NationName(Nation.BRAZIL, "GAS", "Gaspar"));
        // SIL is reused for Silveira after Silva at the head of this block.
        names.add(new NationName(Nation.BRAZIL, "SIL", "Silveira"));
        names.add(new NationName(Nation.BRAZIL, "ARA", "Araújo"));
        names.add(new NationName(Nation.BRAZIL, "QUI", "Quintella"));
        names.add(new NationName(Nation.BRAZIL, "ECK", "Eckert"));
        names.add(new NationName(Nation.BRAZIL, "NAS", "Nascimento"));
        names.add(new NationName(Nation.BRAZIL, "MDI", "Madeira"));
        names.add(new NationName(Nation.BRAZIL, "LEA", "Leal"));
        names.add(new NationName(Nation.BRAZIL, "CTM", "Cantarim"));

        // FRANCE
        names.add(new NationName(Nation.FRANCE, "ROB", "Robert"));
        names.add(new NationName(Nation.FRANCE, "PET", "Petit"));
        names.add(new NationName(Nation.FRANCE, "SIM", "Simon"));
        names.add(new NationName(Nation.FRANCE, "ROX", "Roux"));
        names.add(new NationName(Nation.FRANCE, "BON", "Bonnet"));
        names.add(new NationName(Nation.FRANCE, "BEL", "Belrose"));
        names.add(new NationName(Nation.FRANCE, "DUB", "Dubois"));
        names.add(new NationName(Nation.FRANCE, "LAB", "Labelle"));
        names.add(new NationName(Nation.FRANCE, "VIP", "Vipond"));
        names.add(new NationName(Nation.FRANCE, "BEA", "Beaumont"));
        names.add(new NationName(Nation.FRANCE, "LAM", "Lamar"));
        names.add(new NationName(Nation.FRANCE, "POR", "Porcher"));
        names.add(new NationName(Nation.FRANCE, "LAV", "Lavigne"));
        names.add(new NationName(Nation.FRANCE, "SAU", "Sauvage"));
        names.add(new NationName(Nation.FRANCE, "TOM", "Thomas"));
        names.add(new NationName(Nation.FRANCE, "SAV", "Savatier"));
        names.add(new NationName(Nation.FRANCE, "GAR", "Gardinier"));
        names.add(new NationName(Nation.FRANCE, "CLM", "Clement"));
        names.add(new NationName(Nation.FRANCE, "ROI", "Roinel"));
        names.add(new NationName(Nation.FRANCE, "BAT", "Battaglia"));
        names.add(new NationName(Nation.FRANCE, "TRO", "Trolong"));
        names.add(new NationName(Nation.FRANCE, "VIL", "Villet"));
        names.add(new NationName(Nation.FRANCE, "MAS", "Massot"));

        // SWEDEN
        names.add(new NationName(Nation.SWEDEN, "AND", "Andersson"));
        names.add(new NationName(Nation.SWEDEN, "KAR", "Karlsson"));
        names.add(new NationName(Nation.SWEDEN, "LAR", "Larsson"));
        names.add(new NationName(Nation.SWEDEN, "JAK", "Jakobsson"));
        names.add(new NationName(Nation.SWEDEN, "LIN", "Lindberg"));
        names.add(new NationName(Nation.SWEDEN, "EDE", "Edelberg"));
        names.add(new NationName(Nation.SWEDEN, "CLA", "Classon"));
        names.add(new NationName(Nation.SWEDEN, "ELL", "Ellstrom"));
        names.add(new NationName(Nation.SWEDEN, "HOG", "Hogland"));
        names.add(new NationName(Nation.SWEDEN, "HOL", "Holmstrom"));
        names.add(new NationName(Nation.SWEDEN, "SET", "Setterberg"));
        names.add(new NationName(Nation.SWEDEN, "ARO", "Aronsson"));

        // FINLAND
        names.add(new NationName(Nation.FINLAND, "KOR", "Korhonen"));
        names.add(new NationName(Nation.FINLAND, "LAI", "Laine"));
        names.add(new NationName(Nation.FINLAND, "NIE", "Niemi"));
        names.add(new NationName(Nation.FINLAND, "HEI", "Heikkila"));
        names.add(new NationName(Nation.FINLAND, "MAT", "Mattila"));
        names.add(new NationName(Nation.FINLAND, "RAN", "Rantanen"));
        names.add(new NationName(Nation.FINLAND, "KIV", "Kivi"));
        names.add(new NationName(Nation.FINLAND, "MIK", "Mikkonen"));
        names.add(new NationName(Nation.FINLAND, "MAL", "Malinen"));
        names.add(new NationName(Nation.FINLAND, "LEP", "Leppälä"));
        names.add(new NationName(Nation.FINLAND, "OLL", "Ollila"));
        names.add(new NationName(Nation.FINLAND, "PAA", "Paananen"));
        names.add(new NationName(Nation.FINLAND, "JOK", "Jokinen"));
        names.add(new NationName(Nation.FINLAND, "KAR", "Karttunen"));
        names.add(new NationName(Nation.FINLAND, "LEH", "Lehti"));
        names.add(new NationName(Nation.FINLAND, "PAJ", "Pajari"));
        names.add(new NationName(Nation.FINLAND, "NIK", "Nikula"));
        names.add(new NationName(Nation.FINLAND, "RAU", "Rautio"));
        names.add(new NationName(Nation.FINLAND, "AAL", "Aalto"));
        // Nikula, Korhonen and Jokinen are added a second time here, so FINLAND's 25 entries hold
        // only 22 distinct names.
        names.add(new NationName(Nation.FINLAND, "NIK", "Nikula"));
        names.add(new NationName(Nation.FINLAND, "KOR", "Korhonen"));
        names.add(new NationName(Nation.FINLAND, "JOK", "Jokinen"));
        names.add(new NationName(Nation.FINLAND, "PEU", "Peura"));
        names.add(new NationName(Nation.FINLAND, "ERO", "Erola"));
        names.add(new NationName(Nation.FINLAND, "MOL", "Molloy"));

        // MEXICO
        names.add(new NationName(Nation.MEXICO, "GON", "Gonzalez"));
        names.add(new NationName(Nation.MEXICO, "FLO", "Flores"));
        // Sanchez, and the run from Ramírez to Fonseca, repeat SPAIN entries with the same short
        // names but Nation.MEXICO. A drawn surname alone therefore does not determine the nation;
        // the entry's Nation does.
        names.add(new NationName(Nation.MEXICO, "SAN", "Sanchez"));
        names.add(new NationName(Nation.MEXICO, "RAM", "Ramírez"));
        names.add(new NationName(Nation.MEXICO, "CAL", "Casales"));
        names.add(new NationName(Nation.MEXICO, "PEL", "Peláez"));
        names.add(new NationName(Nation.MEXICO, "AIZ", "Aiza"));
        names.add(new NationName(Nation.MEXICO, "ACO", "Acosta"));
        names.add(new NationName(Nation.MEXICO, "BEN", "Benitez"));
        names.add(new NationName(Nation.MEXICO, "ASI", "Asis"));
        names.add(new NationName(Nation.MEXICO, "STN", "Santana"));
        names.add(new NationName(Nation.MEXICO, "VQZ", "Velazquez"));
        names.add(new NationName(Nation.MEXICO, "FON", "Fonseca"));

        // SPAIN
        names.add(new NationName(Nation.SPAIN, "LEO", "Leon"));
        names.add(new NationName(Nation.SPAIN, "SAL", "Salas"));
        names.add(new NationName(Nation.SPAIN, "SOT", "Soto"));
        names.add(new NationName(Nation.SPAIN, "PEN", "Pena"));
        names.add(new NationName(Nation.SPAIN, "DON", "Donachy"));

        // DENMARK
        names.add(new NationName(Nation.DENMARK, "JEN", "Jensen"));
        names.add(new NationName(Nation.DENMARK, "HAN", "Hansen"));
        names.add(new NationName(Nation.DENMARK, "JOR", "Jorgensen"));
        names.add(new NationName(Nation.DENMARK, "LAR", "Larsen"));
        names.add(new NationName(Nation.DENMARK, "PED", "Pedersen"));
        names.add(new NationName(Nation.DENMARK, "CHR", "Christiansen"));
        // Østergaard begins with a non-ASCII letter, which is kept as is, while its short name
        // uses plain OST.
        names.add(new NationName(Nation.DENMARK, "OST", "Østergaard"));
        names.add(new NationName(Nation.DENMARK, "MOG", "Mogensen"));
        names.add(new NationName(Nation.DENMARK, "HOM", "Holm"));
        names.add(new NationName(Nation.DENMARK, "FRD", "Frandsen"));
        names.add(new NationName(Nation.DENMARK, "ANG", "Angelo"));

        // INDONESIA
        names.add(new NationName(Nation.INDONESIA, "SMG", "San Miguel"));
        names.add(new NationName(Nation.INDONESIA, "OSB", "Osborne"));
        names.add(new NationName(Nation.INDONESIA, "AGS", "Agustin"));


        // A new Random, seeded on its own, is created on each call. nextInt(size) returns a value
        // from 0 to size − 1, so every index can be drawn, and the list here always holds 455
        // entries, never zero.
        Random r = new Random();
        // Worked example: nextInt(455) returning 27 selects the first SPAIN entry, Fernandez,
        // because AUSTRALIA fills indices 0 to 26.
        return names.get(r.nextInt(names.size()));

    }


    /**
     * Holds one candidate name: a nation plus a short and a long form. The fields are
     * package-private and set only in the constructor, so code in this package reads them
     * directly.
     */
    static class NationName {

        Nation nation;
        String shortName;
        String longName;

        /**
         * Stores the three arguments exactly as given, with no check for null or length. Every
         * short name passed in this file is three letters long.
         */
        public NationName(Nation nation, String shortName, String longName) {
            this.nation = nation;
            this.shortName = shortName;
            this.longName = longName;
        }

    }


    /**
     * Builds a fresh pool of 18 sponsors and, for four season years, sets each team's opening
     * sponsor by fixed index into that pool. The whole pool is returned, including sponsors no
     * team received. teams must be the array loadTeams built for the same season; a shorter array
     * would throw ArrayIndexOutOfBoundsException at the first index past its end.
     */
    public static Sponsor[] loadSponsors(GameActivity ga, Team[] teams, GameModel gm, SeasonSet ss) {

        // The pool is ordered by the third argument, descending: three entries at 5, two at 4,
        // four at 3, five at 2 and four at 1. The branches below refer to entries by index, so
        // inserting or reordering here changes which sponsor each team gets.
        Sponsor[] sponsors = new Sponsor[]{
                new Sponsor(gm, "Black Soda", 5),
                new Sponsor(gm, "Fast Nuggets", 5),
                new Sponsor(gm, "Bored Billionaire", 5),
                new Sponsor(gm, "Shiny Autos", 4),
                new Sponsor(gm, "Making Buildings", 4),
                new Sponsor(gm, "We Make Phones", 3),
                new Sponsor(gm, "Fracking Inc", 3),
                new Sponsor(gm, "Dinosaur Burners", 3),
                new Sponsor(gm, "Heavy Metals", 3),
                new Sponsor(gm, "Easy Pay", 2),
                new Sponsor(gm, "Toy Autos", 2),
                new Sponsor(gm, "Games With Guns", 2),
                new Sponsor(gm, "White Phones", 2),
                new Sponsor(gm, "Greasey Chicken", 2),
                new Sponsor(gm, "Chicken & Ribs", 1),
                new Sponsor(gm, "Bob's Garage", 1),
                new Sponsor(gm, "Idiot Investors", 1),
                new Sponsor(gm, "Sandwichs Inc", 1)
        };


        // assign
        if (ss.getYear() == 2019) {

            // The branch is chosen by getYear(), not by the SeasonSet value, and the years are
            // tested in the order 2019, 2016, 2015, 1993. The 2019 branch covers indices 0 to 9,
            // each with a different pool entry; for example, teams[0], Matador in the 2019 set,
            // gets sponsors[3], Shiny Autos.
            teams[0].setCurrentSponsor(sponsors[3]);
            teams[1].setCurrentSponsor(sponsors[1]);
            teams[2].setCurrentSponsor(sponsors[4]);
            teams[3].setCurrentSponsor(sponsors[9]);
            teams[4].setCurrentSponsor(sponsors[15]);
            teams[5].setCurrentSponsor(sponsors[8]);
            teams[6].setCurrentSponsor(sponsors[7]);
            teams[7].setCurrentSponsor(sponsors[5]);
            teams[8].setCurrentSponsor(sponsors[14]);
            // In 2019, sponsors[0], [2], [6], [10], [11], [12], [13] and [17] go to no team but
            // remain in the returned pool.
            teams[9].setCurrentSponsor(sponsors[16]);

        }

        else if (ss.getYear() == 2016) {

            // 2016 matches 2019 at indices 0 to 7 and 9. teams[8] instead gets sponsors[2], Bored
            // Billionaire, and the extra teams[10] gets sponsors[13], Greasey Chicken.
            teams[0].setCurrentSponsor(sponsors[3]);
            teams[1].setCurrentSponsor(sponsors[1]);
            teams[2].setCurrentSponsor(sponsors[4]);
            teams[3].setCurrentSponsor(sponsors[9]);
            teams[4].setCurrentSponsor(sponsors[15]);
            // Assignment goes by position, not team name. sponsors[8], Heavy Metals, goes to
            // whatever team sits at index 5: UK Red in the 2016 array, Fast Score in the 2019
            // array.
            teams[5].setCurrentSponsor(sponsors[8]);
            teams[6].setCurrentSponsor(sponsors[7]);
            teams[7].setCurrentSponsor(sponsors[5]);
            teams[8].setCurrentSponsor(sponsors[2]);
            teams[9].setCurrentSponsor(sponsors[16]);
            teams[10].setCurrentSponsor(sponsors[13]);

        }

        else if (ss.getYear() == 2015) {

            // 2015 repeats the ten 2019 assignments line for line. Index 5 in the 2015 array is
            // Asia Orange, so Heavy Metals lands on a different team name than in 2019 despite the
            // identical lines.
            teams[0].setCurrentSponsor(sponsors[3]);
            teams[1].setCurrentSponsor(sponsors[1]);
            teams[2].setCurrentSponsor(sponsors[4]);
            teams[3].setCurrentSponsor(sponsors[9]);
            teams[4].setCurrentSponsor(sponsors[15]);
            teams[5].setCurrentSponsor(sponsors[8]);
            teams[6].setCurrentSponsor(sponsors[7]);
            teams[7].setCurrentSponsor(sponsors[5]);
            teams[8].setCurrentSponsor(sponsors[14]);
            teams[9].setCurrentSponsor(sponsors[16]);

        }

        else if(ss.getYear() == 1993) {
            // 1993 fills all 13 indices with 13 distinct pool entries. sponsors[2], [7], [8], [13]
            // and [17] go to no team and stay unassigned in the returned pool.
            teams[0].setCurrentSponsor(sponsors[0]);
            teams[1].setCurrentSponsor(sponsors[14]);
            teams[2].setCurrentSponsor(sponsors[3]);
            teams[3].setCurrentSponsor(sponsors[9]);
            teams[4].setCurrentSponsor(sponsors[10]);
            teams[5].setCurrentSponsor(sponsors[4]);
            teams[6].setCurrentSponsor(sponsors[11]);
            teams[7].setCurrentSponsor(sponsors[12]);
            teams[8].setCurrentSponsor(sponsors[16]);
            teams[9].setCurrentSponsor(sponsors[15]);
            teams[10].setCurrentSponsor(sponsors[5]);
            teams[11].setCurrentSponsor(sponsors[6]);
            teams[12].setCurrentSponsor(sponsors[1]);
        }

        // Any other year matches no branch, so the pool comes back without this method having set
        // any team's sponsor.
        return sponsors;
    }


}
