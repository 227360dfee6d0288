/*
 * The app's folder on external storage; the trailing slash lets file names be appended directly.
 */
package com.zallevia.mobile;

import android.os.Environment;

public class Constants {
	/** SD卡缓存目录 */
	public static String SDFilePath = Environment.getExternalStorageDirectory() + "/zallevia/";
}
