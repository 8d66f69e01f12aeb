package com.quavolia.racing.gamemodel;

import java.io.Serializable;

/**
 * A message in a team's inbox. The type tells the kinds apart: 0 plain, 1 season funding, 2
 * pre-race targets, 3 sponsor news. A plain email needs no answer, so it counts as actioned;
 * DecisionEmail overrides isActioned until the player answers it.
 */
public class Email implements Serializable {

	private static final long serialVersionUID = 0L;

	private int mType;
	private String mSubject;
	private String mBody;
	private boolean mRead;

	public Email(String subject, String body) {
		this(0, subject, body);
	}

	public Email(int type, String subject, String body) {
		mType = type;
		mSubject = subject;
		mBody = body;
		mRead = false;
	}

	public int getType() {
		return mType;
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
