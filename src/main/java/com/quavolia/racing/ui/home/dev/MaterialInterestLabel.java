/*
 * Draws a negotiation interest bar: a coloured back panel, an inner bar whose width follows an
 * interest score from NegotiationUtils, the score as text, and a tick icon that replaces them once
 * the driver is hired. At height 125 the card carries an "Interest Level" title and the bars sit
 * 50 px lower beneath it; any other height has no title. setAlpha fades every part together.
 */
package com.quavolia.racing.ui.home.dev;

import android.opengl.GLES20;

import com.quavolia.common.CenteredText;
import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.objects.DriverNegoitation;
import com.quavolia.racing.objects.NegotiateProcess;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.NegotiationUtils;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MaterialInterestLabel extends MaterialLabel{

	private float mInterestFloat;
	private Rectangle mInterestBack;
	private CenteredText mInterestNumText;
	private Sprite mIcon;
	private HomeScene mS;
	private int mBackgap;
	private int mGap;
	private Rectangle mInterest;

	public MaterialInterestLabel(HomeScene s, int w, int h,
			VertexBufferObjectManager v) {
		super(w, h, h == 125 ? "Interest Level" : "", v);
		this.mS = s;
		this.mBackgap = 10;
		this.mGap = 15;
		// The back panel is inset 10 px and the inner bar 15 px; the inner bar starts at width 0
		// until refresh sizes it.
		this.mInterestBack = new Rectangle(this.mBackgap, (this.getHeight() == 125 ? 50 : 0) + this.mBackgap, this.getWidth() - this.mBackgap * 2, this.getHeight() - this.mBackgap * 2 - (this.getHeight() == 125 ? 50 : 0), v);
		this.mInterest = new Rectangle(mGap, (this.getHeight() == 125 ? 50 : 0) + mGap, 0, this.getHeight() - mGap * 2 - (this.getHeight() == 125 ? 50 : 0), v);
		this.mInterestNumText = new CenteredText(this.getWidth()/2, this.getHeight()/2, GameManager.getFont(Fonts.WHITE30_BOLD), "             ", v);
		this.mIcon = new Sprite(16, 16, GameManager.getTexture(GameManager.TICK), v);
		this.mIcon.setPosition(this.getWidth()/2 - this.mIcon.getWidth()/2, this.getHeight()/2 - this.mIcon.getHeight()/2);
		// Source-alpha blending lets the tick's transparent pixels show the card beneath.
		this.mIcon.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(this.mInterestBack);
		this.attachChild(this.mInterest);
		this.attachChild(this.mInterestNumText);
		this.attachChild(this.mIcon);
		this.setHired(false);
		this.setAlpha(1f);
	}
	
	@Override
	public void setAlpha(float alpha){
		super.setAlpha(alpha);
		// The children are null until the constructor assigns them, so an earlier call changes
		// only the card itself; the back panel stays at 75% of the requested alpha.
		if(this.mInterestBack != null && this.mInterest != null && this.mInterestNumText != null && this.mIcon != null){
			this.mInterestBack.setAlpha(alpha * 0.75f);
			this.mInterest.setAlpha(alpha);
			this.mInterestNumText.setAlpha(alpha);
			this.mIcon.setAlpha(alpha);
		}
	}
	
	public void refresh(DriverNegoitation neo, Team t, boolean interested, NegotiateProcess np){
		// Uses zero salary and contract offsets.
		this.refresh(neo, t, interested, np, 0, 0);
	}
	
	public void refresh(DriverNegoitation neo, Team t, boolean interested, NegotiateProcess np, int salaryOffset, int contractOffset){
		this.mInterestFloat = NegotiationUtils.getInterest(neo, t, interested, np, salaryOffset, contractOffset);
		this.mInterestBack.setColor(NegotiationUtils.getColor(this.mInterestFloat));
		// Sets 0.75 directly, not scaled by the card's alpha as setAlpha does.
		this.mInterestBack.setAlpha(0.75f);
		this.mInterest.setColor(NegotiationUtils.getColor(this.mInterestFloat));
		// The score is clamped to 0-1 for the width only, while the text shows it raw; e.g. width
		// 300 with interest 0.5 gives (300 - 30) × 0.5 = 135.
		float fraction = Math.min(Math.max(this.mInterestFloat, 0), 1);
		this.mInterest.setWidth((this.getWidth() - this.mGap * 2) * fraction);
		this.mInterestNumText.setText(new StringBuilder().append(this.mInterestFloat).toString());
	}

	public void setHired(boolean b) {
		// Hired shows only the tick; not hired shows the bar, panel and score.
		this.mInterest.setVisible(!b);
		this.mInterestBack.setVisible(!b);
		this.mInterestNumText.setVisible(!b);
		this.mIcon.setVisible(b);
	}
	
	public float getInterest(){
		return this.mInterestFloat;
	}

}
