/*
 * Draws the race standings table: a header row, one LeaderboardRaceDriver row per race driver
 * inside a ScrollRectangle, and an invisible touch sprite that switches the rows between NORMAL
 * standings and PITSTOPS columns. eachFrame sorts the model's RaceDriver array in place, hands row
 * i the driver at index i, clears the model's update flag and passes the leader's lap count to the
 * scene's info box. setType swaps the header captions and forces that refresh.
 */
package com.quavolia.racing.ui.race;

import com.quavolia.common.CenteredAnimatedSprite;
import com.quavolia.common.CenteredSprite;
import com.quavolia.common.ScrollRectangle;
import com.quavolia.racing.racemodel.RaceDriver;
import com.quavolia.racing.racemodel.RaceModel;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.GameManager;

import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Leaderboard extends Entity {

	public static final int NORMAL_WIDTH = 650;
	public static final int WIDE_WIDTH = 1000;
	/**
	 * Rows are 48 px apart. SCROLL_LOW works out to 52.
	 */
	public static int DRIVER_HEIGHT = 48;
	public static int SCROLL_LOW = DRIVER_HEIGHT + 4;
	public static int SCROLL_HIGH = 368;
	public static int NORMAL = 0;
	public static int PITSTOPS = 1;
	private int mType;
	private Rectangle mBack;
	private RaceModel mRM;
	private RaceScene mS;
	private CenteredSprite mScroll;
	private Sprite mTouchSprite;
	private int mScrollHeight;
	private LeaderboardRaceDriver[] mItems;
	private Entity mLeaderboard;
	private Text mLapsText;
	private Text mP1Text;
	private Text mP2Text;
	private Text mP3Text;
	private Text mTimeText;
	private RaceDriver mSelectedDriver;
	private ScrollRectangle mScrollBack;
	private CenteredAnimatedSprite mScrollSprite;

	public Leaderboard(RaceScene s, RaceModel rm) {
		mS = s;
		mRM = rm;
		VertexBufferObjectManager vbo = mRM.getGameModel().getGameActivity().getVertexBufferObjectManager();

		// The header bar sits one row above the origin (y = -48) and is 44 px tall, which leaves a
		// 4 px gap before the first row.
		mBack = new Rectangle(5, -DRIVER_HEIGHT, NORMAL_WIDTH, DRIVER_HEIGHT - 4, vbo);
		mBack.setColor(Constants.STANDINGS_BACKGROUND);

		attachChild(mBack);

		// The sprite matches the header's x, y and width and is 1000 px tall, so it covers the
		// whole table. It returns false so the same touch still reaches other areas such as the
		// scroll container. It does not toggle while the scroll is moving, so releasing a drag
		// does not flip the view.
		mTouchSprite = new Sprite(mBack.getX(), mBack.getY(), mBack.getWidth(), 1000, GameManager.getTexture(GameManager.SQUARE), vbo) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionUp()) {
					if (!mScrollBack.isMoving()){
						setType(mType == NORMAL ? PITSTOPS : NORMAL);
					}
				} 
				return false;
			}
		};
		mTouchSprite.setVisible(false);
		s.registerTouchArea(mTouchSprite);
		attachChild(mTouchSprite);
		
		Text posText = new Text(10, -DRIVER_HEIGHT - 9, GameManager.getFont(Fonts.TABLE_FONT), "P", vbo);
		attachChild(posText);
		Text numText = new Text(70, -DRIVER_HEIGHT - 9, GameManager.getFont(Fonts.TABLE_FONT), "#", vbo);
		attachChild(numText);
		Text nameText = new Text(130, -DRIVER_HEIGHT - 9, GameManager.getFont(Fonts.TABLE_FONT), "NAME", vbo);
		attachChild(nameText);
		mLapsText = new Text(240, -DRIVER_HEIGHT - 9, GameManager.getFont(Fonts.TABLE_FONT), "LAPS(PIT)", vbo);
		attachChild(mLapsText);
		// P1 shares x = 240 with LAPS(PIT). setType shows only one of the two groups.
		mP1Text = new Text(240, -DRIVER_HEIGHT - 9, GameManager.getFont(Fonts.TABLE_FONT), "P1", vbo);
		attachChild(mP1Text);
		mP2Text = new Text(340, -DRIVER_HEIGHT - 9, GameManager.getFont(Fonts.TABLE_FONT), "P2", vbo);
		attachChild(mP2Text);
		mP3Text = new Text(440, -DRIVER_HEIGHT - 9, GameManager.getFont(Fonts.TABLE_FONT), "P3", vbo);
		attachChild(mP3Text);
		mTimeText = new Text(0, -DRIVER_HEIGHT - 9, GameManager.getFont(Fonts.TABLE_FONT), "TIME", vbo);
		attachChild(mTimeText);
		mLeaderboard = new Entity() {
			@Override
			public void setPosition(float pX, float pY) {
				super.setPosition(pX, pY);
				// Fades out rows as they scroll past the top edge
				for (LeaderboardRaceDriver lrd : mItems) {
					// pos is a row's vertical centre relative to the container. Below 0 the row is
					// hidden. From 0 to 48 it fades in: pos 12 gives alpha 12 / 48 = 0.25. At 48
					// and above it is fully opaque.
					float pos = lrd.getY() + pY + (DRIVER_HEIGHT / 2);
					if (pos < 0) {
						if (lrd.isVisible()){ 
							lrd.setVisible(false);
						}
						lrd.setAlpha(0);
					} else if (pos < DRIVER_HEIGHT) {
						if (!lrd.isVisible()){ 
							lrd.setVisible(true);
						}
						lrd.setAlpha(pos / DRIVER_HEIGHT);
					} else {
						if (!lrd.isVisible()){ 
							lrd.setVisible(true);
						}
						lrd.setAlpha(1);
					}
				}
			}
		};
		// Rows are numbered 1..n, and the model's drivers get initial positions 1..n in their
		// current array order.
		mItems = new LeaderboardRaceDriver[mRM.getRaceDrivers().length];
		for (int i = 0; i < mItems.length; i++) {
			mItems[i] = new LeaderboardRaceDriver(mS, mRM.getGameModel(), i + 1, vbo);
			mRM.getRaceDrivers()[i].setPosition(i + 1);
		}
		
		mScrollBack = new ScrollRectangle(mItems, 120, 0f, 10f, mBack.getWidth(), 150 * 4, vbo);
		mScrollBack.setColor(0f,0f,0f);
		mScrollBack.setAlpha(0f);
		attachChild(mScrollBack);
		mS.registerTouchArea(mScrollBack);

		// This must run before setType, because setType calls eachFrame, which passes
		// mSelectedDriver to every row.
		resetSelectedDriver();
		setType(NORMAL);
		eachFrame(true);
	}

	/**
	 * The selected driver is always whichever RaceDriver is at index 0 of the model's array. After
	 * a sort, that is first place.
	 */
	public void resetSelectedDriver() {
		mSelectedDriver = mRM.getRaceDrivers()[0];
	}

	public void eachFrame(boolean force) {
		if (force || mRM.getLeaderboardNeedsUpdate()) {
			// The sort reorders the model's own array, so other users of getRaceDrivers see the
			// new order. It relies on RaceDriver being Comparable.
			Arrays.sort(mRM.getRaceDrivers());
			resetSelectedDriver();
			for (int i = 0; i < mItems.length; i++) {
				mItems[i].setRaceDriver(force, mSelectedDriver, mRM.getRaceDrivers()[i]);
			}
			mRM.setLeaderboardNeedsUpdate(false);
			// The lap count is read from row 0 after every row has been given its driver, so it is
			// the leader's laps.
			mS.updateInfoBox(mItems[0].getRaceDriver().getLaps());
		}
	}

	public void refreshDriver(RaceDriver rd) {

	}

	public void setType(int type) {
		mType = type;
		for (LeaderboardRaceDriver lrd : mItems) {
			lrd.setType(mType);
		}
		boolean standings = mType == NORMAL;
		mLapsText.setVisible(standings);
		mP1Text.setVisible(!standings);
		mP2Text.setVisible(!standings);
		mP3Text.setVisible(!standings);

		// NORMAL_WIDTH - 100 puts TIME at x = 550 in both modes.
		mTimeText.setPosition(NORMAL_WIDTH - 100, mTimeText.getY());
		eachFrame(true);
	}

	public int getType() {
		return mType;
	}

}
