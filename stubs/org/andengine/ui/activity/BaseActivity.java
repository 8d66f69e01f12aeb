/*
 * Stand-in for AndEngine's org.andengine.ui.activity.BaseActivity (engine not rebuilt): a plain
 * Activity; nothing is drawn.
 */
package org.andengine.ui.activity;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
