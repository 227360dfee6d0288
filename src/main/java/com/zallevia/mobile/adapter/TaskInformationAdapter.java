/*
 * Shows a list of strings as rows, one string per row, using the taskinformation_item layout. Each
 * row's three TextViews are cached in a ViewHolder stored as the view tag, so recycled rows skip
 * findViewById. Positions 0 to 6, except 4, get a fixed label in name_tv and the string in
 * info_tv. Row 4 puts the string itself in name_tv and hides info_tv. An empty string hides all
 * three views of its row. setData swaps in a new list and asks the list widget to redraw.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TaskInformationAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setData is called. setData keeps a reference to
     * the caller's list rather than copying it.
     */
    private List<String> data = new ArrayList<String>();
    /**
     * Shared across getView calls and reassigned on each call, so it only describes the row
     * currently being bound.
     */
    ViewHolder holder = null;
    Context context;

    public TaskInformationAdapter(Context context) {
        this.context = context;

    }

    public void setData(List<String> data) {
        // A null argument keeps the previous list, but the widget is still notified and redraws.
        if (data != null) {
            this.data = data;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The tag check also rebuilds views that carry no holder, such as ones not inflated by
        // this adapter.
        if (convertView == null || convertView.getTag() == null) {
            convertView = Util.getLayoutInflater().inflate(
                    R.layout.taskinformation_item, null);
            holder = new ViewHolder();
            holder.info_tv = (TextView) convertView
                    .findViewById(R.id.info_tv);
            holder.name_tv = (TextView) convertView
                    .findViewById(R.id.name_tv);
            holder.line_tv = (TextView) convertView
                    .findViewById(R.id.line_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only positions 0 to 6 set a label here; position 4 deliberately leaves name_tv for the
        // data value.
        if (position == 0) {
            holder.name_tv.setText("任务类型  : ");
        } else if (position == 1) {
            holder.name_tv.setText("用车时间  : ");
        } else if (position == 2) {
            holder.name_tv.setText("乘客名称  : ");
        } else if (position == 3) {
            holder.name_tv.setText("手       机  : ");
        } else if (position == 4) {
            // row 4 shows the data itself in name_tv, set below
        } else if (position == 5) {
            holder.name_tv.setText("出发地点  : ");

        } else if (position == 6) {
            holder.name_tv.setText("送达地点  : ");
        }
        // GONE rather than INVISIBLE, so an empty entry takes no space in the list instead of
        // leaving a blank row.
        if (data.get(position).equals("")) {
            holder.info_tv.setVisibility(View.GONE);
            holder.name_tv.setVisibility(View.GONE);
            holder.line_tv.setVisibility(View.GONE);
        } else {
            // Example: data "abc" at position 4 shows "abc" in name_tv with info_tv hidden; at
            // position 1 it shows the label in name_tv and "abc" in info_tv.
            if (position == 4) {
                holder.info_tv.setVisibility(View.GONE);
                holder.name_tv.setText(data.get(position));
                holder.name_tv.setVisibility(View.VISIBLE);
            } else {
                // Visibility is set again because a recycled view may have been hidden by an
                // earlier empty row.
                holder.name_tv.setVisibility(View.VISIBLE);
                holder.info_tv.setVisibility(View.VISIBLE);
                holder.info_tv.setText(data.get(position));
            }
            holder.line_tv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Per-row cache of the three TextViews, kept in the row view's tag.
     */
    private class ViewHolder {
        public TextView line_tv, info_tv, name_tv;
    }


}
