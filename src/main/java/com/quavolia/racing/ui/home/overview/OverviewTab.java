package com.quavolia.racing.ui.home.overview;

import com.quavolia.core.ui.Tab;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.raceinfo.RaceInfoPopup;
import com.quavolia.racing.ui.race.GameActivity;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Tab 1: the user team's overview (rivals through Prev/Next Team), its two drivers, and the Next
 * Race card below it, which opens the race info popup. In upgrade or downgrade mode a tap on
 * Speed or Cornering changes the car by one, after which the scene goes back to normal.
 */
public class OverviewTab extends Tab {

	private HomeScene mS;
	private GameActivity mGA;
	private TeamOverview mTeamOverview;
	private MaterialRaceOverviewButton mRaceButton;
	private RaceInfoPopup mRaceInfoPopup;

	public OverviewTab(HomeScene hs, GameActivity ga) {
		super("Overview Tab");
		mS = hs;
		mGA = ga;
		GameModel gm = ga.getGameModel();
		VertexBufferObjectManager v = ga.getVertexBufferObjectManager();

		mTeamOverview = new TeamOverview(TeamOverview.GAME, ga, gm.getSeasonSet(), hs, gm.getTeams()) {
			@Override
			protected void postUpgradeOrDowngrade() {
				OverviewTab.this.postUpgradeOrDowngrade();
			}
		};
		attachChild(mTeamOverview);

		// Below the R&D label, the lowest part of the team overview.
		mRaceButton = new MaterialRaceOverviewButton(this, v, gm, hs);
		mRaceButton.setPosition(35, 688);
		attachChild(mRaceButton);

		// Hidden, the popup is parked off-screen so that its buttons, which only check their own
		// visibility, cannot be hit.
		mRaceInfoPopup = new RaceInfoPopup(gm, hs, v, true) {
			@Override
			public void setVisible(boolean visible) {
				super.setVisible(visible);
				setPosition(visible ? 0 : 8000, 0);
			}
		};
		mRaceInfoPopup.setVisible(false);
		attachChild(mRaceInfoPopup);
	}

	/**
	 * The mode is one of HomeScene.UPGRADE, DOWNGRADE or NORMAL. Upgrading or downgrading always
	 * works on the user team, so the overview goes back to it.
	 */
	public void setMode(int mode) {
		if (mode != HomeScene.NORMAL) {
			mTeamOverview.setTeam(mGA.getGameModel().getUserTeam());
		}
		mTeamOverview.setMode(mode);
	}

	/**
	 * After the +1 or -1 the development counter is back to 0, so nothing is pending any more.
	 */
	private void postUpgradeOrDowngrade() {
		Team t = mGA.getGameModel().getUserTeam();
		while (t.getDevelopment() > 0) {
			t.removeDevelopment();
		}
		while (t.getDevelopment() < 0) {
			t.addDevelopment();
		}
		mS.setMode(HomeScene.NORMAL);
		mS.refresh();
	}

	/**
	 * The team shown.
	 */
	public Team getTeam() {
		return mTeamOverview.getCurrentTeam();
	}

	public void setTeam(Team t) {
		mTeamOverview.setTeam(t);
	}

	public RaceInfoPopup getRaceInfoPopup() {
		return mRaceInfoPopup;
	}
}
