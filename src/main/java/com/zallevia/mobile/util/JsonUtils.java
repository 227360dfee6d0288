/*
 * Reads one field of a JSON object string as text; a missing field or invalid JSON gives an empty
 * string.
 */
package com.zallevia.mobile.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static String getSuccessData(String result, String feild) {
		String success = "";
		try {
			JSONObject jsonObject = new JSONObject(result);
			success = jsonObject.optString(feild, "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return success;
	}
}
