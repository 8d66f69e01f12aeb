/*
 * Fills a table with one season's constructors' standings. The shared frame and scrolling layer
 * come from DriversChampionship. setSeason rebuilds the title and every row for the chosen season
 * and hands the rows to the scroll layer. Teams are ranked by TeamSeason's own order, and each row
 * also shows the funding that its position earns.
 */
package com.quavolia.racing.ui.home.stats;

import com.quavolia.common.RightAlignedText;
import com.quavolia.common.ScrollRectangle;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.CoinUtils;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.RacingUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Constructors' championship of one season, leader first, with the prize funding per race that
 * each position earns next season.
 */
public class ConstructorsChampionship extends Entity
{
	private GameModel mGM;
	private VertexBufferObjectManager mV;
	private Text mTitle;
	private ScrollRectangle mScroll;

	public ConstructorsChampionship(final HomeScene s, final GameModel gm)
	{
		super();

		this.mGM = gm;
		this.mV = gm.getGameActivity().getVertexBufferObjectManager();

		// The five spaces after the title leave room for the " " and four-digit year that
		// setSeason appends, so both texts are 30 characters. The align string "LLRRR"
		// right-aligns points, wins and funding on their columns' right edges.
		this.mTitle = DriversChampionship.buildTable(this, 880, "CONSTRUCTORS CHAMPIONSHIP     ", new String[] {"POS", "TEAM", "PTS", "WINS", "FUNDING"},
				new float[] {10, 110, 520, 640, 860}, "LLRRR", this.mV);

		this.mScroll = DriversChampionship.buildScroll(this, 880, s, this.mV);

		// Shows the current season: setSeason takes a zero-based index, which is one less than
		// gm.getSeason().
		this.setSeason(gm.getSeason()-1);
	}

	/**
	 * Shows the season of the given zero-based index.
	 */
	public void setSeason(int season)
	{
		this.mTitle.setText("CONSTRUCTORS CHAMPIONSHIP " + (this.mGM.getSeasonSet().getYear()+season));

		ArrayList<TeamSeason> ts = RacingUtils.getTeamSeasons(this.mGM, season);
		// Sorted best first, so i+1 is each team's championship position.
		Collections.sort(ts);
		DriversChampionship.Row[] rows = new DriversChampionship.Row[ts.size()];
		for (int i=0; i<rows.length; i++)
		{
			TeamSeason t = ts.get(i);
			rows[i] = new DriversChampionship.Row(880-14, this.mV);
			rows[i].add(new Text(10, 0, GameManager.getFont(Fonts.TABLE_FONT), RacingUtils.getPosText(i+1), this.mV));
			rows[i].add(new Text(110, 0, GameManager.getFont(Fonts.TABLE_FONT), t.getTeam().getName(), this.mV));
			rows[i].add(new RightAlignedText(520, 0, GameManager.getFont(Fonts.TABLE_FONT), ""+t.getPoints(), this.mV));
			rows[i].add(new RightAlignedText(640, 0, GameManager.getFont(Fonts.TABLE_FONT), ""+t.getWins(), this.mV));
			// Funding is given the position and the number of teams, which is the row count: the
			// leader of ten teams uses getFunding(1, 10).
			rows[i].add(new RightAlignedText(860, 0, GameManager.getFont(Fonts.TABLE_FONT), CoinUtils.getCoinsString(CoinUtils.getFunding(i+1, rows.length)), this.mV));
			rows[i].setHighlighted(this.mGM.getUserTeam().equals(t.getTeam()));
		}
		this.mScroll.setItems(rows);
	}
}
