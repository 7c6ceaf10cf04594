/*
 * Finds a route result between two endpoints given as int values.
 */
package com.calrelix.subway;

import com.calrelix.subway.route.PathResult;

public interface RouteFinder {
	public PathResult findRoute(int from, int to);
}
