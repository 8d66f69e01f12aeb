/*
 * Draws one 110-high row of a scrolling sponsor list. The row shows the sponsor's name, starred
 * when it is the user team's current sponsor, one star per level, the signing team or the eligible
 * teams, up to two objectives with progress and a tick or cross, the payout and a Sign button. The
 * constructor builds the children once and calls setSponsor, which refresh reruns to reread the
 * model. Signing stores the sponsor as the user team's next sponsor, sets the flag returned by
 * hasSignedThisTurn, and refreshes the development tab's reset button, the owning list and the
 * home scene.
 */
package com.quavolia.racing.ui.home.sponsors;

import android.opengl.GLES20;

import com.quavolia.common.ScrollRectangleItem;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.gamemodel.Sponsor;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.SponsorUtils;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SponsorItem extends Entity implements ScrollRectangleItem {

	private Rectangle mBack;
	private Text mName;
	private Sprite[] mStars;
	private Text mDetails;
	private ObjectiveSprite mObj1;
	private ObjectiveSprite mObj2;
	private MaterialButton mSign;
	
	private Rectangle mBackTeamSigned;

	private Text mCoinsText;
	private Shape mCoins;
	
	private Sponsor mSponsor;
	private GameModel mGM;
	private SponsorsItemList mList;
	private HomeScene mS;
	private VertexBufferObjectManager mV;
	private boolean mSignedThisTurn = false;
	
	public SponsorItem(SponsorsItemList list, HomeScene scene, GameModel gm, Sponsor s, int num, VertexBufferObjectManager v){
		mList = list;
		mGM = gm;
		mS = scene;
		mSponsor = s;
		mV = v;
		
		// The background is 10 pixels shorter than the fixed row height of 110, which leaves a gap
		// between rows.
		mBack = new Rectangle(0, 0, 1820, getHeight() - 10, v);
		mBack.setColor(Constants.STANDINGS_FOREGROUND);
		
		mSign = new MaterialButton("Sign", 150, 75, v) {
			@Override
			public void onTouch() {
				// Rows faded to a background alpha of 0.2 or less ignore taps. A failed sign shows
				// one reason, checked in this order: a next sponsor already chosen, this sponsor
				// taken by another team, then unmet objectives.
				if (SponsorItem.this.mBack.getAlpha() > 0.2f) {
					// This is the same test as shouldEnableSignButton, so an enabled button always
					// signs.
					if (!SponsorUtils.isSponsorAlreadySigned(mGM, mSponsor) && mSponsor.canSignSponsor(mGM.getUserTeam())) {
						mGM.getUserTeam().setNextSponsor(mGM, mSponsor);
						mSignedThisTurn = true;
						mS.getDevelopmentTab().refreshResetButton();
						mList.refresh();
						mS.refresh();
					} else {
						if (mGM.getUserTeam().getNextSponsor() != null) {
							mS.showPopup("Cannot Sign " + mSponsor.getName(), "You have already signed " + mGM.getUserTeam().getNextSponsor().getName() + " as next years Sponsor.");
						} else {
							if (SponsorUtils.isSponsorAlreadySigned(mGM, mSponsor)) {
								mS.showPopup("Cannot Sign " + mSponsor.getName(), "They have already signed for another team.");
							} else if (!mSponsor.canSignSponsor(mGM.getUserTeam())) {
								mS.showPopup("Cannot Sign " + mSponsor.getName(), "You need to complete all Objectives for a Sponsor before being eligible to Sign.");
							}
						}
					}
				}
			}
			@Override
			public boolean canTouch() {
				return SponsorItem.this.mBack.getAlpha() > 0.2f && isVisible();
			}
		};
		// Right-aligned at 1820 - 160 = 1660, so the 150-wide button ends 10 pixels inside the
		// background.
		mSign.setPosition((mBack.getX() + mBack.getWidth() - 160), 12);
		
		
		attachChild(mBack);
		
		mName = new Text(210, 0, GameManager.getFont(Fonts.WHITE40_BOLD), "                              ", v);
		
		// Five stars sit at x = 10, 42, 74, 106 and 138; setSponsor shows the first getLevel() of
		// them, so level 3 shows three.
		mStars = new Sprite[5];
		for (int i = 0; i < mStars.length; i++) {
			mStars[i] = new Sprite(i*32 + 10, 30, GameManager.getTexture(GameManager.STAR), v);
			mStars[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			mStars[i].setWidth(32);
			mStars[i].setHeight(32);
			attachChild(mStars[i]);
		}
		
		// The highlight starts 8 pixels left of the name, at x = 202, and is inset 4 pixels at top
		// and bottom; setSponsor colours it with the signing team's colour.
		mBackTeamSigned = new Rectangle(mBack.getX() + mName.getX() - 8, 4, 475, mBack.getHeight() - 8, v);
		mBack.attachChild(mBackTeamSigned);
		
		mDetails = new Text(210, 40, GameManager.getFont(Fonts.WHITE40_BOLD), "                                                    ", v);
		mDetails.setColor(0.75f, 0.75f, 0.75f);
		
		mObj1 = new ObjectiveSprite(700, 5, v);
		mObj2 = new ObjectiveSprite(700, 55, v);
		
		// Seven spaces reserve text capacity for the payout written by setSponsor.
		mCoinsText = new Text(1560, 19, GameManager.getFont(Fonts.WHITE40_BOLD), "       ", mV);
		mCoinsText.setText("     ");
		mCoins = new Sprite(1500, 25, 50, 50, GameManager.getTexture(GameManager.COIN), mV);
		mCoins.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		
		// The Sign button is the only touch area the row registers.
		scene.registerTouchArea(mSign);
		attachChild(mName);
		attachChild(mDetails);
		attachChild(mSign);
		attachChild(mObj1);
		attachChild(mObj2);
		attachChild(mCoinsText);
		attachChild(mCoins);
		
		setSponsor(s);
	}
	
	@Override
	public void setItemAlpha(float a) {
		super.setAlpha(a);
		for (int i = 0; i < mStars.length; i++) {
			mStars[i].setAlpha(a);
		}
		mBack.setAlpha(a);
		mBackTeamSigned.setAlpha(a * 0.5f);
		mName.setAlpha(a);
		mDetails.setAlpha(a);
		mSign.setAlpha(a);
		mObj1.setAlpha(a);
		mObj2.setAlpha(a);
		mCoinsText.setAlpha(a);
		mCoins.setAlpha(a);
	}
	
	public void refresh() {
		setSponsor(mSponsor);
	}
	
	private void setSponsor(Sponsor s) {
		// The enabled state is recomputed on every refresh from the same test the tap handler
		// uses.
		mSign.setEnabled(shouldEnableSignButton());
		mName.setText(s.getName() + (s.equals(mGM.getUserTeam().getCurrentSponsor()) ? "*" : ""));
		
		String eligible = "";
		String sep = ", ";
		
		Team teamSigned = SponsorUtils.getTeamSponsorSigned(mGM, s);
		
		// With no signing team, the details line lists eligible teams. Two or more become a count
		// such as "3 teams", a single team shows its name with the trailing ", " cut off, and none
		// shows "-".
		if (teamSigned == null) {
			ArrayList<Team> eligibleTeams = SponsorUtils.getTeamsReadyToSign(mGM, s);
			if (eligibleTeams.size() >= 2) {
				eligible += "" + eligibleTeams.size() + " teams";
			} else if (eligibleTeams.size() >= 1) {
				for (Team t:eligibleTeams) {
					eligible += t.getName() + sep;
				}
				eligible = eligible.substring(0, eligible.length() - sep.length());
			} else {
				eligible = "-";
			}
			mDetails.setText("Eligible: " + eligible);
			mBackTeamSigned.setVisible(false);
		} else {
			mDetails.setText("Signed: " + teamSigned.getName());
			mDetails.setColor(1f, 1f, 1f);
			mBackTeamSigned.setColor(teamSigned.getColor());
			mBackTeamSigned.setVisible(true);
		}
		
		for (int i = 0; i < mStars.length; i++)
			mStars[i].setVisible(mSponsor.getLevel() >= (i+1));
		
		// Both slots are cleared first, so a sponsor with one objective leaves the second slot
		// empty. Index 0 is read unconditionally, so every sponsor needs at least one objective.
		mObj1.setObjective(null);
		mObj2.setObjective(null);
		int numberOfObj = s.getSponsorObjectives().length;
		mObj1.setObjective(s.getSponsorObjectives()[0]);
		if (numberOfObj > 1)
			mObj2.setObjective(s.getSponsorObjectives()[1]);
		
		mCoinsText.setText("+ " + s.getNewPayout());
	}
	
	private boolean shouldEnableSignButton() {
		return (!SponsorUtils.isSponsorAlreadySigned(mGM, mSponsor) && mSponsor.canSignSponsor(mGM.getUserTeam()));
	}

	@Override
	public int getHeight() {
		return 110;
	}
	
	public boolean hasSignedThisTurn() {
		return mSignedThisTurn;
	}
	
	/**
	 * This inner class reads the enclosing row's mSponsor, mGM and mV, so those fields must be set
	 * before an ObjectiveSprite is built, as the constructor does.
	 */
	public class ObjectiveSprite extends Entity {
		
		private Text mText;
		private Text mProgress;
		private Sprite mTick;
		private Sprite mCross;
		
		public ObjectiveSprite(int x, int y, VertexBufferObjectManager v) {
			setPosition(x, y);
			mText = new Text(160, 0, GameManager.getFont(Fonts.WHITE30_BOLD), "                                                                    ", v);
			mProgress = new Text(60, 0, GameManager.getFont(Fonts.WHITE30_BOLD), "                                                                    ", v);
			mProgress.setColor(0.75f, 0.75f, 0.75f);
			
			mTick = new Sprite(0, -4, GameManager.getTexture(GameManager.TICK), mV);
			mTick.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			
			mCross = new Sprite(0, -4, GameManager.getTexture(GameManager.CROSS), mV);
			mCross.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	
			attachChild(mText);
			attachChild(mProgress);
			attachChild(mTick);
			attachChild(mCross);

		}

		public void setObjective(Sponsor.SponsorObjective objective) {
			// Null clears the texts and hides both icons. Otherwise the team-facing text is shown
			// when this sponsor is the current one, and exactly one of tick or cross shows,
			// according to isComplete for the user team.
			mText.setText(objective == null ? "" : mSponsor.equals(mGM.getUserTeam().getCurrentSponsor()) ? objective.getTeamText() : objective.getText());
			mProgress.setText(objective == null ? "" : objective.getProgress(mGM, mGM.getUserTeam()) + "%");
			mTick.setVisible(objective == null ? false : objective.isComplete(mGM, mGM.getUserTeam()));
			mCross.setVisible(objective == null ? false : !objective.isComplete(mGM, mGM.getUserTeam()));
		}
		
		@Override
		public void setAlpha(float a) {
			super.setAlpha(a);
			mText.setAlpha(a);
			mProgress.setAlpha(a);
			mTick.setAlpha(a);
			mCross.setAlpha(a);
		}
	}
	
}
