package com.quavolia.racing.objects;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The player's renames of teams and drivers, kept in their own file apart from any saved game so
 * that they apply to every career. CustomNameUtils adds to and reads from the list.
 */
public class CustomNames implements Serializable {
	private static final long serialVersionUID = 0L;

	public ArrayList<CustomName> mCustomNames = new ArrayList<CustomName>();
}
