/*
 * One row of the all-time drivers table, made of a background bar, a text field per column and a
 * flag sprite. The constructor only lays out placeholder fields. setDriver then fills them from a
 * Driver, colours the bar and rebuilds the flag, and it must run before setItemAlpha, which fades
 * every part including the flag. getHeight and getAlpha report the bar's values as the row's own.
 */
package com.quavolia.racing.ui.home.stats;

import com.quavolia.common.RightAlignedText;
import com.quavolia.common.ScrollRectangleItem;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.RacingUtils;

import java.text.DecimalFormat;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TopDriversChampionshipTopDriver extends Entity implements ScrollRectangleItem
{
	private Text mPosText;
	private RightAlignedText mRacesText, mRetiredText, mWinsText, mChampionshipsText, mWinsPerRaceText;
	private Text mNameText;
	private Sprite mFlag;
	private Rectangle mBack;
	
	private VertexBufferObjectManager mV;
	private GameModel mGM;
	
	/**
	 * Prints the rate with exactly two decimals, such as 0.35 or 1.00; one instance serves all
	 * rows.
	 */
	private static DecimalFormat mWinsPerRaceFormat = new DecimalFormat("0.00");
	
	public TopDriversChampionshipTopDriver(final GameModel gm, final int position, final VertexBufferObjectManager vbom)
	{
		super();
		
		this.mV = vbom;
		this.mGM = gm;
		
		// The bar is 4 shorter than DRIVER_HEIGHT, and getHeight adds 5 back.
		this.mBack = new Rectangle(6, 8, 1740, DriversChampionship.DRIVER_HEIGHT-4 , vbom);
		this.mBack.setColor(Constants.STANDINGS_FOREGROUND);
		this.attachChild(this.mBack);
		
		// The space-filled starting strings set how many characters each AndEngine Text can later
		// hold, so the name field takes at most 25.
		this.mPosText = new Text(10,0,GameManager.getFont(Fonts.TABLE_FONT),"       ",vbom);
		this.attachChild(this.mPosText);
	
		this.mNameText = new Text(280,0,GameManager.getFont(Fonts.TABLE_FONT),"                         ",vbom);
		this.attachChild(this.mNameText);
		
		this.mRetiredText = new RightAlignedText(680,0,GameManager.getFont(Fonts.TABLE_FONT),"                         ",vbom);
		this.attachChild(this.mRetiredText);
		
		this.mRacesText = new RightAlignedText(900,0,GameManager.getFont(Fonts.TABLE_FONT),"                         ",vbom);
		this.attachChild(this.mRacesText);
	
		this.mWinsText = new RightAlignedText(1080,0,GameManager.getFont(Fonts.TABLE_FONT),"                           ",vbom);
		this.attachChild(this.mWinsText);
		
		this.mWinsPerRaceText = new RightAlignedText(1350, 0, GameManager.getFont(Fonts.TABLE_FONT), "                           ", vbom);
		this.attachChild(this.mWinsPerRaceText);
		
		this.mChampionshipsText = new RightAlignedText(1730,0,GameManager.getFont(Fonts.TABLE_FONT),"                           ",vbom);
		this.attachChild(this.mChampionshipsText);
	}
	
	public void setDriver(final Driver d, final int position)
	{
		// position is zero-based, as the caller passes the list index.
		this.mPosText.setText(RacingUtils.getPosText(position+1));
		this.mNameText.setText(d.getName());
		// A retired year of 0 marks a driver still racing and is shown as a dash.
		this.mRetiredText.setText(d.getRetiredYear()==0?"-":""+d.getRetiredYear());
		this.mRacesText.setText(""+d.getTotalRaces());
		this.mWinsText.setText(""+d.getTotalWins());
		
		// The win rate is a fraction rounded to two places: 7 wins in 20 races gives 700/20 = 35,
		// rounded to 35, then 0.35. With no races and no wins, 0/0 is NaN, which Math.round turns
		// into 0, shown as 0.00.
		float wpr = d.getTotalWins() * 100f / d.getTotalRaces();
		wpr = Math.round(wpr);
		wpr = wpr / 100f;
		this.mWinsPerRaceText.setText(mWinsPerRaceFormat.format(wpr));
		
		this.mChampionshipsText.setText(""+d.getTotalChampionships());
		
		// Active drivers on the user's team get a yellow bar; every other row is reset to the
		// default colour, so a reused row does not keep an old highlight.
		if (d.getRetiredYear()==0 && this.mGM.getUserTeam().equals(d.getTeam()))
			this.mBack.setColor(0.5882353f, 0.5882353f, 0f);
		else
			this.mBack.setColor(Constants.STANDINGS_FOREGROUND);
		
		// Removing the previous flag keeps repeated calls from stacking sprites.
		if (this.mFlag!=null) this.detachChild(this.mFlag);
		
		// Flag height is the row height minus 20 and its width is twice that: with a DRIVER_HEIGHT
		// of 40, getHeight is 41, height 21, width 42, and x is 80 left of the name column at 200.
		int height = this.getHeight()-20;
		this.mFlag = new Sprite(this.mNameText.getX()-80, this.getHeight()/2 - height/2+5, 2*height, height, GameManager.getTexture(d.getNation().getTexture()),this.mV);
		// Standard alpha blending lets the transparent parts of the flag texture show the bar
		// beneath.
		this.mFlag.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.attachChild(this.mFlag);
	}

	@Override
	public float getAlpha()
	{
		return this.mBack.getAlpha();
	}

	@Override
	public int getHeight()
	{
		return (int)(this.mBack.getHeight()+5);
	}

	@Override
	public void setItemAlpha(float alpha)
	{
		this.mBack.setAlpha(alpha);
	
		this.mPosText.setAlpha(alpha);
		this.mRacesText.setAlpha(alpha);
		this.mNameText.setAlpha(alpha);
		this.mRetiredText.setAlpha(alpha);
		this.mWinsText.setAlpha(alpha);
		this.mWinsPerRaceText.setAlpha(alpha);
		// mFlag is null until setDriver has run at least once.
		this.mFlag.setAlpha(alpha);
		this.mChampionshipsText.setAlpha(alpha);
	}
}
