/*
 * Builds the garage tab where the player spends coins on the user team's car. It shows the coin
 * events earned in the last race, three development labels (speed, cornering, next season's car),
 * a car picture tinted in the team colour and a Reset button. eachFrame advances the event boxes
 * and labels, and the labels call back into refresh while they animate. refresh shows the team's
 * real coins minus event rewards still sliding in, plus development spending not yet animated, so
 * the number ticks along with the animations. Reset is live only while a development has changed
 * and no sponsor was signed this turn.
 */
package com.quavolia.racing.ui.home.dev;

import android.graphics.Point;

import com.quavolia.core.ui.Tab;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.objects.CoinEvent;
import com.quavolia.racing.racemodel.Race;
import com.quavolia.racing.ui.home.CoinEventBox;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.CoinUtils;
import com.quavolia.racing.util.GameManager;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Tab to show to the user the current development status of their car
 */
public class DevelopmentTab extends Tab {

	private HomeScene mS;
	private GameActivity mGA;
	private Team mTeam;
	private Text mCoins;
	private Text mHelperText;
	private ArrayList<CoinEventBox> mCoinEventBoxes;
	private MaterialButton mReset;
	private boolean mResetEnabled;
	/**
	 * Set by refresh to true once every coin event box has finished animating; the development
	 * labels read it before animating a change that is not rising.
	 */
	private boolean mBoxAnimationFinished = false;
	private MaterialDevelopmentLabel mSpeed;
	private MaterialDevelopmentLabel mCornering;
	private MaterialNextCarDevelopmentLabel mNextCar;
	private Sprite devCarBack;
	private Sprite devCar;
	private Sprite devCarHighlights;
	
	public DevelopmentTab(HomeScene hs, GameActivity ga){
		super("Development Tab");
		this.mS = hs;
		this.mGA = ga;
		VertexBufferObjectManager v = ga.getGameModel().getGameActivity().getVertexBufferObjectManager(); 
		this.mTeam = ga.getGameModel().getUserTeam();
		this.mCoins = new Text(20, 50, GameManager.getFont(Fonts.WHITE40_BOLD), "                 ", v);
		this.mCoins.setScale(1.0f);

		String helperText = "";
		// Only the first race of a season still running gets the tutorial text; otherwise an empty
		// string is normalized and attached.
		if(!ga.getGameModel().isSeasonOver() && ga.getGameModel().getRaceIndex() == 0){
			helperText = "You will be taken to the Garage after each race to spend the Coins you have earnt in your previous race.\n\nBalance between upgrading this years car and investing in next years.  You can earn Coin bonuses by finishing above your Season Target.  Check your emails for more details.";
		}
		
		helperText = GameActivity.getNormalizedText(GameManager.getFont(Fonts.WHITE40_BOLD), helperText, 500);
		this.mHelperText = new Text(100, 50, GameManager.getFont(Fonts.WHITE40_BOLD), helperText, v);
		this.attachChild(mHelperText);
		
		this.mCoinEventBoxes = new ArrayList<CoinEventBox>();
		// Boxes show the events of the previous race, races[getRaceIndex() - 1]. Once the season
		// is over the index is bumped back, so getRaceIndex() 5 reads races[5]. With index 0 and
		// the season running, no boxes are made.
		int raceIndex = this.mGA.getGameModel().getRaceIndex() - 1;
		if(raceIndex >= 0 || this.mGA.getGameModel().isSeasonOver()){
			Race[] races = this.mGA.getGameModel().getRaces();
			if(this.mGA.getGameModel().isSeasonOver()){
				raceIndex ++;
			}
			Race r = races[raceIndex];
			for(final CoinEvent e: CoinUtils.getTeamCoinEvents(this.mGA.getGameModel(), this.mGA.getGameModel().getUserTeam(), r)){
				// Boxes stack 110 px apart from y 50, each starting 600 px left of its final x of
				// 100 (at -500); the last argument grows by 40 for each earlier box.
				Point p = new Point(100, this.mCoinEventBoxes.size() * 110 + 50);
				CoinEventBox ceb = new CoinEventBox(this, this.mGA, e, p.x - 600, p.y, p.x, p.y, this.mCoinEventBoxes.size() * 40){
					@Override
					public boolean onAreaTouched(TouchEvent te, float x, float y){
						// Only the release of a touch opens the event's popup; other actions
						// return false so they are not consumed.
						if(te.isActionUp()){
							mS.showPopup(e.getCoinsExtendedString(), e.getDescription());
							return true;
						} else {
							return false;
						}
					}
				};
				this.mS.registerTouchArea(ceb);
				this.attachChild(ceb);
				this.mCoinEventBoxes.add(ceb);
			}
		}
		
		this.mReset = new MaterialButton("Reset", 160, 100, v){
			@Override
			public void onTouch() {
				if(mResetEnabled){
					// After restoring the backup, both old and current values are re-read into all
					// three labels before they refresh, so they redraw from the restored model
					// rather than from stale animation state.
					mTeam.restoreBackup();
					mSpeed.refreshAllDevValues();
					mCornering.refreshAllDevValues();
					mNextCar.refreshAllDevValues();
					mSpeed.refresh();
					mCornering.refresh();
					mNextCar.refresh();
					mS.getHomeMenu().refreshCoins(mTeam.getCoins());
					refreshResetButton();
					mS.getHomeMenu().refresh();
				}
			}
		};
		this.mReset.setPosition(1740, 50);
		this.attachChild(this.mReset);
		this.mS.registerTouchArea(this.mReset);
		
		this.mSpeed = new MaterialDevelopmentLabel("Car Speed", this.mTeam.getSpeedDevelopment(), this, hs, ga);
		this.mSpeed.setPosition(800,300);
		this.mCornering = new MaterialDevelopmentLabel("Car Cornering", this.mTeam.getCorneringDevelopment(), this, hs, ga);
		this.mCornering.setPosition(this.mSpeed.getX(), 450);
		this.mNextCar = new MaterialNextCarDevelopmentLabel("Next Season Car Development", this.mTeam.getNextCarDevelopment(), this, hs, ga);
		this.mNextCar.setPosition(this.mSpeed.getX(), 600);

		// Back, tinted body and highlights share one spot 300 px above the speed label (x 800, y
		// 0). They are attached in that order and before the labels, so each layer draws over the
		// last and the labels over all three.
		this.devCarBack = new Sprite(this.mSpeed.getX(), this.mSpeed.getY() - 300, GameManager.getTexture(GameManager.DEV_CAR_BACK), this.mGA.getVertexBufferObjectManager());
		this.attachChild(this.devCarBack);
		
		this.devCar = new Sprite(this.mSpeed.getX(), this.mSpeed.getY() - 300, GameManager.getTexture(GameManager.DEV_CAR), this.mGA.getVertexBufferObjectManager());
		this.devCar.setColor(this.mGA.getGameModel().getUserTeam().getColor());
		this.attachChild(this.devCar);
		
		this.devCarHighlights = new Sprite(this.mSpeed.getX(), this.mSpeed.getY() - 300, GameManager.getTexture(GameManager.DEV_CAR_HIGHLIGHTS), this.mGA.getVertexBufferObjectManager());
		this.attachChild(this.devCarHighlights);
		
		this.attachChild(mSpeed);
		this.attachChild(mCornering);
		this.attachChild(mNextCar);
	}
	
	/**
	 * Advances every event box, then each label, by one animation step.
	 */
	public void eachFrame(){
		for(CoinEventBox c: this.mCoinEventBoxes){
			c.eachFrame();
		}
		this.mSpeed.eachFrame();
		this.mCornering.eachFrame();
		this.mNextCar.eachFrame();
	}
	
	public void setResetEnabled(boolean b){
		this.mResetEnabled = b;
		this.mReset.setEnabled(b);
	}
	
	
	public void refresh(){
		// Coins shown exclude events and upgrades that are still animating
		int coins = this.mTeam.getCoins();
		// Records whether any box is still animating, which also gates the labels' falling
		// animations through isBoxAnimationFinished.
		boolean anyAnimating = false;
		for(CoinEventBox b: this.mCoinEventBoxes){
			if(!b.isFinishedAnimating()){
				anyAnimating = true;
				coins = coins - b.getCoinEvent().getCoins();
			}
		}
		this.mBoxAnimationFinished = !anyAnimating;
		// Each label adds back the coins its animation has still to move, so the total only drops
		// as the bar fills.
		coins = coins + this.calculateOffset(this.mSpeed);
		coins = coins + this.calculateOffset(this.mCornering);
		coins = coins + this.calculateOffset(this.mNextCar);
		refresh(coins);
		this.refreshResetButton();
	}
	
	public void refreshResetButton(){
		// Enabled only if no sponsor has been signed this turn and at least one of the three
		// developments reports a change.
		setResetEnabled(!this.mS.getSponsorsTab().hasSignedThisTurn() && 
				(this.mSpeed.getDev().isChanged() || this.mCornering.getDev().isChanged() || this.mNextCar.getDev().isChanged()));
	}
	
	/**
	 * Returns the coins a label's animation still has to move: the limit of each level stepped
	 * through from current to target value, signed by direction, plus target coins minus current
	 * coins. Example: current value 2 with 4 coins, target value 3 with 1 coin and getLimit(2) 5
	 * give 5 + (1 - 4) = 2. Equal values skip the loop, leaving the coin difference.
	 */
	private int calculateOffset(MaterialDevelopmentLabel d){
		int offset = 0;
		int valueOffset = d.getTargetValue() - d.getCurrentValue();
		int increment = valueOffset > 0 ? 1 : -1;
		
		int counter = 0;
		while(d.getCurrentValue() + counter != d.getTargetValue()){
			offset += d.getDev().getLimit(d.getCurrentValue() + counter) * increment;
			counter = counter + increment;
		}
		return offset + (d.getTargetCoins() - d.getCurrentCoins());
	}
	
	/**
	 * Pushes a display total to this tab's text and the home menu without touching the team's real
	 * coins.
	 */
	public void refresh(int coins){
		this.mSpeed.refresh();
		this.mCornering.refresh();
		this.mNextCar.refresh();
		this.mCoins.setText(coins + " Coins");
		this.mS.getHomeMenu().refreshCoins(coins);
		this.mS.getHomeMenu().refresh();
	}

	public boolean isBoxAnimationFinished() {
		return this.mBoxAnimationFinished;
	}

	public MaterialNextCarDevelopmentLabel getNextCarDevelopmentBox() {
		return this.mNextCar;
	}
}
