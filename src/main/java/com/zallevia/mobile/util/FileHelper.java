/*
 * Reads a whole file under dir as UTF-8 text. A missing file or any read error gives null instead
 * of an exception.
 */
package com.zallevia.mobile.util;

import java.io.File;
import java.nio.file.Files;

public class FileHelper {
	/** 读取文件内容, 文件不存在时返回 null */
	public static String getStringFromFile(String dir, String name) {
		try {
			File file = new File(dir, name);
			return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
