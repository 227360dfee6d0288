package cn.jpush.android.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** The folders a message's files go in; each ends in a separator. */
public final class PathUtils {
	public static String getCachePath(Context context, String msgId) {
		return folder(new File(context.getFilesDir(), "push/" + msgId));
	}

	public static String getExternalPath(Context context, String msgId) {
		return folder(new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/push/" + msgId));
	}

	private static String folder(File dir) {
		dir.mkdirs();
		return dir.getPath() + File.separator;
	}
}
