/*
 * Shows a list of Work items, one row each, using the task_item layout. Each row shows a 1-based
 * index, the work name and the work time. A ViewHolder kept in the view tag lets recycled rows
 * reuse their TextViews. setData replaces the list by reference and triggers a redraw.
 */
package com.zallevia.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.domain.Work;
import com.zallevia.mobile.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseAdapter {
    private int deviceWidth;
    private Context context;
    /**
     * Empty until setData, so the list shows no rows rather than failing on a null list.
     */
    private List<Work> data = new ArrayList<Work>();
    ViewHolder holder = null;
    private LinearLayout.LayoutParams logo_imageview_layoutParams;

    public TaskListAdapter(Context context, int deviceWidth) {
        this.context = context;
        this.deviceWidth = deviceWidth;

    }

    public void setData(List<Work> data) {
        // A null argument keeps the old list but still notifies the widget.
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
        // Inflates and caches the views only when there is no recycled view or it carries no
        // holder; otherwise it reuses the cached views.
        if (convertView == null || convertView.getTag() == null) {
            convertView = Util.getLayoutInflater().inflate(
                    R.layout.task_item, null);
            holder = new ViewHolder();
            holder.index_tv = (TextView) (convertView
                    .findViewById(R.id.index_tv));
            holder.taskname_tv = (TextView) convertView
                    .findViewById(R.id.taskname_tv);
            holder.tasktime_tv = (TextView) convertView
                    .findViewById(R.id.tasktime_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Work info = data.get(position);
        // Appending "" makes this a String, because TextView.setText(int) would treat the number
        // as a resource id. Position 0 shows "1".
        holder.index_tv.setText((position + 1) + "");
        holder.taskname_tv.setText(info.getWorkname());
        holder.tasktime_tv.setText(info.getWorktime());

        return convertView;
    }

    /**
     * Cached TextViews for one task row.
     */
    private class ViewHolder {
        public TextView index_tv, taskname_tv, tasktime_tv;
    }


}
