/*
 * Holds constant intent action and extra strings; the private constructor stops anyone creating an
 * instance.
 */
package com.calrelix.base.intents;

public final class AboutMiniIntents {

    public static final String ACTION_SHOW_ABOUT_DIALOG =
            "com.calrelix.base.action.SHOW_ABOUT_DIALOG";

    public static final String EXTRA_PACKAGE_NAME =
            "com.calrelix.base.extra.PACKAGE_NAME";

    private AboutMiniIntents() {}
}
