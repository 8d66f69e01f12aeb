package com.quavolia.racing.ui.home.overview.moreinfo;

import com.quavolia.common.CenteredText;
import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.UpgradeEmpty;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.RacingUtils;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The driver's ability in each of his seasons in this game, as bars (out of 20) in his team's
 * colour with the year below. A Pro feature: the Lite edition shows the upgrade panel instead.
 */
public class DriverAbilityHistory extends MaterialLabel {

	private static final int WIDTH = 690, HEIGHT = 395;

	private static final int SEASONS = 10, BAR_BOTTOM = 330, BAR_HEIGHT = 240;

	private GameModel mGM;
	private VertexBufferObjectManager mV;
	private ArrayList<IEntity> mBars = new ArrayList<IEntity>();

	public DriverAbilityHistory(HomeScene s, GameModel gm) {
		super(WIDTH, HEIGHT, "Ability History", "", gm.getGameActivity().getVertexBufferObjectManager());
		mGM = gm;
		mV = gm.getGameActivity().getVertexBufferObjectManager();

		if (!gm.getGameActivity().isPro()) {
			UpgradeEmpty ue = new UpgradeEmpty(gm.getGameActivity(), "See the ability history of every driver and much more!", WIDTH / 2, HEIGHT / 2 + 20, mV, true);
			attachChild(ue);
			s.registerTouchArea(ue);
		}
	}

	public void setDriver(Driver d) {
		for (IEntity e : mBars) {
			detachChild(e);
		}
		mBars.clear();
		if (!mGM.getGameActivity().isPro()) {
			return;
		}

		// The latest seasons, up to SEASONS of them; the season a DriverSeason stands for counts
		// back from the current one.
		int n = Math.min(SEASONS, d.getDriverSeasons().size());
		float step = (WIDTH - 40) / SEASONS;
		for (int i = 0; i < n; i++) {
			int season = mGM.getSeason() - n + 1 + i;
			int ability = RacingUtils.getDriverAbility(d.getDriverAgeModel(), season, 0, 0);
			float h = BAR_HEIGHT * Math.min(ability, 20) / 20f;
			float x = 20 + i * step;

			Rectangle bar = new Rectangle(x + 10, BAR_BOTTOM - h, step - 20, h, mV);
			bar.setColor(d.getDriverSeasons().get(d.getDriverSeasons().size() - n + i).getTeam().getColor());
			add(bar);
			add(new CenteredText(x + step / 2, BAR_BOTTOM - h - 20, GameManager.getFont(Fonts.WHITE30_BOLD), "" + ability, mV));
			add(new CenteredText(x + step / 2, BAR_BOTTOM + 25, GameManager.getFont(Fonts.WHITE30_BOLD), "" + (mGM.getSeasonSet().getYear() + season - 1), mV));
		}
	}

	private void add(IEntity e) {
		attachChild(e);
		mBars.add(e);
	}
}
