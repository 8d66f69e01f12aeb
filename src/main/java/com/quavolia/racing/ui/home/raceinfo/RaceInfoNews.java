/*
 * Shows a race preview as two slightly tilted grey panels: a news story and a weather report. The
 * constructor builds both panels with blank text. setRace then rewrites each panel's text from the
 * shared game model and the chosen race. The news text names the quickest driver, a seeded random
 * practice winner and a standout team. The weather text uses the first qualifying and race weather
 * entries. Both texts are wrapped to fit inside their panel's width.
 */
package com.quavolia.racing.ui.home.raceinfo;

import com.quavolia.core.ui.IScene;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.racemodel.RaceWeather;
import com.quavolia.racing.racemodel.WeatherEnum;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SceneEnum;
import com.quavolia.racing.util.WeatherUtils;

import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RaceInfoNews extends Entity
{
	private GameModel mGM;
	private IScene mS;
	private VertexBufferObjectManager mV;

	private NewsBox mNewsBox;
	private WeatherBox mWeatherBox;

	public RaceInfoNews(GameModel gm, IScene s, VertexBufferObjectManager v)
	{
		// These must be set before the panels below are built, because the inner constructors read
		// mV and their setRace methods read mGM.
		mGM = gm;
		mS = s;
		mV = v;

		// The news panel (684x448) sits to the right and the weather panel (672x336) sits lower on
		// the left.
		mNewsBox = new NewsBox(812, 192);
		attachChild(mNewsBox);

		mWeatherBox = new WeatherBox(64, 304);
		attachChild(mWeatherBox);
	}

	/**
	 * Refreshes the news panel, then the weather panel; each one replaces its whole text rather
	 * than appending.
	 */
	public void setRace(GameModel gm, Race r)
	{
		mNewsBox.setRace(r);
		mWeatherBox.setRace(r);
	}

	public class NewsBox extends Rectangle
	{
		private Text mTitle;
		private Line mUnderline;
		private Text mStory;

		public NewsBox(int x, int y)
		{
			super(x, y, 684, 448, mV);

			setColor(.5882353f, .5882353f, .5882353f);

			mTitle = new Text(15, 0, GameManager.getFont(Fonts.WHITE60_BOLD), "THE BURNOUT", mV);
			mTitle.setColor(Constants.POPUP_BACKGROUND);
			attachChild(mTitle);
			mUnderline = new Line(15, 75, 430,  75, mV);
			mUnderline.setColor(Constants.POPUP_BACKGROUND);
			mUnderline.setLineWidth(12);
			attachChild(mUnderline);
			// The long blank string only sets how many characters this AndEngine Text can ever
			// hold, so the wrapped story has to fit within that length.
			mStory = new Text(15, 85, GameManager.getFont(Fonts.WHITE30_BOLD), "                                                                                                                                                                                                                                                                                                                                                                                                                ", mV);
			mStory.setColor(Constants.POPUP_BACKGROUND);
			attachChild(mStory);

			// Tilts the panel 3 degrees to give a pinned-clipping look; the weather panel leans
			// the other way.
			setRotation(-3f);
		}

		public void setRace(Race r)
		{
			// Picks the driver with the highest speed factor for this race. The strict > keeps the
			// earliest driver on a tie.
			Driver favourite = null;
			for(Driver d : mGM.getDrivers())
			{
				if (favourite == null || d.getTeamAndDriverRaceSpeedFactor(r) > favourite.getTeamAndDriverRaceSpeedFactor(r))
					 favourite = d;
			}
			
			// A java.util.Random with the same seed gives the same offsets, so the practice winner
			// stays the same for as long as the model's seed does not change.
			Random ran = new Random(RacingUtils.getRandomSeed(mGM));
			Driver firstPractice = null;
			// The first driver is always taken because firstPractice starts null. For example,
			// factors 7.0 and 7.5 with offsets +1 and -1 give 8.0 and 6.5, so the first driver
			// wins.
			float highestSpeed = Integer.MIN_VALUE;
			for(Driver d : mGM.getDrivers())
			{
				// practice speed varies randomly by -1, 0 or +1
				float currentSpeed = d.getTeamAndDriverRaceSpeedFactor(r) + (ran.nextInt(3) - 1);					
				if (firstPractice == null ||currentSpeed > highestSpeed)
				{
					firstPractice = d;
					highestSpeed = currentSpeed;
				}
			}

			Team mostSuitable = null;
			for(Team t : mGM.getTeams())
			{				
				// Measures how much better the team's factor is for this track's speed and
				// cornering than for a neutral 10/10 track. The current pick's gain is worked out
				// again for each comparison, and only teams in position 5 or better can be chosen.
				float diff = t.getTeamRaceSpeedFactor(false, r.getSpeed(), r.getCornering()) - t.getTeamRaceSpeedFactor(false, 10, 10);
				if (diff > (mostSuitable == null ? Integer.MIN_VALUE : mostSuitable.getTeamRaceSpeedFactor(false, r.getSpeed(), r.getCornering()) - mostSuitable.getTeamRaceSpeedFactor(false, 10, 10)))
					if (t.getPosition() <= 5)
						mostSuitable = t;
			}

			// Phrases that slot into the second paragraph, picked by whether the track leans
			// toward speed or cornering.
			String raceDesc = (r.getSpeed() > r.getCornering() ? "a fast track like" : (r.getCornering() > r.getSpeed() ? "cornering at" : "is well balanced"));
			String carDesc = (mostSuitable.getSpeed() > mostSuitable.getCornering() ? "has a strong Speed focus" : (mostSuitable.getCornering() > mostSuitable.getSpeed() ? "handles Corners well" : "is balanced"));
			boolean bothSame = firstPractice.equals(favourite);
			// When the favourite also won practice, the text reads "He was fastest ... take all N
			// points available." Otherwise it reads "However, <practice winner> was fastest ...
			// cause an upset on Sunday."
			String story = "The smart money is on " + favourite.getName() + " today.  " + (bothSame ? "He " : "However, " + firstPractice.getName()) + " was fastest in Fridays practice session and looks determined to " + (bothSame ? "take all " + RacingUtils.getPoints(mGM.getSeasonSet(), 1, r.getIndex()) + " points available." : "cause an upset on Sunday.");
			// The standout-team paragraph is added only when the track's speed and cornering
			// differ.
			if (r.getSpeed() != r.getCornering())
				  story += "\n\nLook out for " + mostSuitable + " this weekend, this seasons car " + carDesc + " and is likely to exceed in " + raceDesc + " " + r.getName() + ".";

			// Wraps to the panel width minus the 15-unit margin on each side, 684 - 30 = 654.
			story = RacingUtils.getNormalizedText(mStory.getFont(), story, getWidth() - (mStory.getX() * 2));
			mStory.setText(story);
		}
	}

	public class WeatherBox extends Rectangle
	{
		private Text mTitle;
		private Line mUnderline;
		private Text mStory;

		public WeatherBox(int x, int y)
		{
			super(x, y, 672, 336, mV);

			setColor(.5882353f, .5882353f, .5882353f);

			mTitle = new Text(15, 0, GameManager.getFont(Fonts.WHITE60_BOLD), "WEATHER REPORT", mV);
			mTitle.setColor(Constants.POPUP_BACKGROUND);
			attachChild(mTitle);
			mUnderline = new Line(15, 75, 540,  75, mV);
			mUnderline.setColor(Constants.POPUP_BACKGROUND);
			mUnderline.setLineWidth(12);
			attachChild(mUnderline);
			mStory = new Text(15, 85, GameManager.getFont(Fonts.WHITE30_BOLD), "                                                                                                                                                                                                                                                               ", mV);
			mStory.setColor(Constants.POPUP_BACKGROUND);
			attachChild(mStory);

			setRotation(1f);
		}

		public void setRace(Race r)
		{
			// Only element [0] of each array is read, so both arrays need at least one entry.
			RaceWeather[] qWeather = WeatherUtils.getWeather(mGM, SceneEnum.QUALIFYING);
			RaceWeather[] rWeather = WeatherUtils.getWeather(mGM, SceneEnum.RACE);

			WeatherEnum weather = RacingUtils.getWeather(r, qWeather[0].mWeather);
			String story = "Conditions appear " + WeatherUtils.getWeatherName(weather) + " currently for qualifying.";
			story += "\n\n";
			weather = RacingUtils.getWeather(r, rWeather[0].mWeather);
			story += "On race day it looks like the day will start " + WeatherUtils.getWeatherName(weather) + ".";
			// The forecast counts as settled when the qualifying weather array has two entries or
			// fewer; three or more gives the umbrella line.
			if (qWeather.length <= 2)
				  story +=  " Conditions look unlikely to change at this stage.";
			else
				  story +=  " The rest of the day looks uncertain, make sure to bring your umbrella.";

			// Wraps to 672 - 30 = 642, the same margin rule as the news panel.
			story = RacingUtils.getNormalizedText(mStory.getFont(), story, getWidth() - (mStory.getX() * 2));
			mStory.setText(story);
		}
	}
}
