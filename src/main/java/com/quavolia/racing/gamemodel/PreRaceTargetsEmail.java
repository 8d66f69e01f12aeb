/*
 * Builds the pre-race targets email for the user team at the current race. The constructor records
 * the race index and calls refreshText, which can run again to rebuild the body from current
 * targets and marks the email unread. The body lists each driver's target position, their combined
 * points, a note comparing the car's and the track's balance of cornering against speed, and a
 * pit-stop outlook.
 */
package com.quavolia.racing.gamemodel;

import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.util.RacingUtils;

public class PreRaceTargetsEmail extends Email {

    /**
     * Race index at creation, kept even though refreshText always uses the model's current race.
     */
    private int mIndex;

    public PreRaceTargetsEmail(int type, String subject, String text, GameModel gm) {
        super(type, subject, text);
        mIndex = gm.getRaceIndex();
        this.refreshText(gm);
    }

    public void refreshText(GameModel gm) {
        Race r = gm.getRaces()[gm.getRaceIndex()];
        Team t = gm.getUserTeam();
        int p1 = t.getDriver(0).getTarget(r);
        int p2 = t.getDriver(1).getTarget(r);
        String teamAdvType, teamAdv;
        // The size of the difference either way. For example, cornering 5 and speed 8 gives 3,
        // which counts as "large".
        if (Math.abs(t.getCornering() - t.getSpeed()) <= 2) {
            teamAdvType = "small";
        } else {
            teamAdvType = "large";
        }
        // Equal values fall to Speed here, but the equal case is replaced below by the
        // balanced-car text.
        if (t.getCornering() > t.getSpeed()) {
            teamAdv = "Cornering";
        } else {
            teamAdv = "Speed";
        }
        String raceAdv;
        if (r.getCornering() > r.getSpeed()) {
            raceAdv = "Cornering";
        } else {
            raceAdv = "Speed";
        }
        // Text 1 is the team's advantage text
        String carAndTrackText;
        if (t.getCornering() != t.getSpeed()) {
            carAndTrackText = "Our car tends to have a " + teamAdvType + " advantage on " + teamAdv + " focused tracks.";
        } else {
            carAndTrackText = "Our car is currently balanced between Speed and Cornering and doesn't favour any particular type of track.";
        }
        // Points come from each target through the season set's scoring at the race's own index,
        // which setGameActivity assigns.
        int points = RacingUtils.getPoints(gm.getSeasonSet(), p1, gm.getRace().getIndex()) + RacingUtils.getPoints(gm.getSeasonSet(), p2, gm.getRace().getIndex());
        // Text 2 is the track text
        if (r.getCornering() != r.getSpeed()) {
            carAndTrackText += " Teams with a " + raceAdv + " focus tend to do well in " + r.getName() + ".";
        } else {
            carAndTrackText += " " + r.getName() + " is a well balanced track.";
        }
        // Race-specific strategy text
        String strategyText;
        // Below 2.3 reads as two-stop, above 2.7 as three-stop, and 2.3 to 2.7 inclusive as a mix;
        // e.g. 2.5 gives the mix text.
        if (RacingUtils.getRaceStrategy(gm, r) < 2.3) {
            strategyText = "We're likely to see most teams going with a 2-stop strategy in " + r.getName() + ", since overtaking is difficult making it hard to take advantage of 3-stops here.";
        } else if (RacingUtils.getRaceStrategy(gm, r) > 2.7) {
            strategyText = "We're likely to see most teams going with a 3-stop strategy in " + r.getName() + ", since the level of blocking required for a 2-stop strategy is hard here.";
        } else {
            strategyText = "We're likely to see a good mix of 2-stop and 3-stop strategies in " + r.getName() + " due to the medium difficulty of overtaking here.";
        }
        setBody(t.getDriver(0).getName() + " target: " + RacingUtils.getPosText(p1) + "\n" + t.getDriver(1).getName() + " target: " + RacingUtils.getPosText(p2) + "\n\n" + "Total target points: " + points + "\n\n" + carAndTrackText + "\n\n" + strategyText);
        setRead(false);
    }

    public int getIndex() {
        return mIndex;
    }
}
