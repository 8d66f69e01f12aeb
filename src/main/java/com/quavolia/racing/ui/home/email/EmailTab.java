package com.quavolia.racing.ui.home.email;

import com.quavolia.common.RightAlignedText;
import com.quavolia.common.ScrollRectangle;
import com.quavolia.common.ScrollRectangleItem;
import com.quavolia.core.ui.Tab;
import com.quavolia.racing.gamemodel.DecisionEmail;
import com.quavolia.racing.gamemodel.Email;
import com.quavolia.racing.gamemodel.Team;
import com.quavolia.racing.ui.home.HomeScene;
import com.quavolia.racing.ui.home.overview.MaterialButton;
import com.quavolia.racing.ui.race.Fonts;
import com.quavolia.racing.ui.race.GameActivity;
import com.quavolia.racing.util.GameManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The user team's inbox, newest first. Unread e-mails are marked, and decision e-mails still
 * waiting for an answer say so. A tap on an e-mail opens it in the EmailView, which marks it read.
 */
public class EmailTab extends Tab {

	private static final int ROW_HEIGHT = 90;

	private HomeScene mS;
	private GameActivity mGA;
	private VertexBufferObjectManager mV;
	private Text mUnread;
	private ScrollRectangle mScroll;
	private EmailView mView;
	private ArrayList<EmailRow> mRows = new ArrayList<EmailRow>();

	public EmailTab(HomeScene s, GameActivity ga) {
		super("Email Tab");
		mS = s;
		mGA = ga;
		mV = ga.getVertexBufferObjectManager();

		attachChild(new Text(40, 25, GameManager.getFont(Fonts.WHITE60_BOLD), "Inbox", mV));
		mUnread = new RightAlignedText(1880, 40, GameManager.getFont(Fonts.WHITE40), "              ", mV);
		mUnread.setAlpha(0.6f);
		attachChild(mUnread);

		mScroll = new ScrollRectangle(new ScrollRectangleItem[0], ROW_HEIGHT, 40, 120, 1840, 740, mV);
		mScroll.setColor(0, 0, 0);
		mScroll.setAlpha(0);
		attachChild(mScroll);
		mS.registerTouchArea(mScroll);

		// The view is registered after the list, so it takes the touches over it.
		mView = new EmailView(this, s, ga);
		mView.setVisible(false);
		attachChild(mView);

		buildRows();
	}

	/**
	 * E-mails may have arrived since the tab was last shown.
	 */
	@Override
	public void registerTab() {
		buildRows();
	}

	/**
	 * Builds the rows again, as the e-mails were read or answered, and refreshes the menu.
	 */
	public void refresh() {
		buildRows();
		mS.getHomeMenu().refresh();
	}

	/**
	 * Builds the rows from the team's e-mails, newest first.
	 */
	private void buildRows() {
		for (EmailRow r : mRows) {
			mS.unregisterTouchArea(r.mBack);
		}
		mRows.clear();

		Team t = mGA.getGameModel().getUserTeam();
		for (int i = t.getEmails().size() - 1; i >= 0; i--) {
			mRows.add(new EmailRow(t.getEmails().get(i)));
		}
		mScroll.setItems(mRows.toArray(new EmailRow[mRows.size()]));
		mUnread.setText(t.getUnreadEmailsSize() + " unread");
	}

	/**
	 * One e-mail in the list: its subject, an unread marker and, for a decision e-mail without an
	 * answer, "ACTION REQUIRED".
	 */
	private class EmailRow extends Entity implements ScrollRectangleItem {

		private Rectangle mBack, mMarker;
		private Text mSubject, mStatus;
		private float mAlpha = 1;

		EmailRow(final Email e) {
			mBack = new Rectangle(0, 0, 1840, ROW_HEIGHT - 10, mV) {
				@Override
				public boolean onAreaTouched(TouchEvent te, float x, float y) {
					// Drags belong to the list, and the open view lies over the rows.
					if (te.isActionUp() && mAlpha > 0.2f && EmailRow.this.isVisible() && !mScroll.isMoving() && !mView.isVisible()) {
						mView.setEmail(e);
						refresh();
						return true;
					}
					return false;
				}
			};
			mBack.setColor(0, 0, 0);
			attachChild(mBack);
			mS.registerTouchArea(mBack);

			mMarker = new Rectangle(0, 0, 12, ROW_HEIGHT - 10, mV);
			mMarker.setColor(MaterialButton.BACK_ENABLED);
			mMarker.setVisible(!e.getRead());
			attachChild(mMarker);

			mSubject = new Text(40, 15, GameManager.getFont(Fonts.WHITE40_BOLD), e.getSubject(), mV);
			attachChild(mSubject);

			mStatus = new RightAlignedText(1810, 15, GameManager.getFont(Fonts.WHITE40_BOLD),
					e instanceof DecisionEmail && !e.isActioned() ? "ACTION REQUIRED" : e.getRead() ? "" : "NEW", mV);
			mStatus.setColor(e instanceof DecisionEmail ? 1 : 0.5f, e instanceof DecisionEmail ? 0.6f : 0.8f, e instanceof DecisionEmail ? 0 : 1);
			attachChild(mStatus);
		}

		@Override
		public int getHeight() {
			return ROW_HEIGHT;
		}

		@Override
		public void setItemAlpha(float alpha) {
			mAlpha = alpha;
			// Read e-mails stay dimmer than unread ones.
			boolean read = !mMarker.isVisible();
			mBack.setAlpha(0.6f * alpha);
			mMarker.setAlpha(alpha);
			mSubject.setAlpha((read ? 0.6f : 1) * alpha);
			mStatus.setAlpha(alpha);
		}
	}
}
