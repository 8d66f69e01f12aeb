/*
 * Draws a three-step podium for the top three drivers. Each step is a grey block with a car sprite
 * above it, a position number, and the driver and team names. Second place stands on the left,
 * first in the middle and third on the right. setDrivers fills all three steps and tints each car
 * with its team colour; clear blanks the names and removes the tint.
 */
package com.quavolia.racing.ui.home.raceinfo;

import com.quavolia.common.CenteredText;
import com.quavolia.core.ui.IScene;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.gamemodel.GameModel;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.GameManager;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class RaceInfoPodium extends Entity
{
	/**
	 * Spacing between blocks: one GAP before the first block and two GAPs between the others.
	 */
	private static final int GAP = 32;

	private GameModel mGM;
	private IScene mS;
	private VertexBufferObjectManager mV;

	private PodiumPosition mPodium2;
	private PodiumPosition mPodium1;
	private PodiumPosition mPodium3;

	public RaceInfoPodium(GameModel gm, IScene s, VertexBufferObjectManager v)
	{
		mGM = gm;
		mS = s;
		mV = v;

		// Second place is built first because the other two blocks take their sizes and places
		// from it: x 32, y 448, 448 wide, 224 tall.
		mPodium2 = new PodiumPosition(2, GAP, 448, 448, 224, v);
		attachChild(mPodium2);

		// First place starts at 64 + 32 + 448 = 544. It rises 32 higher (y 416) and grows 32
		// taller (256), so its bottom still lines up at 672.
		mPodium1 = new PodiumPosition(1, (GAP * 2) + (mPodium2.getX() + mPodium2.getWidth()), mPodium2.getY() - 32, mPodium2.getWidth(), 32 + mPodium2.getHeight(), v);
		attachChild(mPodium1);

		// Third place starts at 64 + 544 + 448 = 1056. It sits 32 lower (y 480) and is 32 shorter
		// (192), again ending at 672.
		mPodium3 = new PodiumPosition(3, (GAP * 2) + (mPodium1.getX() + mPodium1.getWidth()), 32 + mPodium2.getY(), mPodium2.getWidth(), mPodium2.getHeight() - 32, v);
		attachChild(mPodium3);
	}

	/**
	 * Each driver and its team must be non-null, because setDriver reads the name, team and colour
	 * with no checks.
	 */
	public void setDrivers(Driver d1, Driver d2, Driver d3)
	{
		mPodium1.setDriver(d1);
		mPodium2.setDriver(d2);
		mPodium3.setDriver(d3);
	}

	public void clear()
	{
		mPodium1.clear();
		mPodium2.clear();
		mPodium3.clear();
	}

	public class PodiumPosition extends Rectangle
	{
		private Sprite mCar;
		private Sprite mCarHighlights;
		private CenteredText mPosText;
		private CenteredText mDriverText;
		private CenteredText mTeamText;

		public PodiumPosition(int pos, float x, float y, float w, float h, VertexBufferObjectManager v)
		{
			super(x, y, w, h, v);

			setColor(.5882353f, .5882353f, .5882353f);

			TextureRegion texture = GameManager.getTexture(GameManager.DEV_CAR);
			float ratio = texture.getHeight() / texture.getWidth();
			// The car is 384 wide, centred by offsetting half of 384 from the block's middle. Its
			// height keeps the texture's aspect ratio, and y = -115 lifts it so it sits above the
			// block's top edge.
			mCar = new Sprite(getWidth() / 2f - 192f, -115f, 384f, 384f * ratio, texture, v);
			attachChild(mCar);

			// The highlights sprite covers the car exactly but is never tinted, so it keeps its
			// own colours over the team-coloured body.
			mCarHighlights = new Sprite(mCar.getX(), mCar.getY(), mCar.getWidth(), mCar.getHeight(), GameManager.getTexture(GameManager.DEV_CAR_HIGHLIGHTS), v);
			attachChild(mCarHighlights);

			mPosText = new CenteredText(getWidth() / 2f, 47, GameManager.getFont(Fonts.WHITE100_BOLD), "" + pos, v);
			mPosText.setColor(Constants.POPUP_BACKGROUND);
			attachChild(mPosText);

			// The 21 blank characters set the most characters the name texts can show.
			mDriverText = new CenteredText(getWidth() / 2f, mPosText.getY() + 135, GameManager.getFont(Fonts.WHITE60_BOLD), "                     ", v);
			mDriverText.setColor(Constants.POPUP_BACKGROUND);
			attachChild(mDriverText);

			mTeamText = new CenteredText(getWidth() / 2f, mDriverText.getY() + 85, GameManager.getFont(Fonts.WHITE40_BOLD), "                     ", v);
			mTeamText.setColor(Constants.POPUP_BACKGROUND);
			attachChild(mTeamText);
		}

		public void setDriver(Driver d)
		{
			mDriverText.setText(d.getName());
			mTeamText.setText(d.getTeam().getName());
			// The team colour tints only the car body sprite.
			mCar.setColor(d.getTeam().getColor());
		}

		public void clear()
		{
			mDriverText.setText("");
			mTeamText.setText("");
			// A white tint shows the car texture in its own colours again.
			mCar.setColor(Color.WHITE);
		}
	}
}
