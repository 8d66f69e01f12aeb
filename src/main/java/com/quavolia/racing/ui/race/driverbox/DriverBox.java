/*
 * Builds and keeps current the on-screen panel for one race driver. The panel has a backdrop and a
 * header row with team colour, name, tyre state, pit arrow and race position, with the mini race
 * strip and the view buttons below it. The constructor creates DriverBoxControls before the strip
 * because the strip is built around it. After that, each frame's eachFrame call forwards to the
 * controls and the strip, then rewrites the header from the RaceDriver.
 */
package com.quavolia.racing.ui.race.driverbox;

import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.racemodel.Tyres;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.ui.race.driverbox.controls.DriverBoxControls;
import com.quavolia.racing.ui.race.driverbox.controls.DriverBoxMiniRace;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.GameManager;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The panel of one of the user's drivers: a header (team colour, name, position, tyres, a pit
 * arrow while he is heading for or standing in the pits), the mini race strip, the buttons that
 * switch views and the view chosen (Track to start with).
 */
public class DriverBox extends Entity {

	public static int WIDTH = 710;
	public static final int HEIGHT = 510;

	private RaceModel mRM;
	private RaceDriver mRD;
	private Rectangle mBack;
	private DriverBoxControls mControls;
	private DriverBoxMiniRace mMini;
	private DriverBoxButtons mButtons;
	private Text mName, mPosition, mTyres;
	private Sprite mPitArrow;

	public DriverBox(RaceScene rs, RaceDriver rd) {
		mRM = rs.getRaceModel();
		mRD = rd;
		VertexBufferObjectManager vbo = mRM.getGameModel().getGameActivity().getVertexBufferObjectManager();

		mBack = new Rectangle(0, 0, WIDTH, HEIGHT, vbo);
		mBack.setColor(Constants.STANDINGS_BACKGROUND);
		attachChild(mBack);

		Rectangle teamColour = new Rectangle(12, 8, 10, 36, vbo);
		teamColour.setColor(rd.getDriver().getTeam().getColor());
		attachChild(teamColour);
		mName = new Text(32, 0, GameManager.getFont(Fonts.WHITE40_BOLD), rd.getDriver().getName(), vbo);
		attachChild(mName);
		// The ten spaces size the text's buffer, because an AndEngine Text holds at most as many
		// characters as its first string; the longest tyre label, such as "HARD 100%", is nine.
		mTyres = new Text(400, 6, GameManager.getFont(Fonts.WHITE30_BOLD), "          ", vbo);
		attachChild(mTyres);
		mPitArrow = new Sprite(540, 4, 40, 40, GameManager.getTexture(GameManager.PITSTOP_ARROW), vbo);
		mPitArrow.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(mPitArrow);
		// Four spaces leave room for "P" followed by up to three digits.
		mPosition = new Text(600, 0, GameManager.getFont(Fonts.WHITE40_BOLD), "    ", vbo);
		attachChild(mPosition);

		mControls = new DriverBoxControls(rs, this);

		mMini = new DriverBoxMiniRace(rd, rs, mControls, vbo);
		attachChild(mMini);
		mMini.attach();

		mButtons = new DriverBoxButtons(rs, this);
		mButtons.setPosition(0, 110);
		attachChild(mButtons);

		// The panel opens on the view returned by getRace, and the header is filled at once so the
		// placeholder spaces never show on a frame.
		mControls.setView(mControls.getRace());
		refreshHeader();
	}

	public void eachFrame() {
		mControls.eachFrame();
		mMini.eachFrame();
		refreshHeader();
	}

	private void refreshHeader() {
		mPosition.setText("P" + mRD.getRacePosition());
		// Condition is rounded to a whole percent, so soft tyres at 67.6 read "SOFT 68%"; any type
		// other than SOFT is labelled HARD.
		mTyres.setText((mRD.getTyres().getType() == Tyres.SOFT ? "SOFT " : "HARD ") + Math.round(mRD.getTyres().getCondition()) + "%");
		mPitArrow.setVisible(mRD.IsMovingToPitstop() || mRD.isInPitstop());
	}

	public Rectangle getBack() {
		return mBack;
	}

	public RaceModel getRaceModel() {
		return mRM;
	}

	public RaceDriver getRaceDriver() {
		return mRD;
	}

	public DriverBoxControls getDriverBoxControls() {
		return mControls;
	}

	public DriverBoxMiniRace getDriverBoxMiniRace() {
		return mMini;
	}

	public DriverBoxButtons getDriverBoxButtons() {
		return mButtons;
	}
}
