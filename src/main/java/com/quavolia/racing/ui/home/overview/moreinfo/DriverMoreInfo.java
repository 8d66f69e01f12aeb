/*
 * Shows one driver's facts as a grid of labels on a transparent rectangle: three rows of three
 * ONE_AND_HALF_WIDTH labels, then a Previous Teams label as wide as the grid. The constructor
 * sizes the rectangle to the grid and places each label through add. setDriver fills every label
 * from the driver, and builds the previous-teams line from his seasons, newest first, cut off at
 * the first team that no longer fits.
 */
package com.quavolia.racing.ui.home.overview.moreinfo;

import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.overview.MaterialSalaryLabel;
import com.quavolia.racing.ui.home.overview.TeamOverview;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.RacingUtils;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The facts of a driver on the More Info page, in rows of labels: age and contract, this season's
 * standing, the career totals and the teams he drove for before.
 */
public class DriverMoreInfo extends Rectangle {

	private static final int W = MaterialLabel.ONE_AND_HALF_WIDTH, G = MaterialLabel.GAP, H = MaterialLabel.SINGLE_HEIGHT;

	private MaterialLabel mAge, mContract, mPosition, mPoints, mWins, mRaces, mCareerWins, mChampionships, mPreviousTeams;
	private MaterialSalaryLabel mSalary;

	public DriverMoreInfo(HomeScene s, GameModel gm) {
		// Three columns need two gaps and four rows need three, so the box is 3W + 2G wide and 4H
		// + 3G high.
		super(0, 0, 3 * W + 2 * G, 4 * H + 3 * G, gm.getGameActivity().getVertexBufferObjectManager());
		VertexBufferObjectManager v = gm.getGameActivity().getVertexBufferObjectManager();
		// Only the labels show.
		setColor(0, 0, 0);
		setAlpha(0);

		mAge = add(new MaterialLabel(W, "Age", v), 0, 0);
		mContract = add(new MaterialLabel(W, "Contract", v), 1, 0);
		mSalary = add(new MaterialSalaryLabel(W, "Salary", v), 2, 0);
		mPosition = add(new MaterialLabel(W, "Championship", v), 0, 1);
		mPoints = add(new MaterialLabel(W, "Points", v), 1, 1);
		mWins = add(new MaterialLabel(W, "Wins", v), 2, 1);
		mRaces = add(new MaterialLabel(W, "Career Races", v), 0, 2);
		mCareerWins = add(new MaterialLabel(W, "Career Wins", v), 1, 2);
		mChampionships = add(new MaterialLabel(W, "Championships", v), 2, 2);
		// The spaces give the value room for the longest line setDriver writes, which it keeps to
		// 40 characters.
		mPreviousTeams = add(new MaterialLabel((int) getWidth(), H, "Previous Teams", "                                        ", v), 0, 3);
	}

	private <T extends MaterialLabel> T add(T label, int column, int row) {
		// The cell at column c and row r sits at (c * (W + G), r * (H + G)); Points, at column 1
		// and row 1, lands at (W + G, H + G).
		label.setPosition(column * (W + G), row * (H + G));
		attachChild(label);
		return label;
	}

	public void setDriver(Driver d) {
		mAge.setValue(d.getAge());
		// Singular for a one-year contract, so it reads "1 Year" but "3 Years".
		mContract.setValue(d.getContractLength() + (d.getContractLength() == 1 ? " Year" : " Years"));
		mSalary.setDriver(TeamOverview.GAME, d);
		mPosition.setValue(RacingUtils.getPosText(d.getPosition()));
		mPoints.setValue(d.getPoints());
		mWins.setValue(d.getWins());
		mRaces.setValue(d.getTotalRaces());
		mCareerWins.setValue(d.getTotalWins());
		mChampionships.setValue(d.getTotalChampionships());

		// Earlier teams, the latest first, as many as fit.
		ArrayList<Team> teams = new ArrayList<Team>();
		for (int i = d.getDriverSeasons().size() - 1; i >= 0; i--) {
			Team t = d.getDriverSeasons().get(i).getTeam();
			// Seasons with no team, the driver's current team and teams already listed are
			// skipped, so each former team appears once, placed by its latest season.
			if (t != null && !t.equals(d.getTeam()) && !teams.contains(t)) {
				teams.add(t);
			}
		}
		String previous = "";
		for (Team t : teams) {
			String next = previous.length() == 0 ? t.getName() : previous + ", " + t.getName();
			// Stops at the first team that would push the line past 40 characters or past the
			// label width less 40 px, measured in WHITE60_BOLD, so any older teams after it are
			// dropped.
			if (next.length() > 40 || FontUtils.measureText(GameManager.getFont(Fonts.WHITE60_BOLD), next) > getWidth() - 40) {
				break;
			}
			previous = next;
		}
		mPreviousTeams.setValue(previous.length() == 0 ? "None" : previous);
	}
}
