/*
 * Email tied to a team that needs a decision. onPositive and onNegative are empty hooks for
 * subclasses, and the actioned flag starts false and backs isActioned.
 */
package com.quavolia.racing.gamemodel;

public class DecisionEmail extends Email {
	
	private static final long serialVersionUID = 0L;
	
	private Team mT;
	private boolean mActioned;
	
	public DecisionEmail(Team t, String subject, String body) {
		super(subject, body);
		mT=t;
		mActioned=false;
	}
	
	public void onPositive() {}
	
	public void onNegative() {}
	
	public Team getTeam() {
		return mT;
	}

	@Override
	public boolean isActioned() {
		return mActioned;
	}

	public void setActioned(boolean actioned) {
		mActioned=actioned;
	}
	
}
