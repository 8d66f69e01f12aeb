/*
 * Shows one car development as a card: a bar on a back panel, coin counts against the level's
 * limit, the level number and an upgrade button. Each label keeps a current value and coin count,
 * which are what is drawn, and a target pair read from the Development model. eachFrame moves the
 * current pair one coin per frame toward the target, rolling the level whenever coins reach the
 * limit. Buying an upgrade changes the model, snaps the current pair to the old target and
 * animates to the new one. When the shown level number changes, the card flashes in the team
 * colour with an UPGRADE! or DOWNGRADE! caption.
 */
package com.quavolia.racing.ui.home.dev;

import android.util.Log;

import com.quavolia.common.CenteredText;
import com.quavolia.common.RightAlignedText;
import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.Development;
import com.quavolia.racing.gamemodel.NextCarDevelopment;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;

import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class MaterialDevelopmentLabel extends MaterialLabel{

	/**
	 * Flash timeline in frames: fade in while the counter is 0 to 10, hold through 30
	 * (FADE_IN_COUNTER + FADE_COUNTER_WAIT), fade out up to FADE_OUT_COUNTER 40, then stop.
	 */
	private static final int FADE_IN_COUNTER = 10;
	private static final int FADE_OUT_COUNTER = 40;
	private static final int FADE_COUNTER_WAIT = 20;
	private int mDelay = 0;
    /**
     * Starts true so a label built after changes animates from the model's old value; set false
     * once both pairs match and back to true by afterClick.
     */
    private boolean mAnimate = true;
    private HomeScene mHS;
    private GameActivity mGA;
    private DevelopmentTab mTab;  //the Development tab that the component is on
    private Development mDev;
    private VertexBufferObjectManager mV;
    private Team mTeam;
	private MaterialUpgradeButton mUpgradeButton;
	private Text mDowngradeLabel;
	private RightAlignedText mUpgradeLabel;
	private CenteredText mUpgradeDowngradeText;
	private boolean mUpgradeAnimation;
	private int mCounter;
	/**
	 * The current pair is what the card shows mid-animation; the target pair mirrors the model's
	 * getValue and getCoins.
	 */
	protected int mCurrentValue;
	protected int mTargetValue;
	protected int mCurrentCoins;
	protected int mTargetCoins;
	
	
	public MaterialDevelopmentLabel(String label, Development dev, DevelopmentTab tab, HomeScene hs, GameActivity ga){
		super(DEV_WIDTH, label, 200, ga.getVertexBufferObjectManager());
		this.mHS = hs;
		this.mGA = ga;
		this.mTab = tab;
		this.mDev = dev;
		this.mV = ga.getVertexBufferObjectManager();
		this.mTeam = ga.getGameModel().getUserTeam();
		this.getBarBack().setWidth(600);
		this.getBarBack().setAlpha(0.6f);
		// The bar's left edge sits at the back panel's centre, so its width (at most half of the
		// 600 px panel) is measured from the middle.
		this.getBar().setPosition(this.getBarBack().getX() + this.getBarBack().getWidth() / 2, this.getBar().getY());
		this.mUpgradeButton = new MaterialUpgradeButton("                  ", 225, (int)(this.getHeight()-20), this.mV){
			@Override
			public void onTouch() {
				if(this.isEnabled()){
					// Enabled means the team can pay the rest of the level, so the min yields
					// limit minus coins already in and one tap completes the level; e.g. limit 10,
					// 3 coins in, 20 team coins adds 7.
					int nextUpgrade = Math.min(mTeam.getCoins(), mDev.getLimit() - mDev.getCoins());
					mDev.setCoins(mTeam, mDev.getCoins() + nextUpgrade);
					afterClick();
					// Log
					mGA.logEvent("Buttons", label + " Upgrade", label + " Upgrade");
				} else {
					// When disabled, the season-over message takes precedence over the
					// not-enough-coins message.
					if(mGA.getGameModel().isSeasonOver()){
						mHS.showPopup("Cannot Upgrade Car After Last Race", "The season is over, you cannot Upgrade your car anymore, spend all of your coins on next years car instead.");
						mGA.logEvent("Buttons", label + " Upgrade failed, season end", label + " Upgrade failed, season end"); // Log
					} else {	
						mHS.showPopup("More Coins Needed", "You need to earn more coins before you can upgrade");
						mGA.logEvent("Buttons", label + " Upgrade failed, no coins", label + " Upgrade failed, no coins"); // Log
					}
				}
			}
			
			@Override
			public boolean isEnabled(){
				// Requires the development to be available in this game, the team's coins to cover
				// what the level still needs, and the value to be below its maximum.
				return mDev.isAvailable(mGA.getGameModel()) && mTeam.getCoins() >= mDev.getLimit() - mDev.getCoins() &&
						mDev.getValue() != mDev.getMaxValue();
			}		
        };
        this.mUpgradeButton.setPosition(this.getWidth() - this.mUpgradeButton.getWidth() - 10, 10);
        
		this.attachChild(this.mUpgradeButton);
		hs.registerTouchArea(this.mUpgradeButton);
        
        this.mDowngradeLabel = new Text(this.getX() + 25, 104, GameManager.getFont(Fonts.TABLE_FONT), "        ", this.mV);
        this.mUpgradeLabel = new RightAlignedText(this.getX() + this.getWidth() - 25, 104, GameManager.getFont(Fonts.TABLE_FONT), "        ", this.mV);
        this.mUpgradeDowngradeText = new CenteredText(0, 0, GameManager.getFont(Fonts.TABLE_FONT), "                ", this.mV);
        this.getBarBack().attachChild(this.mUpgradeDowngradeText);
        // The caption starts invisible; the flash raises its alpha.
        this.mUpgradeDowngradeText.setAlpha(0);
		this.refreshAllDevValues();
		// Passing false means building the card never starts the flash.
		this.refresh(false);
	}
	
    public void eachFrame(){
    	// A step runs at once when the current value or coins are below target; otherwise it waits
    	// until the tab reports every event box finished.
    	if(this.mAnimate && (mTab.isBoxAnimationFinished() || this.mCurrentValue < this.mTargetValue || this.mCurrentCoins < this.mTargetCoins)){
    		if(this.mDelay > 0){
    			this.mDelay--;
    		} else {
		    	// While levels differ, direction comes from the value, not the coins, so coins
		    	// walk toward the level boundary and refreshLimits rolls the level; once levels
		    	// match, coins walk to the target count.
		    	if(this.mCurrentValue != this.mTargetValue){
		    		if(this.mCurrentValue < this.mTargetValue){
		    			this.mCurrentCoins++;
		    			this.refreshLimits();
		    		}
		    		else if(this.mCurrentValue > this.mTargetValue){
		    			this.mCurrentCoins--;
		    			this.refreshLimits();
		    		}
		    	} else {
		    		if(this.mCurrentCoins != this.mTargetCoins){
		    			if(this.mCurrentCoins < this.mTargetCoins){
			    			this.mCurrentCoins++;
			    			this.refreshLimits();
			    		}
			    		else if(this.mCurrentCoins > this.mTargetCoins){
			    			this.mCurrentCoins--;
			    			this.refreshLimits();
			    		}
		    		} else {
		    			this.mAnimate = false;
		    		}
		    	}
		    	this.mDelay = 0;
    		}
    		// The tab recomputes the shown coin total on each animating frame, and that in turn
    		// refreshes this label.
    		this.mTab.refresh();
    	}
    	if(this.mUpgradeAnimation){
    		// Flash the card in appropriate color
    		if(this.mCounter <= FADE_IN_COUNTER){
    			// Example: counter 5 gives fraction 0.5 on the fade-in; counter 35 gives 1 - (35 -
    			// 30) / 10 = 0.5 on the fade-out. Counters 11 to 30 keep the last colour.
    			float fraction = (this.mCounter / Float.valueOf(FADE_IN_COUNTER));
    			Color c = this.mGA.getGameModel().getUserTeam().getColor();
    			this.setColor(c.getRed() * fraction, c.getGreen() * fraction, c.getBlue() * fraction);
    			this.mUpgradeDowngradeText.setAlpha(fraction);
    		} else if(this.mCounter > FADE_IN_COUNTER + FADE_COUNTER_WAIT){
    			if(this.mCounter <= FADE_OUT_COUNTER){
    				float fraction = 1 - ((this.mCounter - FADE_IN_COUNTER - FADE_COUNTER_WAIT) / Float.valueOf(FADE_IN_COUNTER));
    				Color c = this.mGA.getGameModel().getUserTeam().getColor();
        			this.setColor(c.getRed() * fraction, c.getGreen() * fraction, c.getBlue() * fraction);
        			this.mUpgradeDowngradeText.setAlpha(fraction);
    			} else {
    				this.mUpgradeAnimation = false;
    			}
    		}
    		this.mCounter ++;
    	}
    }
    
	/**
	 * Snaps the display to the previous target before reading the new one, so a purchase animates
	 * only its own change.
	 */
	private void afterClick() {
		this.mAnimate = true;
		this.changeCurrentDevValues();
		this.refreshTargetDevValues();
		this.mTab.refresh();
		this.mHS.refresh();
	}
	
	private void changeCurrentDevValues() {
		this.mCurrentValue = this.mTargetValue;
		this.mCurrentCoins = this.mTargetCoins;
	}
	
	public void refreshAllDevValues() {
		this.refreshCurrentDevValues();
		this.refreshTargetDevValues();
	}
	
	/**
	 * The model keeps the old value and coins alongside the current ones; starting here lets the
	 * card animate the whole change since then.
	 */
	private void refreshCurrentDevValues() {
		this.mCurrentValue = this.mDev.getOldValue();
		this.mCurrentCoins = this.mDev.getOldCoins();
	}
	
	private void refreshTargetDevValues() {
		this.mTargetValue = this.mDev.getValue();
		this.mTargetCoins = this.mDev.getCoins();
	}
	
	protected void refreshLimits() {
		// Rolls the level when coins reach plus or minus the current level's limit, unless already
		// at max or min; e.g. limit 5 at level 2 with 5 coins becomes level 3 with 0. The equality
		// test relies on coins moving one step at a time.
		if(this.mCurrentCoins == this.mDev.getLimit(this.getCurrentValue()) && 
				this.mCurrentValue != this.mDev.getMaxValue()){
			this.mCurrentCoins = 0;
			this.mCurrentValue ++;
		} else if (this.mCurrentCoins == -this.mDev.getLimit(this.getCurrentValue()) && 
				this.mCurrentValue != this.mDev.getMinValue()){
			this.mCurrentCoins = 0;
			this.mCurrentValue --;
		}
	}

	public void refresh() {
		this.refresh(true);
	}
	
	public void refresh(boolean allowAnimations) {
		// The downgrade side shows negative coins as a positive count and the upgrade side shows
		// positive coins; e.g. coins -2 with limit 5 give "2/5" and "0/5".
		this.mDowngradeLabel.setText(Math.min(this.mCurrentCoins, 0) * -1 + "/" + this.mDev.getLimit(this.getCurrentValue()));
		this.mUpgradeLabel.setText(Math.max(this.mCurrentCoins, 0) + "/" + this.mDev.getLimit(this.getCurrentValue()));
		if(this.mCurrentCoins > 0){
			this.getBar().setColor(0.89019608f, 0.84313725f, 0.30196078f, 0.75f);
		} else {
			this.getBar().setColor(1f, 0f, 0f, 0.75f);
		}
		// Width is coins / limit × 300; e.g. 3 of 5 gives 180. Negative coins give a negative
		// width.
		this.getBar().setWidth(this.mCurrentCoins / Float.valueOf(this.mDev.getLimit(this.getCurrentValue())) * (this.getBarBack().getWidth() / 2));
		if(allowAnimations){
			String shownValue; //current value
			String devValue; //target value
			if(this.getDev() instanceof NextCarDevelopment){
				devValue = NextCarDevelopment.getDescription(this.getDev().getValue());
				try{
					shownValue = this.getValue();
				} catch(NumberFormatException e){
					shownValue = devValue;
				}
			} else {
				devValue = String.valueOf(this.getDev().getValue());
				shownValue = String.valueOf(this.getValue());
			}
			// Compares the number on the card with the model value, or its description for
			// next-car development. Each mismatching call restarts the flash at counter 0, so it
			// plays through only once calls stop finding one.
			if(!shownValue.equals(devValue)){
				boolean upgrade = false;
				try{
					// Direction comes from the new current value against the number still on
					// screen; a label that is not a number counts as an upgrade.
					int labelValue = Integer.parseInt(this.getValue());
					if(this.mCurrentValue > labelValue){
						upgrade = true;
					}
				} catch(NumberFormatException e){
					upgrade = true;
					Log.i("Don't animate", e.getMessage());
				}
				this.startAnimation(upgrade);
			}
		}
		// Set after the comparison, so the next call compares against this value.
		this.getValueText().setText("" + this.mCurrentValue);
		this.mUpgradeButton.setEnabled(this.mUpgradeButton.isEnabled());
		this.mUpgradeButton.getLabelText().setText("UPGRADE");
		// The coin text shows what completing the target level still costs.
		this.mUpgradeButton.setCoinTextValue(String.valueOf(this.mDev.getLimit() - this.mTargetCoins));
	}

	private void startAnimation(boolean upgrade) {
		this.mUpgradeAnimation = true;
		this.mUpgradeDowngradeText.setText(upgrade ? "UPGRADE!" : "DOWNGRADE!");
		this.mUpgradeDowngradeText.setPosition((this.getBarBack().getWidth() / 2), 
				-6 + (this.getBarBack().getHeight() / 2));
		this.mCounter = 0;
	}

	public MaterialUpgradeButton getUpgradeButton() {
		return this.mUpgradeButton;
	}
	
	public int getCurrentCoins(){
		return this.mCurrentCoins;
	}
	
	public int getTargetCoins() {
		return this.mTargetCoins;
	}

	public int getCurrentValue() {
		return this.mCurrentValue;
	}

	public int getTargetValue() {
		return this.mTargetValue;
	}
	
	public Development getDev(){
		return this.mDev;
	}

}
