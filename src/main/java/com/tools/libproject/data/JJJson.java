package com.tools.libproject.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads string values out of the JSON text that Unity sends. It never throws: text that is not a
 * JSON object reads as an object without keys.
 */
public class JJJson {
	private JSONObject json;

	public JJJson(String text) {
		try {
			json = new JSONObject(text);
		} catch (JSONException | NullPointerException e) {
			json = new JSONObject();
		}
	}

	/**
	 * Returns the key's value as a string, or "" when the key is absent.
	 */
	public String JsonString(String key) {
		return json.optString(key, "");
	}
}
