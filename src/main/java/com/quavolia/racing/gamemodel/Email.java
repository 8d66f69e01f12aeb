package com.quavolia.racing.gamemodel;

import java.io.Serializable;

/**
 * A message in a team's inbox. A plain email needs no answer, so it counts as actioned;
 * DecisionEmail overrides isActioned until the player answers it.
 */
public class Email implements Serializable {

	private static final long serialVersionUID = 0L;

	private String mSubject;
	private String mBody;
	private boolean mRead;

	public Email(String subject, String body) {
		mSubject = subject;
		mBody = body;
		mRead = false;
	}

	/**
	 * The type tells the kinds apart (1 season funding, 2 pre-race targets, 3 sponsor news); nothing
	 * reads it, so it is not kept.
	 */
	public Email(int type, String subject, String body) {
		this(subject, body);
	}

	public String getSubject() {
		return mSubject;
	}

	public String getBody() {
		return mBody;
	}

	public void setBody(String body) {
		mBody = body;
	}

	public boolean getRead() {
		return mRead;
	}

	public void setRead(boolean read) {
		mRead = read;
	}

	public boolean isActioned() {
		return true;
	}
}
