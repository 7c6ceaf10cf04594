/*
 * Declares loading the list of stations from a database file.
 */
package com.calrelix.subway.station;

import java.io.File;
import java.util.List;

public interface StationSource {
	List<Station> loadStations(final File stationDb);
}
