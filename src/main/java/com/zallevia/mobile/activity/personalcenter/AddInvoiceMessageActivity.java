/*
 * A form for entering invoice details: a header, type, contact, phone, code and detailed address.
 * initView binds the inputs and shows a save button in the title bar, initListener wires the title
 * buttons and two picker rows, and initData creates the request provider that saving relies on.
 * Tapping a picker row opens a BottomSslideDialog, and the item picked there is written into the
 * type or contact field. Save trims all six inputs and passes them to getSaveBillInfo, which shows
 * progress and calls requestSaveBillInfo with the client ID held in MSystem. The left title button
 * opens InvoiceMessageActivity and closes this screen.
 */
package com.zallevia.mobile.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.callback.DialogOnitem;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.zallevia.mobile.view.BottomSslideDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加发票信息
 */
public class AddInvoiceMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Action name given as the first argument of requestSaveBillInfo.
     */
    private static final String SAVEBILLINFO = "saveBillInfo.action";
    private TextView title_iv_center;
    private Button title_iv_left;
    private Button title_iv_right;
    private String clientID;
    private RequestActivityPorvider porvider;
    private EditText billHeader;
    private TextView billType;
    private TextView billMember;
    private EditText billPhone;
    private EditText billCode;
    private EditText billDetailAddress;

    /**
     * Filled only by the save click, with URL-encoded copies of the trimmed inputs.
     */
    private String billheader;
    private String billtype;
    private String billmember;
    private String billphone;
    private String billcode;
    private String billdetailaddress;
    /**
     * Clickable rows: one_view opens the invoice-type picker and two_view opens the contact
     * picker.
     */
    private LinearLayout one_view;
    private LinearLayout two_view;
    private TextView type_tv;
    private TextView contacts_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_invoicemessage);
        initViewFromXML();
    }

    @Override
    public void initView() {
        title_iv_center = (TextView) findViewById(R.id.title_text_center);
        title_iv_center.setVisibility(View.VISIBLE);
        title_iv_center.setText("添加发票信息");
        title_iv_left = (Button) findViewById(R.id.title_iv_left);
        title_iv_left.setVisibility(View.VISIBLE);
        title_iv_right = (Button) findViewById(R.id.title_iv_right);
        title_iv_right.setVisibility(View.VISIBLE);
        title_iv_right.setText("保存");
        one_view = (LinearLayout) findViewById(R.id.one_view);
        two_view = (LinearLayout) findViewById(R.id.two_view);
        billHeader = (EditText) findViewById(R.id.billHeader_ed);
        billType = (TextView) findViewById(R.id.billType_tv);
        billMember = (TextView) findViewById(R.id.contacts_tv);
        billPhone = (EditText) findViewById(R.id.billPhone_et);
        billCode = (EditText) findViewById(R.id.billCode_ed);
        billDetailAddress = (EditText) findViewById(R.id.billDetailAddress_ed);
        // the dialog selections are shown in the invoice type and contact fields
        type_tv = billType;
        // Each pair is the same view object under two names, so text the dialogs set through
        // type_tv or contacts_tv is what billType and billMember return when saving.
        contacts_tv = billMember;
    }

    @Override
    public void initListener() {
        title_iv_left.setOnClickListener(this);
        title_iv_right.setOnClickListener(this);
        two_view.setOnClickListener(this);
        one_view.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // porvider stays null until this runs, and getSaveBillInfo dereferences it, so a save
        // click depends on initData having run first.
        porvider = new RequestActivityPorvider(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * MSystem.clientID is read again on every call, so the current global value is sent. The
     * method only issues the request and does not wait for a reply.
     */
    private void getSaveBillInfo(String billHeader, String billType, String billMember,
                                 String billPhone, String billCode, String billDetailAddress) {
        showProgress(7);
        clientID = MSystem.clientID;
        porvider.requestSaveBillInfo(
                SAVEBILLINFO,
                clientID,
                billHeader,
                billType,
                billMember,
                billPhone,
                billCode,
                billDetailAddress);

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View view) {
        // When clickInterval(250) returns true the click is ignored and nothing below runs.
        if (clickInterval(250))
            return;
        switch (view.getId()) {
            case R.id.title_iv_left:
                // The invoice list screen is started before finish(), so this screen is closed
                // rather than kept underneath it.
                Intent intent = new Intent(this, InvoiceMessageActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.title_iv_right:
                // Every field is trimmed, so an input of "  A1  " becomes "A1". An empty field is
                // sent as an empty string, and nothing here checks it.
                String billHeader_ = billHeader.getText().toString().trim();
                String billType_ = billType.getText().toString().trim();
                String billMember_ = billMember.getText().toString().trim();
                String billPhone_ = billPhone.getText().toString().trim();
                String billCode_ = billCode.getText().toString().trim();
                String billDetailAddress_ = billDetailAddress.getText().toString().trim();
                // Each trimmed value is also URL-encoded as UTF-8 into the matching lowercase
                // field. An UnsupportedEncodingException is only printed, and the request below is
                // still sent.
                try {
                    billheader = URLEncoder.encode(billHeader_, "UTF-8");
                    billtype = URLEncoder.encode(billType_, "UTF-8");
                    billmember = URLEncoder.encode(billMember_, "UTF-8");
                    billphone = URLEncoder.encode(billPhone_, "UTF-8");
                    billcode = URLEncoder.encode(billCode_, "UTF-8");
                    billdetailaddress = URLEncoder.encode(billDetailAddress_, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                getSaveBillInfo(billHeader_, billType_, billMember_, billPhone_, billCode_, billDetailAddress_);
                break;
            case R.id.one_view:
                // Fixed list of three type labels. The position the dialog reports indexes this
                // same list, so position 1 sets the type text to 约车服务费.
                List<Object> objectList = new ArrayList<>();
                objectList.add("咨询服务费");
                objectList.add("约车服务费");
                objectList.add("服务费");
                new BottomSslideDialog(this, true, null, null, new DialogOnitem() {
                    @Override
                    public void onItemClickListener(int position, Object object) {
                        type_tv.setText(objectList.get(position) + "");
                    }
                }).create(objectList, 3);
                break;
            case R.id.two_view:
                // Fixed list of three contact names that the dialog's reported position indexes in
                // the same way.
                List<Object> objectList1 = new ArrayList<>();
                objectList1.add("张三");
                objectList1.add("李四");
                objectList1.add("王五");
                new BottomSslideDialog(this, true, null, null, new DialogOnitem() {
                    @Override
                    public void onItemClickListener(int position, Object object) {
                        if (position != R.id.right_tv)
                            contacts_tv.setText(objectList1.get(position) + "");
                    }
                }).create(objectList1, 1);
                break;
            default:
                break;
        }
    }
}
