package cn.jpush.android.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class HttpRequester {

	private static final String[] strings;
	/**
	 * Set once a request has been started.
	 */
	public static boolean requestInFlight = false;

	public static int postJson(Context context, JSONObject jsonObject,
			boolean useGZip) {
		String url = ServerAddressCache.getServerUrl();
		if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
			Logger.error();
			return -1;
		}
		HttpPost request = new HttpPost(url);
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

		if (context.getPackageManager().checkPermission(strings[37], context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			// Permission granted. Proceed.
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(strings[29]);
			NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
			if (ni != null) {
				if (ni.getType() != ConnectivityManager.TYPE_WIFI) {
					// Off Wi-Fi, set an HttpHost parameter when the extra info matches.
					String extraInfo = ni.getExtraInfo();
					if (extraInfo != null
							&& (extraInfo.equals(strings[31])
									|| extraInfo.equals(strings[36]) || extraInfo.equals(strings[25]))) {
						HttpHost proxy = new HttpHost(strings[38], 80);
						httpClient.getParams().setParameter(strings[24], proxy);
					}
				}
			}
		}

		String requestEntity = "";
		if (null != jsonObject) {
			requestEntity = jsonObject.toString();
		}
		if (StringUtils.isEmpty(requestEntity)) {
			Logger.debug();
			return -2;
		}

		request.addHeader(strings[35], strings[34]);
		request.addHeader(strings[27], strings[28]);
		String appKey = DeviceUtils.getAppKey(context);
		request.addHeader(strings[23], appKey);

		boolean verifyFlag = false;
		String base64Str = ServerAddressCache.encodeBody(context, requestEntity);
		if (StringUtils.isEmpty(base64Str)) {
			Logger.debug();
		} else {
			String threeDES = ServerAddressCache.encrypt(base64Str);
			if (StringUtils.isEmpty(threeDES)) {
				Logger.debug();
			} else {
				request.addHeader(strings[30], new StringBuilder(strings[32]).append(threeDES).toString());
				verifyFlag = true;
			}
		}
		if (!verifyFlag) {
			Logger.debug();
			return -3;
		}

		// The body is always sent gzip-compressed.
		try {
			byte[] b = requestEntity.getBytes(strings[0]);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			GZIPOutputStream gz = new GZIPOutputStream(bos);
			gz.write(b);
			gz.close();
			b = bos.toByteArray();
			bos.close();
			ByteArrayEntity gzipEntity = new ByteArrayEntity(b);
			gzipEntity.setContentEncoding(strings[28]);
			request.setEntity(gzipEntity);
		} catch (UnsupportedEncodingException e1) {
			return -4;
		} catch (IOException e) {
			return -4;
		}

		try {
			HttpResponse response = httpClient.execute(request);
			int status = response.getStatusLine().getStatusCode();
			Logger.debug();

			switch (status) {
			case 200:
				return 200;
			case 401:
				Logger.info();
				return 401;
			case 404:
				return 404;
			case 429:
				return 429;
			default:
				if (status / 100 == 5) {
					return 500;
				} else {
					return -5;
				}
			}
		} catch (ClientProtocolException ex) {
			Logger.error();
		} catch (IOException ex) {
			Logger.error();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return -1;
	}

	public static String fetchText(String url, int maxAttempts,
			long baseBackoffMs) {
		HttpEntity entity = null;
		Logger.debug();
		int attempt = 0;

		long defaultBackoff = 2000L;
		long backoffLowerBound = 200L;
		long backoffUpperBound = 60000L;

		long backoff;
		if ((backoffLowerBound <= baseBackoffMs)
				&& (backoffUpperBound >= baseBackoffMs))
			backoff = baseBackoffMs;
		else
			backoff = defaultBackoff;

		HttpGet request = new HttpGet(url);
		request.addHeader(strings[3], strings[8]);

		while (true) {
			DefaultHttpClient httpClient = createClient();
			try {
				requestInFlight = true;
				HttpResponse response = httpClient.execute(request);
				if ((null != response) && (response.getStatusLine() != null))
				{
					int statusCode = response.getStatusLine().getStatusCode();
					if ((statusCode >= 200) && (statusCode < 300))
					{
						try
						{
							entity = response.getEntity();
							String value = EntityUtils.toString(entity, strings[0]);
							if (value == null) {
								Logger.error();
								return strings[9];
							}
							return value;
						}
						catch (Exception ex)
						{
							Logger.warn();
						} finally {
							if ((response != null) && (entity != null))
								try {
									entity.consumeContent();
								}
								catch (IOException ne)
								{
									Logger.error();
								}
						}
						return strings[9];
					}

					if ((statusCode >= 400) && (statusCode < 500)) {
						if (400 == statusCode)
						{
							Logger.debug();
							return strings[16];
						}

						if (401 == statusCode)
						{
							Logger.debug();
							return strings[9];
						}

						if (404 == statusCode)
						{
							Logger.debug();
							return strings[9];
						}

						if (406 == statusCode)
						{
							Logger.debug();
							return strings[9];
						}

						if (408 == statusCode)
						{
							Logger.debug();
							return strings[9];
						}

						if (409 == statusCode)
						{
							Logger.debug();
							return strings[9];
						}

						return null;
					}

					if ((statusCode >= 500) && (statusCode < 600))
					{
						Logger.debug();
						return strings[9];
					}

					Logger.debug();
					return strings[9];
				}
			}
			catch (Exception localException) {
				Logger.error();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
			attempt++;
			if (attempt >= maxAttempts) {
				break;
			}
			try {
				Thread.sleep(backoff);
			}
			catch (InterruptedException ne)
			{
				Thread.currentThread().interrupt();
				break;
			}
		}
		request.abort();

		return strings[15];
	}

	public static DefaultHttpClient createClient()
	{
		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, strings[0]);
		// user agent
		HttpProtocolParams.setUserAgent(params, strings[1]);

		HttpConnectionParams.setTcpNoDelay(params, true);

		int timeoutConnection = 30000;
		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);

		int timeoutSocket = 30000;
		HttpConnectionParams.setSoTimeout(params, timeoutSocket);

		return new DefaultHttpClient(params);
	}

	public static synchronized void sendAsync(String url, String postBody, ResultCallback callback) {
		Logger.verbose();
		if (TextUtils.isEmpty(url) || (postBody == null)) {
			callback.onResult(false, "");
			return;
		}
		AsyncSender task = new AsyncSender(url.trim(), postBody, callback);
		new Thread(task).start();
	}

	public static boolean isErrorResult(String value)
	{
		return (TextUtils.isEmpty(value)) || (value.equals(strings[9])) || (value.equals(strings[16])) || (value.equals(strings[15]))
				|| (value.equals(strings[17]));
	}

	public static byte[] downloadBytes(String url, int maxAttempts, long baseBackoffMs, int maxRedirects)
	{
		byte result[] = null;
		for (int attempt = 0; attempt < maxRedirects; attempt++) {
			result = fetchBytes(url, maxAttempts, baseBackoffMs);
			if (result != null)
				break;
		}
		return result;
	}

	private static byte[] fetchBytes(String url, int maxAttempts, long baseBackoffMs)
	{
		byte[] respBytes = null;

		HttpEntity entity = null;
		Logger.debug();
		int attempt = 0;

		long defaultBackoff = 2000L;
		long backoffLowerBound = 200L;
		long backoffUpperBound = 60000L;

		if ((maxAttempts <= 0) || (10 < maxAttempts)) maxAttempts = 1;

		long backoff;
		if ((backoffLowerBound <= baseBackoffMs)
				&& (backoffUpperBound >= baseBackoffMs))
			backoff = baseBackoffMs;
		else {
			backoff = defaultBackoff;
		}

		HttpGet request = null;
		try {
			request = new HttpGet(url);
		} catch (Exception ex) {
			return respBytes;
		}

		request.addHeader(strings[3], strings[8]);

		while (true) {
			try {
				requestInFlight = true;
				DefaultHttpClient httpClient = createClient();

				HttpResponse response = httpClient.execute(request);
				if (null != response)
				{
					int statusCode = response.getStatusLine().getStatusCode();
					if (HttpStatus.SC_OK == statusCode)
					{
						try
						{
							entity = response.getEntity();

							if (entity == null)
							{
								Logger.debug();
								return respBytes;
							}

							// Expected body length from a response header; zero or a shorter body gives null.
							Header lengthHeader = response.getFirstHeader(strings[18]);
							String lengthValue = null;
							if (null != lengthHeader)
							{
								lengthValue = lengthHeader.getValue();
							}

							int fileSize = 0;

							if (lengthValue != null) {
								fileSize = Integer
										.parseInt(lengthValue);
							}

							respBytes = EntityUtils.toByteArray(response
									.getEntity());

							if (0 == fileSize)
							{
								Logger.debug();
								respBytes = null;
								return respBytes;
							}

							if (respBytes.length < fileSize)
							{
								Logger.debug();
								respBytes = null;
								return respBytes;
							}
							return respBytes;
						}
						catch (Exception ex)
						{
							Logger.error();
							return null;
						} finally {
							if (entity != null)
								try {
									entity.consumeContent();
								}
								catch (IOException ne) {
									Logger.error();
								}
						}
					} else {
						if (400 == statusCode)
						{
							Logger.debug();
						} else if (HttpStatus.SC_NOT_FOUND == statusCode)
						{
							Logger.debug();
						} else
						{
							Logger.debug();
						}

						return respBytes;
					}

				}

			}
			catch (Exception e)
			{
				Logger.error();
			}

			attempt++;
			if (attempt >= maxAttempts) {
				break;
			}
			try {
				Thread.sleep(backoff * attempt);
			}
			catch (InterruptedException ne)
			{
			}
		}
		request.abort();

		return respBytes;
	}

	static
	{
		String[] arrayOfString = new String[39];
		int i = 0;
		String str = "lFR3o";
		int n = -1;
		outer: while (true)
		{
			char[] arrayOfChar = str.toCharArray();
			int length = arrayOfChar.length;
			int j = 0;
			boolean checkEnd = length > 1;
			while (true)
			{
				if (!checkEnd)
				{
					int keyIndex = j;
					char[] chars = arrayOfChar;
					while (true)
					{
						char c = chars[j];
						int key;
						switch (keyIndex % 5)
						{
						case 0:
							key = 57;
							break;
						case 1:
							key = 18;
							break;
						case 2:
							key = 20;
							break;
						case 3:
							key = 30;
							break;
						default:
							key = 87;
							break;
						}
						chars[j] = (char) (key ^ c);
						j = keyIndex + 1;
						if (length != 0) break;
						chars = arrayOfChar;
						keyIndex = j;
						j = length;
					}
					checkEnd = true;
					continue;
				}
				if (length <= j)
				{
					str = new String(arrayOfChar).intern();
					switch (n)
					{
					case 0:
						arrayOfString[i] = str;
						i = 2;
						str = "L|am2]";
						n = 1;
						continue outer;
					case 1:
						arrayOfString[i] = str;
						i = 3;
						str = "xqw{'M?Qp4Vv}p0";
						n = 2;
						continue outer;
					case 2:
						arrayOfString[i] = str;
						i = 4;
						str = "L|am2]";
						n = 3;
						continue outer;
					case 3:
						arrayOfString[i] = str;
						i = 5;
						str = "L|am2]";
						n = 4;
						continue outer;
					case 4:
						arrayOfString[i] = str;
						i = 6;
						str = "L|am2]";
						n = 5;
						continue outer;
					case 5:
						arrayOfString[i] = str;
						i = 7;
						str = "L|am2]";
						n = 6;
						continue outer;
					case 6:
						arrayOfString[i] = str;
						i = 8;
						str = "Pvqp#Pfm";
						n = 7;
						continue outer;
					case 7:
						arrayOfString[i] = str;
						i = 9;
						str = "|@FQ\u0005";
						n = 8;
						continue outer;
					case 8:
						arrayOfString[i] = str;
						i = 10;
						str = "L|am2]";
						n = 9;
						continue outer;
					case 9:
						arrayOfString[i] = str;
						i = 11;
						str = "L|am2]";
						n = 10;
						continue outer;
					case 10:
						arrayOfString[i] = str;
						i = 12;
						str = "L|am2]";
						n = 11;
						continue outer;
					case 11:
						arrayOfString[i] = str;
						i = 13;
						str = "L|am2]";
						n = 12;
						continue outer;
					case 12:
						arrayOfString[i] = str;
						i = 14;
						str = "L|am2]";
						n = 13;
						continue outer;
					case 13:
						arrayOfString[i] = str;
						i = 15;
						str = "m[Y[\u0018lF";
						n = 14;
						continue outer;
					case 14:
						arrayOfString[i] = str;
						i = 16;
						str = "{SPA\u0005|CA[\u0004m";
						n = 15;
						continue outer;
					case 15:
						arrayOfString[i] = str;
						i = 17;
						str = "\u007fS]R";
						n = 16;
						continue outer;
					case 16:
						arrayOfString[i] = str;
						i = 18;
						str = "z}zj2Wf9R2Wu`v";
						n = 17;
						continue outer;
					case 17:
						arrayOfString[i] = str;
						i = 19;
						str = "L|am2]";
						n = 18;
						continue outer;
					case 18:
						arrayOfString[i] = str;
						i = 20;
						str = "L|am2]";
						n = 19;
						continue outer;
					case 19:
						arrayOfString[i] = str;
						i = 21;
						str = "L|am2]";
						n = 20;
						continue outer;
					case 20:
						arrayOfString[i] = str;
						i = 22;
						str = "L|am2]";
						n = 21;
						continue outer;
					case 21:
						arrayOfString[i] = str;
						i = 23;
						str = "a?Dk$Q?Un'rwm";
						n = 22;
						continue outer;
					case 22:
						arrayOfString[i] = str;
						i = 24;
						str = "Qf`nyK}aj2\u0017vqx6L~`3'K}lg";
						n = 23;
						continue outer;
					case 23:
						arrayOfString[i] = str;
						i = 25;
						str = "\nuc\u007f'";
						n = 24;
						continue outer;
					case 24:
						arrayOfString[i] = str;
						i = 26;
						str = "L|am2]";
						n = 25;
						continue outer;
					case 25:
						arrayOfString[i] = str;
						i = 27;
						str = "z}zj2Wf9[9Z}pw9^";
						n = 26;
						continue outer;
					case 26:
						arrayOfString[i] = str;
						i = 28;
						str = "^h}n";
						n = 27;
						continue outer;
					case 27:
						arrayOfString[i] = str;
						i = 29;
						str = "Z}zp2Zf}h>Mk";
						n = 28;
						continue outer;
					case 28:
						arrayOfString[i] = str;
						i = 30;
						str = "xg`v8K{n\u007f#P}z";
						n = 29;
						continue outer;
					case 29:
						arrayOfString[i] = str;
						i = 31;
						str = "Z\u007fc\u007f'";
						n = 30;
						continue outer;
					case 30:
						arrayOfString[i] = str;
						i = 32;
						str = "{sgw4\u0019";
						n = 31;
						continue outer;
					case 31:
						arrayOfString[i] = str;
						i = 33;
						str = "L|am2]";
						n = 32;
						continue outer;
					case 32:
						arrayOfString[i] = str;
						i = 34;
						str = "Xbdr>Zs`w8W=~m8W";
						n = 33;
						continue outer;
					case 33:
						arrayOfString[i] = str;
						i = 35;
						str = "z}zj2Wf9J.Iw";
						n = 34;
						continue outer;
					case 34:
						arrayOfString[i] = str;
						i = 36;
						str = "L|}i6I";
						n = 35;
						continue outer;
					case 35:
						arrayOfString[i] = str;
						i = 37;
						str = "X|pl8Pv:n2K\u007f}m$P}z0\u0016zQQM\u0004f\\QJ\u0000v@_A\u0004mS@[";
						n = 36;
						continue outer;
					case 36:
						arrayOfString[i] = str;
						i = 38;
						str = "Nsdy ";
						n = 37;
						continue outer;
					case 37:
						arrayOfString[i] = str;
						break outer;
					default:
						arrayOfString[i] = str;
						i = 1;
						str = "t}nw;Us;+y\u00092<R>Wgl%wx|pl8Pv=>\u0007La|";
						n = 0;
						continue outer;
					}
				}
				checkEnd = false;
			}
		}
		strings = arrayOfString;
		requestInFlight = false;
	}
}
