/*
 * Pulls one string field out of a JSON text. Selector 1 reads data.nick, and selector 0 reads the
 * top-level name.
 */
package com.calrelix.share.json;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileParser {
    public static String parseField(String json, int field) {
        String result = null;

        try {
            JSONObject object = new JSONObject(json);
            if (field == 1) {
            	JSONObject dataObject = object.getJSONObject("data");
            	result = (String)dataObject.get("nick"); 
            }else if(field == 0){
            	result = object.getString("name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
