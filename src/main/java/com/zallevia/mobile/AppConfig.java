package com.zallevia.mobile;

/**
 * Process-wide mutable settings, read and written directly by other classes.
 */
public class AppConfig {
	/** 接口地址, 以 / 结尾; 系统属性 zallevia.interface 可改 (本机的后台替身) */
	public static String mInterface = System.getProperty("zallevia.interface", "http://127.0.0.1:8080/");
	public static String IMEI = "";
	public static String version = "";
	/** 是否开启支付宝支付 */
	public static boolean isPay = true;
}
