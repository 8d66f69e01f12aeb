package com.quavolia.racing.ui.race;

import android.app.AlertDialog;

import com.quavolia.common.FlashingSprite;
import com.quavolia.core.ui.IScene;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.ui.home.raceinfo.RaceInfoPodium;
import com.quavolia.racing.ui.home.raceinfo.RaceInfoPopup;
import com.quavolia.racing.ui.race.driverbox.DriverBox;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.PopUp;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SceneEnum;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The race weekend: qualifying, then the race, in one scene. The leaderboard is on the left, the
 * info box in the middle with the safety car banner under it, and a driver box for each of the
 * user's drivers on the right. While started, the model runs one step each tick and the screen
 * follows it.
 */
public class RaceScene extends Scene implements IScene {

	private GameActivity mGA;
	private GameModel mGM;
	private RaceModel mRM;
	private InfoBox mInfoBox;
	private Leaderboard mLeaderboard;
	private DriverBox[] mDriverBoxes;
	private boolean mStarted;
	private Entity mSafetyCar;
	private FlashingSprite mSafetyCarLights;
	private Text mSafetyCarTitle, mSafetyCarMessage;

	public RaceScene(GameActivity ga, SceneEnum type) {
		super();
		// Touch areas are tried front to back, so what is drawn on top gets the touch first.
		setOnAreaTouchTraversalFrontToBack();
		mGA = ga;
		mGM = ga.getGameModel();
		VertexBufferObjectManager vbo = ga.getVertexBufferObjectManager();
		setBackground(new Background(.15686275f, .15686275f, .15686275f));

		// The model reports the weather from its constructor, before the rest is built.
		mRM = new RaceModel(this, mGM, type);

		if (ga.getHQ()) {
			attachChild(new Sprite(0, 0, GameManager.getTexture(GameManager.RACE_BACKGROUND), vbo));
		}

		// The leaderboard reports the leader's laps to the info box as it is built.
		mInfoBox = new InfoBox(this, mRM);
		mInfoBox.setPosition(680, 12);
		attachChild(mInfoBox);

		mLeaderboard = new Leaderboard(this, mRM);
		mLeaderboard.setPosition(10, 60);
		attachChild(mLeaderboard);

		mDriverBoxes = new DriverBox[2];
		for (int i = 0; i < mDriverBoxes.length; i++) {
			mDriverBoxes[i] = new DriverBox(this, mRM.getRaceDriver(mGM.getUserTeam().getDriver(i)));
			mDriverBoxes[i].setPosition(1200, 10 + i * (DriverBox.HEIGHT + 20));
			attachChild(mDriverBoxes[i]);
		}
		refreshDriverBoxButtons();

		mSafetyCar = new Entity(680, 500);
		mSafetyCar.attachChild(new Sprite(8, 0, GameManager.getTexture(GameManager.SAFETY_CAR), vbo));
		mSafetyCarLights = new FlashingSprite(8, 0, 384, 32, GameManager.getTexture(GameManager.SAFETY_CAR_LIGHTS), vbo);
		mSafetyCarLights.setColor(1, 0.6f, 0);
		mSafetyCar.attachChild(mSafetyCarLights);
		mSafetyCarTitle = new Text(8, 140, GameManager.getFont(Fonts.WHITE40_BOLD), "            ", vbo);
		mSafetyCar.attachChild(mSafetyCarTitle);
		mSafetyCarMessage = new Text(8, 190, GameManager.getFont(Fonts.WHITE30_BOLD), "            ", vbo);
		mSafetyCar.attachChild(mSafetyCarMessage);
		mSafetyCar.setVisible(false);
		attachChild(mSafetyCar);

		if (type == SceneEnum.QUALIFYING) {
			attachChild(new RaceInfoPopup(mGM, this, vbo, false));
		} else {
			mInfoBox.resetButton();
		}

		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float secondsElapsed) {
				if (mStarted) {
					mRM.eachFrame();
				}
				eachFrameUI();
			}

			@Override
			public void reset() {
			}
		});
	}

	public RaceModel getRaceModel() {
		return mRM;
	}

	public Leaderboard getLeaderboard() {
		return mLeaderboard;
	}

	public boolean isStarted() {
		return mStarted;
	}

	public void setStarted(boolean started) {
		mStarted = started;
	}

	public void eachFrameUI() {
		mLeaderboard.eachFrame(false);
		for (DriverBox db : mDriverBoxes) {
			db.eachFrame();
		}
	}

	public void updateInfoBox(int laps) {
		mInfoBox.refresh(laps);
	}

	public void refreshWeather() {
		if (mInfoBox != null) {
			mInfoBox.refreshWeather();
		}
	}

	public void addNews(RaceDriver rd, String news) {
		mInfoBox.addNews(rd.getLaps(), rd, news);
	}

	/**
	 * Shows the info box button again, for the next stage.
	 */
	public void resetButton() {
		mInfoBox.resetButton();
	}

	/**
	 * Qualifying is over: the race's times start from nothing, and the orders and pit stop views
	 * offer what a race allows.
	 */
	public void startRace() {
		for (RaceDriver rd : mRM.getRaceDrivers()) {
			rd.resetTotalFrames();
		}
		for (DriverBox db : mDriverBoxes) {
			db.getDriverBoxControls().getOrders().refresh();
			db.getDriverBoxControls().getPitStops().refreshStrategyButton();
		}
	}

	public void refreshDriverBoxButtons() {
		for (DriverBox db : mDriverBoxes) {
			db.getDriverBoxButtons().refresh();
		}
	}

	/**
	 * Binds the pit stop views to the drivers' stops again (the race makes new ones) and shows them.
	 */
	public void refreshDriverBoxPitstops() {
		for (DriverBox db : mDriverBoxes) {
			db.getDriverBoxControls().getPitStops().refreshPitstops();
			db.getDriverBoxControls().getPitStops().refreshStrategyButton();
		}
	}

	/**
	 * Shows the safety car banner; the lights flash while it leads the race and go out on the lap
	 * it comes in.
	 */
	public void setSafetyCarSpriteMessage(String title, String message, boolean lights) {
		mSafetyCarTitle.setText(title);
		mSafetyCarMessage.setText(message);
		mSafetyCarLights.setStarted(lights);
		mSafetyCar.setVisible(true);
	}

	public void turnOffSafetyCarSprite() {
		mSafetyCarLights.setStarted(false);
		mSafetyCar.setVisible(false);
	}

	/**
	 * The race is over and its results stored: the top three on the podium, over the driver boxes.
	 */
	public void setPodiumVisible() {
		VertexBufferObjectManager vbo = mGA.getVertexBufferObjectManager();
		Rectangle back = new Rectangle(1200, 10, DriverBox.WIDTH, 2 * DriverBox.HEIGHT + 20, vbo);
		back.setColor(Constants.POPUP_BACKGROUND_DARK);
		RaceInfoPodium podium = new RaceInfoPodium(mGM, this, vbo);
		podium.setScale(0.42f);
		podium.setPosition(10, 300);
		podium.setDrivers(RacingUtils.getRacePosition(mGM, mRM.getRace(), 1), RacingUtils.getRacePosition(mGM, mRM.getRace(), 2),
				RacingUtils.getRacePosition(mGM, mRM.getRace(), 3));
		back.attachChild(podium);
		attachChild(back);
	}

	@Override
	public void showPopup(PopUp popUp) {
		showPopup(popUp.title, popUp.body);
	}

	@Override
	public void showPopup(PopUp popUp, int tabIndex) {
		showPopup(popUp.title, popUp.body);
	}

	@Override
	public void showPopup(String title, String message, int tabIndex) {
		showPopup(title, message);
	}

	/**
	 * The Android dialog is built on the UI thread.
	 */
	@Override
	public void showPopup(final String title, final String message) {
		mGA.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(mGA).setTitle(title).setMessage(message).setPositiveButton("Okay", null).show();
			}
		});
	}
}
