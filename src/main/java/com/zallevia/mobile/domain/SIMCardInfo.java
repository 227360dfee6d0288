/*
 * Reports the device's own line number and a carrier label, reading both through the
 * TelephonyManager fetched once in the constructor. A static method also classifies any phone
 * number by its first three digits and needs no Context. Both number paths strip "+86" and hyphens
 * before use.
 */
package com.zallevia.mobile.domain;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zallevia.mobile.util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取机卡信息类 如手机号码、运营商名称
 * 
 * 
 */
public class SIMCardInfo {

	private TelephonyManager telephonyManager;
	/**
	 * Cached by getProvidersName and overwritten on every call.
	 */
	private String IMSI;
	public SIMCardInfo(Context context) {
		// 获取系统TelephonyManager服务
		telephonyManager = (TelephonyManager) 
				context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 取本机手机号码
	 * 
	 * @return
	 */
	public String getNativePhoneNumber() {
		// 得到手机号码
		String number = telephonyManager.getLine1Number();
		// A missing number comes back as "" rather than null.
		if (number == null)
			return "";
		// 由于该方法获取到的电话号码是+8613900000000这样的形式，需要截取成为13900000000
		number = number.replace("+86", "");
		// For example, "+86139-0000-0000" becomes "13900000000" after these two replaces, before
		// the final blank removal.
		number = number.replace("-", "");
		return Util.replaceBlank(number);

	}
	/**
	 * The \s* alternative matches every whitespace run, so spaces, tabs and line breaks are all
	 * deleted; null input returns "".
	 */
	public String replaceBlank(String str) {

        String dest = "";

        if (str!=null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }

        return dest;

    }

	// 获取运营商信息
	public String getProvidersName() {
		// Stays "" when the subscriber ID matches none of the prefixes. The unknown label is used
		// only when the lookup throws, for instance when a null ID fails at startsWith.
		String ProvidersName = "";
		try {
			// 返回唯一的用户ID;就是这张卡的编号神马的
			IMSI = telephonyManager.getSubscriberId();
			// IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
			System.out.println(IMSI);
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				ProvidersName = "中国移动";
			} else if (IMSI.startsWith("46001")) {
				ProvidersName = "中国联通";
			} else if (IMSI.startsWith("46003")) {
				ProvidersName = "中国电信";
			}
		} catch (Exception e) {
			ProvidersName = "未知";
		}
		return ProvidersName;
	}
	
	/**
	 * Returns the unknown label for null, "", fewer than three characters or an unlisted prefix.
	 * For example, "18612345678" has prefix "186" and falls in the second list.
	 */
	public static String getProvidersNameForMobile(String phoneNumber){
		String result = "未知";
		if (phoneNumber != null && !phoneNumber.equals("") )
		{
			if(phoneNumber.length()>=3){
				phoneNumber = Util.replaceBlank(phoneNumber);
				phoneNumber = phoneNumber.replace("+86", "");
				phoneNumber = phoneNumber.replace("-", "");
				
				// Length is checked again because cleanup can shorten a number that passed the
				// first test; for example, "+86" becomes "".
				String mobileStart = phoneNumber.length() >= 3 ? phoneNumber.substring(0, 3) : "";
				if(mobileStart.equals("133")||mobileStart.equals("153")||mobileStart.equals("180")||
						mobileStart.equals("181")||mobileStart.equals("189")||mobileStart.equals("177")){
					result = "中国电信";
				}else if(mobileStart.equals("130")||mobileStart.equals("131")||mobileStart.equals("132")||
						mobileStart.equals("155")||mobileStart.equals("156")||mobileStart.equals("145")||
						mobileStart.equals("185")||mobileStart.equals("186")||mobileStart.equals("176")){
					result = "中国联通";
				}else if(mobileStart.equals("134")||mobileStart.equals("135")||mobileStart.equals("136")||
						mobileStart.equals("137")||mobileStart.equals("138")||mobileStart.equals("139")||
						mobileStart.equals("150")||mobileStart.equals("151")||mobileStart.equals("152")||
						mobileStart.equals("159")||mobileStart.equals("182")||mobileStart.equals("183")||
						mobileStart.equals("184")||mobileStart.equals("178")||mobileStart.equals("157")||
						mobileStart.equals("187")||mobileStart.equals("188")||mobileStart.equals("147")){
					result = "中国移动";
				}else{
					result = "未知";
				}
				
			}
		}
		
		return result;
	}
}
