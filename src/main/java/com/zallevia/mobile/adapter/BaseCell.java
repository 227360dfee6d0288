/*
 * Base class for list cells built as a LinearLayout. The context-only and attribute-set
 * constructors store the context and then call initView, where a subclass builds its views.
 * bindData then fills those views with one item's data, and the position-aware bindData does
 * nothing unless overridden.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * 此类描述的是：Items 单元格的公共类
 */
public abstract class BaseCell extends LinearLayout {

	/** 上下文 */
	protected Context context;
	protected String tag;

	public BaseCell(Context context, String tag){
		super(context);
		this.context = context;
		
	}

	public BaseCell(Context context) {
		super(context);
		this.context = context;
		initView();

	}

	public BaseCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();

	}

	/**
	 * Runs inside the superclass constructor, so a subclass's own field initializers have not run
	 * yet when it executes.
	 */
	protected abstract void initView();


	/**
	 * 单元格绑定数据
	 *
	 * @param data 数据
	 * @return void 返回类型
	 */
	public abstract void bindData(Object data) throws Exception;


	/**
	 * 单元格绑定数据
	 * 
	 * @param data
	 *            数据
	 * @return void 返回类型
	 */
	public void bindData(int position ,Object data) throws Exception {

	}
	
	/**
	 * Inflates the given layout with this cell as its root, so the layout's views become children
	 * of the cell.
	 */
	protected void setcontent(int layout){
		 LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());  
        if (mLayoutInflater != null) {  
        	mLayoutInflater.inflate(layout, this);  
        }

	}
	
	
	
	
	
	
}
