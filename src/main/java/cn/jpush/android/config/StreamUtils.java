package cn.jpush.android.config;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class StreamUtils {
	/** The lines of the stream, closed after; what was read before an error. */
	public static ArrayList<String> readLines(InputStream in) {
		ArrayList<String> lines = new ArrayList<String>();
		try {
			// Always decodes as UTF-8. readLine strips line ends, and a last line with no line end
			// is still kept.
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line; (line = reader.readLine()) != null;)
				lines.add(line);
		} catch (Exception e) {
			Logger.error();
		} finally {
			try {
				in.close();
			} catch (Exception e) {
				Logger.error();
			}
		}
		return lines;
	}
}
