package com.quavolia.racing.ui.home.email;

import com.quavolia.racing.gamemodel.DecisionEmail;
import com.quavolia.racing.gamemodel.Email;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.gamemodel.UpgradeEmail;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.Constants;
import com.quavolia.racing.util.GameManager;
import com.quavolia.racing.util.SceneEnum;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One e-mail read in full, as a popup over the inbox: the subject, the body wrapped to
 * BODY_WIDTH, and the answers it takes. A decision e-mail not yet actioned is answered with
 * Accept or Decline; the upgrade e-mail leads to Google Play. A tap outside the panel, or Close,
 * hides it.
 */
public class EmailView extends Rectangle {

	/**
	 * The font of e-mail bodies, set once the fonts are loaded. E-mails that must fit the view,
	 * such as the transfer news, are measured in it.
	 */
	public static IFont EMAIL_FONT;

	private static final int BODY_WIDTH = 1700;

	private static final int BACK_WIDTH = 1800, BACK_HEIGHT = 840;

	private EmailTab mTab;
	private HomeScene mS;
	private GameActivity mGA;
	private VertexBufferObjectManager mV;
	private Rectangle mBack;
	private Text mSubject, mBody;
	private MaterialButton mAccept, mDecline, mUpgrade;
	private Email mEmail;

	public EmailView(EmailTab tab, HomeScene s, final GameActivity ga) {
		super(0, 0, GameActivity.CAMERA_WIDTH, 880, ga.getVertexBufferObjectManager());
		setColor(0, 0, 0);
		setAlpha(.4f);
		mTab = tab;
		mS = s;
		mGA = ga;
		mV = ga.getVertexBufferObjectManager();
		mS.registerTouchArea(this);

		mBack = new Rectangle(getWidth() / 2 - BACK_WIDTH / 2, getHeight() / 2 - BACK_HEIGHT / 2, BACK_WIDTH, BACK_HEIGHT, mV) {
			// Taps on the panel stay on it and never close the view.
			@Override
			public boolean onAreaTouched(final TouchEvent touchEvent, final float pX, final float pY) {
				return true;
			}
		};
		mBack.setColor(Constants.POPUP_BACKGROUND);
		attachChild(mBack);
		mS.registerTouchArea(mBack);

		mAccept = addButton(new MaterialButton("ACCEPT", 300, 80, mV) {
			@Override
			public void onTouch() {
				answer(true);
			}
		}, 50);
		mDecline = addButton(new MaterialButton("DECLINE", 300, 80, mV) {
			@Override
			public void onTouch() {
				answer(false);
			}
		}, 375);
		mUpgrade = addButton(new MaterialButton("GOOGLE PLAY", 300, 80, mV) {
			@Override
			public void onTouch() {
				ga.upgradeToPro();
			}
		}, 50);
		addButton(new MaterialButton("CLOSE", 300, 80, mV) {
			@Override
			public void onTouch() {
				EmailView.this.setVisible(false);
			}
		}, BACK_WIDTH - 350);
	}

	private MaterialButton addButton(MaterialButton b, float x) {
		b.setPosition(x, BACK_HEIGHT - 110);
		mBack.attachChild(b);
		mS.registerTouchArea(b);
		return b;
	}

	/**
	 * Shows the e-mail and marks it read.
	 */
	public void setEmail(Email e) {
		mEmail = e;
		e.setRead(true);

		// The texts are built again for each e-mail, since a Text holds no more characters than
		// it was made with.
		if (mSubject != null) {
			mBack.detachChild(mSubject);
			mBack.detachChild(mBody);
		}
		mSubject = new Text(50, 30, GameManager.getFont(Fonts.WHITE40_BOLD), e.getSubject(), mV);
		mBack.attachChild(mSubject);
		mBody = new Text(50, 100, EMAIL_FONT, GameActivity.getNormalizedText(EMAIL_FONT, e.getBody(), BODY_WIDTH), mV);
		mBack.attachChild(mBody);

		refreshButtons();
		setVisible(true);
	}

	private void refreshButtons() {
		boolean decide = mEmail instanceof DecisionEmail && !mEmail.isActioned();
		mAccept.setVisible(decide);
		mDecline.setVisible(decide);
		mUpgrade.setVisible(mEmail instanceof UpgradeEmail);
	}

	/**
	 * Answers the decision e-mail once; it is then actioned and the view closes.
	 */
	private void answer(boolean accept) {
		if (mEmail instanceof DecisionEmail && !mEmail.isActioned()) {
			DecisionEmail d = (DecisionEmail) mEmail;
			Team team = mGA.getGameModel().getUserTeam();
			if (accept) {
				d.onPositive();
			} else {
				d.onNegative();
			}
			d.setActioned(true);
			setVisible(false);
			mTab.refresh();
			// An accepted job offer moves the user to another team: the home scene is built for it.
			if (mGA.getGameModel().getUserTeam() != team) {
				mGA.setScene(SceneEnum.MANAGE_HOME);
			}
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent, float pX, float pY) {
		// A lift outside the panel closes the view.
		if (touchEvent.isActionUp() && isVisible() && (pX < mBack.getX() || pX > mBack.getX() + mBack.getWidth() || pY < mBack.getY() || pY > mBack.getY() + mBack.getHeight())) {
			setVisible(false);
			return true;
		}
		return false;
	}

	/**
	 * A hidden view is moved off-screen as well, out of reach of taps.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		setPosition(visible ? 0 : 8000, 0);
	}
}
