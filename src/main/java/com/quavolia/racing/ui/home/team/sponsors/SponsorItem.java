/*
 * Shows one 110-pixel row of the sponsor list: the sponsor's name, star level, who is eligible or
 * signed, up to two objectives with progress, the payout, and a Sign button. The constructor
 * builds every child and then calls setSponsor to fill them; refresh runs setSponsor again after
 * the game state changes. Signing sets the user team's next sponsor, flags this row, and refreshes
 * the development tab, the whole list and the scene. setItemAlpha fades every child together, and
 * the background's alpha also decides whether the button reacts.
 */
package com.quavolia.racing.ui.home.team.sponsors;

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

import javax.microedition.khronos.opengles.GL11;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SponsorItem extends Entity implements ScrollRectangleItem {

	private GameModel mGM;
	private HomeScene mS;
	private Sponsor mSponsor;
	private MaterialButton mSign;
	private Sprite[] mStars;
	private Text mName;
	private Rectangle mBack;
	private Text mDetails;
	private ObjectiveSprite mObj1;
	private ObjectiveSprite mObj2;
	private VertexBufferObjectManager mV;
	/**
	 * Set to true by a successful sign and never cleared in this class. SponsorsItemList ORs this
	 * flag across all rows.
	 */
	private boolean mSignedThisTurn = false;
	private SponsorsItemList mList;
	private Text mCoinsText;
	private Shape mCoins;
	
	@SuppressWarnings("deprecation")
	public SponsorItem(SponsorsItemList list, HomeScene scene, GameModel gm, Sponsor s, int num, VertexBufferObjectManager v) {
		mList = list;
		mGM = gm;
		mS = scene;
		mSponsor = s;
		mV = v;

		// The height is getHeight() - 10 = 100, which leaves a 10-pixel gap between stacked rows.
		mBack = new Rectangle(0, 0, 1820, getHeight()-10, v);
		mBack.setColor(Constants.STANDINGS_FOREGROUND);
		
		mSign = new MaterialButton("Sign", 150, 75, v) {

			@Override
			public void onTouch() {
				// A row faded to an alpha of 0.2 or lower by setItemAlpha ignores taps.
				if(mBack.getAlpha()>0.2f) {
					// This is the same test as shouldEnableSignButton, so the enabled look and the
					// tap behaviour agree.
					if(!SponsorUtils.isSponsorAlreadySigned(mGM, mSponsor) && mSponsor.canSignSponsor(mGM.getUserTeam())) {
						mGM.getUserTeam().setNextSponsor(mGM, mSponsor);
						mSignedThisTurn = true;
						mS.getDevelopmentTab().refreshResetButton();
						mList.refresh();
						mS.refresh();
					}
					else {
						// Only the first failing reason is shown, checked in this order: a next
						// sponsor is already set, another team has signed this sponsor, or the
						// objectives are incomplete. If none of these holds, no popup appears.
						if(mGM.getUserTeam().getNextSponsor()!= null) {
							mS.showPopup("Cannot Sign "+mSponsor.getName(), "You have already signed "+mGM.getUserTeam().getNextSponsor().getName()+" as next years Sponsor.");
						}
						else {
							if(SponsorUtils.isSponsorAlreadySigned(mGM, mSponsor)) {
								mS.showPopup("Cannot Sign "+mSponsor.getName(), "They have already signed for another team.");
							}
							else {
								if(!mSponsor.canSignSponsor(mGM.getUserTeam())) {
									mS.showPopup("Cannot Sign "+mSponsor.getName(), "You need to complete all Objectives for a Sponsor before being eligible to Sign.");
								}
							}
						}					
					}	
				}
			}

			@Override
			public boolean canTouch() {
				return mBack.getAlpha()>0.2f && isVisible();
			}
			
		};
		// x = 0 + 1820 - 160 = 1660. The 150-pixel button therefore ends at 1810, 10 pixels inside
		// the background.
		mSign.setPosition(mBack.getX()+mBack.getWidth()-160, 12);	
		
		attachChild(mBack);
		
		// The run of spaces sets how many characters later setText calls on this Text can hold.
		mName = new Text(210, 0, GameManager.getFont(Fonts.WHITE40_BOLD), "                              ", v);
		
		mStars =  new Sprite[5];
		
		for(int i = 0;i < mStars.length;i++) {
			// The stars sit at x = 10, 42, 74, 106 and 138, each 32 pixels square.
			mStars[i] = new Sprite(i*32 + 10, 30, GameManager.getTexture(GameManager.STAR), v);
			mStars[i].setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			mStars[i].setWidth(32);
			mStars[i].setHeight(32);
			attachChild(mStars[i]);
		}
		
		mDetails = new Text(210, 40, GameManager.getFont(Fonts.WHITE40_BOLD), "                                                    ", v);
		mDetails.setColor(0.75f, 0.75f, 0.75f);		
		
		mObj1 = new ObjectiveSprite(700, 5,v);
		mObj2 = new ObjectiveSprite(700, 55,v);
		
		mCoinsText = new Text(1560, 19, GameManager.getFont(Fonts.WHITE40_BOLD), "       ", mV); 
		mCoinsText.setText("     ");
		mCoins = new Sprite(1500, 25, 50, 50, GameManager.getTexture(GameManager.COIN), mV);
		mCoins.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		// The button gets taps only because it is registered with the scene here.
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
		for(int i = 0;i<mStars.length;i++)mStars[i].setAlpha(a);

		mBack.setAlpha(a);
		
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
	
	@SuppressWarnings("unused")
	private void setSponsor(Sponsor s) {
		mSign.setEnabled(shouldEnableSignButton());
		// The asterisk marks the user's current sponsor and matches the footnote drawn by
		// SponsorsItemList.
		mName.setText(s.getName()+(s.equals(mGM.getUserTeam().getCurrentSponsor())?"*":""));
		String names = "";
		String sep = ", ";
		Team t = SponsorUtils.getTeamSponsorSigned(mGM, s);
		if(t==null) {
			ArrayList<Team> teams= SponsorUtils.getTeamsReadyToSign(mGM, s);
			// Examples: three ready teams give "3 teams". One team named Alpha gives "Alpha" once
			// the trailing separator is cut. No teams give "-".
			if(teams.size()>=2) {
				names = teams.size()+" teams";
			}
			else {
				if(teams.size()>=1) {
					for(Team te : teams) {
						names += te.getName()+sep;
					}
					names = names.substring(0, names.length()-sep.length());
				}
				else names = "-";					
			}
			mDetails.setText("Eligible: "+names);
		}
		else {
			mDetails.setText("Signed: "+t.getName());
			mDetails.setColor(0, 0.75f, 0);
		}
				
		for(int i = 0;i<mStars.length;i++) {
			// Star i is shown when the level is at least i + 1, so level 3 shows the first three
			// stars.
			mStars[i].setVisible(mSponsor.getLevel()>=i+1);
		}
		// Clearing both first keeps the second objective blank for a sponsor with only one
		// objective.
		mObj1.setObjective(null);
		mObj2.setObjective(null);

		int num = s.getSponsorObjectives().length;
		// The sponsor needs at least one objective; an empty array throws
		// ArrayIndexOutOfBoundsException.
		mObj1.setObjective(s.getSponsorObjectives()[0]);
		if(num>1)mObj2.setObjective(s.getSponsorObjectives()[1]);
		
		mCoinsText.setText("+ "+s.getNewPayout());
	}	
	
	@Override
	public int getHeight() {
		return 110;
	}
	
	private boolean shouldEnableSignButton() {
		return !SponsorUtils.isSponsorAlreadySigned(mGM, mSponsor) && mSponsor.canSignSponsor(mGM.getUserTeam());
	}

	
	/**
	 * An inner class that reads the enclosing row's mSponsor, mGM and mV.
	 */
	public class ObjectiveSprite extends Entity {

		private Text mText;
		private Text mProgress;
		private Sprite mTick;
		private Sprite mCross;
		
		public ObjectiveSprite(int x, int y, VertexBufferObjectManager v) {
			setPosition(x,y);
			mText = new Text(160, 0, GameManager.getFont(Fonts.WHITE30_BOLD), "                                                                    ", v); 
			mProgress = new Text(60, 0, GameManager.getFont(Fonts.WHITE30_BOLD), "                                                                    ", v); 
			mProgress.setColor(0.75f, 0.75f, 0.75f);
			// Tick and cross share one position, and setObjective shows at most one of them.
			mTick = new Sprite(0, -4, GameManager.getTexture(GameManager.TICK), mV);
			mTick.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			mCross = new Sprite(0, -4, GameManager.getTexture(GameManager.CROSS) , mV);
			mCross.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			
			attachChild(mText);
			attachChild(mProgress);
			attachChild(mTick);
			attachChild(mCross);
		}
		
		public void setObjective(Sponsor.SponsorObjective so) {
			// The user's current sponsor shows its team-specific text; other sponsors show the
			// generic text. A null objective blanks both texts and hides both icons.
			mText.setText(so==null?"":(mSponsor.equals(mGM.getUserTeam().getCurrentSponsor())?so.getTeamText():so.getText()));
			mProgress.setText(so==null?"":so.getProgress(mGM, mGM.getUserTeam())+"%");
			mTick.setVisible(so==null?false:so.isComplete(mGM, mGM.getUserTeam()));
			mCross.setVisible(so==null?false:!so.isComplete(mGM, mGM.getUserTeam()));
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
	
	public boolean hasSignedThisTurn() {
		return mSignedThisTurn;
	}
}
