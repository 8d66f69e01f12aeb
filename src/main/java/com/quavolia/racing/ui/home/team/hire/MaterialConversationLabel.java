/*
 * A semi-transparent black panel that types out a quoted conversation line. setText stores the
 * line and resets the counter. On each frame the update handler reveals two more characters of the
 * wrapped, quoted text. Once the counter passes the line's length plus 2, the handler draws the
 * full text once and sets mDone so it stops redrawing. An UpgradeEmpty sprite is centred on the
 * panel and can replace the text through showUpgradeLabel.
 */
package com.quavolia.racing.ui.home.team.hire;

import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.UpgradeEmpty;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MaterialConversationLabel extends Rectangle {

	private Text mBodyText;
	
	private GameActivity mGA;
	private VertexBufferObjectManager mV;
	private String mConversation;
	private int mCounter = 0;
	private UpgradeEmpty mUpgrade;
	private HomeScene mS;
	private boolean mDone = false;
	public MaterialConversationLabel(GameActivity ga, HomeScene s, float width, float height, VertexBufferObjectManager v) {
		super(0, 0, width, height, v);
		mGA = ga;
		mS = s;
		setColor(0,0,0);
		setAlpha(0.6f);
		mV = v;
		
		// The blank initial string matters because AndEngine's Text sizes its character buffer
		// from its initial text.
		mBodyText = new Text(15, 15, GameManager.getFont(Fonts.WHITE40), "                                                                                                                                                                                                                                                                         ", v);
		attachChild(mBodyText);
		registerUpdateHandler(new IUpdateHandler() {
			public void reset() {
				
			}
			public void onUpdate(float secondsElapsed) {
				// The counter is checked against the raw line, but the text shown also has quotes
				// and wrapping. The forced final refresh makes sure the whole body appears.
				if (mConversation == null || mCounter > mConversation.length()+2) {
					if (mConversation != null && !mDone) {
						refreshText(true);
						mDone = true;
					} 	
				} else {
					refreshText(false);
					mCounter += 2;
				}
			}
		});	
		
		// Centres the upgrade sprite by offsetting half the texture's size from the panel's
		// centre.
		mUpgrade = new UpgradeEmpty(mGA, "Sign drivers on multi-year contracts and much more!",
				(getWidth()/2f)-(GameManager.getTexture(GameManager.UPGRADE_EMPTY).getWidth()/2f),
				(getHeight()/2f)-(GameManager.getTexture(GameManager.UPGRADE_EMPTY).getHeight()/2f), v);
		attachChild(mUpgrade);
		
		
	}
	
	public void setText(String s) {
		mConversation = s;
		mCounter = 0;
		mDone = false;
		refreshText(false);
	}
	
	private void refreshText(boolean force) {
		String body = "\"" + mConversation + "\"";
		body = GameActivity.getNormalizedText(GameManager.getFont(Fonts.WHITE40), body, getWidth()-30);
		String s;
		if (force) {
			s = body;
		} else {
			s = body.substring(0,Math.min(mCounter,body.length()));
		}
		// The cursor shows while counter/10 is even: counter 0 to 9 shows "_", and 10 to 19 hides
		// it. Because the counter rises by 2 per frame, the cursor toggles every 5 frames.
		int tickerCount = mCounter/10;
		String finalText = s + (tickerCount%2==0?"_":"");
		// Capped at 200 characters so the text passed to setText has a fixed upper length.
		if (finalText.length() > 200) {
			finalText = finalText.substring(0,200);
		}
		mBodyText.setText(finalText);
	}
	
	public String getText() {
		return mConversation;
	}
	
	public void showUpgradeLabel(boolean show) {
		mBodyText.setVisible(!show);
		mUpgrade.setVisible(show);
	}

	public Sprite getUpgrade() {
		return mUpgrade;
	}

}
