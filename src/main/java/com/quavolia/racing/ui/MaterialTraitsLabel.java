/*
 * Lists up to four driver traits as stacked rows. Each row has a translucent green or red bar, a
 * "+"/"-" title and an icon tile from a traits tile sheet. setDriver fills or hides the rows from
 * the driver's trait list, and setTiny shrinks the label and shifts the rows to fit.
 */
package com.quavolia.racing.ui;

import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.DriverTrait;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.GameManager;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class MaterialTraitsLabel extends MaterialLabel
{
	private TraitButton[] mTraits;
	private VertexBufferObjectManager mV;

	public MaterialTraitsLabel(final VertexBufferObjectManager vbom)
	{
		super(DOUBLE_WIDTH_DRIVER, TRAIT_HEIGHT, "Traits", vbom);
		// mV must be set before the rows are built, because the TraitButton constructor reads it.
		mV = vbom;
		mTraits = new TraitButton[4];

		for (int i = 0; i < mTraits.length; i++)
		{
			mTraits[i] = new TraitButton();
			this.attachChild(mTraits[i]);
		}

		setTraitsPosition(200, 20);
	}

	public void setTraitsPosition(final int xPos, final int yPos)
	{
		for (int i = 0; i < mTraits.length; i++)
		{
			// Rows are 38 px apart; at yPos 20 they sit at 20, 58, 96 and 134.
			mTraits[i].setPosition(xPos, yPos + i * 38);
		}
	}

	@Override
	public void setAlpha(final float pAlpha)
	{
		super.setAlpha(pAlpha);

		for (int i = 0; i < mTraits.length; i++)
		{
			mTraits[i].setAlpha(pAlpha);
		}
	}

	public void setDriver(final Driver driver)
	{
		// Traits past the fourth are not shown. Unused rows are hidden but keep their old content.
		for (int i = 0; i < 4; i++)
		{
			if (i < driver.getTraits().size())
			{
				final DriverTrait trait = driver.getTraits().get(i);
				mTraits[i].setTrait(trait);
				mTraits[i].setVisible(true);
			}
			else
			{
				mTraits[i].setVisible(false);
			}
		}
	}

	class TraitButton extends Entity
	{
		private Rectangle mBack;
		private Text mTitle;
		private AnimatedSprite mTraitSprite;

		public TraitButton()
		{
			mBack = new Rectangle(40,
					0,
					300, 34,
					mV);

			mTitle = new Text(50, -6, GameManager.getFont(Fonts.TRAIT_FONT),
					"                              ",
					mV);
			mTraitSprite = new AnimatedSprite(-44+4, -35, GameManager.getTiledTexture(GameManager.TRAITS), mV);
			mTraitSprite.setScale(.5f);
			
			mTraitSprite.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

			this.attachChild(mBack);
			this.attachChild(mTitle);
			this.attachChild(mTraitSprite);
		}

		public void setTrait(final DriverTrait dt)
		{
			mTitle.setText(dt.isPositive() ? "+ " + dt.getName() : "- " + dt.getName());
			
			if (dt.isPositive())
			{
				mBack.setColor(Color.GREEN);
			}
			else
			{
				mBack.setColor(Color.RED);
			}

			// The alpha is set after the colour so the bar stays translucent whichever colour is
			// used.
			mBack.setAlpha(0.4f);
			// Trait numbers start at 1 and tile indices at 0, so trait 3 shows tile 2.
			mTraitSprite.setCurrentTileIndex(dt.getNumber() - 1);
		}

		/**
		 * The bar is left out so it keeps the 0.4 alpha from setTrait.
		 */
		@Override
		public void setAlpha(final float pAlpha)
		{
			super.setAlpha(pAlpha);
			mTitle.setAlpha(pAlpha);
			mTraitSprite.setAlpha(pAlpha);
		}
	}

	public void setTiny()
	{
		// The label shrinks by 50 px. The rows move 12 px right and 12 px up, to (212, 8).
		this.setHeight(TRAIT_HEIGHT - 50);
		setTraitsPosition(200 + 12, 20 - 12);
	}
}
