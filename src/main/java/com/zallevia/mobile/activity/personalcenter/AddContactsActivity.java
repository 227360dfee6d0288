/*
 * Adds a new frequent contact, or edits an existing one passed in as the "data" extra, and saves
 * it through the request provider. initView pre-fills the fields and changes the title when a
 * Contact arrives. Confirming validates name and phone and sends saveClientLinker with the
 * contact's id for an edit, or an empty id for a new entry. A save success returns name and phone
 * with result code 7 and closes. The address-book button opens the device picker directly, and its
 * result is read and normalised in onActivityResult and onItemClick.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.adapter.ItemAdapter;
import com.zallevia.mobile.domain.Contact;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加联系人 编辑联系人
 */
public class AddContactsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final String TAG       = "AddContactsActivity";
    private long          startTime     = 0;   // 设定上次监听时间为0秒
    private final long    minute        = 60 * 1000;
    private EditText      name_et,phone_et;
    /**
     * Non-null means edit mode: it supplies the pre-filled values and the id sent with the save.
     */
    private Contact       contact;         //联系人信息

    /**
     * Action ids let the shared success and error handlers tell the linker load apart from the
     * save.
     */
    private final String  ACTION_GETLINKERS      = "action_getLinkers";
    private final String  ACTION_SAVECLIENTLINKER = "action_saveClientLinker";
    private final String  ACTION_CANCELORDER     = "action_cancelOrder";

    List<Contact>         contactList;
    private RequestActivityPorvider porvider;
    private ListView      listView;
    private LinearLayout  selectStoreBg;
    private ItemAdapter selectStoreAdapter;
    /**
     * Rebuilt on every address-book pick; the chooser adapter and onItemClick index into it.
     */
    private ArrayList<Contact> phoneNumberList;     // 号码
    private Dialog        showSelectPhoneDialog;    // 选择手机号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcontacts);
        initViewFromXML();
    }

    public void initView() {
        // Without the "data" extra, contact stays null and the screen works as "add new".
        if(getIntent().hasExtra("data")){
            contact = (Contact) getIntent().getSerializableExtra("data");
        }
        TextView title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_text_center.setText("常用联系人");

        name_et = (EditText) findViewById(R.id.name_et);
        phone_et = (EditText) findViewById(R.id.phone_et);
        // In edit mode the title changes and both fields start with the stored values, which the
        // user may then change before saving.
        if(contact != null){
            title_text_center.setText("修改常用联系人");
            name_et.setText(contact.getName());
            phone_et.setText(contact.getMobile());
        }
        Button title_iv_right = (Button) findViewById(R.id.title_iv_right);
        title_iv_right.setVisibility(View.VISIBLE);
        title_iv_right.setOnClickListener(this);
        title_iv_right.setBackgroundResource(R.drawable.btn_registered);
        title_iv_right.setText("确定");

    }

    public void initListener() {
        findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_iv_left).setOnClickListener(this);
        findViewById(R.id.select_contact).setOnClickListener(this);

    }

    public void initData() {
        // The provider is created before getLinkers, which uses it; all later requests go through
        // this instance.
        porvider = new RequestActivityPorvider(this, this);
        getLinkers();
    }

    // 获取常用联系人
    private void getLinkers() {
        showProgress(1);
        porvider.getLinkers(ACTION_GETLINKERS);
    }

    /** 取消状态为未支付订单 */
    private void cancelOrder() {
        porvider.cancelOrder(ACTION_CANCELORDER, getIntent().getStringExtra("workId"), getIntent()
                .getStringExtra("settleID"));
    }

    @Override
    public void handleActionError(String actionId, Object... results) {
        super.handleActionError(actionId, results);
        // Expects the error code at index 0 and the message at index 1; only the message is shown.
        String errorCode = results[0].toString();
        String errorMsg = results[1].toString();
        showToast(errorMsg);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleActionSuccess(String actionId, Object... results) {
        super.handleActionSuccess(actionId, results);

        if (ACTION_GETLINKERS.equals(actionId)) {
            contactList = (List<Contact>) results[0];
            // A null list becomes an empty one, so contactList is non-null after any successful
            // load.
            if(contactList == null){
                contactList = new ArrayList<Contact>() ;
            }
        } else if (ACTION_SAVECLIENTLINKER.equals(actionId)) {
            // On save success the name and phone passed back in results[0] and results[1] are
            // returned with code 7, and the activity closes.
            Intent intent = new Intent() ;
            intent.putExtra("name", (String)results[0]) ;
            intent.putExtra("phone", (String)results[1]) ;
            setResult(7, intent);
            finish();
        }

    }

    public void onClick(View view) {
        // When clickInterval(250) returns true, the click is ignored.
        if (clickInterval(250)) {
            return;
        }
        switch (view.getId()) {
        case R.id.title_iv_left:
            // Closing from the left title button sets no result, so the caller gets the default
            // canceled result.
            finish();
            break;
        case R.id.title_iv_right:    // 确定
            String name = name_et.getText().toString() ;
            String phone = phone_et.getText().toString() ;
            // Checks run in order: empty name, empty phone, then Util.isPhone. Only when all pass
            // is the save request sent.
            if (name.equals("")) {
                showToast("请输入联系人姓名");
            } else if (phone.equals("")) {
                showToast("请输入联系人手机号");
            } else if (!Util.isPhone(phone)) {
                showToast("请输入正确的联系人手机号");
            } else {
                showProgress(7);
                // The saved contact's id marks the request as an update; an empty id marks it as a
                // new entry.
                if(contact != null){     //编辑
                    porvider.saveClientLinker(ACTION_SAVECLIENTLINKER,name,phone, contact.getId());
                }else{      //新增
                    porvider.saveClientLinker(ACTION_SAVECLIENTLINKER,name,phone, "");
                }
            }

            break;
        case R.id.select_contact: // 从手机通讯录选择
            // Opens the device address book straight away. Request code 0 matches the case in
            // onActivityResult.
            Intent intent =new Intent(Intent.ACTION_PICK); 
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            startActivityForResult(intent, 0); 

            break;
        case R.id.one_view:
            findViewById(R.id.one_check).setVisibility(View.VISIBLE) ;
            findViewById(R.id.two_check).setVisibility(View.GONE) ;
            findViewById(R.id.three_view).setVisibility(View.GONE) ;
            break;
        case R.id.two_view:
            findViewById(R.id.one_check).setVisibility(View.GONE) ;
            findViewById(R.id.two_check).setVisibility(View.VISIBLE) ;
            findViewById(R.id.three_view).setVisibility(View.VISIBLE) ;
            break;
        case R.id.submit:
            getLinkers();
            break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String phoneNumber = "";
        String contactId = "";
        String phoneName = "";
        switch (requestCode) {
        case 0:
            if (resultCode == Activity.RESULT_OK) {
                //取出选中的号码
                Uri uri = data.getData();
                Cursor c =  managedQuery(uri, null, null, null, null);
                if (c.moveToFirst()) {
                    //获取联系人Id
                    String hasPhone = c.getString(c.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
                    contactId = c.getString(c.getColumnIndex(Contacts._ID));
                    if (hasPhone.equalsIgnoreCase("1"))
                       hasPhone = "true";
                    else
                       hasPhone = "false";
                    phoneNumberList = new ArrayList<Contact>() ;
                    if (Boolean.parseBoolean(hasPhone))
                    {
                        // Queries every phone row that carries the picked contact's id.
                        Cursor phones = getContentResolver().query(Phone.CONTENT_URI,null,Phone.CONTACT_ID + " = ?", new String[] {String.valueOf(contactId)}, null);
                        while (phones.moveToNext())
                        {
                            phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                            phoneName = phones.getString(phones.getColumnIndex(Phone.DISPLAY_NAME));
                            //取得电话号码格式，并去除空格
                            LogUtils.debug(TAG, "phoneNumber="+phoneNumber) ;
                            // Each number loses "+86" and "-" before Util.replaceBlank. For
                            // example, "+86 139-0000-1111" becomes " 13900001111", and then goes
                            // to replaceBlank.
                            phoneNumberList.add(new Contact(phoneName, Util.replaceBlank(phoneNumber.replace("+86", "").replace("-", ""))));
                        }
                        // With zero rows, phoneNumber stays "" and nothing is filled. With one
                        // row, the last-read name and number are used directly.
                        if(phoneNumberList.size() > 1){
                            showSelectPhone() ;
                        }else{
                            if(!phoneNumber.equals("")){
                                //只有一个号码
                                name_et.setText(phoneName) ;
                                phone_et.setText(Util.replaceBlank(phoneNumber.replace("+86", "").replace("-", ""))) ;
                            }
                        }
                        phones.close();
                    }

                }
            }

        }
    }

    /**
     * Shows the numbers of a multi-number contact in a dialog 85 percent of deviceWidth wide. It
     * cannot be cancelled by an outside touch, only by the cancel button or an item pick.
     */
    public void showSelectPhone(){
        showSelectPhoneDialog = new Dialog(this, R.style.dialog);// 创建Dialog并设置样式主题
        showSelectPhoneDialog.show();
        Window window = showSelectPhoneDialog.getWindow();
        window.setContentView(R.layout.dialog_selectshop);
        selectStoreBg = (LinearLayout)window. findViewById(R.id.selectStore);
        FrameLayout.LayoutParams layoutParamsnew = new FrameLayout.LayoutParams((int) (deviceWidth * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        selectStoreBg.setLayoutParams(layoutParamsnew);
        ListView selectStoreList = (ListView)window.findViewById(R.id.list);
        selectStoreAdapter = new ItemAdapter(this);
        selectStoreAdapter.setData(phoneNumberList);
        selectStoreList.setAdapter(selectStoreAdapter);
        selectStoreList.setOnItemClickListener(this);
        showSelectPhoneDialog.setCanceledOnTouchOutside(false);
        showSelectPhoneDialog.show();

        window.findViewById(R.id.selectedCancel).setOnClickListener(new View.OnClickListener() {  // 取消选择

            public void onClick(View arg0) {
                showSelectPhoneDialog.dismiss();
            }
        });
    }

    /**
     * listview的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
             // arg2 indexes phoneNumberList. The dialog closes before the chosen name and the
             // "+86"-stripped mobile are written to the fields.
             if(!phoneNumberList.get(arg2).equals("")){
                 if(showSelectPhoneDialog != null && showSelectPhoneDialog.isShowing()){
                     showSelectPhoneDialog.dismiss();
                 }

                 name_et.setText(phoneNumberList.get(arg2).getName()) ;
                 phone_et.setText(phoneNumberList.get(arg2).getMobile().replace("+86", "")) ;
             }
    }

    public void onResume() {
        super.onResume();
        // The analytics agent's onResume here and onPause below bracket the time this screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity without a result, the same as the left title button.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按返回键
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

}
