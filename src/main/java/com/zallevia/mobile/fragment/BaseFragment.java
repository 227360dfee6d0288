/*
 * Hooks the ViewInit callbacks into onActivityCreated, after super, when the fragment's view and
 * activity already exist. Subclasses supply only the three methods.
 */
package com.zallevia.mobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zallevia.mobile.callback.ViewInit;

/**
 * 页面的基类: 视图建好后依次 initView, initListener, initData
 */
public abstract class BaseFragment extends Fragment implements ViewInit {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initListener();
		initData();
	}
}
