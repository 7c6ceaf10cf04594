/*
 * Renders a subway map into an off-screen bitmap using state that is shared across static methods.
 * buildMap first calls clearState and then initMap. initMap reads the host's size, centre, scale,
 * stations and route, and creates the bitmap, canvas and paint. buildMap then makes two passes
 * over the stations: the first draws links between neighbours, and the second draws station
 * markers and labels on top. Per-link endpoints and styles are passed to drawLinkByType and
 * drawLink through static fields, not parameters. String keys in several lists stop the same link,
 * segment, label or marker from being drawn twice in one build.
 */
package com.calrelix.subway;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.calrelix.china.subway.R;
import com.calrelix.subway.city.City;
import com.calrelix.subway.util.Logger;
import com.calrelix.subway.station.LineCode;
import com.calrelix.subway.station.Station;

import java.util.ArrayList;
import java.util.List;

public class MapRenderer {
	/**
	 * Exposed as a field; the only write in this class is in recycleBitmap, which sets it to
	 * mapBitmap after recycling it.
	 */
	public static Bitmap previousBitmap;
	/**
	 * Bitmap created fresh by each initMap call and drawn into by every draw method through
	 * canvas.
	 */
	public static Bitmap mapBitmap;
	private static Canvas canvas;
	private static Paint paint;
	/**
	 * Base stroke width in map units. initMap multiplies it by scale for the paint, and halves it
	 * for arcRadius.
	 */
	private static float cornerRadius = 10.0f;
	/**
	 * True when the host route has more than one station. Non-route links are then drawn with
	 * alpha 0x44 instead of 0xFF. buildMap resets it to false at the end.
	 */
	private static boolean hasSelectedRoute;
	private static City city;
	private static List<Station> stations;

	/**
	 * currentStation through nextScreenY hold the link being drawn in buildMap's first pass.
	 * drawLinkByType reads them instead of taking parameters, so they must be set before each
	 * call.
	 */
	private static Station currentStation;
	/**
	 * Styles come from each station's getLatitude() string, which this code parses as a link-style
	 * descriptor (prefixes "arc", "next" and "line", with "|", "#" and "~" separators).
	 */
	private static String fromStyle;
	private static String toStyle;
	private static Station nextStation;
	public static int screenX;
	public static int screenY;
	public static int nextScreenX;
	public static int nextScreenY;
	/**
	 * Radius of the dots drawn at the ends of diagonal segments; set to half the scaled stroke
	 * width so each dot is as wide as the line.
	 */
	private static float arcRadius;
	private static float scale;
	/**
	 * Set per link or per station before drawing; parseColor and the label and marker dedup checks
	 * read it.
	 */
	private static boolean highlighted;
	/**
	 * Taken from SubwayApplication when the class is initialised; supplies map size, centre,
	 * scale, stations and route.
	 */
	public static MapHost mapHost = SubwayApplication.mapCallback;
	private static String stationNameMode;
	public static int mapWidth;
	public static int mapHeight;
	public static Bitmap backgroundBitmap;
	public static NinePatch backgroundPatch;

	private static List<Station> selectedStations = new ArrayList<Station>();
	/**
	 * Bounds of every station in map units, not screen pixels. They are reset in initMap and
	 * widened in updateBounds for all stations, visible or not, so drawMapTitle can centre over
	 * the whole map.
	 */
	public static int minX = Integer.MAX_VALUE;
	public static int minY = Integer.MAX_VALUE;
	public static int maxX = Integer.MIN_VALUE;
	public static int maxY = Integer.MIN_VALUE;

	/**
	 * Screen offset subtracted from scaled map coordinates; a map point p draws at p * scale -
	 * viewOffset.
	 */
	public static PointF viewOffset = new PointF();
	/**
	 * Label texts already drawn this build.
	 */
	private static ArrayList<String> labeledNames = new ArrayList<String>();
	public static PointF viewCenter = new PointF();
	private static Context context = SubwayApplication.getAppContext();
	private static SharedPreferences prefs = SubwayApplication.getPreferences();
	/**
	 * Keys of links already drawn this build, prefixed by link type ("0-", "1-", "2-").
	 */
	private static ArrayList<String> drawnLinks = new ArrayList<String>();
	/**
	 * Pinyin values of the specially handled station whose marker has already been drawn.
	 */
	private static ArrayList<String> terminalNames = new ArrayList<String>();
	/**
	 * Keys of segments already drawn by drawSegment, as "startx-starty-endx-endy-color".
	 */
	public static ArrayList<String> drawnSegments = new ArrayList<String>();

	/**
	 * Turns "#RRGGBB" into an ARGB int, with the alpha depending on route state. For example,
	 * "#1A2B3C" with a route active and highlighted false gives alpha 0x44=68 and RGB 26,43,60.
	 * Without a route, or when highlighted, alpha is 0xFF. Any string whose length is not 7 gives
	 * opaque black.
	 */
	public static int parseColor(String string) {
		if (string.length() == 7) {
			// Only dims colours while a route exists; highlighted alone has no effect when
			// hasSelectedRoute is false.
			if (hasSelectedRoute) {
				if (highlighted) {
					return Color.argb(Integer.parseInt("ff", 16),
							Integer.parseInt(string.substring(1, 3), 16),
							Integer.parseInt(string.substring(3, 5), 16),
							Integer.parseInt(string.substring(5, 7), 16));
				} else {
					return Color.argb(Integer.parseInt("44", 16),
							Integer.parseInt(string.substring(1, 3), 16),
							Integer.parseInt(string.substring(3, 5), 16),
							Integer.parseInt(string.substring(5, 7), 16));
				}
			} else {
				return Color.argb(Integer.parseInt("ff", 16),
						Integer.parseInt(string.substring(1, 3), 16),
						Integer.parseInt(string.substring(3, 5), 16),
						Integer.parseInt(string.substring(5, 7), 16));
			}
		} else {
			return Color.BLACK;
		}
	}

	/**
	 * Same parsing as parseColor, but the caller passes the alpha as a hex string (for example
	 * "FF" or "44"), ignoring the highlight state.
	 */
	public static int parseColorWithAlpha(String string, String alpha) {
		if (string.length() == 7) {
			return Color.argb(Integer.parseInt(alpha, 16), Integer.parseInt(string.substring(1, 3), 16),
					Integer.parseInt(string.substring(3, 5), 16),
					Integer.parseInt(string.substring(5, 7), 16));
		} else {
			return Color.BLACK;
		}
	}

	/**
	 * Linear search by station name. When nothing matches it returns 0, so the caller then uses
	 * the first station in the list rather than failing.
	 */
	public static int indexOfStation(List<Station> stations, String name) {
		for (int i = 0; i < stations.size(); i++) {
			Station station = stations.get(i);
			if (station.getName().equals(name)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Offset that puts centerP at the middle of the map. For example, centre (500,300), scale 2
	 * and a map of 800x600 give (1000-400, 600-300) = (600,300). The centre then draws at screen
	 * (400,300).
	 */
	private static PointF computeOffset(int mapW, int mapH, PointF centerP, float scale) {
		return new PointF((centerP.x * scale) - mapW / 2.0f, (centerP.y * scale) - mapH / 2.0f);
	}

	/**
	 * Builds the whole map bitmap and returns viewCenter, the same PointF object the class keeps,
	 * not a copy. An OutOfMemoryError is caught, and null is returned instead.
	 */
	public static PointF buildMap(Context ctx) {

		long t = System.currentTimeMillis();
		PointF newCenter = null;
		try {
			// Must run before initMap: initMap appends the host route to selectedStations, which
			// would otherwise accumulate across builds.
			clearState();
			initMap();

			if (stations != null) {
				for (int i = 0; i < stations.size(); i++) {
					currentStation = stations.get(i);
					// Bounds are updated before the visibility test, so off-screen stations still
					// count toward the title position.
					updateBounds(currentStation.getSequence(), currentStation.getLineId());

					screenX = (int) (currentStation.getSequence() * scale - viewOffset.x);
					screenY = (int) (currentStation.getLineId() * scale - viewOffset.y);
					if (!isInView(screenX, screenY, mapHost)) {
						continue;
					}
					List<LineCode> lines = currentStation.getLineCodes();
					for (int j = 0; j < lines.size(); j++) {
						LineCode lineCode = lines.get(j);
						// Each LineCode names a neighbouring station. A name with no match
						// resolves to index 0, the first station.
						int stationIndex = indexOfStation(stations, lineCode.getName());
						nextStation = stations.get(stationIndex);

						// A link is highlighted only when both of its ends are on the selected
						// route.
						if (hasSelectedRoute && selectedStations.contains(currentStation)
								&& selectedStations.contains(nextStation)) {
							highlighted = true;
						} else {
							highlighted = false;
						}
						nextScreenX = (int) (nextStation.getSequence() * scale - viewOffset.x);
						nextScreenY = (int) (nextStation.getLineId() * scale - viewOffset.y);

						if (!isInView(nextScreenX, nextScreenY, mapHost)) {
							continue;
						}
						// Chooses the link type from both styles: 1 draws arcs through drawLink, 2
						// draws explicit coordinate segments, 0 draws a straight line. Two "arc"
						// styles where either has a "|" part draw both the segments and the arc.
						fromStyle = currentStation.getLatitude();
						toStyle = nextStation.getLatitude();
						if (fromStyle.startsWith("arc") && toStyle.startsWith("arc")) {
							if (fromStyle.contains("|") || toStyle.contains("|")) {
								drawLinkByType(2);
							}
							drawLinkByType(1);
						} else if ((fromStyle.startsWith("arc") && toStyle.startsWith("next"))
								|| (toStyle.startsWith("arc") && fromStyle.startsWith("next"))) {
							drawLinkByType(1);
						} else if (fromStyle.startsWith("line")) {
							drawLinkByType(2);
						} else if (toStyle.startsWith("line")) {
							// The part after the first "~" in a "line" style names a station.
							// Segments are drawn only when that station is the current one;
							// otherwise a straight line is drawn.
							Station station = findStation(stations, toStyle.split("~")[1]);
							if (currentStation.equals(station)) {
								drawLinkByType(2);
							} else {
								drawLinkByType(0);
							}
						} else {
							drawLinkByType(0);
						}
					}
				}

				// Second pass, run after every link, so markers and labels paint over the lines.
				for (int i = 0; i < stations.size(); i++) {
					Station fromStation = stations.get(i);
					if (hasSelectedRoute && selectedStations.contains(fromStation)) {
						highlighted = true;
					} else {
						highlighted = false;
					}
					int stationScreenX = (int) (fromStation.getSequence() * scale - viewOffset.x);
					int stationScreenY = (int) (fromStation.getLineId() * scale - viewOffset.y);
					if (!isInView(stationScreenX, stationScreenY, mapHost)) {
						continue;
					}
					drawStation(ctx, fromStation, stationScreenX, stationScreenY, scale, paint,
							canvas);
					drawStationLabel(fromStation, canvas, paint, labeledNames, scale, viewOffset,
							stationNameMode);
				}

				// Clears highlight and route state so a later draw outside buildMap does not
				// inherit dimming.
				highlighted = false;
				hasSelectedRoute = false;
				long t2 = System.currentTimeMillis();
				// The title is drawn on the bitmap only when the show-title-bar preference is
				// false (the default).
				if (!shouldShowTitleBar()) {
					drawMapTitle();
				}
				Logger.debug(
						"BuildMapHelper",
						"build map time : (" + (t2 - t) + ")ms");
			}
			newCenter = viewCenter;
		} catch (OutOfMemoryError e) {
		}
		return newCenter;
	}

	/**
	 * Only acts when previousBitmap is non-null and not yet recycled; it then recycles it and
	 * points it at the current mapBitmap.
	 */
	public static void recycleBitmap() {
		if (previousBitmap != null && !previousBitmap.isRecycled()) {
			previousBitmap.recycle();
			previousBitmap = mapBitmap;
		}
	}

	/**
	 * Draws one straight segment unless the same segment in the same colour was already drawn in
	 * either direction.
	 */
	public static void drawSegment(float startx, float starty, float endx, float endy, int color) {
		if (!drawnSegments.contains(startx + "-" + starty + "-" + endx + "-" + endy + "-" + color)
				&& !drawnSegments.contains(endx + "-" + endy + "-" + startx + "-" + starty + "-" + color)) {
			drawnSegments.add(startx + "-" + starty + "-" + endx + "-" + endy + "-" + color);
			paint.setColor(color);
			// Applies only when both x and y differ (a diagonal). Filled dots the width of the
			// stroke are placed at both ends to round the joins, and the STROKE style is then
			// restored for the line.
			if (startx != endx && starty != endy) {
				paint.setStyle(Style.FILL);
				canvas.drawCircle(startx, starty, arcRadius, paint);
				canvas.drawCircle(endx, endy, arcRadius, paint);
				paint.setStyle(Style.STROKE);
			}
			canvas.drawLine(startx, starty, endx, endy, paint);
		}
	}

	/**
	 * Draws the link between currentStation and nextStation using the shared static fields. Types
	 * 0 and 1 skip a link already drawn in either direction. Type 0 is a straight line coloured
	 * from the neighbour's description. Type 1 defers to drawLink. Type 2 draws the segments
	 * listed in the style.
	 */
	private static void drawLinkByType(int type) {
		switch (type) {
			case 0:
				if (!drawnLinks.contains("0-" + screenX + "-" + screenY + "-" + nextScreenX + "-" + nextScreenY)
						&& !drawnLinks.contains("0-" + nextScreenX + "-" + nextScreenY + "-" + screenX + "-"
								+ screenY)) {
					drawnLinks.add("0-" + screenX + "-" + screenY + "-" + nextScreenX + "-" + nextScreenY);
					paint.setColor(parseColor(nextStation.getDescription()));
					canvas.drawLine(screenX, screenY, nextScreenX, nextScreenY, paint);
				}
				break;
			case 1:
				// The key includes fromStyle, so the same endpoints with a different arc style
				// still draw.
				if (!drawnLinks.contains("1-" + screenX + "-" + screenY + "-" + nextScreenX + "-" + nextScreenY + "-"
						+ fromStyle)
						&& !drawnLinks.contains("1-" + nextScreenX + "-" + nextScreenY + "-" + screenX + "-"
								+ screenY + "-" + fromStyle)) {
					drawnLinks.add("1-" + screenX + "-" + screenY + "-" + nextScreenX + "-" + nextScreenY + "-"
							+ fromStyle);
					drawLink(currentStation, nextStation, screenX, screenY, nextScreenX,
							nextScreenY, canvas, paint, scale, viewOffset);
				}
				break;
			case 2:
				// Segment lists come from the part after "|" in the from style, then the to style;
				// with no "|" in either, the whole from style is used. Entries are separated by
				// "#".
				String[] directions = null;
				if (fromStyle.contains("|")) {
					directions = fromStyle.split("\\|")[1].split("#");
				} else if (toStyle.contains("|")) {
					directions = toStyle.split("\\|")[1].split("#");
				} else {
					directions = fromStyle.split("#");
				}

				for (int j = 0; j < directions.length; j++) {
					String[] directionSplits = directions[j].split("~");
					// Each entry must have exactly 6 "~" fields. Field 1 names the target station
					// and fields 2 to 5 are the start and end x,y in map units; any other shape is
					// skipped.
					if (directionSplits.length != 6) {
						continue;
					}
					String toName = directionSplits[1];

					float startx = Float.parseFloat(directionSplits[2]) * scale - viewOffset.x;
					float starty = Float.parseFloat(directionSplits[3]) * scale - viewOffset.y;
					float endx = Float.parseFloat(directionSplits[4]) * scale - viewOffset.x;
					float endy = Float.parseFloat(directionSplits[5]) * scale - viewOffset.y;

					// Segments whose two ends are both on the route draw opaque and are recorded.
					// With a route active, other segments draw at alpha 0x44 without being
					// recorded in drawnLinks. With no route, all segments draw opaque.
					if (selectedStations.contains(currentStation)
							&& selectedStations.contains(findStation(stations, toName))) {
						if (!drawnLinks.contains("2-" + startx + "-" + starty + "-" + endx + "-" + endy)) {
							drawnLinks.add("2-" + startx + "-" + starty + "-" + endx + "-" + endy);
							drawSegment(startx, starty, endx, endy,
									parseColorWithAlpha(currentStation.getDescription(), "FF"));
						}
					} else if (hasSelectedRoute) {
						if (!drawnLinks.contains("2-" + startx + "-" + starty + "-" + endx + "-" + endy)) {
							drawSegment(startx, starty, endx, endy,
									parseColorWithAlpha(currentStation.getDescription(), "44"));
						}
					} else {
						if (!drawnLinks.contains("2-" + startx + "-" + starty + "-" + endx + "-" + endy)) {
							drawnLinks.add("2-" + startx + "-" + starty + "-" + endx + "-" + endy);
							drawSegment(startx, starty, endx, endy,
									parseColorWithAlpha(currentStation.getDescription(), "FF"));
						}
					}
				}
				break;
		}
	}

	/**
	 * Widens the stored bounds to include (x, y) in map units.
	 */
	private static void updateBounds(int x, int y) {
		if (x < minX) {
			minX = x;
		}

		if (x > maxX) {
			maxX = x;
		}

		if (y < minY) {
			minY = y;
		}

		if (y > maxY) {
			maxY = y;
		}
	}

	/**
	 * Draws a station marker. Stations whose name differs from their pinyin get a larger black
	 * ring (radius 7*scale) with a white centre (5*scale). All others get a ring in the line
	 * colour (5*scale) with a white centre (3*scale).
	 */
	private static void drawStation(Context ctx, Station station, int screenX, int screenY,
			float scale, Paint paint, Canvas canvas) {
		// This one pinyin value is drawn only once per build, unless the station is highlighted;
		// later non-highlighted occurrences return early.
		if (station.getPinyin().equals("东直门")) {
			if (highlighted || !terminalNames.contains(station.getPinyin())) {
				terminalNames.add(station.getPinyin());
			} else {
				return;
			}
		}
		// Sets fill style and a 1 px stroke for the circles. The caller's STROKE style and wide
		// stroke are not restored here; drawStationLabel sets STROKE again afterwards.
		paint.setStyle(Style.FILL_AND_STROKE);
		paint.setStrokeWidth(1.0f);

		if (!station.getName().equals(station.getPinyin())) {
			paint.setColor(parseColor("#000000"));
			canvas.drawCircle(screenX, screenY, 7.0f * scale, paint);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(screenX, screenY, 5.0f * scale, paint);
		} else {
			paint.setColor(parseColor(station.getDescription()));
			canvas.drawCircle(screenX, screenY, 5.0f * scale, paint);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(screenX, screenY, 3.0f * scale, paint);
		}
	}

	/**
	 * Draws a curved link (a quarter or eighth arc plus a straight leg) from the current station's
	 * style. Angles are chosen by the last "#" entry starting with "arc", which has the form
	 * "arc~start~sweep[~direction]".
	 */
	private static void drawLink(Station currentStation, Station nextStation, int screenX,
			int screenY, int nextScreenX, int nextScreenY, Canvas canvas, Paint paint, float scale,
			PointF viewOffset) {

		String currentLatitude = currentStation.getLatitude();
		String nextLatitude = nextStation.getLatitude();
		// Only the part before "|" describes the arc; the rest holds segment data used by
		// drawLinkByType.
		if (currentLatitude.contains("|")) {
			currentLatitude = currentLatitude.substring(0, currentLatitude.indexOf("|"));
		}
		// For a "next" neighbour, the endpoint is replaced by one of its first two "#" entries.
		// The first entry is used unless it contains the current station's sequence as text; field
		// 1 is then x and field 2 is y, in map units.
		if (nextLatitude.startsWith("next")) {
			String[] n = nextLatitude.split("#");
			if (!n[0].contains("" + currentStation.getSequence())) {
				nextScreenX = (int) (Integer.parseInt(n[0].split("~")[1]) * scale - viewOffset.x);
				nextScreenY = (int) (Integer.parseInt(n[0].split("~")[2]) * scale - viewOffset.y);
			} else {
				nextScreenX = (int) (Integer.parseInt(n[1].split("~")[1]) * scale - viewOffset.x);
				nextScreenY = (int) (Integer.parseInt(n[1].split("~")[2]) * scale - viewOffset.y);
			}
		}
		String[] styleSplits = currentLatitude.split("#");
		String[] arcStyle = null;
		if ("arc".equalsIgnoreCase(currentLatitude) && "arc".equalsIgnoreCase(nextLatitude)) {
			paint.setColor(parseColor(currentStation.getDescription()));
			canvas.drawLine(screenX, screenY, nextScreenX, nextScreenY, paint);
		}

		int startx;
		int startY;
		int endX;
		int endY;
		// startx/endX and startY/endY hold the min and max of the two screen points. Their spans
		// decide whether the link is wider than it is tall.
		if (screenX > nextScreenX) {
			endX = screenX;
			startx = nextScreenX;
		} else {
			startx = screenX;
			endX = nextScreenX;
		}

		if (screenY > nextScreenY) {
			startY = nextScreenY;
			endY = screenY;
		} else {
			startY = screenY;
			endY = nextScreenY;
		}
		int p = 0;

		while (p < styleSplits.length) {
			if (styleSplits[p].startsWith("arc")) {
				arcStyle = styleSplits[p].split("~");
			}
			p++;
		}
		String direction = "";
		// A fourth arc field is an offset direction; it is removed so the angle checks below see
		// exactly three fields.
		if (arcStyle != null && arcStyle.length == 4) {
			direction = arcStyle[3];
			arcStyle = new String[] { arcStyle[0], arcStyle[1], arcStyle[2] };
		}
		// Start 90, sweep 90. When the link is wider than tall, with d the vertical span, the arc
		// sits in a 2d square centred at (left+d, top). For example, (0,0) to (100,40) gives d=40
		// and the rect (0,-40,80,40). The arc runs from (40,40) to (0,0), and the straight leg is
		// (40,40) to (100,40).
		if (arcStyle != null && arcStyle.length > 2 && arcStyle[1].equals("90")
				&& arcStyle[2].equals("90")) {
			if (endX - startx > endY - startY) {
				int left;
				int right;
				int top;
				int bottom;
				if (screenX < nextScreenX) {
					top = screenY;
					left = screenX;
					right = nextScreenX;
					bottom = nextScreenY;
				} else {
					top = nextScreenY;
					left = nextScreenX;
					right = screenX;
					bottom = screenY;
				}
				RectF rectF = new RectF(left, top - (endY - startY), left + (endY - startY) * 2,
						top + (endY - startY));
				paint.setColor(parseColor(currentStation.getDescription()));
				// A "next" neighbour draws only half the quarter arc (45 degrees), on the side set
				// by the direction of travel. When screenX < nextScreenX the straight leg is also
				// left out.
				if (nextLatitude.startsWith("next") && screenX < nextScreenX) {
					canvas.drawArc(rectF, 135f, 45f, false, paint);
				} else if (nextLatitude.startsWith("next") && screenX > nextScreenX) {
					canvas.drawArc(rectF, 90f, 45f, false, paint);
				} else {
					canvas.drawArc(rectF, 90f, 90f, false, paint);
				}
				if (!(nextLatitude.startsWith("next") && screenX < nextScreenX)) {
					canvas.drawLine(left + (endY - startY), bottom, right, bottom, paint);
				}

			} else {
				int top;
				int bottom;
				int left;
				int right;
				if (screenX < nextScreenX) {
					top = screenY;
					bottom = nextScreenY;
					left = screenX;
					right = nextScreenX;
				} else {
					top = nextScreenY;
					bottom = screenY;
					left = nextScreenX;
					right = screenX;
				}

				// Taller than wide: with w the horizontal span, the arc rect reaches 2w above the
				// bottom and w past the right, and a vertical leg runs down from top to where the
				// arc starts.
				RectF rectF = new RectF(left, bottom - (right - left) * 2, right + (right - left),
						bottom);
				paint.setColor(parseColor(currentStation.getDescription()));
				canvas.drawArc(rectF, 90f, 90f, false, paint);
				canvas.drawLine(left, top, left, bottom - (right - left), paint);
			}

		} else if (arcStyle != null && arcStyle.length > 2 && arcStyle[1].equals("180")
				&& arcStyle[2].equals("90")) {
			int top;
			int bottom;
			int left;
			int right;
			if (endX - startx > endY - startY) {
				if (screenX < nextScreenX) {
					top = screenY;
					bottom = nextScreenY;
					left = screenX;
					right = nextScreenX;
				} else {
					top = nextScreenY;
					bottom = screenY;
					left = nextScreenX;
					right = screenX;
				}
				// Direction "1" shifts the arc and leg by -2 px and direction "2" by +2 px,
				// adjusting endY to keep the arc's size consistent with the shift.
				float offset = 0;
				if ("1".equals(direction)) {
					offset = -2;
					bottom = (int) (bottom + offset);
					left = (int) (left + offset);
					endY = endY + 2;
				} else if ("2".equals(direction)) {
					offset = 2;
					bottom = (int) (bottom + offset);
					left = (int) (left + offset);
					endY = endY - 2;
				}
				RectF rectF = new RectF(left, top - (endY - startY), left + (endY - startY) * 2,
						top + (endY - startY));
				paint.setColor(parseColor(currentStation.getDescription()));
				canvas.drawArc(rectF, 180f, 90f, false, paint);
				canvas.drawLine(left + (endY - startY), bottom, right, bottom, paint);

			} else {
				if (screenX < nextScreenX) {
					top = screenY;
					bottom = nextScreenY;
					left = screenX;
					right = nextScreenX;
				} else {
					top = nextScreenY;
					bottom = screenY;
					left = nextScreenX;
					right = screenX;
				}
				RectF rectF = new RectF(left, bottom, right + (right - left), bottom + (right - left)
						* 2);
				paint.setColor(parseColor(currentStation.getDescription()));
				canvas.drawArc(rectF, 180f, 90f, false, paint);
				canvas.drawLine(left, top, left, bottom + (right - left), paint);

			}
		} else if (arcStyle != null && arcStyle.length > 2 && arcStyle[1].equals("270")
				&& arcStyle[2].equals("90")) {
			// Start 270, sweep 90. left and right are swapped here, so left holds the right-hand
			// end when screenX < nextScreenX and the rect grows leftward from it.
			int top;
			int bottom;
			int left;
			int right;
			if (endX - startx > endY - startY) {
				if (screenX < nextScreenX) {
					top = screenY;
					bottom = nextScreenY;
					left = nextScreenX;
					right = screenX;
				} else {
					top = nextScreenY;
					bottom = screenY;
					left = screenX;
					right = nextScreenX;
				}
				RectF rectF = new RectF(left - (endY - startY) * 2, top, left, bottom + (endY - startY));
				paint.setColor(parseColor(currentStation.getDescription()));
				canvas.drawArc(rectF, 270f, 90f, false, paint);
				canvas.drawLine(right, top, left - (endY - startY), top, paint);
			} else {
				if (screenX < nextScreenX) {
					top = screenY;
					bottom = nextScreenY;
					left = screenX;
					right = nextScreenX;
				} else {
					top = nextScreenY;
					bottom = screenY;
					left = nextScreenX;
					right = screenX;
				}
				RectF rectF = new RectF(left - (right - left), top, right, top + (right - left) * 2);
				paint.setColor(parseColor(currentStation.getDescription()));
				// Here the half-arc choice uses station sequence order rather than screen x, and
				// the vertical leg is skipped for a "next" link toward a higher sequence.
				if (nextLatitude.startsWith("next") && currentStation.getSequence() > nextStation.getSequence()) {
					canvas.drawArc(rectF, 315f, 45f, false, paint);
				} else if (nextLatitude.startsWith("next") && currentStation.getSequence() < nextStation.getSequence()) {
					canvas.drawArc(rectF, 270f, 45f, false, paint);
				} else {
					canvas.drawArc(rectF, 270f, 90f, false, paint);
				}
				if (!(nextLatitude.startsWith("next") && currentStation.getSequence() < nextStation.getSequence())) {
					canvas.drawLine(right, bottom, right, top + (right - left), paint);
				}
			}
		} else if (arcStyle != null && arcStyle.length > 2 && arcStyle[1].equals("0")
				&& arcStyle[2].equals("90")) {
			int top;
			int bottom;
			int left;
			int right;
			if (endX - startx > endY - startY) {
				if (screenX < nextScreenX) {
					top = screenY;
					bottom = nextScreenY;
					left = nextScreenX;
					right = screenX;
				} else {
					top = nextScreenY;
					bottom = screenY;
					left = screenX;
					right = nextScreenX;
				}
				RectF rectF = new RectF(left - (endY - startY) * 2, bottom - (endY - startY), left, top);
				paint.setColor(parseColor(currentStation.getDescription()));
				// Start 0, sweep 90, with the same sequence-based halving as the 270 case; the
				// straight leg is skipped for a "next" link toward a lower sequence.
				if (nextLatitude.startsWith("next") && currentStation.getSequence() > nextStation.getSequence()) {
					canvas.drawArc(rectF, 0f, 45f, false, paint);
				} else if (nextLatitude.startsWith("next") && currentStation.getSequence() < nextStation.getSequence()) {
					canvas.drawArc(rectF, 45f, 45f, false, paint);
				} else {
					canvas.drawArc(rectF, 0f, 90f, false, paint);
				}
				if (!(nextLatitude.startsWith("next") && currentStation.getSequence() > nextStation.getSequence())) {
					canvas.drawLine(right, top, left - (endY - startY), top, paint);
				}
			} else {
				if (screenX < nextScreenX) {
					top = screenY;
					bottom = nextScreenY;
					left = screenX;
					right = nextScreenX;
				} else {
					top = nextScreenY;
					bottom = screenY;
					left = nextScreenX;
					right = screenX;
				}
				RectF rectF = new RectF(left - (right - left), top - (right - left) * 2, right,
						top);
				paint.setColor(parseColor(currentStation.getDescription()));
				canvas.drawArc(rectF, 0f, 90f, false, paint);
				canvas.drawLine(right, bottom, right, top - (right - left), paint);
			}
		}
	}

	/**
	 * Uses the host's map width and height as the visible area, with a 200 px
	 * margin on every side so links and labels near the edge still draw.
	 */
	private static boolean isInView(int x, int y, MapHost mapHost) {
		// For example, with a map width of 800 a point is in view when -200 < x < 1000; the limits
		// are exclusive.
		int width = 200;
		int xMin = -width;
		int xMax = width + mapHost.getMapWidth();
		int yMin = -width;
		int yMax = width + mapHost.getMapHeight();
		if (xMin < x && x < xMax && yMin < y && y < yMax) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Places and draws a station's main label, its optional second line (subName) and its optional
	 * English name. The station's getOpened() string is read as "~" fields: field 1 is the main
	 * label direction and field 2 the English label direction. It always returns null.
	 */
	private static Point[] drawLabels(Station station, Canvas canvas, Paint paint, float nameW,
			float nameH, float enameW, float enameH, float step, float scale, String name,
			String subName, PointF viewOffset) {
		Point namePoint = null;
		Point subNamePoint = null;
		Point ePoint = null;

		float screenX = (station.getSequence() * scale - viewOffset.x);
		float screenY = (station.getLineId() * scale - viewOffset.y);

		String nameDirection = "";
		String subNameDirection = "";
		String ename = "";
		String mode = station.getOpened();
		// Fewer than 2 fields leave both directions empty. namePoint then stays at its default
		// (0,0), and the name draws in the top-left corner.
		String[] array = mode.split("~");

		if (array.length == 2) {
			ename = array[0];
			nameDirection = array[1];
			subNameDirection = "";
		} else if (array.length == 3) {
			ename = array[0];
			nameDirection = array[1];
			subNameDirection = array[2];
		}
		// The second line is drawn at 6*scale. When it is narrower than the main label, subOffset
		// is the difference, later halved to centre it under the label.
		float subNameFontSize = scale * 6.0f;
		paint.setTextSize(subNameFontSize);
		float[] floatWidths = new float[subName.length()];
		paint.getTextWidths(subName, floatWidths);
		float subNameWidth = 0;
		for (float fw : floatWidths) {
			subNameWidth += fw;
		}
		float subOffset = 0;
		float yOffset = scale * 2.0f;

		// For example, nameW 60 and subNameWidth 40 give subOffset 20, so the second line starts
		// 10 px right of the label.
		if (subNameWidth < nameW) {
			subOffset = (nameW - subNameWidth);
		} else {
			subOffset = 0;
		}

		paint.setTextSize(nameH);
		// Single-line label. Offsets are step*scale from the station point. For example, "left"
		// with step 10 and scale 2 puts the text end 20 px left of the station. The y value is the
		// text baseline, so "down" adds nameH.
		if ("".equalsIgnoreCase(subName)) {
			namePoint = new Point();
			if ("up".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX - nameW / 2.0f);
				namePoint.y = (int) (screenY - step * scale);
			} else if ("down".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX - nameW / 2.0f);
				namePoint.y = (int) (screenY + (nameH) + step * scale);

			} else if ("left".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX - nameW - step * scale);
				namePoint.y = (int) (screenY + nameH / 2.0f);

			} else if ("right".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX + step * scale);
				namePoint.y = (int) (screenY + nameH / 2.0f);

			} else if ("leftdown".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX - nameW - step * scale);
				namePoint.y = (int) (screenY + (nameH) + step * scale);

			} else if ("leftup".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX - nameW - step * scale);
				namePoint.y = (int) (screenY - step * scale);

			} else if ("rightup".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX + step * scale);
				namePoint.y = (int) (screenY - step * scale);

			} else if ("rightdown".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX + step * scale);
				namePoint.y = (int) (screenY + (nameH) + step * scale);

			}

			// The English name is placed only when a direction is given. When it matches the main
			// label's direction, it is pushed past the main label; otherwise it sits directly
			// beside the station.
			if (!"".equals(subNameDirection)) {
				paint.setColor(parseColor(station.getDescription()));
				paint.setTextSize(enameH);
				ePoint = new Point();
				if (subNameDirection.equals(nameDirection)) {
					if ("up".equalsIgnoreCase(subNameDirection)) {// top
						ePoint.x = (int) (screenX - enameW / 2.0f);
						ePoint.y = (int) (screenY - step * scale - nameH - step * scale);
					} else if ("down".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - enameW / 2.0f);
						ePoint.y = (int) (screenY + step * scale + nameH + (enameH));

					} else if ("left".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - nameW - step * scale - enameW);
						ePoint.y = (int) (screenY + enameH / 2.0f);

					} else if ("right".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX + step * scale + nameW);
						ePoint.y = (int) (screenY + enameH / 2.0f);

					}
				} else {
					if ("up".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - enameW / 2.0f);
						ePoint.y = (int) (screenY - step * scale);
					} else if ("down".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - enameW / 2.0f);
						ePoint.y = (int) (screenY + step * scale + (enameH));

					} else if ("left".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - enameW - step * scale);
						ePoint.y = (int) (screenY + enameH / 2.0f);

					} else if ("right".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX + step * scale);
						ePoint.y = (int) (screenY + enameH / 2.0f);

					} else if ("leftdown".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - enameW - step * scale);
						ePoint.y = (int) (screenY + (enameH) + step * scale);

					} else if ("leftup".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - enameW - step * scale);
						ePoint.y = (int) (screenY - step * scale);

					} else if ("rightup".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX + step * scale);
						ePoint.y = (int) (screenY - step * scale);

					} else if ("rightdown".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX + step * scale);
						ePoint.y = (int) (screenY + (enameH) + step * scale);

					}
				}

			}
		} else {
			// Two-line label: the main label and second line are stacked, with yOffset (2*scale)
			// plus half a step between them on the side given by nameDirection.
			namePoint = new Point();
			subNamePoint = new Point();
			if ("up".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX - nameW / 2.0f);
				namePoint.y = (int) (screenY - yOffset - step * scale - step * scale / 2.0f);

				subNamePoint.x = (int) (screenX - subNameWidth / 2.0f);
				subNamePoint.y = (int) (screenY - step * scale);

			} else if ("down".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX - nameW / 2.0f);
				namePoint.y = (int) (screenY + (nameH) + step * scale);

				subNamePoint.x = (int) (screenX - subNameWidth / 2.0f);
				subNamePoint.y = (int) (screenY + (nameH) + step * scale + step * scale / 2.0f + yOffset);

			} else if ("left".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX - nameW - step * scale);
				namePoint.y = (int) screenY;

				if (subOffset == 0) {
					subNamePoint.x = (int) (screenX - subNameWidth - step * scale);
					subNamePoint.y = (int) (screenY + yOffset + step * scale / 2.0f);
				} else {
					subNamePoint.x = (int) (subOffset / 2.0f + (screenX - nameW - step * scale));
					subNamePoint.y = (int) (screenY + yOffset + step * scale / 2.0f);
				}
			} else if ("right".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX + step * scale);
				namePoint.y = (int) screenY;

				if (subOffset == 0) {
					subNamePoint.x = (int) (screenX + step * scale);
					subNamePoint.y = (int) (screenY + yOffset + step * scale / 2.0f);
				} else {
					subNamePoint.x = (int) (subOffset / 2.0f + (screenX + step * scale));
					subNamePoint.y = (int) (screenY + yOffset + step * scale / 2.0f);
				}
			} else if ("leftdown".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX - nameW - step * scale);
				namePoint.y = (int) (screenY + (nameH) + step * scale);

				if (subOffset == 0) {
					subNamePoint.x = (int) (screenX - subNameWidth - step * scale);
					subNamePoint.y = (int) (screenY + (nameH) + step * scale + step * scale / 2.0f + yOffset);
				} else {
					subNamePoint.x = (int) (subOffset / 2.0f + (screenX - nameW - step * scale));
					subNamePoint.y = (int) (screenY + (nameH) + step * scale + yOffset + step * scale / 2.0f);
				}
			} else if ("leftup".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX - nameW - step * scale);
				namePoint.y = (int) (screenY - yOffset - step * scale - step * scale / 2.0f);
				if (subOffset == 0) {
					subNamePoint.x = (int) (screenX - subNameWidth - step * scale);
					subNamePoint.y = (int) (screenY - step * scale);
				} else {
					subNamePoint.x = (int) (subOffset / 2.0f + (screenX - nameW - step * scale));
					subNamePoint.y = (int) (screenY - step * scale);
				}
			} else if ("rightup".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX + step * scale);
				namePoint.y = (int) (screenY - step * scale - yOffset - step * scale / 2.0f);

				if (subOffset == 0) {
					subNamePoint.x = (int) (screenX + step * scale);
					subNamePoint.y = (int) (screenY - step * scale);
				} else {
					subNamePoint.x = (int) (subOffset / 2.0f + (screenX + step * scale));
					subNamePoint.y = (int) (screenY - step * scale);
				}
			} else if ("rightdown".equalsIgnoreCase(nameDirection)) {
				namePoint.x = (int) (screenX + step * scale);
				namePoint.y = (int) (screenY + (nameH) + step * scale);

				if (subOffset == 0) {
					subNamePoint.x = (int) (screenX + step * scale);
					subNamePoint.y = (int) (screenY + (nameH) + step * scale + yOffset + step * scale / 2.0f);
				} else {
					subNamePoint.x = (int) (subOffset / 2.0f + (screenX + step * scale));
					subNamePoint.y = (int) (screenY + (nameH) + step * scale + yOffset + step * scale / 2.0f);
				}
			}
			if (!"".equals(subNameDirection)) {
				ePoint = new Point();
				paint.setColor(parseColor(station.getDescription()));
				paint.setTextSize(enameH);
				if (subNameDirection.equals(nameDirection)) {
					if ("up".equalsIgnoreCase(subNameDirection)) {// top
						ePoint.x = (int) (screenX - enameW / 2.0f);
						ePoint.y = (int) (screenY - step * scale - nameH - step * scale);

					} else if ("down".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - enameW / 2.0f);
						ePoint.y = (int) (screenY + step * scale + nameH + enameH + yOffset + step * scale / 2.0f);
					} else if ("left".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - nameW - step * scale - enameW);
						ePoint.y = (int) (screenY + enameH / 2.0f);
					} else if ("right".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX + step * scale + nameW);
						ePoint.y = (int) (screenY + enameH / 2.0f);
					}
				} else {
					if ("up".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - enameW / 2.0f);
						ePoint.y = (int) (screenY - step * scale);
					} else if ("down".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - enameW / 2.0f);
						ePoint.y = (int) (screenY + step * scale + enameH);

					} else if ("left".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - enameW - step * scale);
						ePoint.y = (int) (screenY + enameH / 2.0f);

					} else if ("right".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX + step * scale);
						ePoint.y = (int) (screenY + enameH / 2.0f);

					} else if ("leftdown".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - enameW - step * scale);
						ePoint.y = (int) (screenY + (enameH) + step * scale);

					} else if ("leftup".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX - enameW - step * scale);
						ePoint.y = (int) (screenY - step * scale);

					} else if ("rightup".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX + step * scale);
						ePoint.y = (int) (screenY - step * scale);

					} else if ("rightdown".equalsIgnoreCase(subNameDirection)) {
						ePoint.x = (int) (screenX + step * scale);
						ePoint.y = (int) (screenY + (enameH) + step * scale);

					}
				}

			}
		}

		paint.setTextSize(nameH);
		// Label colour: stations coded "notopen" are grey; those whose name equals their pinyin
		// are black; all others are red. parseColor dims each of these while a route is active.
		if (station.getCode().equals("notopen")) {
			paint.setColor(parseColor("#999999"));
		} else if (station.getName().equals(station.getPinyin())) {
			paint.setColor(parseColor("#000000"));
		} else {
			paint.setColor(parseColor("#FF0000"));
		}

		canvas.drawText(name, namePoint.x, namePoint.y, paint);
		// The second line is drawn only when non-empty, so subNamePoint is only read when the
		// two-line branch created it.
		if (!"".equals(subName)) {
			paint.setTextSize(subNameFontSize);
			canvas.drawText(subName, subNamePoint.x, subNamePoint.y, paint);
		}
		if (ePoint != null) {
			paint.setTextSize(enameH);
			paint.setColor(parseColor(station.getDescription()));
			canvas.drawText(station.getEnglishName(), ePoint.x, ePoint.y, paint);
		}

		return null;
	}

	/**
	 * Chooses the label text and size from the station-name preference. Mode "1" (the default)
	 * shows pinyin at 10*scale, "2" the address at 7*scale, and "3" pinyin at 8*scale with the
	 * address as a second line. Each text is drawn once per build unless the station is
	 * highlighted.
	 */
	public static Point[] drawStationLabel(Station station, Canvas canvas, Paint paint,
			ArrayList<String> labeledNames, float scale, PointF viewOffset, String stationNameMode) {
		Point points[] = null;
		String stationLabelCN = station.getPinyin();
		String stationLabelAddress = "";
		float fontHeight = 10.0f * scale;
		float fontEnglishSize = 16.0f * scale;
		if ("3".equalsIgnoreCase(stationNameMode)) {
			stationLabelCN = station.getPinyin();
			stationLabelAddress = station.getAddress();
			fontHeight = 8.0f * scale;
		} else if ("2".equalsIgnoreCase(stationNameMode)) {
			stationLabelCN = station.getAddress();

			fontHeight = 7.0f * scale;
		} else if ("1".equalsIgnoreCase(stationNameMode)) {
			stationLabelCN = station.getPinyin();
		}
		Rect bounds = new Rect();
		paint.setStyle(Style.FILL);
		paint.setTextSize(fontHeight);
		String measured = stationLabelCN;
		paint.getTextBounds(measured, 0, measured.length(), bounds);

		// Passed to drawLabels as the step, so labels sit 10*scale px from the station.
		float paddingLeft = 10.0f;
		float labelWidth = bounds.width();

		Rect ebounds = new Rect();
		paint.setTextSize(fontEnglishSize);
		measured = station.getEnglishName();
		paint.getTextBounds(measured, 0, measured.length(), ebounds);
		float enameWidth = ebounds.width();

		// The text is recorded even when it is drawn only because of highlighting, so the list may
		// hold duplicates.
		if (!labeledNames.contains(stationLabelCN) || highlighted) {
			labeledNames.add(stationLabelCN);
			points = drawLabels(station, canvas, paint, labelWidth, fontHeight, enameWidth,
					fontEnglishSize, paddingLeft, scale, stationLabelCN, stationLabelAddress, viewOffset);
		}

		// Restores STROKE so the next link drawn after this label uses the line style.
		paint.setStyle(Style.STROKE);
		return points;
	}

	/**
	 * Returns the first station whose name matches, or null when none does. Unlike indexOfStation,
	 * it does not fall back to the first station.
	 */
	public static Station findStation(List<Station> stations, String name) {
		for (int i = 0; i < stations.size(); i++) {
			Station station = stations.get(i);
			if (station.getName().equals(name)) {
				return stations.get(i);
			}
		}
		return null;
	}

	public static Bitmap getMapBitmap() {
		return mapBitmap;
	}

	/**
	 * Prepares the shared state for one build. It resets bounds, reads the name-mode preference,
	 * and takes size, centre, scale, stations and route from mapHost. It then creates a white
	 * ARGB_4444 bitmap with its canvas and paint. It must run before any drawing, because canvas
	 * and paint are created here.
	 */
	public static void initMap() {
		minX = Integer.MAX_VALUE;
		minY = Integer.MAX_VALUE;
		maxX = Integer.MIN_VALUE;
		maxY = Integer.MIN_VALUE;
		stationNameMode = prefs.getString(
				context.getResources().getString(R.string.stationName_switch_key), "1");
		backgroundBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.huanchengzhan);
		backgroundPatch = new NinePatch(backgroundBitmap, backgroundBitmap.getNinePatchChunk(), null);
		mapWidth = mapHost.getMapWidth();
		mapHeight = mapHost.getMapHeight();

		viewCenter.x = mapHost.getCenterPoint().x;
		viewCenter.y = mapHost.getCenterPoint().y;

		scale = mapHost.getScale();
		viewOffset = MapRenderer.computeOffset(mapWidth, mapHeight, viewCenter, scale);
		city = mapHost.getCurrentCity();
		stations = mapHost.getStations();
		if (mapHost.getPathStations() != null) {
			selectedStations.addAll(mapHost.getPathStations());
		}
		// A route needs at least two stations; a single selected station does not dim the map.
		if (selectedStations != null && selectedStations.size() > 1) {
			hasSelectedRoute = true;
		} else {
			hasSelectedRoute = false;
		}

		mapBitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.ARGB_4444);
		canvas = new Canvas(mapBitmap);
		canvas.drawColor(Color.WHITE);
		paint = new Paint();
		// Links are 10*scale wide; for example, scale 1.5 gives 15 px lines and 7.5 px end dots.
		paint.setStrokeWidth(cornerRadius * scale);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setDither(true);

		arcRadius = cornerRadius / 2 * scale;
	}

	public static float getScale() {
		return scale;
	}

	/**
	 * Centres the city title above the bounding box of all stations, 40*scale px above the topmost
	 * one. For example, minX 100, maxX 600 and a title 300 wide give newX 200. A title 700 wide
	 * gives newX 0, so it overhangs both sides equally.
	 */
	public static void drawMapTitle() {
		String cityName = city.getName();
		String titleString = context.getString(R.string.title_subway_map, cityName);
		// The width is measured at size 50 in map units before scaling, then the text is drawn at
		// 50*scale, so the centring holds at every zoom.
		float fontsize = 50.0f;

		paint.setTextSize(fontsize);
		paint.setStyle(Style.FILL);
		Rect bounds = new Rect();
		paint.getTextBounds(titleString, 0, titleString.length(), bounds);
		float titleWidth = bounds.width();
		float xOffset = maxX - minX;
		float newX = 0;
		if (xOffset < titleWidth) {
			newX = minX - ((titleWidth - xOffset) / 2.0f);
		} else {
			newX = minX + (xOffset - titleWidth) / 2.0f;
		}
		paint.setTextSize(50.0f * scale);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.BLACK);
		canvas.drawText(titleString, newX * scale - viewOffset.x, minY * scale - viewOffset.y - 40.0f
				* scale, paint);
	}

	private static boolean shouldShowTitleBar() {
		return prefs.getBoolean(context.getString(R.string.prefs_key_show_titleBar), false);
	}

	/**
	 * Empties every per-build list, including the route, so initMap can repopulate them.
	 */
	private static void clearState() {
		terminalNames.clear();
		drawnLinks.clear();
		drawnSegments.clear();
		labeledNames.clear();
		selectedStations.clear();
	}
}
