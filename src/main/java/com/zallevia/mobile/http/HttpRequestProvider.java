/*
 * Runs a GET on a new thread and hands the outcome back on the main thread through actionHandle,
 * tagged with actionName. A failed connection or read gives code "100000"; an answer that MResult
 * marks unsuccessful passes on its own code and message; a successful one goes to dataParse, and
 * an exception thrown there also becomes "100000".
 */
package com.zallevia.mobile.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zallevia.mobile.domain.MResult;
import com.zallevia.mobile.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** 在后台线程请求接口, 在主线程交回结果 */
public class HttpRequestProvider {
	private static final String TAG = "HttpRequestProvider";
	private HttpActionHandle actionHandle;
	private String actionName;
	/**
	 * Bound to the main looper, so every callback runs on the UI thread whichever thread posts it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface DataParse {
		void onParse(String result);
	}

	public HttpRequestProvider(Context context, HttpActionHandle actionHandle, String actionName) {
		this.actionHandle = actionHandle;
		this.actionName = actionName;
	}

	/** method 0 为 GET: 参数接在以 ? 结尾的 url 后 */
	public void request(int method, final Map<String, String> params, final Map<String, String> headers,
			final String url, final DataParse dataParse) {
		new Thread() {
			public void run() {
				final MResult mResult;
				try {
					mResult = new MResult(send(url + query(params), headers));
				} catch (Exception e) {
					LogUtils.debug(TAG, url + " " + e);
					error("100000", "您的网络不给力呀~");
					// Returning here keeps a success or parse callback from following the error.
					return;
				}
				handler.post(new Runnable() {
					public void run() {
						if (!mResult.isSuccess()) {
							actionHandle.handleActionError(actionName, mResult.getErrorCode(), mResult.getErrorMsg());
							return;
						}
						try {
							dataParse.onParse(mResult.getData());
						} catch (Exception e) {
							e.printStackTrace();
							actionHandle.handleActionError(actionName, "100000", "您的网络不给力呀~");
						}
					}
				});
			}
		}.start();
	}

	private void error(final String code, final String message) {
		handler.post(new Runnable() {
			public void run() {
				actionHandle.handleActionError(actionName, code, message);
			}
		});
	}

	/**
	 * Joins the pairs in the map's iteration order as key=value separated by &, URL-encoding both
	 * sides and turning a null value into an empty one: a="x y", b=null gives "a=x+y&b=". Empty
	 * params give "", leaving the url unchanged.
	 */
	private static String query(Map<String, String> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
		}
		return sb.toString();
	}

	/**
	 * Sends the headers as request properties and reads the whole body as UTF-8; an error status
	 * of 400 or more makes getInputStream throw, which reaches the caller's catch.
	 */
	private static String send(String url, Map<String, String> headers) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			for (Map.Entry<String, String> e : headers.entrySet())
				conn.setRequestProperty(e.getKey(), e.getValue());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
