package com.quavolia.racing.ui.home.stats;

import com.quavolia.common.RightAlignedText;
import com.quavolia.common.ScrollRectangle;
import com.quavolia.common.ScrollRectangleItem;
import com.quavolia.racing.gamemodel.DriverSeason;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.objects.Nation;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.RacingUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Drivers' championship of one season: position, driver, team, points and wins, leader first. The
 * tables of this package share its row height, its table frame and its row.
 */
public class DriversChampionship extends Entity
{
	public static int DRIVER_HEIGHT = 48;

	/**
	 * Championship order of a season's drivers: more points first, then more wins, as Driver's
	 * own order.
	 */
	static final Comparator<DriverSeason> ORDER = new Comparator<DriverSeason>()
	{
		@Override
		public int compare(DriverSeason d1, DriverSeason d2)
		{
			if (d1.getPoints() != d2.getPoints())
				return d2.getPoints() - d1.getPoints();
			return d2.getWins() - d1.getWins();
		}
	};

	private GameModel mGM;
	private VertexBufferObjectManager mV;
	private Text mTitle;
	private ScrollRectangle mScroll;

	public DriversChampionship(final HomeScene s, final GameModel gm)
	{
		super();

		this.mGM = gm;
		this.mV = gm.getGameActivity().getVertexBufferObjectManager();

		this.mTitle = buildTable(this, 880, "DRIVERS CHAMPIONSHIP     ", new String[] {"POS", "NAME", "TEAM", "PTS", "WINS"},
				new float[] {10, 170, 430, 760, 860}, "LLLRR", this.mV);

		this.mScroll = buildScroll(this, 880, s, this.mV);

		this.setSeason(gm.getSeason()-1);
	}

	/**
	 * Shows the season of the given zero-based index.
	 */
	public void setSeason(int season)
	{
		this.mTitle.setText("DRIVERS CHAMPIONSHIP " + (this.mGM.getSeasonSet().getYear()+season));

		ArrayList<DriverSeason> ds = getStandings(this.mGM, season);
		Row[] rows = new Row[ds.size()];
		for (int i=0; i<rows.length; i++)
		{
			DriverSeason d = ds.get(i);
			rows[i] = new Row(880-14, this.mV);
			rows[i].add(new Text(10, 0, GameManager.getFont(Fonts.TABLE_FONT), RacingUtils.getPosText(i+1), this.mV));
			rows[i].addFlag(95, d.getDriver().getNation());
			rows[i].add(new Text(170, 0, GameManager.getFont(Fonts.TABLE_FONT), d.getDriver().getName(), this.mV));
			rows[i].add(new Text(430, 0, GameManager.getFont(Fonts.TABLE_FONT), d.getTeam().getName(), this.mV));
			rows[i].add(new RightAlignedText(760, 0, GameManager.getFont(Fonts.TABLE_FONT), ""+d.getPoints(), this.mV));
			rows[i].add(new RightAlignedText(860, 0, GameManager.getFont(Fonts.TABLE_FONT), ""+d.getWins(), this.mV));
			rows[i].setHighlighted(this.mGM.getUserTeam().equals(d.getTeam()));
		}
		this.mScroll.setItems(rows);
	}

	/**
	 * The season's drivers in championship order.
	 */
	static ArrayList<DriverSeason> getStandings(GameModel gm, int season)
	{
		ArrayList<DriverSeason> ds = new ArrayList<DriverSeason>(gm.getSeasonHistories(season));
		Collections.sort(ds, ORDER);
		return ds;
	}

	/**
	 * Adds the frame of a table to e, in the look of the all-time table: background from two rows
	 * above the origin, title and headings above the rows. align holds 'L' or 'R' per heading: a
	 * right-aligned heading's x is its right edge. Returns the title, which holds as many
	 * characters as the title given.
	 */
	static Text buildTable(Entity e, float width, String title, String[] headings, float[] x, String align, VertexBufferObjectManager v)
	{
		Rectangle back = new Rectangle(-7, -2*DRIVER_HEIGHT, width, 700-DRIVER_HEIGHT, v);
		back.setColor(Constants.STANDINGS_BACKGROUND);
		e.attachChild(back);

		Text t = new Text(10, -DRIVER_HEIGHT-60, GameManager.getFont(Fonts.TABLE_FONT), title, v);
		e.attachChild(t);

		for (int i=0; i<headings.length; i++)
		{
			Text h = align.charAt(i) == 'R'
					? new RightAlignedText(x[i], -DRIVER_HEIGHT+8, GameManager.getFont(Fonts.TABLE_FONT), headings[i], v)
					: new Text(x[i], -DRIVER_HEIGHT+8, GameManager.getFont(Fonts.TABLE_FONT), headings[i], v);
			h.setAlpha(0.75f);
			e.attachChild(h);
		}
		return t;
	}

	/**
	 * Adds the transparent scrolling layer that holds the rows, inside the background, and
	 * registers it so it can be dragged.
	 */
	static ScrollRectangle buildScroll(Entity e, float width, HomeScene s, VertexBufferObjectManager v)
	{
		ScrollRectangle scroll = new ScrollRectangle(new ScrollRectangleItem[0], 120, 0, 10, width, 700-4*DRIVER_HEIGHT-10, v);
		scroll.setColor(0, 0, 0);
		scroll.setAlpha(0);
		e.attachChild(scroll);
		s.registerTouchArea(scroll);
		return scroll;
	}

	/**
	 * A row of a table: a background bar and the cells added to it, faded together.
	 */
	static class Row extends Entity implements ScrollRectangleItem
	{
		private Rectangle mBack;
		private ArrayList<IEntity> mCells = new ArrayList<IEntity>();
		private VertexBufferObjectManager mV;

		Row(float width, VertexBufferObjectManager v)
		{
			this.mV = v;
			this.mBack = new Rectangle(6, 8, width, DRIVER_HEIGHT-4, v);
			this.mBack.setColor(Constants.STANDINGS_FOREGROUND);
			this.attachChild(this.mBack);
		}

		<T extends IEntity> T add(T cell)
		{
			this.attachChild(cell);
			this.mCells.add(cell);
			return cell;
		}

		/**
		 * A flag twice as wide as high, centred on the row's height.
		 */
		void addFlag(float x, Nation n)
		{
			int height = this.getHeight()-20;
			Sprite flag = new Sprite(x, this.getHeight()/2 - height/2+5, 2*height, height, GameManager.getTexture(n.getTexture()), this.mV);
			flag.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			this.add(flag);
		}

		/**
		 * The user team's rows are highlighted.
		 */
		void setHighlighted(boolean b)
		{
			if (b)
				this.mBack.setColor(0.5882353f, 0.5882353f, 0f);
			else
				this.mBack.setColor(Constants.STANDINGS_FOREGROUND);
		}

		@Override
		public int getHeight()
		{
			return (int)(this.mBack.getHeight()+5);
		}

		@Override
		public void setItemAlpha(float alpha)
		{
			this.mBack.setAlpha(alpha);
			for (IEntity c : this.mCells)
				c.setAlpha(alpha);
		}
	}
}
