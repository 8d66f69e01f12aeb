package com.quavolia.racing.ui.race;

import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.util.GameManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The race's latest news (retirements, spins, disqualifications), one a line, newest on top, each
 * in the colour of the driver's team.
 */
public class RaceNews extends Entity {

	private static final int LINE_HEIGHT = 27;

	private ArrayList<Text> mLines;

	public RaceNews(RaceScene rs, RaceModel rm, int lines) {
		VertexBufferObjectManager vbo = rm.getGameModel().getGameActivity().getVertexBufferObjectManager();
		mLines = new ArrayList<Text>();
		for (int i = 0; i < lines; i++) {
			// The blanks give room for the longest line.
			Text t = new Text(0, i * LINE_HEIGHT, GameManager.getFont(Fonts.WHITE30_BOLD), "                        ", vbo);
			t.setText("");
			mLines.add(t);
			attachChild(t);
		}
	}

	/**
	 * Puts the news on top, as "lap: news", and moves the older lines down; the oldest goes.
	 */
	public void addNews(int laps, RaceDriver rd, String news) {
		for (int i = mLines.size() - 1; i > 0; i--) {
			Text below = mLines.get(i), above = mLines.get(i - 1);
			below.setText(above.getText());
			below.setColor(above.getRed(), above.getGreen(), above.getBlue());
		}
		Text top = mLines.get(0);
		top.setText(laps + ": " + news);
		top.setColor(rd.getDriver().getTeam().getColor().getRed(), rd.getDriver().getTeam().getColor().getGreen(),
				rd.getDriver().getTeam().getColor().getBlue());
	}
}
