/*
 * Draws a button-style row for one driver: nation flag, name, salary beside a coin, a
 * relationships icon, up to twenty championship stars and optional side arrows. The constructor
 * builds the fixed pieces. setDriver fills in a driver, and each later call replaces the flag and
 * refreshes every value. On a type-2 row the flag opens a nationality chooser on the Android UI
 * thread, and the choice is applied on the engine's update thread.
 */
package com.quavolia.racing.ui.home.overview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.quavolia.common.CenteredSprite;
import com.quavolia.common.CenteredText;
import com.quavolia.racing.R;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.objects.Nation;
import com.quavolia.racing.ui.home.Arrow;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.CoinUtils;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.TeamUtils;

import java.util.Arrays;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DriverLabelButton extends LabelButton {
	private GameActivity mGA;
	private ArrayAdapter<Nation> mNationsAdapter;
	private VertexBufferObjectManager mV;
	private CenteredSprite mNameCoin,mRelationships;
	private CenteredText mNameCoinLabel;
	private Sprite mFlag;
	private Sprite[] mStars;
	private Arrow mLeftArrow,mRightArrow;
	private int mType;
	private Scene mS;
	private Driver mCurrentDriver;
	private Nation[] mNations;

	public DriverLabelButton(int type,GameActivity ga,boolean arrows,Scene s, String label, int x, int y, int width,
			int height, VertexBufferObjectManager v,float scale,int xOffset,int yOffset) {
		super(label, x, y, width, height, v,scale,xOffset,yOffset);
		mType = type;
		mGA = ga;
		// The nations are sorted by string form so the chooser lists them alphabetically. The
		// adapter wraps this same array, so an index from the dialog maps straight into mNations.
		mNations = Nation.values();
		Comparator<Nation> comparator = new Comparator<Nation>() {
			public int compare(Nation left, Nation right) {
				return left.toString().compareTo(
						right.toString());
			}
		};
		Arrays.sort(mNations, comparator);
		mNationsAdapter = new ArrayAdapter<Nation>(ga,
				R.layout.list_layout, mNations);
		mS =s;
		mV = v;
		// The coin, the salary text and the relationships icon sit 75, 25 and 129 px in from the
		// sprite's right edge, all at y 50.
		mNameCoin = new CenteredSprite(getTouchSprite().getWidth()-75, 50,
				GameManager.getTexture(GameManager.COIN),v);
		mNameCoin.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		mNameCoin.setScale(0.125f);
		mNameCoinLabel = new CenteredText(getTouchSprite().getWidth()-25, 50,
				GameManager.getFont(Fonts.WHITE40_BOLD),"     ",v);
		mRelationships = new CenteredSprite(getTouchSprite().getWidth()-129, 50,
				GameManager.getTexture(GameManager.RELATIONSHIPS),v);
		mRelationships.setScale(0.2f);
		attachChild(mNameCoin);
		attachChild(mNameCoinLabel);
		attachChild(mRelationships);
		mStars = new Sprite[20];
		for(int i=0;i<mStars.length;i++){
			// Star i starts at x i*16+10, so the twentieth star starts at 314.
			mStars[i] = new Sprite(i*16+10,5,
					GameManager.getTexture(GameManager.STAR),v);
			mStars[i].setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
			mStars[i].setWidth(16);
			mStars[i].setHeight(16);
			attachChild(mStars[i]);
		}
		if(arrows){
			mLeftArrow = new Arrow(Arrow.LEFT,-30,50,v){
				@Override
				public boolean onUp(final TouchEvent e, 
						final float lX, final float lY) {
					onLeftArrowUp();
					return true;
				}
				
			};
			mLeftArrow.setScale(1f);
			mLeftArrow.setColor(0, 0, 0);
			attachChild(mLeftArrow);
			mRightArrow = new Arrow(Arrow.RIGHT,width+30,50,v){
				@Override
				public boolean onUp(final TouchEvent e, 
						final float lX, final float lY) {
					onRightArrowUp();
					return true;
				}
				
			};
			mRightArrow.setScale(1f);
			mRightArrow.setColor(0, 0, 0);
			attachChild(mRightArrow);
			// Registering the arrows' touch sprites lets releases reach onUp, which returns true
			// to consume them.
			s.registerTouchArea(mRightArrow.getTouchSprite());
			s.registerTouchArea(mLeftArrow.getTouchSprite());
		}
	}
	/**
	 * These arrow hooks are empty here; subclasses override them.
	 */
	protected void onRightArrowUp() {
	}
	protected void onLeftArrowUp() {
	}
	public void setDriver(final Driver driver){
		mCurrentDriver = driver;
		// The flag is rebuilt rather than retextured, so the old sprite is unregistered and
		// detached first; otherwise it would stay drawn and touchable.
		if(mFlag!=null){
			mS.unregisterTouchArea(mFlag);
			detachChild(mFlag);
		}
		mFlag = new Sprite(10,24
				,GameManager.getTexture(
						driver.getNation().getTexture()),mV){
			@Override
			public boolean onAreaTouched(final TouchEvent e, 
					final float lX, final float lY) {
				boolean ret=false;
				// Only a release on a type-2 row opens the chooser. The dialog is posted to the UI
				// thread because Android dialogs must be built there, and -1 preselects no nation.
				if(e.isActionUp()&&mType==2){
					mGA.runOnUiThread(new Runnable() {
						public void run() {
							new AlertDialog.Builder(mGA)
							.setTitle("Choose Nationality")
							.setSingleChoiceItems(mNationsAdapter,-1, 
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, final int whichButton) {
											// whichButton indexes the sorted mNations the adapter
											// shows. Calling setDriver again rebuilds the flag
											// with the new nation's texture, on the update thread
											// because it changes the scene.
											mGA.runOnUpdateThread(new Runnable() {
												public void run() {
													mCurrentDriver.setNation(mNations[whichButton]);
													setDriver(mCurrentDriver);
												}
											});
											}
										})
										.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int whichButton) {
									}
								}).show();
						}
					});
					ret = true; 
				}
				return ret;
			}
		};
		mS.registerTouchArea(mFlag);
		mFlag.setWidth(100f);
		mFlag.setHeight(50f);
		mFlag.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(mFlag);
		// The label is set at scale 1 first only to measure the text; an empty name shows <Enter>.
		setLabel(driver.getName().equals("")
				?"<Enter>":driver.getName(),1f);
		// Long names shrink to fit the width left after 320 px and are never enlarged. An 800 px
		// sprite gives maxWidth 480, so a 600 px name gets scale 0.8 and a 300 px name stays at 1.
		float maxWidth = getTouchSprite().getWidth()-320;
		float scale = maxWidth/
				(Math.max(maxWidth, getLabelText().getWidthScaled()));
		setLabel(driver.getName().equals("")
				?"<Enter>":driver.getName(),scale);
		// Type 2 computes the salary from the driver's team and ability, while other types show
		// the stored salary. Both are negated before formatting.
		if(mType==2){
			mNameCoinLabel.setText(CoinUtils.getSalaryCoinsString(
					-TeamUtils.getSalary(driver,
					driver.getTeam(), driver.getAbility(),0)));
		}else{
			mNameCoinLabel.setText(CoinUtils
					.getSalaryCoinsString(-driver.getSalary()));
		}
		// Star i shows when the driver has more than i championships, so up to twenty stars light
		// up in order.
		for(int i=0;i<mStars.length;i++){
			mStars[i].setVisible(driver
					.getTotalChampionships()>i);
		}
		// The icon shows only when the driver's own team is among its team relations.
		mRelationships.setVisible(driver.getTeamRels().contains(driver.getTeam()));
	}
	public void setAlpha(final float a){
		super.setAlpha(a);
		getTouchSprite().setAlpha(a);
		mNameCoin.setAlpha(a);
		mNameCoinLabel.setAlpha(a);
		// mFlag stays null until the first setDriver call.
		if(mFlag!=null){
			mFlag.setAlpha(a);
		}
		mRelationships.setAlpha(a);
		getLabelText().setAlpha(a);
		for(int i=0;i<mStars.length;i++){
			mStars[i].setAlpha(a);
		}
	}
}
