/*
 * Shows a team name drawn over an offset copy in the team colour, with a sponsor line, a coin icon
 * and an optional pencil marker beside it. setName fills the texts and then places every other
 * child relative to the measured name and sponsor text, so positions are only correct after it
 * runs. The hidden rectangle, exposed by getRec, calls the onTouch hook on a touch-up for
 * subclasses to act on.
 */
package com.quavolia.racing.ui;

import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MaterialTeamLabel extends Entity
{
	private Text mBack;
	private Text mName;
	private Sprite mPencil;
	private Text mSponsor;
	private Sprite mCoin;
	private Rectangle mRec;

	public MaterialTeamLabel(final String name, final VertexBufferObjectManager vbom)
	{
		// The blank initial strings set each Text's character capacity in AndEngine, which limits
		// how long later setText values can be. The copy is offset by 8 px so it shows behind the
		// name as a coloured outline.
		mBack = new Text(8, 8, GameManager.getFont(Fonts.WHITE100_BOLD), "                     ", vbom);
		mBack.setVisible(false);
		
		mName = new Text(0, 0, GameManager.getFont(Fonts.WHITE100_BOLD), "                     ", vbom);
		
		mPencil = new Sprite(0,0,40,40,GameManager.getTexture(GameManager.PENCIL), vbom);
		mPencil.setVisible(false);
		this.attachChild(mPencil);
		mSponsor = new Text(0, 0, GameManager.getFont(Fonts.WHITE40_BOLD), "                                  ", vbom);
		mSponsor.setLeading(-7);
		attachChild(mSponsor);
		mCoin = new Sprite(0,0,40,40,GameManager.getTexture(GameManager.COIN),vbom);
		mCoin.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(mCoin);
		// The rectangle's touch handler consumes the touch-up and forwards it to onTouch. Callers
		// register it through getRec.
		mRec = new Rectangle(0, 25, 500, 75, vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp())
				{
					onTouch();
					return true;
				}
				else
					return false;
			}
		};
		mRec.setVisible(false);
		attachChild(mRec);
		
		// The coloured copy and then the name are attached last, so they draw above the sponsor
		// text, coin and rectangle.
		this.attachChild(mBack);
		this.attachChild(mName);
	}

	@Override
	public void setAlpha(final float pAlpha)
	{
		super.setAlpha(pAlpha);
		mBack.setAlpha(pAlpha);
		mName.setAlpha(pAlpha);
		mPencil.setAlpha(pAlpha);
		mSponsor.setAlpha(pAlpha);
		mCoin.setAlpha(pAlpha);
	}
	
	public void setEditable(boolean enabled)
	{
		mPencil.setVisible(enabled);
	}
	
	public Rectangle getRec()
	{
		return mRec;
	}

	public void setName(final Team team)
	{
		// A null team changes nothing, so the label keeps whatever it showed before.
		if (team != null)
		{
			mBack.setVisible(true);
			mBack.setColor(team.getColor().getRed(), team.getColor().getGreen(), team.getColor().getBlue());
			mBack.setText(team.getName().equals("") ? "<Enter>" : team.getName());
			mName.setText(team.getName().equals("") ? "<Enter>" : team.getName());
			
			String stext = "";
			
			if(team.getCurrentSponsor() != null)
			{
				stext = ("sponsored by\n" + team.getCurrentSponsor().getName() + " +" + team.getCurrentSponsor().getOldPayout());
			}	
			
			// An empty team name clears the sponsor text. The coin below still follows only
			// whether a sponsor exists.
			mSponsor.setText(team.getName().equals("") ? "" : stext);
			// Sponsor text starts 30 px right of the name, with its y at name bottom - 107 (-68 -
			// 47 + 8).
			mSponsor.setPosition(mName.getX()+mName.getWidth()+30, mName.getY()+mName.getHeight()-68-47+8);
			mCoin.setVisible(team.getCurrentSponsor() != null);
			// The coin sits 15 px past the sponsor text's right edge and 55 px below its top.
			mCoin.setPosition(mSponsor.getX()+mSponsor.getWidth()+15,mSponsor.getY()+8+47);
			// The touch rectangle spans the coloured copy plus 70 px, which gives room for the
			// pencil at its right end.
			mRec.setWidth(mBack.getWidth()+70);
			mRec.setHeight(mBack.getHeight());
			mPencil.setPosition(mRec.getX()+mRec.getWidth()-mPencil.getWidth()-10,mRec.getY()+30);
		}
	}
	
	public void onTouch()
	{
		
	}
	
	public Text getText()
	{
		return mName;
	}
	
	public Text getSponsorText()
	{
		return mSponsor;
	}
}
