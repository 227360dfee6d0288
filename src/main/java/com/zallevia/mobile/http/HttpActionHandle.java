/*
 * Reports the outcome of a named action, with any number of extra arguments.
 */
package com.zallevia.mobile.http;

public interface HttpActionHandle {
	void handleActionSuccess(String actionName, Object... args);

	/** args[0] 错误码, args[1] 错误信息 */
	void handleActionError(String actionName, Object... args);
}
