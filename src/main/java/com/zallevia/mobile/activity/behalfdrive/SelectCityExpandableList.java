/*
 * Lets the user pick a city from a list grouped by code and returns the chosen name to the caller.
 * initData sends one city request, and the success callback feeds the result into the inner
 * adapter. The adapter splits the cities into groups keyed by getCode and refreshes the view.
 * Tapping a city puts its name in the result intent with result code 1 and closes the screen. The
 * context-menu handler only shows a toast with the pressed row's text.
 */
package com.zallevia.mobile.activity.behalfdrive;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.domain.Lzcandroidcity;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代驾  选择城市
 *
 */
public class SelectCityExpandableList extends BaseActivity {

    private ExpandableListView expendlist;
    /**
     * Created in initView and used by getGroupView to inflate group rows, so it must be set before
     * the adapter draws.
     */
    private LayoutInflater mInflater;
    private MyExpandableListAdapter adapter;
    private RequestActivityPorvider porvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_citylist);
        initViewFromXML();
    }

    /**
     * Caches a group row's views in the row's tag so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        public RelativeLayout parent_relativelayout;
        public TextView title;
    }

    public class MyExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * Shared by every getGroupView call; it holds only the row currently being bound.
         */
        ViewHolder holder = null;
        public List<Lzcandroidcity> lzcandroidcityList = new ArrayList<Lzcandroidcity>();
        /**
         * Distinct group codes in the order they first appear; group positions index this list.
         */
        public List<String> parent = new ArrayList<String>();
        /**
         * Cities per code. Every code in parent has an entry here, so getChild and
         * getChildrenCount can look up by group position.
         */
        public Map<String, List<Lzcandroidcity>> map = new HashMap<String, List<Lzcandroidcity>>();

        @Override
        public Lzcandroidcity getChild(int groupPosition, int childPosition) {
            return map.get(parent.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, and hasStableIds reports them as stable.
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return map.get(parent.get(groupPosition)).size();
        }

        public TextView getGenericView() {
            // Layout parameters for the ExpandableListView
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 124);
            TextView textView = new TextView(SelectCityExpandableList.this);
            textView.setLayoutParams(lp);
            // Center the text vertically
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // Set the text starting position
            textView.setPadding(36, 0, 0, 0);
            textView.setBackgroundColor(Color.parseColor("#E4E5E9"));
            return textView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            LogUtils.debug("getChildView", "groupPosition=" + groupPosition + ";childPosition=" + childPosition);
            // Child rows are built fresh on every call; convertView is not reused.
            TextView textView = getGenericView();
            textView.setText(getChild(groupPosition, childPosition).getName().toString());
            return textView;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return parent.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return parent.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled row is reused only if it carries a holder tag; otherwise a new
            // airport_item row is inflated and tagged.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.airport_item, null);
                holder = new ViewHolder();
                holder.parent_relativelayout = (RelativeLayout) convertView.findViewById(R.id.parent_relativelayout);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            }

            holder.title.setText(getGroup(groupPosition).toString());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Groups the cities by code and appends to what is already held, so a second call adds to
         * the existing groups instead of replacing them. Example: A (code X), B (code Y), C (code
         * X) gives parent [X, Y] and map X→[A, C], Y→[B].
         */
        public void setData(List<Lzcandroidcity> lzcandroidcityList) {
            for (Lzcandroidcity tempLzcandroidcity : lzcandroidcityList) {
                if (!parent.contains(tempLzcandroidcity.getCode())) {
                    parent.add(tempLzcandroidcity.getCode());
                }
                if (!map.containsKey(tempLzcandroidcity.getCode())) {
                    List<Lzcandroidcity> temp = new ArrayList<Lzcandroidcity>();
                    temp.add(tempLzcandroidcity);
                    map.put(tempLzcandroidcity.getCode(), temp);
                } else {
                    map.get(tempLzcandroidcity.getCode()).add(tempLzcandroidcity);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        mInflater = LayoutInflater.from(this);
        expendlist = (ExpandableListView) findViewById(R.id.expendlist);
        adapter = new MyExpandableListAdapter();
        expendlist.setAdapter(adapter);
        expendlist.setGroupIndicator(null);
        expendlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Reads the city from the adapter's map by group code and child position, matching
                // getChild.
                String name = adapter.map.get(adapter.parent.get(groupPosition)).get(childPosition).getName();
                LogUtils.debug("onChildClick", name);
                Intent intent = new Intent();
                intent.putExtra("name", name);
                // The caller receives result code 1 with the city under "name".
                setResult(1, intent);
                finish();
                return true;
            }
        });
    }

    //处理ContextMenu
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean flag = false;
        // The menu info carries a packed position whose type tells a child row from a group row.
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
        //取得你点击元素的内容
        String title = ((TextView) info.targetView).getText().toString();
        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
            int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
            CharSequence str = "您单击了" + title;
            Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
            Log.i("tag", "Run Hereing...");
            flag = true;
        } else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
            CharSequence str = "您单击了" + title;
            Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
            Log.i("tag", "Run Here...");
            flag = true;
        }
        // True only when the pressed row was a child or a group, which marks the selection as
        // handled.
        return flag;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        porvider = new RequestActivityPorvider(this, this);
        // Shows progress and requests the city list with a fixed label argument; the result
        // arrives in handleActionSuccess.
        showProgress(1);
        porvider.getlzcandroidcity(ACTION_GETLZCANDROIDCITY, "现在用车");
    }

    @Override
    public void handleActionError(String actionName, Object... args) {
        super.handleActionError(actionName, args);
        String errorCode = args[0].toString();
        String errorMsg = args[1].toString();
        // Shows the server's message for any failed action.
        showToast(errorMsg);
    }

    private final String ACTION_GETLZCANDROIDCITY = "action_getlzcandroidcity";

    @Override
    public void handleActionSuccess(String actionName, Object... args) {
        super.handleActionSuccess(actionName, args);
        // There is no action check, so args[0] of any successful action is taken as the city list;
        // the city request is the only one sent from this screen.
        List<Lzcandroidcity> lzcandroidcityList = (List<Lzcandroidcity>) args[0];
        adapter.setData(lzcandroidcityList);
    }

}
