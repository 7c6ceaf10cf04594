package com.calrelix.theme;

/**
 * Names and keys for weather themes. The values serve as lookup keys, so changing one orphans
 * anything stored under the old value.
 */
public final class Constants {

	// weather theme start

	// the prefix of the weather theme package names
	public static final String WEATHER_THEME_PREFIXE = "com.calrelix.weather.theme";

	// the app weather theme image
	public static final String APP_THEME_IMAGE = "app_theme_image";

	// the animation weather theme image
	public static final String DYNAMIC_THEME_IMAGE = "dynamic_theme_image";

	// the widget weather theme image
	public static final String WIDGET_THEME_IMAGE = "widget_theme_image";

	public static final String PREVIEWS_LABLE = "previews";
	
	// for support app theme
	public static final String SUPPORT_APP_THEME = "support_app_theme";

	// for support dynamic theme
	public static final String SUPPORT_DYNAMIC_THEME = "support_dynamic_theme";

	// for support widget theme
	public static final String SUPPORT_WIDGET_THEME = "support_widget_theme";
	
	
	public static final String APP_THEME_PACKAGE_NAME = "appthemePackageName";
	
	public static final String DYNAMIC_THEME_PACKAGE_NAME = "dynamicthemePackageName";
	
	public static final String WIDGET_THEME_PACKAGE_NAME = "widgetthemePackageName";
	
	public static final String WEATHER_PREFERENCES = "weatherpreferences";

	// weather theme end
}
