/*
 * Shows the user team's money on one tab: coins in hand, races left and championship position
 * along the top, then two sections giving per-race sponsor, funding, salaries and total for this
 * season and for next. The constructor builds and places every label and text once, with no values
 * in them. init then reads the game model and fills them all. setSection turns a sponsor, funding
 * and salaries triple into a section's four labels, the total being sponsor plus funding minus
 * salaries.
 */
package com.quavolia.racing.ui.home.bank;

import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.core.ui.Tab;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.overview.MaterialSalaryLabel;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.CoinUtils;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.RacingUtils;

import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The team's finances: coins in hand, and the coins paid and earned each race this season and, as
 * things stand, next season. Everything is read from the model in init, each time the tab is shown.
 */
public class FinanceTab extends Tab {

	/**
	 * The details texts are made with this run of spaces so they have room for the long lines init
	 * writes later, since a Text's capacity is fixed when it is created.
	 */
	private static final String BLANK = "                                                                                                                        ";

	private GameActivity mGA;
	private MaterialSalaryLabel mCoins;
	private MaterialLabel mRacesLeft, mPosition;
	private MaterialSalaryLabel[] mThisSeason, mNextSeason;
	private Text mThisDetails, mNextDetails;

	public FinanceTab(HomeScene hs, GameActivity ga) {
		super("Finance Tab");
		mGA = ga;
		VertexBufferObjectManager v = ga.getVertexBufferObjectManager();

		mCoins = new MaterialSalaryLabel(MaterialLabel.ONE_AND_HALF_WIDTH, "Coins", v);
		mCoins.setPosition(40, 40);
		attachChild(mCoins);

		mRacesLeft = new MaterialLabel(MaterialLabel.SINGLE_WIDTH, "Races Left", v);
		// Each top label sits right of the previous one with GAP between them, all on the same row
		// at y=40.
		mRacesLeft.setPosition(mCoins.getX() + mCoins.getWidth() + MaterialLabel.GAP, 40);
		attachChild(mRacesLeft);

		mPosition = new MaterialLabel(MaterialLabel.SINGLE_WIDTH, "Position", v);
		mPosition.setPosition(mRacesLeft.getX() + mRacesLeft.getWidth() + MaterialLabel.GAP, 40);
		attachChild(mPosition);

		mThisSeason = addSection("THIS SEASON, PER RACE", 215, v);
		mThisDetails = new Text(40, 405, GameManager.getFont(Fonts.WHITE30_BOLD), BLANK, v);
		mThisDetails.setAlpha(0.6f);
		attachChild(mThisDetails);

		mNextSeason = addSection("NEXT SEASON, PER RACE", 480, v);
		mNextDetails = new Text(40, 670, GameManager.getFont(Fonts.WHITE30_BOLD), BLANK, v);
		mNextDetails.setAlpha(0.6f);
		attachChild(mNextDetails);
	}

	/**
	 * A heading and, below it, the sponsor, prize funding, salaries and total labels.
	 */
	private MaterialSalaryLabel[] addSection(String heading, float y, VertexBufferObjectManager v) {
		Text t = new Text(40, y, GameManager.getFont(Fonts.WHITE40_BOLD), heading, v);
		attachChild(t);
		String[] names = { "Sponsor", "Prize Funding", "Driver Salaries", "Total" };
		MaterialSalaryLabel[] labels = new MaterialSalaryLabel[names.length];
		for (int i = 0; i < names.length; i++) {
			labels[i] = new MaterialSalaryLabel(MaterialLabel.ONE_AND_HALF_WIDTH, names[i], v);
			// The four labels form one row 55 below the heading, each ONE_AND_HALF_WIDTH plus GAP
			// further right, so Driver Salaries (i=2) sits at x = 40 + 2 * (ONE_AND_HALF_WIDTH +
			// GAP).
			labels[i].setPosition(40 + i * (MaterialLabel.ONE_AND_HALF_WIDTH + MaterialLabel.GAP), y + 55);
			attachChild(labels[i]);
		}
		return labels;
	}

	/**
	 * Reads the numbers again. This season pays the current sponsor's payout and the funding won
	 * by last season's position, less the salaries; next season's sponsor is the one signed, its
	 * funding that of the current constructors' position, its salaries those of the seats hired.
	 */
	public void init() {
		GameModel gm = mGA.getGameModel();
		Team t = gm.getUserTeam();

		mCoins.setValue("" + t.getCoins());
		// Races still to run are the race count less the current index, so 20 races at index 5
		// leave 15; once the season is over it reads 0 whatever the index.
		mRacesLeft.setValue(gm.isSeasonOver() ? 0 : gm.getRaces().length - gm.getRaceIndex());
		mPosition.setValue(RacingUtils.getPosText(t.getPosition()));

		// A team without a current sponsor counts a payout of 0 rather than failing.
		int sponsor = t.getCurrentSponsor() != null ? t.getCurrentSponsor().getOldPayout() : 0;
		int salaries = 0;
		String drivers = "";
		for (Driver d : t.getDrivers()) {
			salaries += d.getSalary();
			// Builds "name salary" pairs separated by commas, the same loop that sums the
			// salaries.
			drivers += (drivers.length() > 0 ? ", " : "") + d.getName() + " " + d.getSalary();
		}
		setSection(mThisSeason, sponsor, t.getFundingCoins(gm, gm.getSeason()), salaries);
		mThisDetails.setText("Sponsor: " + (t.getCurrentSponsor() != null ? t.getCurrentSponsor().getName() : "none")
				+ "     Salaries: " + drivers);

		int nextSponsor = t.getNextSponsor() != null ? t.getNextSponsor().getNewPayout() : 0;
		int nextSalaries = 0;
		drivers = "";
		for (Driver d : t.getDriversNew()) {
			// A seat not yet filled for next season is null: it adds nothing to the salaries and
			// is listed as "seat not signed".
			nextSalaries += d != null ? d.getNewSalary() : 0;
			drivers += (drivers.length() > 0 ? ", " : "") + (d != null ? d.getName() + " " + d.getNewSalary() : "seat not signed");
		}
		// Next season's funding is asked for with season + 1, and the details line names the
		// position that funding is based on.
		setSection(mNextSeason, nextSponsor, t.getFundingCoins(gm, gm.getSeason() + 1), nextSalaries);
		mNextDetails.setText("Sponsor: " + (t.getNextSponsor() != null ? t.getNextSponsor().getName() : "not signed")
				+ "     Funding for finishing " + RacingUtils.getPosText(t.getTeamPosition(gm, gm.getSeason() + 1))
				+ "     Salaries: " + drivers);
	}

	private void setSection(MaterialSalaryLabel[] labels, int sponsor, int funding, int salaries) {
		labels[0].setValue(CoinUtils.getCoinsString(sponsor));
		labels[1].setValue(CoinUtils.getCoinsString(funding));
		// Salaries are passed negated so they show as money going out.
		labels[2].setValue(CoinUtils.getSalaryCoinsString(-salaries));
		// The total can go negative: a sponsor of 30 and funding of 20 against salaries of 60
		// gives -10.
		labels[3].setValue(CoinUtils.getCoinsString(sponsor + funding - salaries));
	}
}
