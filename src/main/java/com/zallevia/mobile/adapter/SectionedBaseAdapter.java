/*
 * Flattens sections into one list in which each section takes a header row followed by its items.
 * Subclasses supply counts and views per section, and flat positions are mapped back to a section
 * and an index inside it. Example with counts 2 and 3: 7 rows. Position 0 is header 0, 1 and 2 are
 * its items, 3 is header 1, and 4 to 6 are its items.
 */
package com.zallevia.mobile.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表: 每组一行组头, 后跟该组的行
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		int count = 0;
		for (int i = 0; i < getSectionCount(); i++)
			count += getCountForSection(i) + 1;
		return count;
	}

	/** 列表位置对应的组 */
	public int getSectionForPosition(int position) {
		for (int section = 0; section < getSectionCount(); section++) {
			position -= getCountForSection(section) + 1;
			// Example: position 4 with counts 2 and 3 gives 4-3=1, then 1-4=-3, so section 1.
			if (position < 0)
				return section;
		}
		// A position past the last row gives -1.
		return -1;
	}

	/** 列表位置在组内的位置, 组头为 -1 */
	public int getPositionInSectionForPosition(int position) {
		for (int section = 0; section < getSectionCount(); section++) {
			// The header sits at index 0 within a section, so this returns -1 for headers.
			// Position 4 gives 0 here, and position 3 gives -1.
			if (position <= getCountForSection(section))
				return position - 1;
			position -= getCountForSection(section) + 1;
		}
		return -1;
	}

	public boolean isSectionHeader(int position) {
		return getPositionInSectionForPosition(position) == -1;
	}

	@Override
	public Object getItem(int position) {
		int section = getSectionForPosition(position);
		return isSectionHeader(position) ? null : getItem(section, getPositionInSectionForPosition(position));
	}

	@Override
	public long getItemId(int position) {
		int section = getSectionForPosition(position);
		return isSectionHeader(position) ? 0 : getItemId(section, getPositionInSectionForPosition(position));
	}

	@Override
	public int getViewTypeCount() {
		// Headers are type 0 and items type 1, so recycled views are only handed to rows of the
		// same kind.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isSectionHeader(position) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		if (isSectionHeader(position))
			return getSectionHeaderView(section, convertView, parent);
		return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
	}
}
