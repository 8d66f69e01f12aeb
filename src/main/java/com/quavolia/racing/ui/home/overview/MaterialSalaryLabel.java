/*
 * Shows a salary as label text with a small coin icon kept just right of the value. Both setValue
 * overloads move the coin after the text changes, so the icon follows the text width.
 */
package com.quavolia.racing.ui.home.overview;

import com.quavolia.common.CenteredSprite;
import com.quavolia.common.CenteredText;
import com.quavolia.core.ui.MaterialLabel;
import com.quavolia.racing.gamemodel.Driver;
import com.quavolia.racing.util.CoinUtils;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.TeamUtils;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MaterialSalaryLabel extends MaterialLabel {

	private CenteredText mNameCoinLabel;
	private CenteredSprite mCoin;

	public MaterialSalaryLabel(int width,String label, VertexBufferObjectManager v) {
		super(width, label, v);
		// The coin starts at x 0, three quarters of the label height less 7 px down; only
		// refreshCoinIcon sets its x.
		mCoin = new CenteredSprite(0,(getHeight()/4)*3-7,
					GameManager.getTexture(GameManager.COIN),v);
		mCoin.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
		mCoin.setScale(0.1f);
		attachChild(mCoin);
	}
	
	public void setDriver(final int type,final Driver driver){
		// CREATE computes the salary from team and ability; other types use the stored salary. It
		// is negated either way.
		if(type==TeamOverview.CREATE){
			setValue(CoinUtils.getSalaryCoinsString(
					-TeamUtils.getSalary(driver,
					driver.getTeam(),driver.getAbility(),0)));
		}else{
			setValue(CoinUtils
					.getSalaryCoinsString(-driver.getSalary()));
		}
	}
	public void setValue(final String value){
		super.setValue(value);
		refreshCoinIcon();
	}
	public void setValue(final int value){
		super.setValue(value);
		refreshCoinIcon();
	}
	public void refreshCoinIcon(){
		// For example, value text at x 20 and 100 px wide puts the coin at x 150.
		mCoin.setPosition(getValueText().getX()+getValueText().getWidth()+30, mCoin.getY());
	}
	public void setAlpha(final float a){
		super.setAlpha(a);
		mCoin.setAlpha(a);
	}
}
