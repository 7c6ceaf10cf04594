package com.calrelix.theme;

/**
 * The kinds of theme a package can supply. The ordinal is the loader id and the server's type, so
 * the order must not change.
 */
public enum ThemeType {
    /**
     * New kinds go after DYNAMIC_THEME so the existing ordinals stay the same.
     */
    ALL_THEME, APP_THEME, WIDGET_THEME, DYNAMIC_THEME
}
