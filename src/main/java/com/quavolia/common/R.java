package com.quavolia.common;

/**
 * Class that contains resource references.
 */
public final class R {

	public static final class style {
		public static final int AppTheme = 2131034112;
	}

	public static final class drawable {
		public static final int ic_action_search = 2130837504;
		public static final int ic_launcher = 2130837505;
	}
}
