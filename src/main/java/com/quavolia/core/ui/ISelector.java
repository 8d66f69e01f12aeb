package com.quavolia.core.ui;

/**
 * Something that steps through a fixed array of values.
 * 
 * @param <T>
 *            the value type
 */
public interface ISelector<T> {

	/**
	 * All the values that can be chosen, in order. Must not be empty.
	 */
	T[] getValues();
}
