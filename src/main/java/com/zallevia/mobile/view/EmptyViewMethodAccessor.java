/*
 * Declares two methods that each take a View and return nothing.
 */
package com.zallevia.mobile.view;

import android.view.View;

public interface EmptyViewMethodAccessor
{
	
	public abstract void setEmptyViewInternal(View view);

	
	public abstract void setEmptyView(View view);

}
