/*
 * Builds one scroll row for a single sponsor: a background, name, level stars, an eligibility or
 * signed-team line, up to two objectives, the payout and a Sign button. The constructor attaches
 * all children and then calls setSponsor to fill them; refresh reruns setSponsor on the same
 * sponsor. A successful Sign records the sponsor as the user team's next sponsor, sets this row's
 * flag, and refreshes the development tab, the whole list and the scene; a failed one shows a
 * popup explaining why. setItemAlpha fades every child together, and the button reads the
 * background's alpha to ignore taps on faded rows.
 */
package com.quavolia.racing.ui.home.sponsors.copy;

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

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SponsorItem extends Entity implements ScrollRectangleItem{
	private Text mName, mDetails, mCoinsText;
	private Rectangle mBack;
	private Sponsor mSponsor;
	private Sprite[] mStars;
	private Shape mCoins;
	private GameModel mGM;
	private SponsorsItemList mList;
	private HomeScene mS;
	private ObjectiveSprite mObj1, mObj2;
	private MaterialButton mSign;
	/**
	 * Set only by a successful Sign tap and never cleared in this class.
	 */
	private boolean mSignedThisTurn = false;
	private VertexBufferObjectManager mV;

	/**
	 * Fixed row height; the background is 10 shorter (100), which leaves a gap between rows.
	 */
	@Override
	public int getHeight() {
		return 110;
	}
	
	/**
	 * Sets alpha on each child separately. The Sign button reads mBack's alpha, so mBack must be
	 * faded here along with the rest.
	 */
	@Override
	public void setItemAlpha(float alpha){
		super.setAlpha(alpha);
		for (int i = 0; i < mStars.length; i++) {
			mStars[i].setAlpha(alpha);
		}
		mBack.setAlpha(alpha);
		mName.setAlpha(alpha);
		this.mDetails.setAlpha(alpha);
		this.mSign.setAlpha(alpha);
		this.mObj1.setAlpha(alpha);
		this.mObj2.setAlpha(alpha);
		this.mCoinsText.setAlpha(alpha);
		this.mCoins.setAlpha(alpha);
	}

	public boolean hasSignedThisTurn(){
		return mSignedThisTurn;
	}
	
	public SponsorItem(SponsorsItemList il, HomeScene s, GameModel gm, Sponsor sp, int order, VertexBufferObjectManager aV) {
		mList = il;
		mGM = gm;
		mS = s;
		mSponsor = sp;
		mV = aV;
		mBack = new Rectangle(0, 0, 1820, getHeight()-10,
				aV);
		mBack.setColor(Constants.STANDINGS_FOREGROUND);
		
		mSign = new MaterialButton("Sign", 150, 75, aV) {
			@Override
			public void onTouch() {
				// Taps are ignored while the row is faded to 0.2 alpha or less.
				if(mBack.getAlpha() > .2f){
					// Same test as shouldEnableSignButton; keep the two in step.
					if(!SponsorUtils.isSponsorAlreadySigned(mGM, mSponsor) && mSponsor.canSignSponsor(mGM.getUserTeam())){
						// The model is updated first, so the refreshes that follow see the new
						// next sponsor.
						mGM.getUserTeam().setNextSponsor(mGM, mSponsor);
						mSignedThisTurn = true;
						mS.getDevelopmentTab().refreshResetButton();
						mList.refresh();
						mS.refresh();
					}
					else
					if(mGM.getUserTeam().getNextSponsor() != null){
						mS.showPopup("Cannot Sign " + mSponsor.getName(), "You have already signed " + mGM.getUserTeam().getNextSponsor().getName() + " as next years Sponsor.");
					}
					else
					if(SponsorUtils.isSponsorAlreadySigned(mGM, mSponsor)){
						mS.showPopup("Cannot Sign " + mSponsor.getName(), "They have already signed for another team.");
					}
					else
					if(!mSponsor.canSignSponsor(mGM.getUserTeam())){
						mS.showPopup("Cannot Sign " + mSponsor.getName(), "You need to complete all Objectives for a Sponsor before being eligible to Sign.");
					}
				}
			}

			@Override
			public boolean canTouch() {
				// The row must be both visible and faded above 0.2 to take touches.
				return mBack.getAlpha() > .2f && isVisible();
			}
		};
		// x = 1820 - 160 = 1660, which places the 150-wide button 10 units inside the background's
		// right edge.
		mSign.setPosition(mBack.getX()+mBack.getWidth()- 160, 12);
		attachChild(mBack);
		// The run of spaces sets how many characters this Text can hold in later setText calls.
		mName = new Text(210, 0, GameManager.getFont(Fonts.WHITE40_BOLD), "                              ", aV);
		mStars = new Sprite[5];
		for (int i = 0; i < mStars.length; i++) {
			// Each star is 32 wide and they sit edge to edge from x = 10, at 10, 42, 74, 106 and
			// 138.
			mStars[i] = new Sprite(i * 32 + 10, 30, GameManager.getTexture(GameManager.STAR), aV);
					mStars[i].setBlendFunction(
							GL10.GL_SRC_ALPHA,
							GL10.GL_ONE_MINUS_SRC_ALPHA);
					mStars[i].setWidth(32);
					mStars[i].setHeight(32);
					attachChild(mStars[i]);
		}
		mDetails = new Text(210, 40, GameManager.getFont(Fonts.WHITE40_BOLD), "                                                    ", aV);
		mDetails.setColor(.75f, .75f, .75f);
		
		mObj1 = new ObjectiveSprite(700, 5, aV);
		mObj2 = new ObjectiveSprite(700, 55, aV);
		
		// The seven spaces set the capacity, so the payout string "+ " plus the number must fit in
		// 7 characters.
		mCoinsText = new Text(1560, 19, GameManager.getFont(Fonts.WHITE40_BOLD), "       ", mV);
		mCoinsText.setText("     ");
		mCoins = new Sprite(1500, 25, 50, 50, GameManager.getTexture(GameManager.COIN), mV);
		mCoins.setBlendFunction(
				GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// Registered with the scene directly, so the button gets touches separately from the
		// scroll area.
		s.registerTouchArea(this.mSign);
		attachChild(mName);
		attachChild(mDetails);
		attachChild(mSign);
		attachChild(mObj1);
		attachChild(mObj2);
		attachChild(mCoinsText);
		attachChild(mCoins);
		// Runs last because setSponsor writes to every child built above.
		setSponsor(sp);
	}
	
	/**
	 * One objective line: description, a progress percentage, and a tick or cross drawn at the
	 * same spot. It reads the outer row's mSponsor, mGM and mV.
	 */
	public class ObjectiveSprite extends Entity{
		private Text mText, mProgress;
		private Sprite mTick, mCross;
		
		public ObjectiveSprite(int x, int y, VertexBufferObjectManager aV){
			setPosition(x, y);
			mText = new Text(160, 0, GameManager.getFont(Fonts.WHITE30_BOLD), "                                                                    ", aV);
			mProgress = new Text(60, 0, GameManager.getFont(Fonts.WHITE30_BOLD), "                                                                    ", aV);
			mProgress.setColor(.75f, .75f, .75f);
			
			// mV was set in the outer constructor before either objective is built, so it is
			// already non-null here.
			mTick = new Sprite(0, -4, GameManager.getTexture(GameManager.TICK), mV);
			mTick.setBlendFunction(
					GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			mCross = new Sprite(0, -4, GameManager.getTexture(GameManager.CROSS), mV);
			mCross.setBlendFunction(
					GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			attachChild(mText);
			attachChild(mProgress);
			attachChild(mTick);
			attachChild(mCross);
		}
		
		public void setObjective(Sponsor.SponsorObjective obj){
			// A null objective clears the line. The user team's current sponsor shows its
			// team-specific text, which matches the caption about lower objectives.
			mText.setText(obj == null ? "" : mSponsor.equals(mGM.getUserTeam().getCurrentSponsor()) ? obj.getTeamText() : obj.getText());
			mProgress.setText(obj == null ? "" : obj.getProgress(mGM, mGM.getUserTeam()) + "%");
			// For a non-null objective exactly one of tick or cross is visible; for null, neither
			// is.
			mTick.setVisible(obj == null ? false : obj.isComplete(mGM, mGM.getUserTeam()));
			mCross.setVisible(obj == null ? false : !obj.isComplete(mGM, mGM.getUserTeam()));
		}
		
		@Override
		public void setAlpha(float alpha){
			super.setAlpha(alpha);
			this.mText.setAlpha(alpha);
			this.mProgress.setAlpha(alpha);
			this.mTick.setAlpha(alpha);
			this.mCross.setAlpha(alpha);
		}
		
	}
	
	/**
	 * Rebuilds every displayed value from the model, including the Sign button's enabled state.
	 */
	public void refresh(){
		setSponsor(mSponsor);
	}
	
	private void setSponsor(Sponsor s) {
		mSign.setEnabled(shouldEnableSignButton());
		// The asterisk marks the user team's current sponsor and links to the asterisk caption
		// under the list.
		this.mName.setText(s.getName() + (s.equals(mGM.getUserTeam().getCurrentSponsor()) ? "*" : ""));
		
		String teamTxt = "";
		String seperator = ", ";
		
		// A team that has signed takes precedence; only when none has are the eligible teams
		// listed.
		Team signedTeam = SponsorUtils.getTeamSponsorSigned(mGM, s);
		if(signedTeam == null){
			ArrayList<Team> possibleTeams = SponsorUtils.getTeamsReadyToSign(mGM, s);
			
			// For 3 teams this gives "3 teams". For one team the loop gives "Alpha, " and the
			// trailing separator is cut, leaving "Alpha". For none it gives "-".
			if(possibleTeams.size() >= 2){
				teamTxt = possibleTeams.size() + " teams";
			} else if (possibleTeams.size() >= 1){
				for (Team team : possibleTeams) {
					teamTxt += team.getName() + seperator;
				}
				teamTxt = teamTxt.substring(0, teamTxt.length() - seperator.length());
			} else {
				teamTxt = "-";
			}
			mDetails.setText("Eligible: " + teamTxt);
			mDetails.setColor(.75f, .75f, .75f);
		}
		else{
			
			mDetails.setText("Signed: " + signedTeam.getName());
			// The signed team is shown in green; eligibility is shown in grey.
			mDetails.setColor(0, .75f, 0);
		}
		
		
		for (int i = 0; i < mStars.length; i++) {
			// Star i shows when level >= i + 1, so level 3 shows the first three. Levels of 5 or
			// more show all five, and 0 or less shows none.
			this.mStars[i].setVisible(this.mSponsor.getLevel() >= (i+1));
		}
		
		// Both lines are cleared first, so a sponsor with one objective leaves the second line
		// empty.
		mObj1.setObjective(null);
		mObj2.setObjective(null);
		int objAmt = s.getSponsorObjectives().length;
		// Index 0 is read unconditionally, so every sponsor needs at least one objective.
		mObj1.setObjective(s.getSponsorObjectives()[0]);
		if(objAmt > 1)
			mObj2.setObjective(s.getSponsorObjectives()[1]);
		
		mCoinsText.setText("+ " + s.getNewPayout());
	}
	
	/**
	 * This must match the success test in the Sign button's onTouch.
	 */
	private boolean shouldEnableSignButton(){
		return !SponsorUtils.isSponsorAlreadySigned(mGM, mSponsor) && mSponsor.canSignSponsor(mGM.getUserTeam());
	}

}
