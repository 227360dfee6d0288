/*
 * Manages two saved lists in one ListView: the client's addresses under tab1 and contacts under
 * tab2, swapping the list between a CommonManagementAdapter and an ItemAdapter. Adding, editing
 * and deleting depend on which tab is checked. Contacts are edited in AddContactsActivity, while
 * addresses are picked in PoiSearchDemo and saved from onActivityResult; a long press deletes an
 * item after a confirm dialog. Each request carries its own action name, and handleActionSuccess
 * routes on that name to refresh the matching list. onResume reloads the checked tab, which is how
 * changes made in AddContactsActivity appear on return.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.activity.behalfdrive.PoiSearchDemo;
import com.zallevia.mobile.adapter.CommonManagementAdapter;
import com.zallevia.mobile.adapter.ItemAdapter;
import com.zallevia.mobile.callback.DialogOnClick;
import com.zallevia.mobile.domain.Address;
import com.zallevia.mobile.domain.Contact;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.view.GeneralDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonManagementActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AbsListView.OnScrollListener {

    private final String TAG = "CommonManagementActivity";
    private long killTime;
    private RequestActivityPorvider porvider;
    private TextView title_text_center;
    private CommonManagementAdapter indentItemAdapter;
    private ItemAdapter itemAdapter;
    private ListView mListView;

    private Boolean isCheckVersion = true;
    private Boolean isSetPush = false;

    /**
     * Action names tag each request so handleActionSuccess can tell the responses apart;
     * DELLINKER, DELADDRESS and the address query name are declared further down.
     */
    private final String ACTION_GETLINKERS = "action_getLinkers";
    private final String ACTION_LOGIN = "action_login";
    private Boolean lock = true;

    private final String ACTION_SAVECLIENTADDRESS = "action_saveClientAddress";
    private long exitTime = 0;

    private RadioButton tab1;
    private RadioButton tab2;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_management);
        initViewFromXML();

    }

    private void getLinkers() {
        showProgress(1);
        porvider.getLinkers(ACTION_GETLINKERS);
    }

    public void initView() {
        tab1 = (RadioButton) findViewById(R.id.btn_tab1);
        tab2 = (RadioButton) findViewById(R.id.btn_tab2);

        indentItemAdapter = new CommonManagementAdapter(this, new ArrayList<Address>());
        mListView = (ListView) findViewById(R.id.imtem_list);
        mListView.setAdapter(indentItemAdapter);
        mListView.setOnItemClickListener(this);
        // Which tab is checked is tested only when btn_ok is pressed, so position is looked up in
        // the adapter for the tab shown at that moment. The dialog is dismissed for either button,
        // and returning true consumes the long press so no item click follows.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, final int position, long id) {
                new GeneralDialog(CommonManagementActivity.this, "温馨提示", "确定要删除吗?", new DialogOnClick() {

                    public void onClickListener(int id, Dialog dialog) {
                        if (id == R.id.btn_ok) {
                            if (tab2.isChecked()) {
                                delLinker(((Contact) itemAdapter.data.get(position)).getId());
                            } else {
                                delAddress(indentItemAdapter.data.get(position).getId());
                            }
                        }
                        dialog.dismiss();

                    }
                }, "取消", "确定");

                return true;
            }

        });

        title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_text_center.setText("常用管理");
        findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_iv_left).setOnClickListener(this);

        // itemAdapter is created here but is attached to the list only when the contact tab is
        // selected or contacts arrive.
        itemAdapter = new ItemAdapter(this);
        Button title_iv_right = (Button) findViewById(R.id.title_iv_right);
        title_iv_right.setVisibility(View.VISIBLE);
        title_iv_right.setOnClickListener(this);
        title_iv_right.setBackgroundResource(R.drawable.btn_registered);
        title_iv_right.setText("添加");
    }

    private boolean isLogin() {
        return false;
    }

    @Override
    public void initListener() {
        tab1.setOnCheckedChangeListener(this);
        tab2.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

        porvider = new RequestActivityPorvider(this, this);

        queryAddress();
    }

    public void onClick(View v) {
        if (clickInterval(250)) return;// 防止频繁点击
        try {
            switch (v.getId()) {

                case R.id.title_iv_left:
                    finish();
                    break;
                // The add button follows the checked tab: contacts open AddContactsActivity
                // without expecting a result, and addresses open the place picker with request
                // code 4.
                case R.id.title_iv_right:
                    if (tab2.isChecked())//根据标签来判断传哪个值
                    {
                        Intent intent = new Intent(this, AddContactsActivity.class);
                        startActivity(intent);
                    } else {
                        Intent selecfive = new Intent(this, PoiSearchDemo.class);
                        selecfive.putExtra("city", MSystem.city);
                        startActivityForResult(selecfive, 4);
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results without data are ignored. Request 4 saves the picked address text with an empty id.
     * Request 5 saves it under the addressid stored by onItemClick; for example, after tapping the
     * item with id "12", the picked address is sent with "12".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("setView", "2");
        if (data != null) {
            if (requestCode == 4) {// 新增地址
                String name = data.getStringExtra("name");//名称
                String address = data.getStringExtra("address");// 地址
                Double lotitude = data.getDoubleExtra("latitude", 0);//纬度
                Double longitude = data.getDoubleExtra("longitude", 0);//经度
                saveClientAddress(address, "");
            } else if (requestCode == 5) {// 修改地址
                String name = data.getStringExtra("name");//名称
                String address = data.getStringExtra("address");// 地址
                Double lotitude = data.getDoubleExtra("latitude", 0);//纬度
                Double longitude = data.getDoubleExtra("longitude", 0);//经度
                saveClientAddress(address, addressid);
            }
        }

    }

    /**
     * On success, handleActionSuccess reloads the whole address list rather than updating the
     * adapter locally.
     */
    private void saveClientAddress(String address, String addressid) {
        showProgress(1);
        porvider.saveClientAddress(ACTION_SAVECLIENTADDRESS, address, addressid);

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onResume() {
        super.onResume();
        // Reloads the checked tab each time the screen comes back to the foreground, so contacts
        // edited in AddContactsActivity appear without a result callback.
        if (tab2.isChecked()) {
            getLinkers();
        } else {
            queryAddress();
        }
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Expects at least two args with the error text at index 1; the text is toasted and both lists
     * are left as they were.
     */
    @Override
    public void handleActionError(String actionName, Object... args) {
        super.handleActionError(actionName, args);
        args[0].toString(); // 状态码
        String errorMsg = args[1].toString(); // 错误描述
        showToast(errorMsg);
    }

    List<Contact> contactList;

    @Override
    public void handleActionSuccess(String actionName, Object... args) {
        super.handleActionSuccess(actionName, args);
        // 获取list数据
        if (ACTION_GETLINKERS.equals(actionName)) {
            // A null contact list is treated as empty, and the items are copied one by one into a
            // List<Object> for itemAdapter. Attaching the adapter here switches the view to
            // contacts even if the address tab was selected after the request went out.
            contactList = (List<Contact>) args[0];
            if (contactList == null) {
                contactList = new ArrayList<Contact>();
            }
            List<Object> objectList = new ArrayList<Object>();
            for (int i = 0; i < contactList.size(); i++) {
                objectList.add(contactList.get(i));
            }
            itemAdapter.setData(objectList);
            mListView.setAdapter(itemAdapter);
        } else if (ACTION_SAVECLIENTADDRESS.equals(actionName)) {
            // Saves and deletes do not touch the adapters themselves; each success triggers a
            // fresh query of the list it affected.
            queryAddress();
        } else if (DELLINKER.equals(actionName)) {
            showToast("删除成功");
            getLinkers();
        } else if (DELADDRESS.equals(actionName)) {
            showToast("删除成功");
            queryAddress();
        } else {
            // 获取list数据
            List<Address> addressData = (List<Address>) args[0];

            indentItemAdapter.setData(addressData);
            mListView.setAdapter(indentItemAdapter);
        }

    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    private final String DELLINKER = "delLinker";

    /**
     * No progress indicator is shown for deletes; success toasts 删除成功 and reloads the contacts.
     */
    private void delLinker(String linkerID) {
        porvider.delLinker(DELLINKER, linkerID);
    }

    private final String DELADDRESS = "delAddress";

    private void delAddress(String id) {
        porvider.delAddress(DELADDRESS, id);
    }

    private final String LZCUSERANDROID_QUERYADDRESS = "lzcUserAndroid_queryAddress";

    private void queryAddress() {
        showProgress(1);
        porvider.queryAddress(LZCUSERANDROID_QUERYADDRESS);
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Switching to contacts first attaches an emptied itemAdapter, so address rows are not
            // shown while the contact request is pending. Switching to addresses keeps the current
            // adapter until the address response replaces it.
            switch (compoundButton.getId()) {
                case R.id.btn_tab1:
                    queryAddress();
                    LogUtils.debug(TAG, "---------类型1-----------");
                    break;
                case R.id.btn_tab2:
                    itemAdapter.setData(new ArrayList<Object>());
                    mListView.setAdapter(itemAdapter);
                    getLinkers();
                    LogUtils.debug(TAG, "---------类型2-----------");
                    break;

            }
        }
    }

    /**
     * Id of the address last tapped for editing, read back when request 5 returns; each tap on an
     * address overwrites it.
     */
    private String addressid;

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (tab2.isChecked())//根据标签来判断传哪个值
        {
            Intent intent = new Intent(this, AddContactsActivity.class);
            Bundle bundle = new Bundle();
            // The contact is passed on as a Serializable, so items in itemAdapter must be
            // serializable or this cast throws.
            bundle.putSerializable("data", (Serializable) itemAdapter.data.get(position));
            intent.putExtras(bundle);

            startActivity(intent);
        } else {
            // Addresses open the picker with request code 5 instead of 4, so the result is saved
            // as an edit of addressid rather than as a new entry.
            Intent selecfive = new Intent(this, PoiSearchDemo.class);
            Bundle bundle = new Bundle();
            addressid = indentItemAdapter.data.get(position).getId();
            bundle.putString("city", MSystem.city);
            selecfive.putExtras(bundle);
            startActivityForResult(selecfive, 5);
        }

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
