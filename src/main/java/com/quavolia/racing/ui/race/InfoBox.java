/*
 * Builds the race side panel: a grey backing, the nation flag, a tappable weather icon, the race
 * name, a lap counter, target and current points for the user team's two drivers, a news feed and
 * one action button. The constructor lays children out at fixed pixel offsets and calls refresh(0)
 * so the texts are filled before the first lap. After that, callers pass the current lap count to
 * refresh. The single MaterialButton starts hidden. resetButton shows it, the first tap starts the
 * session and hides it again, and a later resetButton brings it back as a leave button.
 */
package com.quavolia.racing.ui.race;

import com.quavolia.common.CenteredText;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.PopUp;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SceneEnum;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class InfoBox extends Entity {

	private Rectangle mBack;
	private AnimatedSprite mWeather;
	private Text mCountry;
	private CenteredText mLaps;
	private CenteredText mLapsLabel;
	private Text mTarget;
	private Text mTargetLabel;
	private Text mCurrent;
	private RaceModel mRM;
	private RaceScene mRS;
	private RaceNews mRaceNews;
	private MaterialButton mButton;
	private Sprite mFlag;
	private Text mCurrentLabel;

	public InfoBox(RaceScene rs, RaceModel rm) {
		mRM = rm;
		mRS = rs;
		// With ACCELERATE_RACE the scene is marked started before the button exists, so a button
		// tap takes the leave branch and never the start branch.
		if (RaceModel.ACCELERATE_RACE) {
			mRS.setStarted(true);
		}
		VertexBufferObjectManager vbo = mRM.getGameModel().getGameActivity().getVertexBufferObjectManager();

		mBack = new Rectangle(0, 0, 400, 470, vbo);
		mBack.setColor(100f / 255f, 100f / 255f, 100f / 255f);
		attachChild(mBack);

		mFlag = new Sprite(4, 6, GameManager.getTexture(rm.getRace().getNation().getTexture()), vbo);
		mFlag.setScale(0.9f);
		attachChild(mFlag);

		
		// The tile index comes from refreshWeather. A touch release opens the weather popup and
		// reports the event as handled.
		mWeather = new AnimatedSprite(198, 6, GameManager.getTiledTexture(GameManager.WEATHER), vbo){
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				boolean ret = false;
				if (e.isActionUp()){
					mRS.showPopup(PopUp.WEATHER);
					ret = true;
				}
				return ret;
			}};
		// Registering the sprite as a touch area is what makes its onAreaTouched run.
		mRS.registerTouchArea(mWeather);
		mWeather.setScale(0.9f);
		attachChild(mWeather);
		refreshWeather();

		mCountry = new Text(10, 110, GameManager.getFont(Fonts.WHITE40_BOLD), String.valueOf(rm.getRace().getName()), vbo);
		attachChild(mCountry);

		// The x is six sevenths of the 400 px backing (400 / 7 * 6 ≈ 342.9). The padding spaces
		// give both texts room for the longer strings that refresh sets later.
		mLaps = new CenteredText(mBack.getWidth() / 7 * 6, 190, GameManager.getFont(Fonts.WHITE40_BOLD), rm.getRace().getLaps() + "    ", vbo);
		mLapsLabel = new CenteredText(mBack.getWidth() / 7 * 6, 240, GameManager.getFont(Fonts.WHITE40_BOLD), "              ", vbo);
		mLapsLabel.setColor(0.7f, 0.7f, 0.7f);
		attachChild(mLaps);
		attachChild(mLapsLabel);

		// The "   pts" placeholders are overwritten by refresh(0) a few lines below.
		mTarget = new Text(10, 160, GameManager.getFont(Fonts.WHITE40), "   pts", vbo);
		mTargetLabel = new Text(140, 160, GameManager.getFont(Fonts.WHITE40), "target", vbo);
		mTargetLabel.setColor(0.7f, 0.7f, 0.7f);
		attachChild(mTarget);
		attachChild(mTargetLabel);

		mCurrent = new Text(10, 210, GameManager.getFont(Fonts.WHITE40), "   pts", vbo);
		mCurrentLabel = new Text(140, 210, GameManager.getFont(Fonts.WHITE40), "current", vbo);
		mCurrentLabel.setColor(0.7f, 0.7f, 0.7f);
		attachChild(mCurrent);
		attachChild(mCurrentLabel);

		mRaceNews = new RaceNews(mRS, mRM, 4);
		mRaceNews.setPosition(10, 250);
		attachChild(mRaceNews);

		// Runs before the button is built. refresh only touches the text fields and the model.
		refresh(0);
		// The long blank label reserves space for the "Start Race" and "Leave Race" labels set
		// later.
		mButton = new MaterialButton("                       ", 380, 100, vbo) {

			@Override
			public void onTouch() {
					// Once started, a qualifying session is left on any tap. A race is left only
					// when isRaceOver. Otherwise the tap does nothing.
					if (mRS.isStarted()){
						if (mRM.getType() == SceneEnum.QUALIFYING) {
							mRM.leaveQualifying();
						} else if (mRM.isRaceOver()) {
							mRM.leaveRace();
						}
					} else {
						// Starting hides and unregisters the button. The label is changed now,
						// while hidden, so it reads correctly when resetButton shows it again.
						mRS.setStarted(true);
						mButton.setVisible(false);
						mRS.unregisterTouchArea(mButton);
						if (mRM.getType() == SceneEnum.QUALIFYING){
							mButton.getLabelText().setText("Start Race");
					} else {
						mButton.getLabelText().setText("Leave Race");
					}
				}
			}
		};
		mButton.setPosition(10, 360);
		mButton.setTextScale(1.25f);
		mButton.getLabelText().setText("Start Race");
		attachChild(mButton);
		// The button stays hidden until resetButton is called.
		mButton.setVisible(false);

	}

	public void refreshWeather() {
		mWeather.setCurrentTileIndex(mRM.getCurrentWeather().mIndex);
	}
	public void addNews(int laps, RaceDriver rd, String news) {
		mRaceNews.addNews(laps, rd, news);
	}

	/**
	 * In a RACE the lap count is capped at the race length: with 50 laps, laps = 51 shows "50/50".
	 * For any other type the counter is blanked and the label keeps its last text.
	 */
	public void refresh(int laps) {
		Race race = mRM.getRace();
		if (mRM.getType() == SceneEnum.RACE) {
			mLaps.setText((laps > race.getLaps() ? race.getLaps() : laps) + "/" + race.getLaps());
			mLapsLabel.setText("laps");
		} else {
			mLaps.setText("");
		}

		GameModel gm = mRM.getGameModel();
		// Target points: each driver's target position for this race is converted through
		// RacingUtils.getPoints with the season set and the race index, and the two results are
		// summed.
		int d1Pos = gm.getUserTeam().getDriver(0).getTarget(race);
		int d2Pos = gm.getUserTeam().getDriver(1).getTarget(race);
		mTarget.setText(String.valueOf(RacingUtils.getPoints(mRM.getGameModel().getSeasonSet(), d1Pos, mRM.getGameModel().getRace().getIndex())
				+ RacingUtils.getPoints(mRM.getGameModel().getSeasonSet(), d2Pos, mRM.getGameModel().getRace().getIndex())) + " pts");

		// Current points use the same conversion, but with the drivers' live race positions from
		// the RaceModel.
		d1Pos = mRM.getRaceDriver(gm.getUserTeam().getDriver(0)).getRacePosition();
		d2Pos = mRM.getRaceDriver(gm.getUserTeam().getDriver(1)).getRacePosition();
		mCurrent.setText(String.valueOf(RacingUtils.getPoints(mRM.getGameModel().getSeasonSet(), d1Pos, mRM.getGameModel().getRace().getIndex())
				+ RacingUtils.getPoints(mRM.getGameModel().getSeasonSet(), d2Pos, mRM.getGameModel().getRace().getIndex())) + " pts");
	}

	/**
	 * Only visibility and touch registration change here. The label was already chosen in onTouch.
	 */
	public void resetButton() {
		mButton.setVisible(true);
		mRS.registerTouchArea(mButton);
	}
}
