/*
 * Shows the details of the route currently held by the map host: the title, the ride time, the
 * fare, the number of stops and transfers, and a per-line list of legs. onCreate loads the path
 * stations, the route and the city, then showTitle calls showDetails, which strips not-yet-open
 * stations, computes the figures and finally builds the transfer list. A transfer appears in the
 * path as two neighbouring entries with the same pinyin, and both the transfer count and the leg
 * splitting rely on this.
 */
package com.calrelix.subway.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calrelix.china.subway.R;
import com.calrelix.subway.MapHost;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.route.PathResult;
import com.calrelix.subway.city.City;
import com.calrelix.subway.util.FareLookup;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.subway.station.Station;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PathInfoDetailsActivity extends Activity{
	
	Button showAllPathButton;
	Drawable upIcon;
	Drawable downIcon;
	private List<Station> path;
	private PathResult route;
	boolean showStations;
	private City city;
	private MapHost dataSource = SubwayApplication.mapCallback;
	/**
	 * In Beijing, a route that starts or ends at either listed station gets a fare of 15. Every
	 * other Beijing route gets 2.
	 */
	private static ArrayList<String> fixedFareStations = new ArrayList<String>();
	
	static {
		fixedFareStations.add("2号航站楼");
		fixedFareStations.add("3号航站楼");
	}

	private void showTitle() {		
		FileLocator.setText(this,R.id.title_path_info,city.getName());
		FileLocator.setText(this, R.id.title_path_start_end, path.get(0).getPinyin()+">"+path.get(path.size()-1).getPinyin());
		showDetails();
	}

	private void showDetails() {
		removeNotOpenStations();
		// Counting transfers as adjacent equal pinyin: for A,B,B,C, way is 3 and transfers is 1,
		// so 2 stops are shown.
		int way = path.size()-1;
		Station startStation = path.get(0);
		Station endStation = path.get(path.size() - 1);
		String symbol = city.getSymbol();
		int transfers = 0;
		for (int i = 0; (path != null && i < path.size()); i++) {
			if (i < path.size() - 1) {
				if (path.get(i).getPinyin().
						equals(path.get(i + 1).getPinyin())) {
					transfers++;
				}
			}
		}
		
		// Default fare, kept when no branch below replaces it.
		String fare ="2";
		if(startStation == null || endStation == null) {
			fare ="2";
		} else{
			    if ("beijing".equals(symbol)) {
				if (fixedFareStations.contains(startStation.getPinyin())
						|| fixedFareStations.contains(endStation.getPinyin())) {
					fare = "15";
				} else {
					fare = "2";
				}
			} else {	
				// Looks the fare up in both directions, since a table may hold only one ordering
				// of the pair. A null from both lookups shows the no-fare text.
				fare = FareLookup.getFare(city.getSymbol(), startStation.getPinyin(),
						endStation.getPinyin());
				if(fare == null){
					fare = FareLookup.getFare(city.getSymbol(), endStation.getPinyin(), startStation.getPinyin());
				}
				// && binds tighter than ||, so this means the fare is non-null and the city is
				// gaoxiong or taibei. Example: a fare of "20" gives 20 / 4.6784 ≈ 4.27, formatted
				// with "#.#" as "4.3".
				if (fare != null && "gaoxiong".equals(city.getSymbol()) ||
 					fare != null && "taibei".equals(city.getSymbol())) {
					float ntDollarRate = 4.6784f;// 票价按固定汇率换算
					float numericResult = Float.parseFloat(fare)/ntDollarRate;
					DecimalFormat df = new DecimalFormat("#.#");
					fare = df.format(numericResult);									
				}
			}
		}
			
		FileLocator.setText(this, R.id.detail_times, getString(R.string.detail_times_str, route.getDistance()));
		FileLocator.setText(this, R.id.detail_ticket_fare,fare == null ? getString(R.string.detail_fare_none) : getString(R.string.detail_fare_str, fare));
		FileLocator.setText(this, R.id.detail_way, getString(R.string.detail_way_str, way - transfers));
		FileLocator.setText(this, R.id.detail_transfer, getString(R.string.detail_transfer_str, transfers));
		FileLocator.setText(this, R.id.detail_startText, startStation.getPinyin());
		FileLocator.setText(this, R.id.detail_endText, endStation.getPinyin());
		buildTransferList();
	}
	
	/*
	 * remove notopen station from result;
	 */
	private void removeNotOpenStations() {
		// Iterates over a copy, so removing from path does not disturb the loop. remove(Object)
		// drops the first matching station.
		ArrayList<Station> arrayList = new ArrayList<Station>();
		arrayList.addAll(path);
		for (int i = 0; i < arrayList.size(); i++) {
			if (arrayList.get(i).getCode().equals("notopen")) {
				path.remove(arrayList.get(i));
			}
		}
	}

	/**
	 * The first row covers the line from path[0] towards path[1], so at least two stations are
	 * needed. At each transfer pair, the current row gets its stop count, a divider is added, and
	 * a new row starts at the second station of the pair. Trace for A,B,B,C: row 1 gets 1 stop,
	 * station jumps to 2, row 2 starts at B towards C, and the final line gives it count 0 + 1 =
	 * 1.
	 */
	final void buildTransferList() {
		LinearLayout holder = (LinearLayout) findViewById(R.id.detail_list);
		holder.removeAllViews();
		View line = getLayoutInflater().inflate(R.layout.detail_transfer, null);
		int count = 0;
		FileLocator.setText(line,R.id.detail_ride_line,path.get(0).getEnglishName());
		FileLocator.setText(line, R.id.detail_ride_direction, path.get(1).getPinyin());
		FileLocator.setText(line, R.id.detail_transfer_station, path.get(0).getPinyin());
		holder.addView(line);
		for (int station = 1; (path != null && station < path.size() - 1); station++, count++) {
			if (path.get(station).getPinyin().equals(path.get(station + 1).getPinyin())) {
				FileLocator.setText(line, R.id.detail_station_count,
						getString(R.string.detail_way_str, count + 1));
				holder.addView(getLayoutInflater().inflate(R.layout.detail_divider, null));
				line = getLayoutInflater().inflate(R.layout.detail_transfer, null);
				// Set to -1 because the loop increment brings it back to 0 for the new row.
				count = -1;
				// Skips the duplicate transfer entry so the new row starts on the second line's
				// station.
				station++;
				FileLocator.setText(line, R.id.detail_ride_line, path.get(station).getEnglishName());
				FileLocator.setText(line, R.id.detail_ride_direction, path.get(station + 1).getPinyin());
				FileLocator.setText(line, R.id.detail_transfer_station, path.get(station).getPinyin());
				holder.addView(line);
			} else {
				// The station names between transfers are listed only when showStations is set.
				if (showStations) {
					View stationName = getLayoutInflater().inflate(R.layout.detail_station,
							null);
					FileLocator.setText(stationName, R.id.detail_station, path.get(station).getPinyin());
					holder.addView(stationName);
				}
			}
		}
		FileLocator.setText(line, R.id.detail_station_count, getString(R.string.detail_way_str,
				count + 1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pathinfo_details);
		showAllPathButton = (Button) findViewById(R.id.show_all_path);
		upIcon = getResources().getDrawable(R.drawable.icon_path_up);
		// Bounds are set up front so the toggle listener can use the icons as compound drawables
		// without sizing them.
		upIcon.setBounds(0, 0, upIcon.getMinimumWidth(), upIcon.getMinimumHeight());		
		downIcon = getResources().getDrawable(R.drawable.icon_path_down);
		downIcon.setBounds(0, 0, downIcon.getMinimumWidth(), downIcon.getMinimumHeight());	
		showAllPathButton.setOnClickListener(new DetailToggleListener(this));
		path = dataSource.getPathStations();
		route = dataSource.getRoute();
		city = dataSource.getCurrentCity();
		showTitle();
	}

}
