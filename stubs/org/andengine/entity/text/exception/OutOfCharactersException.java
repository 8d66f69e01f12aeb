/*
 * Stand-in for AndEngine's org.andengine.entity.text.exception.OutOfCharactersException (engine not
 * rebuilt): thrown when a Text is given more characters than it was made for; nothing is drawn.
 */
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {

	private static final long serialVersionUID = 0L;

	public OutOfCharactersException(final String pMessage) {
		super(pMessage);
	}
}
