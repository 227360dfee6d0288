/*
 * Callback that receives whether an operation succeeded, plus a result string.
 */
package cn.jpush.android.config;

public interface ResultCallback {
	void onResult(boolean success, String result);
}
