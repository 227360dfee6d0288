/*
 * Turns a JSON array into a list of its entries as strings; a null array gives an empty list.
 */
package cn.jpush.android.config;

import org.json.JSONArray;

import java.util.ArrayList;

public final class JsonUtils {
	public static ArrayList<String> parseArray(JSONArray array) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(array.optString(i));
		return list;
	}
}
