/*
 * Email subtype that adds nothing beyond passing its subject and body to Email.
 */
package com.quavolia.racing.gamemodel;

public class UpgradeEmail extends Email {

	private static final long serialVersionUID = 0l;

	public UpgradeEmail(String subject, String body) {
		super(subject, body);
	}

}
