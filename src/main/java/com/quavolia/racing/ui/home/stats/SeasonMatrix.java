/*
 * Draws one season's results as a grid: drivers down the side in drivers' championship order,
 * races across, each cell holding a finishing position, and points at the right. The constructor
 * lays out the frame, one flag per race of gm.getRaces() heading evenly spaced columns, and the
 * scroll layer. setSeason rebuilds every row for the chosen season. Cell and flag positions both
 * come from FIRST_RACE and mStep, so they line up.
 */
package com.quavolia.racing.ui.home.stats;

import com.quavolia.common.CenteredText;
import com.quavolia.common.RightAlignedText;
import com.quavolia.common.ScrollRectangle;
import com.quavolia.racing.gamemodel.DriverSeason;
import com.quavolia.racing.gamemodel.DriverSeasonRace;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.RacingUtils;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Results of one season: a row per driver in championship order, a column per race with the
 * driver's finishing position, and the points. Races not yet run, and the races of compressed
 * seasons, stay empty.
 */
public class SeasonMatrix extends Entity
{
	/**
	 * The race columns share the span from x 330 to x 1700.
	 */
	private static final float WIDTH = 1800, FIRST_RACE = 330, LAST_RACE = 1700;

	private GameModel mGM;
	private VertexBufferObjectManager mV;
	private Text mTitle;
	private ScrollRectangle mScroll;
	/**
	 * Width of one race column, set once in the constructor and used by setSeason to place the
	 * cells.
	 */
	private float mStep;

	public SeasonMatrix(final HomeScene s, final GameModel gm)
	{
		super();

		this.mGM = gm;
		this.mV = gm.getGameActivity().getVertexBufferObjectManager();

		this.mTitle = DriversChampionship.buildTable(this, WIDTH, "SEASON RESULTS     ", new String[] {"POS", "NAME", "PTS"},
				new float[] {10, 90, WIDTH-20}, "LLR", this.mV);

		// A flag heads each race's column.
		Race[] races = gm.getRaces();
		// Spreads the races over 1370 pixels, at most 64 each: 20 races give 68.5, capped to 64,
		// and 25 races give 54.8.
		this.mStep = Math.min(64, (LAST_RACE-FIRST_RACE)/races.length);
		for (int i=0; i<races.length; i++)
		{
			// The flag is 40 wide, so subtracting 20 centres it on its column: race 0 with a step
			// of 64 is centred at 362, so its flag starts at 342.
			Sprite flag = new Sprite(FIRST_RACE+i*this.mStep+this.mStep/2-20, -DriversChampionship.DRIVER_HEIGHT+14, 40, 20, GameManager.getTexture(races[i].getNation().getTexture()), this.mV);
			flag.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			this.attachChild(flag);
		}

		this.mScroll = DriversChampionship.buildScroll(this, WIDTH, s, this.mV);

		this.setSeason(gm.getSeason()-1);
	}

	/**
	 * Shows the season of the given zero-based index.
	 */
	public void setSeason(int season)
	{
		this.mTitle.setText("SEASON RESULTS " + (this.mGM.getSeasonSet().getYear()+season));

		ArrayList<DriverSeason> ds = DriversChampionship.getStandings(this.mGM, season);
		DriversChampionship.Row[] rows = new DriversChampionship.Row[ds.size()];
		for (int i=0; i<rows.length; i++)
		{
			DriverSeason d = ds.get(i);
			rows[i] = new DriversChampionship.Row(WIDTH-14, this.mV);
			rows[i].add(new Text(10, 0, GameManager.getFont(Fonts.TABLE_FONT), RacingUtils.getPosText(i+1), this.mV));
			rows[i].add(new Text(90, 0, GameManager.getFont(Fonts.TABLE_FONT), d.getDriver().getName(), this.mV));

			HashMap<Integer, DriverSeasonRace> results = d.getDriverSeasonRaces();
			// A null results map leaves every race cell empty. Otherwise each race index below the
			// race count is looked up, and races with no entry stay blank.
			for (int r=0; results != null && r<this.mGM.getRaces().length; r++)
			{
				DriverSeasonRace dsr = results.get(r);
				if (dsr != null)
				{
					// Uses the same centre as the column's flag header; add returns the cell so
					// that it can be coloured.
					CenteredText cell = rows[i].add(new CenteredText(FIRST_RACE+r*this.mStep+this.mStep/2, 24, GameManager.getFont(Fonts.TABLE_FONT), ""+dsr.racePosition, this.mV));
					// Podium places in gold, silver and bronze.
					if (dsr.racePosition == 1)
						cell.setColor(1f, 0.84f, 0f);
					else if (dsr.racePosition == 2)
						cell.setColor(0.75f, 0.75f, 0.75f);
					else if (dsr.racePosition == 3)
						cell.setColor(0.8f, 0.5f, 0.2f);
				}
			}
			// Its right edge is at WIDTH-20, under the right-aligned PTS heading.
			rows[i].add(new RightAlignedText(WIDTH-20, 0, GameManager.getFont(Fonts.TABLE_FONT), ""+d.getPoints(), this.mV));
			rows[i].setHighlighted(this.mGM.getUserTeam().equals(d.getTeam()));
		}
		this.mScroll.setItems(rows);
	}
}
