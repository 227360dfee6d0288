/* Stand-in for the Baidu place search SDK: receives the places found. */
package com.baidu.mapapi.search.poi;

import java.util.List;

public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(List<PoiInfo> result);
}
