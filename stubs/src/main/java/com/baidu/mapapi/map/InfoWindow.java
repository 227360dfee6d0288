/* Stand-in for the Baidu map SDK: a pop-up on the map (declared, never shown by the app). */
package com.baidu.mapapi.map;

public class InfoWindow {
}
