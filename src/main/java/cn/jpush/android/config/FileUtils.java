package cn.jpush.android.config;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
	/** Writes the bytes to the path, making its folder; false when nothing was written. */
	public static boolean writeFile(String path, byte[] data, Context context) throws IOException {
		if (path == null || data == null)
			return false;
		File file = new File(path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		return true;
	}

	/** The file name at the end of a url, without its query. */
	public static String decodeName(String url) {
		String name = url.replaceFirst("[?#].*$", "");
		return name.substring(name.lastIndexOf('/') + 1);
	}
}
