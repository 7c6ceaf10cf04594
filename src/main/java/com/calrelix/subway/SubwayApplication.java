/*
 * Application object that keeps process-wide state in statics: the city list read through
 * XmlCitySource, default shared preferences, the current MapHost and a maps API key. The
 * constructor records the instance for getAppContext, so static helpers work as soon as the
 * Application object exists. onCreate then calls the init methods of ServerConfig, UpdateInit and
 * CrashReporter. loadCities must run before getCities or updateCity, because cities stays null
 * until then.
 */
package com.calrelix.subway;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calrelix.base.update.UpdateConfig;
import com.calrelix.base.update.UpdateInit;
import com.calrelix.china.subway.R;
import com.calrelix.util.ServerConfig;
import com.calrelix.feedback2.CrashReportsConfig;
import com.calrelix.feedback.crashreport.CrashReporter;
import com.calrelix.subway.city.City;
import com.calrelix.subway.city.CitySource;
import com.calrelix.subway.city.XmlCitySource;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.theme.ThemeConfig;

import java.io.File;
import java.util.List;

@CrashReportsConfig(FeedbackUri = "http://app.service.example/rest/weather/v1/feedback")
@UpdateConfig(UpdateUri="http://app.service.example/rest/market/v1/app/isupdated?packageName=%s&versionCode=%s")
@ThemeConfig(
		ThemeDownalodUri = "http://app.service.example/rest/market/v1/topic?pn=%s&type=%s&startNum=%s&countNum=%s",
		RecommandUri = "http://app.service.example/rest/market/v1/recommend?pn=%s&startNum=%s&countNum=%s")
public class SubwayApplication extends Application {

	private static CitySource cityRepository = XmlCitySource
			.getInstance();

	private static List<City> cities;

	private static SharedPreferences preferences;

	static SubwayApplication instance;

	public static void loadCities() {
		try {
			cities = cityRepository
					.loadCities(FileLocator.getCitiesSource());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file path is the root_directory string followed by city_source_file formatted with
	 * version.
	 */
	public static void updateCity(String version) {
		City city = cityRepository.loadCity(new File(appContext
				.getString(R.string.root_directory)
				+ appContext.getString(R.string.city_source_file, version)));
		if (city != null) {
			// Swaps in the freshly loaded city at the position of the equal entry, so list order
			// and the icon tables stay aligned. An equal entry must already exist, because index
			// -1 makes remove throw.
			int index = cities.indexOf(city);
			cities.remove(index);
			cities.add(index, city);
		}
	}

	public static List<City> getCities() {
		return cities;
	}

	private static SubwayApplication appContext;

	public static SharedPreferences getPreferences() {
		// Fetched on first call and cached for every later call.
		if (preferences == null) {
			preferences = PreferenceManager
					.getDefaultSharedPreferences(getAppContext());
		}
		return preferences;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public SubwayApplication() {
		attachContext();
	}

	private void attachContext() {
		appContext = this;
	}
	
	/**
	 * Read by MapLoader as the host it loads into, and copied into MapRenderer.mapHost.
	 */
	public static MapHost mapCallback;
	
	public static String mapsApiKey = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		ServerConfig.init(this);
		UpdateInit.init(this);
		CrashReporter.init(this);
		mapsApiKey = getString(R.string.maps_api_key);
		instance = this;
	}
}
