/*
 * Builds a dimmed overlay that shows one race of the season: its round and name, three stat
 * labels, the nation flag, and either a podium panel or a news panel depending on whether the race
 * is past, current or future. The constructor lays out the panel and buttons once and then calls
 * setRace, which every later race change also goes through. The constructor flag picks the mode.
 * In browsing mode, Prev/Next buttons cycle through the model's race array and a tap outside the
 * panel hides the overlay. In race-scene mode, a single button moves the scene from qualifying to
 * race to leaving.
 */
package com.quavolia.racing.ui.home.raceinfo;

import android.opengl.GLES20;

import com.quavolia.core.ui.IScene;
import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.ui.race.RaceScene;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.PopUp;
import com.quavolia.racing.util.RacingUtils;
import com.quavolia.racing.util.SceneEnum;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RaceInfoPopup extends Rectangle {

	/**
	 * Size of the centred panel; in the 880-high browsing overlay its top edge sits at 880/2 -
	 * 704/2 = 88.
	 */
	public static final int BACK_WIDTH = 1536;
	public static final int BACK_HEIGHT = 704;
	
	private Rectangle mBack;
	private Rectangle mBackDark;
	private Text mRaceText;
	private Sprite mFlag;
	private MaterialLabel mRaceStraights;
	private MaterialLabel mRaceCornering;
	private MaterialLabel mRaceOvertaking;
	
	private RaceInfoPodium mRaceInfoPodium;
	private RaceInfoNews mRaceInfoNews;
	
	private Race mRace;
	private GameModel mGM;
	private IScene mS;
	private VertexBufferObjectManager mV;
	private ArrayList<Entity> mEntities;
	private MaterialButton mLeftArrow;
	private MaterialButton mRightArrow;
	private MaterialButton mNextRaceStageButton;
	private boolean mCanChangeRace;
	
	public RaceInfoPopup(GameModel gm, IScene s, VertexBufferObjectManager v, boolean canChangeRace) {
		// The overlay is 880 tall in browsing mode and the full camera height otherwise.
		super(0, 0, GameActivity.CAMERA_WIDTH, canChangeRace ? 880 : GameActivity.CAMERA_HEIGHT, v);
		setAlpha(0.4f); //get Darken
		mCanChangeRace = canChangeRace;
		mGM = gm;
		mS = s;
		mV = v;
		// The overlay itself must be a touch area so that onAreaTouched below can close it on taps
		// outside the panel.
		mS.registerTouchArea(this);
		
		// While visible, the panel reports touches on it as handled, so they are not taken as taps
		// on what lies beneath.
		mBack = new Rectangle(getWidth()/2 - BACK_WIDTH/2, getHeight()/2 - BACK_HEIGHT/2, BACK_WIDTH, BACK_HEIGHT, v) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return isVisible();
			}
		};
		mBack.setColor(Constants.POPUP_BACKGROUND);
		attachChild(mBack);
		
		// The dark strip covers the top 160 pixels of the panel from the same origin; the title,
		// stats, flag, podium and news are all its children.
		mBackDark = new Rectangle(getWidth()/2 - BACK_WIDTH/2, getHeight()/2 - BACK_HEIGHT/2, BACK_WIDTH, 160, v);
		mBackDark.setColor(Constants.POPUP_BACKGROUND_DARK);
		attachChild(mBackDark); 
		
		// The blank string reserves character capacity, because an AndEngine Text cannot later
		// hold more characters than its initial text; setRace writes the real title.
		mRaceText = new Text(15, 0, GameManager.getFont(Fonts.WHITE60_BOLD), "                                             ", v);
		mBackDark.attachChild(mRaceText);
		
		final int STAT_WIDTH = 250;
		final int STAT_HEIGHT = 20;
		
		
		// Each stat label opens its own explanation popup and accepts touches only while the
		// overlay is visible, because the labels stay registered on the scene when it is hidden.
		mRaceStraights = new MaterialLabel(STAT_WIDTH, "Straights", STAT_HEIGHT, v) {
			@Override
			public void onTouch() {
				mS.showPopup(PopUp.RACE_STRAIGHTS);
			}
			@Override
			public boolean canTouch() {
				return RaceInfoPopup.this.isVisible();
			}
		};
		mS.registerTouchArea(mRaceStraights);
		mRaceStraights.setPosition(447, 18);
		mRaceStraights.setBarColor(mGM.getUserTeam().getColor());
		mRaceStraights.setHasMoreInfo(true);
		mBackDark.attachChild(mRaceStraights);
		
		mRaceCornering = new MaterialLabel(STAT_WIDTH, "Cornering", STAT_HEIGHT, v) {
			@Override
			public void onTouch() {
				mS.showPopup(PopUp.RACE_CORNERS);
			}
			@Override
			public boolean canTouch() {
				return RaceInfoPopup.this.isVisible();
			}
		};
		mS.registerTouchArea(mRaceCornering);
		// Each label starts 20 pixels right of the previous label's right edge, on the first
		// label's row.
		mRaceCornering.setPosition(mRaceStraights.getX() + mRaceStraights.getWidth() + 20, mRaceStraights.getY());
		mRaceCornering.setBarColor(mGM.getUserTeam().getColor());
		mRaceCornering.setHasMoreInfo(true);
		mBackDark.attachChild(mRaceCornering);
		
		mRaceOvertaking = new MaterialLabel(STAT_WIDTH, "Overtaking", STAT_HEIGHT, v) {
			@Override
			public void onTouch() {
				mS.showPopup(PopUp.RACE_OVERTAKING);
			}
			@Override
			public boolean canTouch() {
				return RaceInfoPopup.this.isVisible();
			}
		};
		mS.registerTouchArea(mRaceOvertaking);
		mRaceOvertaking.setPosition(mRaceCornering.getX() + mRaceCornering.getWidth() + 20, mRaceStraights.getY());
		mRaceOvertaking.setBarColor(mGM.getUserTeam().getColor());
		mRaceOvertaking.setHasMoreInfo(true);
		mBackDark.attachChild(mRaceOvertaking);
		
		mRaceInfoPodium = new RaceInfoPodium(gm, s, v);
		mBackDark.attachChild(mRaceInfoPodium);
		
		mRaceInfoNews = new RaceInfoNews(gm, s, v);
		mBackDark.attachChild(mRaceInfoNews);
		
		
		mLeftArrow = new MaterialButton("Prev Race", 250, 60, v) {
			@Override
			public void onTouch() {
				if (isVisible()) {
					// Looks up the shown race in the model's array and steps back, wrapping from
					// the first race to the last; with 10 races, index 0 goes to index 9. If mRace
					// is not found, indexOf gives -1, which also lands on the last race.
					int currentIndex = Arrays.asList(mGM.getRaces()).indexOf(mRace);
					if (currentIndex > 0)
						setRace(mGM.getRaces()[currentIndex-1]);
					else
						setRace(mGM.getRaces()[mGM.getRaces().length-1]);
				}
					
			}
		};
		mLeftArrow.setPosition(mBackDark.getX() + 10, mBackDark.getY() + mBackDark.getHeight() + 10);
		mLeftArrow.setScale(1F);
		mLeftArrow.setColor(MaterialButton.BACK_ENABLED);
		
		// The arrows are registered and attached only in browsing mode.
		if (canChangeRace) {
			mS.registerTouchArea(mLeftArrow);
			attachChild(mLeftArrow);
			mLeftArrow.setVisible(true);
		}
		
		mRightArrow = new MaterialButton("Next Race", (int)mLeftArrow.getWidth(), (int)mLeftArrow.getHeight(), v) {
			@Override
			public void onTouch() {
				if (isVisible()) {
					int currentIndex = Arrays.asList(mGM.getRaces()).indexOf(mRace);
					// Steps forward, wrapping from the last race back to index 0.
					if (currentIndex < (mGM.getRaces().length-1))
						setRace(mGM.getRaces()[currentIndex+1]);
					else
						setRace(mGM.getRaces()[0]);
				}
			}
		};
		mRightArrow.setPosition(mLeftArrow.getX() + mLeftArrow.getWidth() + 20, mLeftArrow.getY());
		mRightArrow.setScale(1F);
		mRightArrow.setColor(MaterialButton.BACK_ENABLED);
		
		if (canChangeRace) {
			mS.registerTouchArea(mRightArrow);
			attachChild(mRightArrow);
			mRightArrow.setVisible(true);
		}
		
		// The blank label reserves room for the stage labels set later.
		mNextRaceStageButton = new MaterialButton("                  ", 400, 100, v) {
			@Override
			public void onTouch() {
				if (isVisible()) {
					// Runs only in race-scene mode, where mS must be a RaceScene for the cast.
					// Before the scene starts, a tap starts it, hides and unregisters this button,
					// hides the overlay and relabels the button for the next stage. Once the scene
					// has started, a tap leaves qualifying, or leaves the race only if it is over.
					if (!canChangeRace) {
						RaceScene rs = (RaceScene)mS;
						if (rs.isStarted()) {
							if (rs.getRaceModel().getType() == SceneEnum.QUALIFYING){
								rs.getRaceModel().leaveQualifying();
							} else if (rs.getRaceModel().isRaceOver())
								rs.getRaceModel().leaveRace();
						} else {
							rs.setStarted(true);
							mNextRaceStageButton.setVisible(false);
							rs.unregisterTouchArea(mNextRaceStageButton);
							RaceInfoPopup.this.setVisible(false);
							if (rs.getRaceModel().getType() == SceneEnum.QUALIFYING)
								mNextRaceStageButton.setLabelText("Start Race");
							else
								mNextRaceStageButton.setLabelText("Leave Race");
						}
					}
				}
			}
		};
		// Shares the left arrow's position; the two are attached in opposite modes, so they never
		// appear together.
		mNextRaceStageButton.setPosition(mBackDark.getX() + 10, mBackDark.getY() + mBackDark.getHeight() + 10);
		mNextRaceStageButton.setLabelText("Start Qualifying");
		
		if (!canChangeRace) {
			mS.registerTouchArea(mNextRaceStageButton);
			attachChild(mNextRaceStageButton);
			mNextRaceStageButton.setVisible(true);
		}
		
		
		mEntities = new ArrayList<>();
		mEntities.add(mRaceInfoPodium);
		mEntities.add(mRaceInfoNews);
		
		// Must come last, because setRace uses the labels, the panels and mEntities.
		setRace(mGM.getRace());
	}
	
	public void setRace(Race r) {
		mRace = r;
		// The round number is the zero-based race index plus one, so index 0 of 12 races reads
		// "Round 1 / 12".
		mRaceText.setText("Round " + (mRace.getIndex()+1) + " / " + mGM.getRaces().length + "\n" + r.getName());
		mRaceStraights.setValue(r.getSpeed());
		mRaceCornering.setValue(r.getCornering());
		mRaceOvertaking.setValue(RacingUtils.getRaceOvertakingStat(mGM, r));
		
		// The old flag is unregistered and detached before a new one is built, so repeated race
		// changes leave only one flag on the scene.
		if (mFlag != null) {
			mS.unregisterTouchArea(mFlag);
			mBackDark.detachChild(mFlag);
		}
		// The flag sits 20 pixels right of the overtaking label, as tall as it and twice as wide.
		mFlag = new Sprite(mRaceOvertaking.getX() + mRaceOvertaking.getWidth() + 20, mRaceOvertaking.getY(), mRaceOvertaking.getHeight() * 2, mRaceOvertaking.getHeight(), GameManager.getTexture(r.getNation().getTexture()), mV);
		mS.registerTouchArea(mFlag);
		mFlag.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mBackDark.attachChild(mFlag);
		
		// Races before the model's current index show their top three finishers, and the current
		// race shows its news. Later races clear the podium and hide both panels.
		if (mRace.getIndex() < mGM.getRaceIndex()) {
			mRaceInfoPodium.setDrivers(RacingUtils.getRacePosition(mGM, mRace, 1), RacingUtils.getRacePosition(mGM, mRace, 2), RacingUtils.getRacePosition(mGM, mRace, 3));
			setVisible(mRaceInfoPodium);
		} else if (mRace.getIndex() == mGM.getRaceIndex()) {
			mRaceInfoNews.setRace(mGM, mRace);
			setVisible(mRaceInfoNews);
		} else {
			mRaceInfoPodium.clear();
			// A null argument can only match the Entity overload, and no panel equals null, so
			// both panels are hidden.
			setVisible(null);
		}
	}
	
	/**
	 * Shows only the given entry of mEntities and hides the others; an entity not in the list
	 * leaves all of them hidden.
	 */
	private void setVisible(Entity v) {
		for (Entity e:mEntities) {
			if (e.equals(v))
				e.setVisible(true);
			else
				e.setVisible(false);
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent e, float X, float Y) { //touching this rectangle
		// Only a touch release in browsing mode while visible is handled. A release inside mBack's
		// bounds, checked in this rectangle's local coordinates, returns false. A release outside
		// hides the whole overlay through the inherited boolean setVisible and returns true.
		boolean res = false;
		if (e.isActionUp() && isVisible() && mCanChangeRace) {
			if (X >= mBack.getX() && X <= mBack.getX() + mBack.getWidth() && Y >= mBack.getY() && Y <= mBack.getY() + mBack.getHeight()) {
				
			} else {
				//UP NON BACK
				setVisible(false);
				res = true;
			}
		}
		return res;
	}

}
