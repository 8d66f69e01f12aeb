package com.quavolia.core.ui;

import org.andengine.entity.Entity;

/**
 * Basic description of a named tab.
 */
public class Tab extends Entity {

    /**
     * The name is set once in the constructor. registerTab and unRegisterTab do nothing unless a
     * subclass overrides them.
     */
    private String mName;

    public Tab(String name) {
        mName = name;
    }

    /**
     * Called when a tab is registered as the current tab.
     */
    public void registerTab() {
    }

    /**
     * Called while a tab is being unregistered as the current tab
     */
    public void unRegisterTab() {
    }

    public String getName() {
        return mName;
    }
}
