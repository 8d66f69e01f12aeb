package com.quavolia.racing.ui.race;

import com.quavolia.common.ScrollRectangleItem;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.racemodel.Pitstop;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.racemodel.Tyres;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SceneEnum;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One row of the race leaderboard. The row stands for a fixed position; the leaderboard binds to it
 * the driver holding that position, and the row gives the driver that position. It shows the
 * number, name, laps with pit stops made (NORMAL) or the three planned stops (PITSTOPS), and the
 * time: the qualifying lap, the leader's race time, the gap to the leader, laps down, RET or DQ.
 */
public class LeaderboardRaceDriver extends Entity implements ScrollRectangleItem {

	private static final float TEXT_Y = -9;

	private GameModel mGM;
	private int mPosition;
	private RaceDriver mRD;
	private Rectangle mBack;
	private Text mPosText, mNumText, mNameText, mLapsText, mTimeText;
	private Text[] mPitstopTexts;

	public LeaderboardRaceDriver(RaceScene rs, GameModel gm, int position, VertexBufferObjectManager vbo) {
		mGM = gm;
		mPosition = position;

		mBack = new Rectangle(5, 0, Leaderboard.NORMAL_WIDTH, Leaderboard.DRIVER_HEIGHT - 4, vbo);
		mBack.setColor(Constants.STANDINGS_FOREGROUND);
		attachChild(mBack);

		mPosText = new Text(10, TEXT_Y, GameManager.getFont(Fonts.TABLE_FONT), String.valueOf(position), vbo);
		mNumText = new Text(70, TEXT_Y, GameManager.getFont(Fonts.TABLE_FONT), "   ", vbo);
		mNameText = new Text(130, TEXT_Y, GameManager.getFont(Fonts.TABLE_FONT), "     ", vbo);
		mLapsText = new Text(240, TEXT_Y, GameManager.getFont(Fonts.TABLE_FONT), "         ", vbo);
		mTimeText = new Text(550, TEXT_Y, GameManager.getFont(Fonts.TABLE_FONT), "              ", vbo);
		mPitstopTexts = new Text[3];
		for (int i = 0; i < mPitstopTexts.length; i++) {
			mPitstopTexts[i] = new Text(240 + 100 * i, TEXT_Y, GameManager.getFont(Fonts.TABLE_FONT), "   ", vbo);
			attachChild(mPitstopTexts[i]);
		}
		attachChild(mPosText);
		attachChild(mNumText);
		attachChild(mNameText);
		attachChild(mLapsText);
		attachChild(mTimeText);
	}

	/**
	 * Binds the driver holding this row's position and gives him the position. selected is the
	 * driver the gaps are measured from (the leader).
	 */
	public void setRaceDriver(boolean force, RaceDriver selected, RaceDriver rd) {
		if (force || rd != mRD) {
			mNumText.setText(String.valueOf(rd.getDriver().getNumber()));
			mNameText.setText(rd.getDriver().getShortName());
			if (mGM.getUserTeam().equals(rd.getDriver().getTeam())) {
				mBack.setColor(0.5882353f, 0.5882353f, 0f);
			} else {
				mBack.setColor(Constants.STANDINGS_FOREGROUND);
			}
			mBack.setAlpha(mPosText.getAlpha());
		}
		mRD = rd;
		rd.setPosition(mPosition);

		mLapsText.setText(rd.getLaps() + "(" + rd.getPitstopCount() + ")");
		for (int i = 0; i < mPitstopTexts.length; i++) {
			Pitstop p = rd.getPitsop(i);
			mPitstopTexts[i].setText(i < rd.getStrategy() ? String.valueOf(p.getLap()) : "-");
			if (p.getTyres().getType() == Tyres.SOFT) {
				mPitstopTexts[i].setColor(Tyres.SOFT_COLOUR.getRed(), Tyres.SOFT_COLOUR.getGreen(), Tyres.SOFT_COLOUR.getBlue());
			} else {
				mPitstopTexts[i].setColor(1, 1, 1);
			}
		}
		mTimeText.setText(getTime(selected, rd));
	}

	private String getTime(RaceDriver selected, RaceDriver rd) {
		RaceModel rm = rd.getRaceModel();
		float multi = rd.getRace().getMultipler();
		if (rd.isDQed()) {
			return "DQ";
		}
		if (rd.isRetired()) {
			return "RET";
		}
		if (rm.getType() == SceneEnum.QUALIFYING) {
			return RacingUtils.renderLapTime(rd.getQualyFrames(), multi);
		}
		if (rd == selected || rd.getTotalLapFrames() == 0) {
			// The leader's race time; "-" before a lap is done.
			return RacingUtils.renderLapTime(rd.getTotalLapFrames(), multi);
		}
		// The leader's time when he had done as many laps as this driver, from his newest laps.
		int down = selected.getLaps() - rd.getLaps();
		float leaderFrames = selected.getTotalLapFrames();
		for (int i = 0; i < down && i < selected.getLapTimes().size(); i++) {
			leaderFrames -= selected.getLapTimes().get(i).mFrames;
		}
		// A driver a lap behind who is also behind the leader on the track has been lapped.
		if (down > 1 || down == 1 && rd.getLapPos() < selected.getLapPos()) {
			return "+" + down + (down == 1 ? " LAP" : " LAPS");
		}
		return "+" + RacingUtils.renderShortLapTime(true, rd.getTotalLapFrames() - leaderFrames, multi);
	}

	public RaceDriver getRaceDriver() {
		return mRD;
	}

	/**
	 * NORMAL shows the laps and pit stops made, PITSTOPS the laps of the planned stops.
	 */
	public void setType(int type) {
		mLapsText.setVisible(type == Leaderboard.NORMAL);
		for (Text t : mPitstopTexts) {
			t.setVisible(type == Leaderboard.PITSTOPS);
		}
	}

	@Override
	public int getHeight() {
		return Leaderboard.DRIVER_HEIGHT;
	}

	@Override
	public void setItemAlpha(float alpha) {
		mBack.setAlpha(alpha);
		mPosText.setAlpha(alpha);
		mNumText.setAlpha(alpha);
		mNameText.setAlpha(alpha);
		mLapsText.setAlpha(alpha);
		mTimeText.setAlpha(alpha);
		for (Text t : mPitstopTexts) {
			t.setAlpha(alpha);
		}
	}
}
