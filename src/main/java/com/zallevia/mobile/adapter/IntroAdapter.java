/*
 * Image carousel adapter that looks endless. getCount reports Integer.MAX_VALUE and every position
 * wraps by modulo onto the real list. Image urls are used when given; otherwise local resource ids
 * are used.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallevia.mobile.util.ImageLoaderUtils;

import java.util.List;

/**
 * 幻灯图片: 网络图片 urls 或本地图片 ids, 循环显示
 */
public class IntroAdapter extends BaseAdapter {
	private Context context;
	private int width;
	private List<String> urls;
	private int[] ids;

	public IntroAdapter(Context context, int width, int height, List<String> urls, int[] ids) {
		this.context = context;
		this.width = width;
		this.urls = urls;
		this.ids = ids;
	}

	public int getRealCount() {
		// A non-null url list takes priority over the ids.
		return urls != null ? urls.size() : ids.length;
	}

	@Override
	public int getCount() {
		// Zero real items reports zero, which also keeps the modulo below from dividing by zero.
		return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Example: with 3 images, position 7 maps to index 1.
		return position % getRealCount();
	}

	@Override
	public long getItemId(int position) {
		return position % getRealCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only an ImageView is reused as a recycled view; anything else is replaced.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setMinimumWidth(width);
		if (urls != null)
			ImageLoaderUtils.getinstance(context).getImage(imageView, urls.get(position % urls.size()), null, 2);
		else
			imageView.setImageResource(ids[position % ids.length]);
		return imageView;
	}
}
