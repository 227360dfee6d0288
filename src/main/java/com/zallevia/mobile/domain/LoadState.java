/*
 * Two int constants for an idle state and a request-submitting state; implementing classes can
 * refer to them unqualified.
 */
package com.zallevia.mobile.domain;

public interface LoadState{
	public static final int LOADSTATE_IDLE = 0;  //空闲
	public static final int LOADSTATE_LOADING = 1;//正在提交请求
}
