/*
 * Collects a rider's requirements from four preset checkboxes and a free-text field limited to 100
 * characters, kept in the `content` list. A history screen (request 6) can fill the text field.
 * Save joins the list with commas and returns it with result code 7. It does this at once when the
 * field is empty, and otherwise only after the typed text has been sent with saveNeeds and the
 * SAVENEEDS success arrives. Submit checks the text length and calls saveGoTime, and on success
 * opens ItineraryActivity with workId and settleID from the launch intent plus the returned cost.
 * All server replies come back through handleActionSuccess and handleActionError, matched by
 * action name.
 */
package com.zallevia.mobile.activity.behalfdrive;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.activity.ItineraryActivity;
import com.zallevia.mobile.domain.Costing;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DemandCarsActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private final String TAG = "DemandCarsActivity";

    private RequestActivityPorvider porvider;

    private EditText content_et;
    private TextView bottom_tv;
    /**
     * Subtracted from the current time in saveGoTime; while it keeps its initial 0, the difference
     * is the raw epoch millisecond count.
     */
    private long startTime = 0;
    private final long minute = 1000 * 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demand_cars);
        initViewFromXML();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_text_center)).setText("用车需求");

        bottom_tv = (TextView) findViewById(R.id.bottom_tv);
        content_et = (EditText) findViewById(R.id.content_et);
        // The watcher refreshes the remaining-character counter in bottom_tv after every edit.
        content_et.addTextChangedListener(mTextWatcher);

        Button title_iv_right = (Button) findViewById(R.id.title_iv_right);
        title_iv_right.setVisibility(View.VISIBLE);
        title_iv_right.setOnClickListener(this);
        title_iv_right.setBackgroundResource(R.drawable.btn_registered);
        title_iv_right.setText("保存");

        // All four checkboxes share onCheckedChanged, which toggles a preset phrase in `content`.
        CheckBox one_check = (CheckBox) findViewById(R.id.one_check);
        one_check.setOnCheckedChangeListener(this);

        CheckBox two_check = (CheckBox) findViewById(R.id.two_check);
        two_check.setOnCheckedChangeListener(this);

        CheckBox three_check = (CheckBox) findViewById(R.id.three_check);
        three_check.setOnCheckedChangeListener(this);

        CheckBox four_check = (CheckBox) findViewById(R.id.four_check);
        four_check.setOnCheckedChangeListener(this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_iv_left).setOnClickListener(this);

        findViewById(R.id.history_view).setOnClickListener(this);
    }

    @Override
    public void initData() {
        porvider = new RequestActivityPorvider(this, this);
    }

    /**
     * 出发工作记录开始
     */
    private final String ACTION_SAVEGOTIME = "action_saveGoTime";

    /**
     * Sends the elapsed milliseconds together with workId and settleID from the launch intent;
     * getStringExtra gives null for either one when it was not supplied.
     */
    private void saveGoTime() {
        long endTime = System.currentTimeMillis() - startTime;
        showProgress(2);
        porvider.saveGoTime(ACTION_SAVEGOTIME, getIntent().getStringExtra("workId"), getIntent().getStringExtra("settleID"),
                endTime);
    }

    // 取消订单
    private final String ACTION_CANCELORDER = "action_cancelOrder";

    private void cancelOrder() {
        // Uses the same workId and settleID extras as saveGoTime, keyed by ACTION_CANCELORDER.
        porvider.cancelOrder(ACTION_CANCELORDER, getIntent().getStringExtra("workId"), getIntent().getStringExtra("settleID"));
    }

    @Override
    public void handleActionError(String actionName, Object... params) {
        super.handleActionError(actionName, params);
        // Assumes the provider passes the error code first and the message second.
        String code = params[0].toString();
        String msg = params[1].toString();
        // Only save-go-time failures show the server message; other failed actions are passed to
        // the superclass only.
        if (ACTION_SAVEGOTIME.equals(actionName)) {
            showToast(msg);
        }
    }

    @Override
    public void handleActionSuccess(String actionName, Object... params) {
        super.handleActionSuccess(actionName, params);
        if (ACTION_SAVEGOTIME.equals(actionName)) {
            Intent i = new Intent(this, ItineraryActivity.class);
            i.putExtra("workId", getIntent().getStringExtra("workId"));
            // For save-go-time, params[0] must be a Long end time and params[1] a Costing, or the
            // casts throw. The Costing travels as a Serializable in a Bundle.
            i.putExtra("endTime", (Long) params[0]);
            i.putExtra("settleID", getIntent().getStringExtra("settleID"));
            Bundle build = new Bundle();
            build.putSerializable("costing", (Costing) params[1]);
            i.putExtras(build);
            startActivity(i);
        } else if (SAVENEEDS.equals(actionName)) {
      	  // Comma-join without a trailing comma. For example, ["短信联系","保持安静","abc"] becomes
      	  // "短信联系,保持安静,abc", and an empty list gives "".
      	  String content2="";
      	  for(int i=0;i<content.size();i++){
      		  if(content.size()-1==i){
      			  content2=content2+content.get(i);
      		  }else{
      			  content2=content2+content.get(i)+",";
      		  }
      		
      	  }
      		 Intent intent = new Intent();
             intent.putExtra("content",content2);
             // Result code 7 carries the joined requirements back to the caller in the "content"
             // extra.
             setResult(7, intent);
           finish();
		}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 6 is the history screen opened from history_view. Its "content" extra replaces
        // the field text, which also runs the counter watcher.
        if (data != null)
            if (requestCode == 6) {
                String content = data.getStringExtra("content");
                content_et.setText(content);
            }
    }
    
    private final String SAVENEEDS = "saveNeeds";
    
    /**
     * Sends only the typed text, not the checkbox phrases; the full list is joined later in
     * handleActionSuccess.
     */
    private void saveNeeds(String content){
    	 showProgress(7);
         porvider.saveNeeds(SAVENEEDS,content);
    }

    @Override
    public void onClick(View v) {
        if (clickInterval(250))
            return;
        switch (v.getId()) {
            case R.id.history_view:
                Intent selecfive = new Intent(this, HistoricalDemandActivity.class);
                startActivityForResult(selecfive, 6);
                break;
            case R.id.title_iv_left:
                finish();
                break;
            case R.id.title_iv_right:
                // Adds the typed text only when it is non-empty and not already in the list, so
                // saving the same text twice does not duplicate it. It is added before the
                // request, so it stays in the list even if the save then fails.
                if(!content_et.getText().toString().equals("") && !content.contains(content_et.getText().toString())){
	        		content.add(content_et.getText().toString());
	        	}
            	  String content2="";
            	  for(int i=0;i<content.size();i++){
            		  if(content.size()-1==i){
            			  content2=content2+content.get(i);
            		  }else{
            			  content2=content2+content.get(i)+",";
            		  }
            		
            	  }
            	  // With an empty field the result returns without contacting the server.
            	  // Otherwise the screen stays open until the SAVENEEDS success rebuilds the same
            	  // joined string and finishes.
            	  if(content_et.getText().toString().equals("")){
      			 Intent intent = new Intent();
                 intent.putExtra("content",content2);
                 setResult(7, intent);
               finish();
            	  }else{
            		  saveNeeds(content_et.getText().toString());
            	  }
                break;
            case R.id.submit:
                // This local `content` string hides the list field inside this case.
                String content = content_et.getText().toString();
                if (content.equals("")) {
                    showToast("请输入内容");
                } else if (content.length() > 100) {
                    // Shows how far the text is over the limit: 104 characters gives "内容已经超出4字".
                    showToast("内容已经超出" + (content.length() - 100) + "字");
                } else {
                    saveGoTime();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = content_et.getSelectionStart();
            editEnd = content_et.getSelectionEnd();
            // `temp` holds the text from the latest onTextChanged. For example, 30 characters
            // shows "可以输入70字" in dark gray, and 105 shows "超过5字" in red.
            if (temp.length() > 100) {
                bottom_tv.setText("超过" + (temp.length() - 100) + "字");
                bottom_tv.setTextColor(Color.parseColor("#FE0303"));
            } else {
                bottom_tv.setTextColor(Color.parseColor("#333333"));
                bottom_tv.setText("可以输入" + (100 - temp.length()) + "字");
            }
        }
    };
    /**
     * Selected preset phrases in the order they were tapped, plus any typed text added on save.
     */
    List<String> content = new ArrayList<String>();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box toggles its phrase: present means removed, absent means added. This keeps the
        // list matched to the box states as long as every check change comes through here.
        if (buttonView.getId() == R.id.one_check) {
            if (content.contains("短信联系")) {
                content.remove("短信联系");
            } else {
                content.add("短信联系");
            }
        } else if (buttonView.getId() == R.id.two_check) {
            if (content.contains("保持安静")) {
                content.remove("保持安静");
            } else {
                content.add("保持安静");
            }

        } else if (buttonView.getId() == R.id.three_check) {
            if (content.contains("多人乘车")) {
                content.remove("多人乘车");
            } else {
                content.add("多人乘车");
            }
        } else if (buttonView.getId() == R.id.four_check) {
            if (content.contains("外籍乘客")) {
                content.remove("外籍乘客");
            } else {
                content.add("外籍乘客");
            }
        }

        // Sets the same listener on all four boxes again, which leaves their behaviour as initView
        // set it.
        CheckBox one_check = (CheckBox) findViewById(R.id.one_check);
        one_check.setOnCheckedChangeListener(this);

        CheckBox two_check = (CheckBox) findViewById(R.id.two_check);
        two_check.setOnCheckedChangeListener(this);

        CheckBox three_check = (CheckBox) findViewById(R.id.three_check);
        three_check.setOnCheckedChangeListener(this);

        CheckBox four_check = (CheckBox) findViewById(R.id.four_check);
        four_check.setOnCheckedChangeListener(this);
    }

}
