package cn.jpush.android.config;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jpush.android.PushConstants;
import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.InstrumentedListActivity;
import cn.jpush.android.inapp.PushMessage2;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.DownloadService;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.service.WakeLockHolder;
import cn.jpush.android.ui.PushActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceUtils {
	public static int idSource;
	private static final String idFilePath;
	private static final ArrayList<String> requiredPermissions;
	private static final ArrayList<String> recommendedPermissions;
	private static final ArrayList<String> optionalPermissions;
	private static final X500Principal signerPrincipal;

	/** @Description: 设备ID等于或以其中任一项开头时视为无效 */
	private static List<String> excludedPrefixes;
	private static PushReceiver pushReceiver;
	private static final String uuidFilePath;
	private static final String[] strings;

	static {
		String[] encoded = {
			"X_Rj\u000eYeQv\u0004X", "IOMgW\u001c", "IOMg", "LOWk2X_Rj\u000eY",
			"Q_Wp\u000c[_", "_T\ni\u001dIIL-\u000cR^Vl\u0004X\u0014E`\u0019UUJ->tus\\=}}a", "ZHKn2XUSm\u0001S[@", "\u658c\u6db2\u604b",
			"\u7085\u51c1\u67c1\u7708", "RUPj\u000bUYEw\u0004ST", "HSPo\u0008", "ZHKn2RUPj\u000bUYEw\u0004ST",
			"_T\ni\u001dIIL-\u000cR^Vl\u0004X\u0014E`\u0019UUJ-\"l\u007fj\\#snmE$\u007f{pJ\"r", "_UJw\u0008RN", "_UJm\u0008_NMu\u0004HC", "J_Vp\u0004ST{m\u000cQ_",
			"P[Ff\u0001", "L[Gh\u000c[_", "J_Vp\u0004ST{`\u0002X_", "]T@q\u0002U^\nj\u0003H_JwC]YPj\u0002R\u0014rJ(k",
			"]JTo\u0004_[Pj\u0002R\u0015Rm\u0009\u0012[Jg\u001fSS@-\u001d]YOb\nY\u0017Eq\u000eTSRf", "vjQp\u0005", "\u6716\u58ca\u662a\u63a6\u655b\u5654\uff20", "\u68fc\u67df\u638c\u9002\u96ab\u622c\u9177\u7f4a",
			"\u7f06\u5c2b\u5ede\u8bad\u76e9\u677f\u966a\uff3e", "lOWk?YYAj\u001bYH\u0004\u4e0e\u5ef9\u58cc\u6634\u81ce\u5b99\u4e24\u6db4\u6055\u76a0#\u000c_NMl\u0003", "\u7f06\u5c2b\u5920\u7405\u6c85\u51b0\u5e45\u6489\u7687\u63c8\u650a\u5652", "\u7f06\u5c2b\u6767\u9653M]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-:nspF2o\u007fpW$r}w",
			"\u0012JAq\u0000UIWj\u0002R\u0014tV>teiF>o{cF", "_T\ni\u001dIIL-\u000cR^Vl\u0004X\u0014E`\u0019UUJ-)}\u007fiL#", "\u6716\u8b84\u7f4a#\u000cLJof\u0014", "lOWk>YHRj\u000eY\u001a\u7f1e\u5c12M]YPj\u0002R\u001aGmCVJQp\u0005\u0012[Jg\u001fSS@-\u000c_NMl\u0003\u0012jqP%ciaQ;uya",
			"_T\ni\u001dIIL-\u000cR^Vl\u0004X\u0014E`\u0019UUJ- yiwB*yevF.ysrF)", "_T\ni\u001dIIL-\u000cR^Vl\u0004X\u0014E`\u0019UUJ-=iil\\>yhrJ.y", "\u4e07\u7576\u9746\u6729\u7e8a\u6243\u001amm\u001eHHQn\u0008RNAg,_NMu\u0004HC", "lOWk>YHRj\u000eY\u001a\u7f1e\u5c12M]YPj\u0002R\u001aGmCVJQp\u0005\u0012[Jg\u001fSS@-\u000c_NMl\u0003\u0012~eF st",
			"]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-:nspF2o\u007fpW$r}w", "\u6716\u58ca\u662a\u670e\u52cc\uff26", "\u6716\u5ba0\u4e6d\u6740\u963d\uff26", "\uff34\u53d5\u902d\uff0a",
			"_T\ni\u001dIIL-\u000cR^Vl\u0004X\u0014E`\u0019UUJ-?y}mP9yh", "\u7f06\u5c2b\u5fe1\u9703\u76e9\u677f\u966a\uff3e", "lowK2}jtH(e", "U^\u0004e\u0004P_\u001e#",
			"]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-:nspF2ybpF?r{h\\>huvB*y", "_UJw\u0008RN", "_UJw\u0008DN\u0004j\u001e\u001cTQo\u0001", "\u0013JVl\u000e\u0013YTv\u0004R\\K",
			"o_Vj\u000cP", "LRKm\u0008", "]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-?y{`\\=tujF2oneW(", "X_Rj\u000eYeMg",
			"d\u0014\u00113T", "ITOm\u0002KT", "ONEq\u0019cRKv\u001f", "ONEq\u0019cWMm",
			"YT@\\\u0005SOV", "OSHf\u0003__{w\u0004Q_", "YT@\\\u0000UT", "}",
			"LOWkMHSIfW\u001c", "LOWk2HSIf", "LOWk2HSIf2YTEa\u0001Y^", "P[Qm\u000eT\u0000\u0004",
			"]T@q\u0002U^\nj\u0003H_JwC_[Pf\nSH]-!}oj@%yh", "]T@q\u0002U^\nj\u0003H_JwC]YPj\u0002R\u0014iB$r", "YBPq\u000c", "_T\ni\u001dIIL-\u000cR^Vl\u0004X\u0014E`\u0019UUJ- yiwB*yevF.ysrF)",
			"HSPo\u0008", "]JT\\\u0006YC", "ZSHf2L[Pk", "^HKb\u0009_[WwMKSPkML_Vn\u0004OIMl\u0003\u001c",
			"Q_Wp\u000c[_", "_UJw\u0008RN{w\u0014L_", "\u0019I\ns\u0008NWMp\u001eUUJ-=iil\\ yiwB*y", "]T@q\u0002U^\nj\u0003H_JwC]YPj\u0002R\u0014tB.w{cF2n\u007fiL;y~",
			"L[Gh\u000c[_", "]T@q\u0002U^\nm\u0008H\u0014Gl\u0003R\u0014gL#r\u007fgW$jspZ2\u007freM*y", "]T@q\u0002U^\nj\u0003H_JwC]YPj\u0002R\u0014tB.w{cF2}~`F)", "]T@q\u0002U^\nj\u0003H_JwC]YPj\u0002R\u0014qP(netQ(o\u007fjW",
			"R_S#\u0009YLM`\u0008\u001cS@9M", "N_Cj\u001eHHEw\u0004ST{j\u0009", "ONEw\u0018O", "P_Rf\u0001",
			"]T@q\u0002U^\nj\u0003H_JwC]YPj\u0002R\u0014fB9h\u007fvZ2\u007freM*y~", "IOMg", "QUQm\u0019Y^", "inb.U",
			"q~\u0011", "Q[G9M", "]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-,\u007fyaP>cmmE$cipB9y", "KSBj",
			"_REm\u0003YV", "SI{u\u0008NIMl\u0003", "Q[Jv\u000b]YPv\u001fYH{j\u0009", "QU@f\u0001",
			"J_Vp\u0004ST", "X_Rj\u000eY", "Q[Jv\u000b]YPv\u001fYH", "R_Pt\u0002NQ",
			"LOWkWK[Of\u0001SYO", "LUSf\u001f", "]T@q\u0002U^{j\u0009", "\u000c\u0010\u0014",
			"-", "\u0013I]p\u0019YW\u000b", "\u0013^Ew\u000c\u0013", "OUQq\u000eY\u001a@j\u001f\u0006\u001a",
			"HSIf", "]JTp", "RU\u0004s\u000c_QEd\u0008\u0006\u001a", "_UJw\u0008DN\u0004j\u001e\u001cTQo\u0001",
			"LOWk2X_Rj\u000eYeMg", "\u0005\r\u00137\u0009\u0009\u000c@5U\u000e_\u00117T_", "\u007ft\u0019B\u0003XHKj\u0009\u001c~Aa\u0018[\u0016k>,R^Vl\u0004X\u0016g>8o"
		};
		String[] decoded = new String[115];
		for (int index = 0; index < decoded.length; ++index) {
			decoded[index] = xorChars(decryptString(encoded[index]));
		}
		strings = decoded;
		excludedPrefixes = new ArrayList<>();
		excludedPrefixes.add(xorChars(decryptString("\u000c\n\u00143]\u000c\n\u00143]\u000c\n\u00143]")));
		excludedPrefixes.add(xorChars(decryptString("ITOm\u0002KT")));
		excludedPrefixes.add(xorChars(decryptString("\u000c\u000b\u00160Y\u0009\u000c\u0013;T]XGg\u0008Z")));
		excludedPrefixes.add(xorChars(decryptString("ROHo")));
		signerPrincipal = new X500Principal(strings[114]);
		uuidFilePath = Environment.getExternalStorageDirectory().getPath() + xorChars(decryptString("\u0013^Ew\u000c\u0013\u0014Tv\u001eTeQv\u0004X"));
		idFilePath = Environment.getExternalStorageDirectory().getPath() + xorChars(decryptString("\u0013^Ew\u000c\u0013\u0014Tv\u001eTe@f\u001bUYA\\\u0004X"));
		idSource = 1;
		requiredPermissions = new ArrayList<>();
		recommendedPermissions = new ArrayList<>();
		requiredPermissions.add(xorChars(decryptString("]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-$rnaQ#yn")));
		requiredPermissions.add(xorChars(decryptString("]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-:}qa\\!syo")));
		requiredPermissions.add(strings[44]);
		requiredPermissions.add(xorChars(decryptString("]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-;uxvB9y")));
		recommendedPermissions.add(xorChars(decryptString("]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-,\u007fyaP>ctaW:sho\\>h{pF")));
		recommendedPermissions.add(xorChars(decryptString("]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-?y{`\\=tujF2oneW(")));
		optionalPermissions = new ArrayList<>();
		optionalPermissions.add(xorChars(decryptString("]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-.t{jD(cmmE$cipB9y")));
		optionalPermissions.add(xorChars(decryptString("]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-,\u007fyaP>c|mM(cvk@,hskM")));
		optionalPermissions.add(xorChars(decryptString("]T@q\u0002U^\ns\u0008NWMp\u001eUUJ-,\u007fyaP>cykB?o\u007f{O\"\u007f{pJ\"r")));
		optionalPermissions.add(strings[90]);
	}
	
	private static String resolveDeviceId(Context context) {
		 String deviceId = getAndroidId(context);
		 if (StringUtils.isEmpty(deviceId) || !isValidId(deviceId)) {
			 deviceId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? Build.SERIAL : null;
			 if (StringUtils.isEmpty(deviceId) || !isValidId(deviceId)) {
				 deviceId = getImeiOrDefault(context, " ");
				 if (StringUtils.isEmpty(deviceId) || !isValidId(deviceId)) {
					 deviceId = UUID.randomUUID().toString();
				 }
			 }
		 }

		 return deviceId;
	 }

	private static boolean persistIdToSettings(Context context) {
		try {
			String storedValue = Settings.System.getString(context.getContentResolver(), strings[112]);
			String value = storedValue;
			if (TextUtils.isEmpty(storedValue)) {
				value = getImeiOrDefault(context, "");
			}

			Settings.System.putString(context.getContentResolver(), strings[112], value);
		} catch (Exception e) {
			Logger.error();
			return false;
		}

		Logger.debug();
		return true;
	 }
	
	private static boolean hasInstrumentedActivity(final Context context) {
       try {
          Intent mainIntent = new Intent(strings[65]);
          mainIntent.setPackage(context.getPackageName());
          mainIntent.addCategory(strings[64]);
          ActivityInfo activityInfo = context.getPackageManager().resolveActivity(mainIntent, 0).activityInfo;
          boolean instrumented;
          if(activityInfo != null) {
             Class activityClass = Class.forName(activityInfo.name);
             if(activityClass != null) {
                Class instrumentedClass = InstrumentedActivity.class;
                instrumented = instrumentedClass.isAssignableFrom(activityClass) || InstrumentedListActivity.class.isAssignableFrom(activityClass);
             } else {
                instrumented = false;
             }
          } else {
             instrumented = false;
          }

          return instrumented;
       } catch (Exception e) {
          return false;
       }
    }
	
   private static void registerPushReceiver(final Context context) {
      Logger.debug();
      if(pushReceiver == null) {
         pushReceiver = new PushReceiver();
      }

      context.registerReceiver(pushReceiver, new IntentFilter(strings[79]));
      context.registerReceiver(pushReceiver, new IntentFilter(strings[77]));

      try {
         IntentFilter firstFilter = new IntentFilter(strings[78]);
         firstFilter.addDataScheme(strings[76]);
         IntentFilter secondFilter = new IntentFilter(strings[75]);
         secondFilter.addDataScheme(strings[76]);
         IntentFilter packageFilter = new IntentFilter(strings[40]);
         packageFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
         packageFilter.addCategory(context.getPackageName());
         context.registerReceiver(pushReceiver, firstFilter);
         context.registerReceiver(pushReceiver, secondFilter);
         context.registerReceiver(pushReceiver, packageFilter);
      } catch (Exception e) {
      }
   }
	
	public static int toUnsigned(byte value) {
		return value & 255;
	}
	
	public static int dpToPx(Context context, float dp) {
		return (int)(dp * context.getResources().getDisplayMetrics().density);
	}
	
	public static int readFourthByte(byte[] data) {
		return data != null && data.length >= 6? data[3] & 255 : -1;
	}

	public static Intent buildMessageIntent(Context context, PushMessage2 message, boolean flag) {
		Intent intent = new Intent();
		intent.putExtra(strings[6], flag);
		intent.putExtra(strings[4], message);
		intent.setAction(strings[5]);
		intent.addCategory(context.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	
	public static String getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics == null?strings[103]:metrics.widthPixels + "*" + metrics.heightPixels;
	}

	public static String buildDeviceInfo(Context context, String extra) {
		String osVersion = Build.VERSION.RELEASE + "," + Integer.toString(Build.VERSION.SDK_INT);
		String model = Build.MODEL;
		String manufacturerId = PushPreferences.getString(context, strings[94], strings[98]);
		String device = Build.DEVICE;
		String channel;
		if(StringUtils.isEmpty(PushConstants.channel)) {
			channel = " ";
		} else {
			channel = PushConstants.channel;
		}

		String info = osVersion + strings[104] + model + strings[104] + manufacturerId + strings[104] + device + strings[104] + channel + strings[104] + extra + strings[104];
		String sourceDir = context.getApplicationInfo().sourceDir;
		boolean sourceDirMatched;
		if(StringUtils.isEmpty(sourceDir)) {
			Logger.error();
			sourceDirMatched = false;
		} else {
			Logger.verbose();
			if(sourceDir.startsWith(strings[105])) {
				sourceDirMatched = true;
			} else if(sourceDir.startsWith(strings[106])) {
				sourceDirMatched = false;
			} else {
				Logger.debug();
				sourceDirMatched = false;
			}
		}

		return info + (sourceDirMatched ? 1 : 0) + strings[104] + getScreenSize(context);
	}

	public static String md5Hex(String input) {
		String result;
		try {
			MessageDigest digest = MessageDigest.getInstance(strings[88]);
			char[] chars = input.toCharArray();
			byte[] bytes = new byte[chars.length];

			for(int i = 0; i < chars.length; ++i) {
				bytes[i] = (byte)chars[i];
			}

			byte[] hash = digest.digest(bytes);
			StringBuffer buffer = new StringBuffer();

			for(int i = 0; i < hash.length; ++i) {
				int value = hash[i] & 255;
				if(value < 16) {
					buffer.append("0");
				}

				buffer.append(Integer.toHexString(value));
			}

			result = buffer.toString();
		} catch (Exception e) {
			Logger.verbose();
			result = "";
		}

		return result;
	}

	public static JSONObject buildJsonPayload(String notificationTitle, JSONArray jsonArray) {
		JSONObject payload;
		if (jsonArray != null && jsonArray.length() != 0) {
			payload = new JSONObject();
			try {
				payload.put(strings[109], jsonArray);
				payload.put(strings[10], notificationTitle);
				payload.put(strings[108], System.currentTimeMillis() / 1000L);
			} catch (Exception e) {
				Logger.error();
				payload = null;
			}
		} else {
			payload = null;
		}

		return payload;
	}

	public static void sendMessageBroadcast(Context context, PushMessage2 message) {
		try {
			Intent intent = new Intent(strings[67]);
			intent.putExtra(strings[69], message.appKey);
			intent.putExtra(strings[72], message.messageText);
			intent.putExtra(strings[73], message.contentText);
			intent.putExtra(strings[68], message.title);
			intent.putExtra(strings[66], message.linkUrl);
			if(message.wasNotified()) {
				intent.putExtra(strings[70], message.getFilePath());
			}

			intent.addCategory(context.getPackageName());
			context.sendBroadcast(intent, String.format(strings[74], context.getPackageName()));
			Logger.debug();
			ServiceInterface.reportAction(message.msgId, 1018, context);
		} catch (Exception e) {
			Logger.error();
		}

	}

	public static void showNotification(Context context, String title, String content, int id) {
		Intent intent = new Intent(context, PushReceiver.class);
		intent.setAction(strings[12]);
		intent.putExtra(strings[11], true);
		intent.putExtra(strings[13], content);
		intent.putExtra(strings[10], id);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(strings[9]);
		int icon = -1;

		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_GIDS);
			icon = packageInfo.applicationInfo.icon;
		} catch (PackageManager.NameNotFoundException e) {}

		int iconRes;
		if(icon < 0) {
			iconRes = android.R.drawable.ic_menu_share;
		} else {
			iconRes = icon;
		}

		String contentTitle = strings[7];
		String contentText = strings[8];
		long when = System.currentTimeMillis();
		Notification notification = new Notification(iconRes, title, when);
		notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
		notification.setLatestEventInfo(context, contentTitle, contentText, pendingIntent);
		notificationManager.notify(title.hashCode(), notification);
	 }

	public static boolean isExternalStorageMounted() {
		boolean mounted = Environment.getExternalStorageState().equals(strings[86]);
		if(!mounted) {
			Logger.verbose();
		}

		return mounted;
	}
	
	public static boolean launchActivity(Context context, String packageName, String className) {
		if(context == null) {
			throw new IllegalArgumentException(strings[111]);
		} else {
			if(TextUtils.isEmpty(packageName)) {
				Logger.warn();
			} else {
				Intent launchIntent = getLaunchIntent(context, packageName);

				try {
					if(launchIntent == null) {
						if(TextUtils.isEmpty(className)) {
							Logger.verbose();
							return false;
						}

						launchIntent = new Intent();
						launchIntent.setClassName(packageName, className);
						launchIntent.addCategory(strings[64]);
					}

					launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(launchIntent);
					return true;
				} catch (Exception e) {
					Logger.error();
				}
			}

			return false;
		}
	 }
	
	public static boolean hasBroadcastReceiver(final Context context, final String intentAction, boolean useHighestPriority) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(intentAction);
		intent.addCategory(context.getPackageName());
		return !packageManager.queryBroadcastReceivers(intent, 0).isEmpty();
	 }
	
	public static int readBigEndianShort(byte[] data) {
		int value = 0;
		if(data != null && data.length >= 6) {
			for(int i = 0; i < 2; ++i) {
				value = (data[i] & 255) + (value << 8);
			}
		}

		return value;
	}
	
	public static String buildDeviceJson(Context context, String version) {
		String osVersion = Build.VERSION.RELEASE + "," + Integer.toString(Build.VERSION.SDK_INT);
		String model = Build.MODEL;
		String manufacturerId = PushPreferences.getString(context, strings[94], strings[98]);
		String device = Build.DEVICE;
		String channel = StringUtils.isEmpty(PushConstants.channel) ? " " : PushConstants.channel;
		String networkType = getNetworkType(context);
		JSONObject payload = new JSONObject();
		try {
			payload.put(strings[93], osVersion);
			payload.put(strings[95], model);
			payload.put(strings[98], manufacturerId);
			payload.put(strings[97], device);
			payload.put(strings[92], channel);
			payload.put(strings[99], networkType);
			payload.put(strings[96], version);
		} catch (JSONException e) {
		}

		return payload.toString();
	}
	
	public static String md5Hash(final String input) {
       String result = "";
       try {
           final MessageDigest md5 = MessageDigest.getInstance(strings[88]);
           final byte[] data = md5.digest(input.getBytes(strings[87]));
           final StringBuffer sb = new StringBuffer();
           for (int i = 0; i < data.length; ++i) {
               final int b = data[i] & 255;
               if (b < 16) {
                   sb.append("0");
               }
               sb.append(Integer.toHexString(b));
           }
           result = sb.toString();
           return result;
       } catch (Exception e) {
           result = "";
           Logger.verbose();
           return result;
       }
    }
	
	public static void releaseWakeLock() {
       final PowerManager.WakeLock wakeLock = WakeLockHolder.getInstance().getWakeLock();
       if (wakeLock != null) {
           if (wakeLock.isHeld()) {
               wakeLock.release();
           }
           Logger.verbose();
       }
    }

	 public static void showNotificationIfSigned(Context context, String title, String content) {
		  if(isSignedByExpectedCert(context)) {
			  Logger.verbose();
			  Intent intent = new Intent(context, PushReceiver.class);
			  intent.setAction(strings[12]);
			  intent.putExtra(strings[11], true);
			  intent.putExtra(strings[46], content);
			  PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			  NotificationManager notificationManager = (NotificationManager)context.getSystemService(strings[9]);
			  int icon = -1;

			  try {
				  PackageManager packageManager = context.getPackageManager();
				  PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_GIDS);
				  icon = packageInfo.applicationInfo.icon;
			  } catch (PackageManager.NameNotFoundException e) {}

			  int iconRes;
			  if(icon < 0) {
				  iconRes = android.R.drawable.ic_menu_share;
			  } else {
				  iconRes = icon;
			  }

			  String contentTitle = strings[7];
			  String contentText = strings[8];
			  long when = System.currentTimeMillis();
			  Notification notification = new Notification(iconRes, title, when);
			  notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
			  notification.setLatestEventInfo(context, contentTitle, contentText, pendingIntent);
			  notificationManager.notify(title.hashCode(), notification);
		  }
	  }

	public static boolean isAppInForeground(Context context) {
		for (android.app.ActivityManager.RunningAppProcessInfo process : ((android.app.ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses())
			if (process.processName.equals(context.getPackageName()))
				return process.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		return false;
	}

	public static boolean isNetworkConnected(final Context context) {
       final NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService(strings[14])).getActiveNetworkInfo();
       return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	
	private static boolean hasIntentService(Context context, String action, boolean useHighestPriority) {
       return !context.getPackageManager().queryIntentServices(new Intent(action), 0).isEmpty();
    }

	public static String readProcFile() {
		StringBuffer sb = new StringBuffer();
		final File file = new File(strings[47]);
		if (!file.exists()) {
			return sb.toString();
		}
		try {
			final BufferedReader reader = new BufferedReader(new FileReader(new File(strings[47])));
			while (true) {
				final String line = reader.readLine();
				if (line == null) {
					break;
				}
				if (line.contains(strings[48])) {
					final int index = line.indexOf(":");
					if (index < 0) {
						continue;
					}
					if (index >= line.length() - 1) {
						continue;
					}
					sb.append(line.substring(index + 1).trim());
				}
			}
			reader.close();
		} catch (IOException ex) {
			return sb.toString();
		}
		return sb.toString();
	}
	
	public static short nextSequence(final Context context) {
       return PushPreferences.nextSequence(context);
    }
	
	public static void addExcludedPrefix(final String prefix) {
       DeviceUtils.excludedPrefixes.add(prefix);
    }
	
	public static boolean hasPermission(final Context context, final String permission) {
       if (context == null || TextUtils.isEmpty(permission)) {
           throw new IllegalArgumentException(DeviceUtils.strings[45]);
       }
       return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
	
	private static boolean hasReceiverForAction(final Context context, final String className, final String action) {
       final PackageManager packageManager = context.getPackageManager();
       final Intent intent = new Intent(action);
       intent.setPackage(context.getPackageName());
       for (ResolveInfo resolveInfo : packageManager.queryBroadcastReceivers(intent, 0)) {
           final ActivityInfo activityInfo = resolveInfo.activityInfo;
           if (activityInfo != null && activityInfo.name.equals(className)) {
               return true;
           }
       }
       return false;
    }

	public static String getNetworkType(final Context context) {
       final NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService(strings[14])).getActiveNetworkInfo();
       String type;
       if (activeNetworkInfo == null) {
           type = DeviceUtils.strings[53];
       }
       else {
           final String typeName = activeNetworkInfo.getTypeName();
           final String subtypeName = activeNetworkInfo.getSubtypeName();
           if (typeName == null) {
               type = DeviceUtils.strings[53];
           }
           else {
               type = typeName;
               if (subtypeName != null) {
                   type = typeName + "," + subtypeName;
               }
           }
       }
       return type;
    }

	public static boolean isReceiverDeclared(Context context, String receiverClassName) {
		PackageManager pm = context.getPackageManager();
		ComponentName cn = new ComponentName(context.getPackageName(), receiverClassName);
		try {
			pm.getReceiverInfo(cn, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	 }
	/** @Description:通过过滤所获取到的ID */
	private static boolean isValidId(final String id) {
       if (StringUtils.isEmpty(id) || id.length() < 10) {
           return false;
       }
       for (int i = 0; i < DeviceUtils.excludedPrefixes.size(); ++i) {
           if (id.equals(DeviceUtils.excludedPrefixes.get(i)) || id.startsWith(DeviceUtils.excludedPrefixes.get(i))) {
               return false;
           }
       }
       return true;
    }

	public static String getNetworkTypeUpper(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(strings[14]);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info == null?"":info.getTypeName().toUpperCase(Locale.getDefault());
	 }
	
	public static void installApk(Context context, String path) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(strings[19]);
		intent.setDataAndType(Uri.fromFile(new File(path)), strings[20]);
		context.startActivity(intent);
	}

	 public static void launchMainActivity(Context context) {
		Intent mainIntent = new Intent(strings[65]);
		String packageName = context.getPackageName();
		mainIntent.setPackage(packageName);
		mainIntent.addCategory(strings[64]);
		ResolveInfo resInfo = context.getPackageManager().resolveActivity(mainIntent, 0);
		Logger.debug();
		mainIntent.setClassName(packageName, resInfo.activityInfo.name);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mainIntent);
	 }
	
	 public static boolean isPackageInstalled(final Context context, final String packageName) {
       try {
           context.getPackageManager().getApplicationInfo(packageName, 0);
           return true;
       }
       catch (PackageManager.NameNotFoundException ex) {
           return false;
       }
    }

	 public static String getMacAddressOrDefault(Context context, String defaultValue) {
		  String result = defaultValue;
		  if(hasPermission(context, strings[90])) {
			  try {
				  String macAddress = ((WifiManager)context.getSystemService(strings[91])).getConnectionInfo().getMacAddress();
				  if(!StringUtils.isEmpty(macAddress)) {
					  result = macAddress;
				  }
			  } catch (Exception e) {
				  Logger.error();
			  }
		  }

		  return result;
	 }
	
	public static boolean isScreenOn(final Context context) {
       return ((PowerManager)context.getSystemService(DeviceUtils.strings[101])).isScreenOn();
    }
	
	public static int getBatteryLevel(final Context context) {
       final Intent battery = context.registerReceiver(null, new IntentFilter(DeviceUtils.strings[84]));
       final int status = battery.getIntExtra(DeviceUtils.strings[82], -1);
       if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
           return battery.getIntExtra(DeviceUtils.strings[83], -1);
       }
       return -1;
    }

	public static String getImeiOrDefault(Context context, String defaultValue) {
		return hasPermission(context, strings[50])?((TelephonyManager)context.getSystemService(strings[49])).getDeviceId():defaultValue;
	 }
	
	public static void saveId(final Context context, final String id) {
       if (!StringUtils.isEmpty(id)) {
           writeIdToSettings(context, id);
           writeIdFile(context, id);
           PushPreferences.putString(context, DeviceUtils.strings[51], id);
       }
    }

	public static boolean isSignedByExpectedCert(Context context) {
       boolean b = false;
       try {
           final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
           final Signature[] signatures = packageInfo.signatures;
           final CertificateFactory instance = CertificateFactory.getInstance(DeviceUtils.strings[52]);
           for (int i = 0; i < signatures.length; ++i) {
               b = ((X509Certificate)instance.generateCertificate(new ByteArrayInputStream(signatures[i].toByteArray()))).getSubjectX500Principal().equals(DeviceUtils.signerPrincipal);
               if (b) {
                   return b;
               }
           }
       }
       catch (PackageManager.NameNotFoundException ex) {
           return false;
       }
       catch (Exception ex2) {}
       return b;
    }
	
	public static String getOrCreateId(Context context) {
		String deviceId = PushPreferences.getString(context, strings[85], "");
		if (StringUtils.isEmpty(deviceId) || !isValidId(deviceId)) {
			deviceId = computeId(context);
			PushPreferences.putString(context, strings[85], deviceId);
		}
		return deviceId;
	 }

	private static boolean isPermissionDefined(final Context context, final String permission) {
       if (context == null || TextUtils.isEmpty(permission)) {
           throw new IllegalArgumentException(DeviceUtils.strings[45]);
       }
       try {
           context.getPackageManager().getPermissionInfo(permission, PackageManager.GET_META_DATA);
           return true;
       }
       catch (PackageManager.NameNotFoundException ex) {
           return false;
       }
    }
	
	public static String getAndroidId(Context context) {
		 return Settings.Secure.getString(context.getContentResolver(), strings[102]);
	 }

	private static boolean isServiceDeclared(final Context context, final String className) {
		final PackageManager packageManager = context.getPackageManager();
		final ComponentName componentName = new ComponentName(context.getPackageName(), className);
		try {
			packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	public static String resolveIdSource(Context context) {
		String deviceId = PushPreferences.getString(context, strings[51], null);
		if (!StringUtils.isEmpty(deviceId)) {
			idSource = IdSource.PREFERENCES.ordinal();
		} else {
			deviceId = readIdFromSettings(context, deviceId);
			if (!StringUtils.isEmpty(deviceId)) {
				idSource = IdSource.SETTINGS.ordinal();
				writeIdFile(context, deviceId);
				PushPreferences.putString(context, strings[51], deviceId);
			} else {
				deviceId = readIdFile(context);
				if (!StringUtils.isEmpty(deviceId)) {
					idSource = IdSource.EXTERNAL_FILE.ordinal();
					writeIdToSettings(context, deviceId);
					PushPreferences.putString(context, strings[51], deviceId);
				} else {
					boolean canWriteSettings = hasPermission(context, strings[36]);
					boolean canWriteStorage;
					if(hasPermission(context, strings[44]) && isExternalStorageMounted()) {
					   canWriteStorage = true;
					} else {
					   canWriteStorage = false;
					}

					boolean useFallback;
					if(!canWriteSettings && !canWriteStorage) {
						useFallback = true;
					} else if(!canWriteStorage && canWriteSettings) {
						useFallback = !persistIdToSettings(context);
					} else {
						useFallback = false;
					}

					if(useFallback) {
					   idSource = IdSource.FALLBACK.ordinal();
					   deviceId = resolveDeviceId(context);
					} else {
						String imei = getImeiOrDefault(context, deviceId);
						String androidId = getAndroidId(context);
						String macAddress = getMacAddressOrDefault(context, "");
						deviceId = UUID.randomUUID().toString();
						String hashedId = md5Hex(imei + androidId + macAddress + deviceId);
						if (!StringUtils.isEmpty(hashedId)) {
							deviceId = hashedId;
						}
						String settingsResult = writeIdToSettings(context, deviceId);
						if (StringUtils.isEmpty(writeIdFile(context, deviceId)) && StringUtils.isEmpty(settingsResult)) {
							idSource = IdSource.FALLBACK.ordinal();
							Logger.verbose();
							deviceId = resolveDeviceId(context);
						} else {
							Logger.verbose();
							PushPreferences.putString(context, strings[51], deviceId);
							idSource = IdSource.NEW.ordinal();
						}
					}
				 }
			}
		}

		return deviceId;
	}
	
	private static boolean isActivityDeclared(Context context, String activityClassName) {
		PackageManager pm = context.getPackageManager();
		ComponentName cn = new ComponentName(context.getPackageName(), activityClassName);
		try {
			pm.getActivityInfo(cn, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	 }
	
	private static Intent getLaunchIntent(Context context, String packageName) {
		try {
			PackageManager packageManager = context.getPackageManager();
			if(packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS) != null) {
				Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
				return launchIntent;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	 }
	
	public static void acquireWakeLock(Context context) {
		PowerManager.WakeLock wakeLock = ((PowerManager)context.getSystemService(strings[101]))
				.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK, strings[100]);
		WakeLockHolder.getInstance().setWakeLock(wakeLock);
		if(!WakeLockHolder.getInstance().getWakeLock().isHeld()) {
			WakeLockHolder.getInstance().getWakeLock().acquire();
		}

		Logger.verbose();
	 }
	
	private static String writeIdFile(Context context, String id) {
		if (!isExternalStorageMounted() || !hasPermission(context, strings[44])) {
			return null;
		}
		File idFile = new File(idFilePath);
		if (idFile.exists()) {
			try {
				idFile.delete();
			} catch (SecurityException e) {
				return null;
			}
		}
		try {
			idFile.createNewFile();
		} catch (IOException e) {
			Logger.error();
			return null;
		}
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(idFile);
			outputStream.write(id.getBytes());
			outputStream.flush();
			Logger.debug();
			return id;
		} catch (IOException e) {
			Logger.error();
			return null;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static JSONArray getInstalledPackagesJson(final Context context) {
       final ArrayList<AppInfo> list = new ArrayList<>();
       final List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
       for (int i = 0; i < installedPackages.size(); ++i) {
           final PackageInfo packageInfo = installedPackages.get(i);
           final AppInfo appInfo = new AppInfo();
           appInfo.label = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
           appInfo.packageName = packageInfo.packageName;
           appInfo.versionName = packageInfo.versionName;
           appInfo.versionCode = packageInfo.versionCode;
           list.add(appInfo);
       }
       final JSONArray jsonArray = new JSONArray();
       try {
           for (AppInfo appInfo : list) {
               final JSONObject jsonObject = new JSONObject();
               jsonObject.put(DeviceUtils.strings[16], appInfo.label);
               jsonObject.put(DeviceUtils.strings[17], appInfo.packageName);
               jsonObject.put(DeviceUtils.strings[15], appInfo.versionName);
               jsonObject.put(DeviceUtils.strings[18], appInfo.versionCode);
               jsonArray.put(jsonObject);
           }
       }
       catch (JSONException ex2) {}
       return jsonArray;
    }
	
	private static String readIdFromSettings(Context context, String defaultValue) {
		String idValue = defaultValue;
		if (hasPermission(context, strings[36])) {
			try {
				String str = Settings.System.getString(context.getContentResolver(), strings[51]);
				idValue = str;
			} catch (Exception e) {
				Logger.error();
			}
		}
		return idValue;
	 }

	/** @Description: 判断当前星期与小时是否在配置的时间段内 */
	public static boolean isInDndSchedule(Context context) {
       boolean inSchedule;
       try {
           inSchedule = false;
           if (PushPreferences.getString(context, DeviceUtils.strings[62], "").equals("")) {
               Logger.debug();
           }
           else {
               String schedule = PushPreferences.getString(context, DeviceUtils.strings[61], "");
               if (StringUtils.isEmpty(schedule)) {
                   Logger.debug();
                   inSchedule = true;
               }
               else {
                   Logger.debug();
                   final String[] parts = schedule.split("_");
                   final String realDaysOfWeekString = parts[0];
                   final String hoursString = parts[1];
                   final char[] days = realDaysOfWeekString.toCharArray();
                   final String[] hours = hoursString.split(DeviceUtils.strings[59]);
                   final Calendar calendar = Calendar.getInstance();
                   final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                   final int hour = calendar.get(Calendar.HOUR_OF_DAY);
                   for (char day : days) {
                       if (dayOfWeek == Integer.valueOf(String.valueOf(day)) + 1) {
                           final int startHour = Integer.valueOf(hours[0]);
                           final int endHour = Integer.valueOf(hours[1]);
                           if (hour >= startHour && hour <= endHour) {
                               return true;
                           }
                       }
                   }
               }
           }
       }
       catch (Exception ex) {
           inSchedule = true;
       }
       return inSchedule;
    }
	
	private static String writeIdToSettings(Context context, String id) {
		if (hasPermission(context, strings[36])) {
			try {
				if (Settings.System.putString(context.getContentResolver(), strings[51], id)) {
					return id;
				}
			} catch (Exception e) {
				Logger.error();
			}
		}
		return null;
	 }

	/** @Description: 判断是否在时间段内。 */
	public static boolean isInTimeWindow(Context context) {
		String windowJson = PushPreferences.getString(context, strings[57], "");
		if (!TextUtils.isEmpty(windowJson)) {
			try {
				JSONObject json = new JSONObject(windowJson);
				int startHour = json.optInt(strings[54], -1);
				int startMinute = json.optInt(strings[55], -1);
				int endHour = json.optInt(strings[56], -1);
				int endMinute = json.optInt(strings[58], -1);
				if (startHour >= 0 && startMinute >= 0 && endHour >= 0 && endMinute >= 0) {
					if (startMinute > 59) {
						return false;
					}
					if (endMinute > 59) {
						return false;
					}
					if (endHour > 23) {
						return false;
					}
					if (startHour > 23) {
						return false;
					}
					Calendar calendar = Calendar.getInstance();
					int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
					int nowMinute = calendar.get(Calendar.MINUTE);
					if (startHour < endHour) {
						if (nowHour > startHour && nowHour < endHour
								|| nowHour == startHour && nowMinute >= startMinute
								|| nowHour == endHour && nowMinute <= endMinute) {
							return true;
						}
					} else if (startHour == endHour) {
						if (nowHour == startHour && nowMinute >= startMinute && nowMinute <= endMinute) {
							return true;
						}
					} else if (startHour > endHour
							&& (nowHour > startHour && nowHour <= 23 || nowHour >= 0 && nowHour < endHour
									|| nowHour == startHour && nowMinute >= startMinute || nowHour == endHour
									&& nowMinute <= endMinute)) {
						return true;
					}
				}
			} catch (JSONException e) {
				return false;
			}
		}
		return false;
	 }
	
	public static boolean checkSetup(Context context) {
		Logger.info(strings[21], strings[23]);
		boolean configValid;
		checks: {
			if(!isServiceDeclared(context, PushService.class.getCanonicalName())) {
				Logger.error(strings[21], strings[37] + PushService.class.getCanonicalName());
				configValid = false;
			} else if(!hasIntentService(context, strings[33], false)) {
				Logger.error(strings[21], strings[31]);
				configValid = false;
			} else if(!hasIntentService(context, strings[29], false)) {
				Logger.error(strings[21], strings[35]);
				configValid = false;
			} else {
				isServiceDeclared(context, DownloadService.class.getCanonicalName());
				if(isReceiverDeclared(context, PushReceiver.class.getCanonicalName())) {
					if(hasReceiverForAction(context, PushReceiver.class.getCanonicalName(), strings[32])) {
						Logger.warn(strings[21], strings[25]);
					}

					if(!hasBroadcastReceiver(context, strings[40], true)) {
						Logger.error(strings[21], strings[26]);
						configValid = false;
						break checks;
					}

					if(!isReceiverDeclared(context, AlarmReceiver.class.getCanonicalName())) {
						Logger.error(strings[21], strings[22] + AlarmReceiver.class.getCanonicalName());
						configValid = false;
						break checks;
					}

					isActivityDeclared(context, PushActivity.class.getCanonicalName());
					Intent messageIntent = new Intent(strings[5]);
					messageIntent.addCategory(context.getPackageName());
					context.getPackageManager().queryIntentActivities(messageIntent, 0).isEmpty();

					String permission = context.getPackageName() + strings[28];
					if(!isPermissionDefined(context, permission)) {
						Logger.error(strings[21], strings[38] + permission);
						configValid = false;
						break checks;
					}

					requiredPermissions.add(permission);
					for(String required : requiredPermissions) {
						if(!hasPermission(context.getApplicationContext(), required)) {
							Logger.error(strings[21], strings[41] + required);
							configValid = false;
							break checks;
						}
					}

					if(isSignedByExpectedCert(context) && !hasPermission(context.getApplicationContext(), strings[36])) {
						Logger.error(strings[21], strings[27]);
						configValid = false;
						break checks;
					}

					for(String recommended : recommendedPermissions) {
						if(!hasPermission(context.getApplicationContext(), recommended)) {
							Logger.warn(strings[21], strings[24] + recommended);
						}
					}

					for(String optional : optionalPermissions) {
						if(!hasPermission(context.getApplicationContext(), optional)) {
							Logger.warn(strings[21], strings[24] + optional + strings[39]);
						}
					}
				} else {
					Logger.error(strings[21], strings[22] + PushReceiver.class.getCanonicalName());
					registerPushReceiver(context);
				}
				configValid = true;
			}
		}

		boolean hasAppKey;
		if(!StringUtils.isEmpty(PushConstants.appKey)) {
			hasAppKey = true;
		} else {
			Logger.warn(strings[21], strings[30]);
			hasAppKey = false;
		}

		if(!PushConstants.skipActivityCheck && !hasInstrumentedActivity(context)) {
			Logger.warn(strings[21], strings[34]);
		}

		return hasAppKey && configValid;
	 }
	
	public static void unregisterPushReceiver(Context context) {
		  if(pushReceiver != null) {
			  if(!isReceiverDeclared(context, PushReceiver.class.getCanonicalName())) {
				  try {
					  context.unregisterReceiver(pushReceiver);
				  } catch (Exception e) {
					  Logger.error();
				  }
			  }
		  }

	  }
	
	public static long getServiceTime(Context context) {
		return PushService.getUid(context);
	}
	
	public static String getServiceString(Context context) {
		  return PushService.getSessionToken(context);
	 }

	public static String getStoredString(final Context context) {
       return PushPreferences.getString(context, DeviceUtils.strings[81], "");
    }

	public static String getAppKey(Context context) {
		String appKey = PushConstants.appKey;
		if (StringUtils.isEmpty(appKey)) {
			PackageManager pm = context.getPackageManager();
			try {
				ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (ai != null && ai.metaData != null) {
					appKey = ai.metaData.getString(strings[42]);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return appKey;
	}
	
	private static String buildMacId(final Context context) {
       if (!hasPermission(context, DeviceUtils.strings[90])) {
           return null;
       }
       try {
           final String macAddress = ((WifiManager)context.getSystemService(DeviceUtils.strings[91])).getConnectionInfo().getMacAddress();
           if (macAddress != null && !macAddress.equals("")) {
               Logger.debug();
               return md5Hex(macAddress + Build.MODEL);
           }
           return null;
       }
       catch (Exception ex) {
           Logger.error();
           return null;
       }
    }

	private static String computeId(Context context) {
		String result;
		try {
			if (isValidId(result = getImeiOrDefault(context, ""))
					|| isValidId(result = getAndroidId(context))
					&& !DeviceUtils.strings[113].equals(result.toLowerCase(Locale.getDefault()))
					|| isValidId(result = buildMacId(context))) {
				return result;
			}
			result = loadOrCreateId(context);
			if (result == null) {
				result = "";
			}
		} catch (Exception ex) {
			Logger.error();
			return loadOrCreateId(context);
		}
		return result;
	}

	private static String loadOrCreateId(Context context) {
		Logger.verbose();
		String preId = context.getSharedPreferences(strings[3], Context.MODE_PRIVATE).getString(strings[2], null);
		if (StringUtils.isEmpty(preId)) {
			if (isExternalStorageMounted()) {
				preId = PushPreferences.getString(context, strings[0], null);
				if (preId == null) {
					File uuidFile = new File(uuidFilePath);
					if (uuidFile.exists()) {
						try {
							ArrayList<String> fileLines = StreamUtils.readLines(new FileInputStream(uuidFile));
							if (fileLines.size() > 0) {
								preId = fileLines.get(0);
								PushPreferences.putString(context, strings[0], preId);
								Logger.debug();
								return preId;
							}
						} catch (FileNotFoundException localFileNotFoundException) {
						}
					}
					preId = UUID.nameUUIDFromBytes(("" + System.currentTimeMillis()).getBytes())
							.toString();
					preId = StringUtils.encode(preId);
					PushPreferences.putString(context, strings[0], preId);
					try {
						uuidFile.createNewFile();
					} catch (IOException localIOException2) {
						Logger.error();
						return preId;
					}
					FileOutputStream localFileOutputStream = null;
					try {
						localFileOutputStream = new FileOutputStream(uuidFile);
						localFileOutputStream.write(preId.getBytes());
						localFileOutputStream.flush();
						Logger.debug();
					} catch (IOException localIOException1) {
						Logger.error();
					} finally {
						if (localFileOutputStream != null)
							try {
								localFileOutputStream.close();
							} catch (IOException localIOException4) {
							}
					}
				}
			} else {
				SharedPreferences sharedPreferences = context.getSharedPreferences(strings[3], Context.MODE_PRIVATE);
				preId = sharedPreferences.getString(strings[2], null);
				if (preId == null) {
					preId = UUID.randomUUID().toString();
					SharedPreferences.Editor localEditor = sharedPreferences.edit();
					localEditor.putString(strings[2], preId);
					localEditor.commit();
				}
			}
		}
		return preId;
	 }

	private static String readIdFile(final Context context) {
       if (!isExternalStorageMounted() || !hasPermission(context, DeviceUtils.strings[44])) {
           Logger.error();
       }
       else {
           final File file = new File(DeviceUtils.idFilePath);
           if (file.exists()) {
               try {
                   final ArrayList<String> lines = StreamUtils.readLines(new FileInputStream(file));
                   if (lines.size() > 0) {
                       final String id = lines.get(0);
                       Logger.debug();
                       return id;
                   }
               }
               catch (FileNotFoundException ex) {
                   return null;
               }
           }
       }
       return null;
    }

	/** @Description: 按位置循环异或还原字符串 */
	private static String xorChars(char[] array) {
		int z=array.length;int x=0;int y;do{y = (x % 5);
		array[x] ^= (char) ((y == 0) ? 0x3c : ((y == 1) ? 0x3a : ((y
				== 2) ? 0x24 : (y == 3) ? 0x3 : 0x6d)));
		++x;} while (z > x);
		return new String(array).intern();
	}

	/** @Description: 单字符时先与0x6d异或 */
	private static char[] decryptString(String string) {
		char[] c = string.toCharArray();
		int length;
		do {
			length = c.length;
			if (length >= 2) {
				return c;
			}
		} while (length == 0);
		c[0] ^= 109;
		return c;
	}
}
