/*
 * Looks up the fare between two stations by display name in a per-city SQLite file on external
 * storage. Each name is resolved to a station id, then the fare row keyed by both ids is read;
 * null comes back when the file, the pair or the fare row is missing.
 */
package com.calrelix.subway.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class FareLookup {

    public static String getFare(String city, String start, String end) {
        String path = "/sdcard/subway/res/zh/" + city + "/fare.db";
        if (!new File(path).exists()) {
            return null;
        }
        // Reached only after the existence check, so this opens the existing file instead of
        // creating an empty one.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);

        String sql = "select _id from station where _name=?";
        Cursor c = db.rawQuery(sql, new String[] {start});
        // Stays empty when no station has this name, so the fare query matches nothing and null is
        // returned.
        String fromId = "";
        if (c.moveToFirst()) {
            fromId = c.getString(c.getColumnIndex("_id"));
        }
        c.close();

        sql = "select _id from station where _name=?";
        c = db.rawQuery(sql, new String[] {end});
        String toId = "";
        if (c.moveToFirst()) {
            toId = c.getString(c.getColumnIndex("_id"));
        }
        c.close();

        sql = "select _fare from fare where _sindex=? and _tindex=?";
        c = db.rawQuery(sql, new String[] {fromId, toId});
        String fare = null;
        if (c.moveToFirst()) {
            fare = c.getString(c.getColumnIndex("_fare"));
        }
        c.close();
        db.close();
        return fare;
    }

}
