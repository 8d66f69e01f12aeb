/*
 * Serializable holder of a manager's surname and ability; the empty constructor leaves surname
 * null and ability zero.
 */
package com.quavolia.racing.gamemodel;

import java.io.Serializable;

public class Manager implements Serializable {

    private static final long serialVersionUID = 0L;
    public String mSurname;
    public int mAbility;

    public Manager(String surname, int ability) {
        mSurname = surname;
        mAbility = ability;
    }

    public Manager() {
    }
}
