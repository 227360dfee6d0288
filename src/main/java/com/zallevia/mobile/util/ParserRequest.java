/*
 * Turns a JSON object whose keys name city groups and whose values hold JSON arrays of City into a
 * map with three entries: "citytype" (the keys sorted), "cityList" (each group's list in that
 * sorted order) and "allcitys" (all groups joined in that order). Each value is read as a string
 * and decoded by a Gson from MyGsonBuilder. If anything throws, the trace is printed and an empty
 * map comes back, because entries are only put after both loops finish.
 */
package com.zallevia.mobile.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallevia.mobile.domain.City;
import com.zallevia.mobile.http.MyGsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 解析
 */

public class ParserRequest {

    public static Map<String, Object> ParsCitys(String cityjson) {
        Map<String, List<City>> map = new HashMap<>();
        Map<String, Object> resultmap = new HashMap<>();
        List<City> allcitys = new ArrayList<City>();
        List<List<City>> citys = new ArrayList<List<City>>();
        List<String> cityTypes = new ArrayList<String>();
        try {
            JSONObject jObject = new JSONObject(cityjson);
            if (jObject != null) {
                for (@SuppressWarnings("unchecked")
                        Iterator<String> it = jObject.keys(); it.hasNext(); ) {
                    String k = it.next().toString();
                    String v = jObject.optString(k, "");
                    Type type = new TypeToken<List<City>>() {
                    }.getType();
                    Gson gson = new MyGsonBuilder().createGson();
                    List<City> list = gson
                            .fromJson(v, type);
                    cityTypes.add(k);
                    map.put(k, list);
                }
                // Sorting fixes the shared order, e.g. keys "B","A" give citytype [A, B] and
                // cityList [listA, listB].
                Collections.sort(cityTypes);
                for (String type : cityTypes) {
                    citys.add(map.get(type));
                    allcitys.addAll(map.get(type));
                }
                resultmap.put("cityList", citys);
                resultmap.put("citytype", cityTypes);
                resultmap.put("allcitys", allcitys);
                return resultmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultmap;
    }
}
