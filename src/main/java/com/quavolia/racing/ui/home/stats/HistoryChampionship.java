/*
 * Lists the champions of past seasons in a single table built once in the constructor; nothing
 * refreshes it afterwards. For each counted season it takes the first entry of the drivers'
 * standings and of the sorted team seasons, the same orders the other tables use, and builds one
 * row. Rows run newest first and are highlighted when the player's team won either title. With no
 * finished season, the table has no rows and a note says so.
 */
package com.quavolia.racing.ui.home.stats;

import com.quavolia.common.RightAlignedText;
import com.quavolia.common.ScrollRectangle;
import com.quavolia.racing.gamemodel.DriverSeason;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.RacingUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The champions of every finished season, newest first: the drivers' champion with his team and
 * points, and the constructors' champion with its points. The current season joins the list once
 * its last race is run. The rows are built once, in the constructor.
 */
public class HistoryChampionship extends Entity
{
	public HistoryChampionship(final HomeScene s, final GameModel gm)
	{
		super();

		VertexBufferObjectManager v = gm.getGameActivity().getVertexBufferObjectManager();

		DriversChampionship.buildTable(this, 1800, "CHAMPIONS", new String[] {"YEAR", "DRIVERS CHAMPION", "TEAM", "PTS", "CONSTRUCTORS CHAMPION", "PTS"},
				new float[] {10, 215, 600, 1000, 1080, 1760}, "LLLRLR", v);

		// A season counts once it is over: with getSeason() at 3 and that season still running,
		// seasons is 2; it becomes 3 once the last race is run.
		int seasons = gm.isSeasonOver() ? gm.getSeason() : gm.getSeason()-1;
		DriversChampionship.Row[] rows = new DriversChampionship.Row[seasons];
		for (int i=0; i<seasons; i++)
		{
			// Reverses the order: with seasons at 2, row 0 shows season index 1 and row 1 shows
			// season index 0.
			int season = seasons-1-i;
			DriverSeason d = DriversChampionship.getStandings(gm, season).get(0);
			ArrayList<TeamSeason> ts = RacingUtils.getTeamSeasons(gm, season);
			Collections.sort(ts);
			TeamSeason t = ts.get(0);

			rows[i] = new DriversChampionship.Row(1800-14, v);
			rows[i].add(new Text(10, 0, GameManager.getFont(Fonts.TABLE_FONT), ""+(gm.getSeasonSet().getYear()+season), v));
			rows[i].addFlag(140, d.getDriver().getNation());
			rows[i].add(new Text(215, 0, GameManager.getFont(Fonts.TABLE_FONT), d.getDriver().getName(), v));
			rows[i].add(new Text(600, 0, GameManager.getFont(Fonts.TABLE_FONT), d.getTeam().getName(), v));
			rows[i].add(new RightAlignedText(1000, 0, GameManager.getFont(Fonts.TABLE_FONT), ""+d.getPoints(), v));
			rows[i].add(new Text(1080, 0, GameManager.getFont(Fonts.TABLE_FONT), t.getTeam().getName(), v));
			rows[i].add(new RightAlignedText(1760, 0, GameManager.getFont(Fonts.TABLE_FONT), ""+t.getPoints(), v));
			// The row is highlighted if the player's team won either title.
			rows[i].setHighlighted(gm.getUserTeam().equals(d.getTeam()) || gm.getUserTeam().equals(t.getTeam()));
		}

		if (seasons == 0)
		{
			Text none = new Text(10, 10, GameManager.getFont(Fonts.TABLE_FONT), "No season has been completed yet.", v);
			none.setAlpha(0.75f);
			this.attachChild(none);
		}

		// The array is empty when seasons is 0, which leaves only the note.
		DriversChampionship.buildScroll(this, 1800, s, v).setItems(rows);
	}
}
