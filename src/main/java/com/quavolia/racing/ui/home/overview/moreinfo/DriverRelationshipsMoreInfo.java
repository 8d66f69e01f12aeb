/*
 * Shows, on the home overview, which teams and drivers a driver has relationships with, as two
 * text lines that setDriver fills. The constructor chooses the layout once, from the Pro flag. In
 * Pro it builds the two lines and registers the label for taps, and a tap opens the relationships
 * pop-up. In Lite it hides the label's text and shows an upgrade panel, leaving both lines null,
 * so setDriver returns at once there.
 */
package com.quavolia.racing.ui.home.overview.moreinfo;

import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.UpgradeEmpty;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.PopUp;

import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The teams and drivers a driver has formed relationships with; a tap explains relationships. A
 * Pro feature: the Lite edition shows the upgrade panel instead.
 */
public class DriverRelationshipsMoreInfo extends MaterialLabel {

	private static final int WIDTH = 690, HEIGHT = 195;

	/**
	 * Fifty spaces: the starting text of both lines, which reserves room for fifty characters, and
	 * the limit that fit() cuts to.
	 */
	private static final String BLANK = "                                                  ";

	private GameModel mGM;
	private HomeScene mS;
	private Text mTeams, mDrivers;

	public DriverRelationshipsMoreInfo(HomeScene s, GameModel gm) {
		super(WIDTH, HEIGHT, "Relationships", "", gm.getGameActivity().getVertexBufferObjectManager());
		mGM = gm;
		mS = s;
		VertexBufferObjectManager v = gm.getGameActivity().getVertexBufferObjectManager();

		if (gm.getGameActivity().isPro()) {
			mTeams = new Text(20, 60, GameManager.getFont(Fonts.WHITE30_BOLD), BLANK, v);
			attachChild(mTeams);
			mDrivers = new Text(20, 120, GameManager.getFont(Fonts.WHITE30_BOLD), BLANK, v);
			attachChild(mDrivers);
			setHasMoreInfo(true);
			// Registering the label lets the scene pass its taps on to onTouch.
			s.registerTouchArea(this);
		} else {
			// The upgrade panel fills the label and says what it is about.
			getLabelText().setVisible(false);
			UpgradeEmpty ue = new UpgradeEmpty(gm.getGameActivity(), "Form relationships with drivers and much more!", WIDTH / 2, HEIGHT / 2, v, true);
			attachChild(ue);
			s.registerTouchArea(ue);
		}
	}

	@Override
	public void onTouch() {
		mS.showPopup(PopUp.RELATIONSHIPS);
	}

	public void setDriver(Driver d) {
		if (!mGM.getGameActivity().isPro()) {
			// In Lite, mTeams and mDrivers were never built, so this early return is required
			// before they are used.
			return;
		}
		String teams = "";
		for (Team t : d.getTeamRels()) {
			// Joins the names with a comma and a space, with none before the first: teams A and B
			// give "A, B".
			teams += (teams.length() > 0 ? ", " : "") + t.getName();
		}
		String drivers = "";
		for (Driver r : d.getDriverRels()) {
			drivers += (drivers.length() > 0 ? ", " : "") + r.getName();
		}
		mTeams.setText(fit("Teams: " + (teams.length() > 0 ? teams : "none")));
		mDrivers.setText(fit("Drivers: " + (drivers.length() > 0 ? drivers : "none")));
	}

	private static String fit(String s) {
		// Longer text is cut to 47 characters plus "...", 50 in all, so it fits the room that
		// BLANK reserved.
		return s.length() > BLANK.length() ? s.substring(0, BLANK.length() - 3) + "..." : s;
	}
}
