package com.zallevia.mobile.view;

/**
 * 幻灯
 * 
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Set the current ViewFlow.
	 * 
	 * @param view
	 *            The ViewFlow.
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * The scroll position was changed.
	 * 
	 * @param h
	 *            Current horizontal scroll origin.
	 * @param v
	 *            Current vertical scroll origin.
	 * @param oldh
	 *            Previous horizontal scroll origin.
	 * @param oldv
	 *            Previous vertical scroll origin.
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);

}
