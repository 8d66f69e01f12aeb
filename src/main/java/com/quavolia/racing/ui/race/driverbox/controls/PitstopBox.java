package com.quavolia.racing.ui.race.driverbox.controls;

import com.quavolia.common.CenteredText;
import com.quavolia.racing.racemodel.Pitstop;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.racemodel.Tyres;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.PopUp;
import com.quavolia.racing.util.SceneEnum;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One stint of the driver's plan in the pit stops view: with no pitstop, the start tyres; otherwise
 * a stop's lap, which the arrows move, and its tyres, which a tap on them changes (the compound
 * offered is the one Tyres decides). Stops already made are locked, and nothing can change in
 * qualifying or while the safety car is out.
 */
public class PitstopBox extends Rectangle {

	public static final int WIDTH = 100, HEIGHT = 210;

	private DriverBoxControls mC;
	private RaceScene mRS;
	private RaceDriver mRD;
	private RaceModel mRM;
	private Pitstop mPitstop;
	private int mIndex;
	private CenteredText mTitle, mLap;
	private Sprite mUp, mDown, mSoft, mHard;
	private Rectangle mTyreArea;

	public PitstopBox(DriverBoxControls c, RaceScene rs, GameActivity ga, VertexBufferObjectManager vbo) {
		super(0, 0, WIDTH, HEIGHT, vbo);
		mC = c;
		mRS = rs;
		mRD = c.getRaceDriver();
		mRM = c.getRaceModel();
		setColor(MaterialButton.BACK_NOT_ENABLED);

		mTitle = new CenteredText(WIDTH / 2, 18, GameManager.getFont(Fonts.WHITE30_BOLD), "      ", vbo);
		attachChild(mTitle);
		mLap = new CenteredText(WIDTH / 2, 102, GameManager.getFont(Fonts.WHITE40_BOLD), "   ", vbo);
		attachChild(mLap);

		mUp = new Sprite(30, 38, 40, 40, GameManager.getTexture(GameManager.ARROW_UP), vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				return e.isActionUp() && canTouch() && moveLap(1);
			}
		};
		mDown = new Sprite(30, 124, 40, 40, GameManager.getTexture(GameManager.ARROW_DOWN), vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				return e.isActionUp() && canTouch() && moveLap(-1);
			}
		};
		mSoft = new Sprite(30, 166, 40, 40, GameManager.getTexture(GameManager.TYRESSOFT), vbo);
		mHard = new Sprite(30, 166, 40, 40, GameManager.getTexture(GameManager.TYRESHARD), vbo);
		mTyreArea = new Rectangle(0, 164, WIDTH, 46, vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				return e.isActionUp() && canTouch() && changeTyres();
			}
		};
		mTyreArea.setAlpha(0);
		for (Sprite s : new Sprite[] { mUp, mDown, mSoft, mHard }) {
			s.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			attachChild(s);
		}
		attachChild(mTyreArea);
		rs.registerTouchArea(mUp);
		rs.registerTouchArea(mDown);
		rs.registerTouchArea(mTyreArea);
	}

	/**
	 * The stop this box shows, or null for the start tyres.
	 */
	public void setPitstop(Pitstop p) {
		mPitstop = p;
		mIndex = -1;
		for (int i = 0; p != null && i < 3; i++) {
			if (mRD.getPitsop(i) == p) {
				mIndex = i;
			}
		}
		mTitle.setText(p == null ? "START" : "PIT " + (mIndex + 1));
	}

	/**
	 * Reads the lap and the tyres again.
	 */
	public void refresh() {
		mLap.setText(mPitstop == null ? "" : String.valueOf(mPitstop.getLap()));
		boolean soft = getTyres().getType() == Tyres.SOFT;
		mSoft.setVisible(soft);
		mHard.setVisible(!soft);
	}

	/**
	 * Shows whether the stint can still change (stints under way or done are faded, without arrows),
	 * the stop being made, and in red a plan that would be disqualified.
	 */
	public void refreshUI() {
		boolean locked = isLocked();
		setAlpha(locked ? 0.5f : 1f);
		mUp.setVisible(mPitstop != null && !locked);
		mDown.setVisible(mPitstop != null && !locked);
		setColor(mPitstop != null && mRD.isInPitstop() && mIndex == mRD.getPitstopCount() ? MaterialButton.BACK_ENABLED
				: MaterialButton.BACK_NOT_ENABLED);
		if (mRD.willbeDQed()) {
			mTitle.setColor(1, 0, 0);
		} else {
			mTitle.setColor(1, 1, 1);
		}
	}

	private Tyres getTyres() {
		return mPitstop == null ? mRD.getStartTyres() : mPitstop.getTyres();
	}

	private boolean isLocked() {
		int count = mRD.getPitstopCount();
		return mPitstop == null ? mRD.hasStarted()
				: mIndex < count || mIndex == count && (mRD.isInPitstop() || mRD.IsMovingToPitstop());
	}

	/**
	 * Touches count only on a shown box of the pit stops view in use.
	 */
	private boolean canTouch() {
		return isVisible() && hasParent() && mC.getCurrentView() == mC.getPitStops();
	}

	/**
	 * Refuses a change in qualifying or under the safety car, with the popup saying why.
	 */
	private boolean isChangeAllowed() {
		if (mRM.getType() == SceneEnum.QUALIFYING) {
			mRS.showPopup(PopUp.BLOCK_PITSTOPS_QUALY);
			return false;
		}
		if (mRM.isInSafetyCarPeriod()) {
			mRS.showPopup(PopUp.BLOCK_PITSTOPS_RACE);
			return false;
		}
		return !isLocked();
	}

	/**
	 * Moves the stop by one lap, keeping it after the laps done and the stop before it, and before
	 * the stop after it and the race's last laps.
	 */
	private boolean moveLap(int by) {
		if (mPitstop == null || !isChangeAllowed()) {
			return false;
		}
		int min = mRD.getLaps() + 1;
		if (mIndex > 0) {
			min = Math.max(min, mRD.getPitsop(mIndex - 1).getLap() + 1);
		}
		int max = mIndex + 1 < mRD.getStrategy() ? mRD.getPitsop(mIndex + 1).getLap() - 1 : mRM.getRace().getLaps() - 2;
		int lap = mPitstop.getLap() + by;
		if (lap < min || lap > max) {
			return false;
		}
		mPitstop.setLap(lap);
		mRS.refreshDriverBoxPitstops();
		return true;
	}

	/**
	 * Switches the stint's compound; Tyres decides which compound is actually used.
	 */
	private boolean changeTyres() {
		if (!isChangeAllowed()) {
			return false;
		}
		Tyres t = getTyres();
		t.setType(t.getType() == Tyres.SOFT ? Tyres.HARD : Tyres.SOFT);
		mRD.refreshHasUsedSoftTyres();
		mRS.refreshDriverBoxPitstops();
		return true;
	}
}
