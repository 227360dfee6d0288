/*
 * Stand-in for the Baidu place search SDK (a server that can't be had here): searches the small list of
 * places shipped beside it (places.txt: city|name|address|latitude|longitude) for those of the city whose
 * name or address holds the keyword, and hands them to the listener on the main looper.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		final List<PoiInfo> found = new ArrayList<PoiInfo>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					PoiSearch.class.getResourceAsStream("places.txt"), "UTF-8"));
			for (String line; (line = in.readLine()) != null;) {
				String[] f = line.split("\\|");
				if (f.length == 5 && option.city.startsWith(f[0]) && !option.keyword.equals("")
						&& (f[1].contains(option.keyword) || f[2].contains(option.keyword))) {
					PoiInfo poi = new PoiInfo();
					poi.city = f[0];
					poi.name = f[1];
					poi.address = f[2];
					poi.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
					found.add(poi);
				}
			}
			in.close();
		} catch (Exception e) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onGetPoiResult(found);
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
