/*
 * A form for an airport-pickup time and a flight number. Tapping the time field opens
 * SelecTimeActivity with request code 2, and the returned time is parsed, formatted again and
 * shown. The confirm button checks that both fields are filled and returns result code 1 with
 * "time" and "line" extras. initData creates the request provider and then loads the route list
 * with queryLine. Every failed request shows its server message, and a successful saveLine returns
 * the same result as the confirm button.
 */
package com.zallevia.mobile.activity.behalfdrive;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.activity.SelecTimeActivity;
import com.zallevia.mobile.adapter.SelectDeptsAdapter;
import com.zallevia.mobile.requestporvider.RequestActivityPorvider;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FlightNumberActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private final String TAG = "FlightNumberActivity";

    private RequestActivityPorvider porvider;
    private ListView mListView;
    private SelectDeptsAdapter selectstroeAdapter;
    private TextView time_tv;
    private TextView line_tv;
    private long startTime = 0;
    private final long minute = 1000 * 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flightnumber);
        initViewFromXML();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_text_center)).setText("航班号");

        time_tv = (TextView) findViewById(R.id.time_tv);
        line_tv = (TextView) findViewById(R.id.line_tv);
        Button title_iv_right = (Button) findViewById(R.id.title_iv_right);
        title_iv_right.setVisibility(View.VISIBLE);
        title_iv_right.setOnClickListener(this);
        title_iv_right.setBackgroundResource(R.drawable.btn_registered);
        title_iv_right.setText("确定");

        // The list is backed by SelectDeptsAdapter, and its item clicks go to onItemClick.
        mListView = (ListView) findViewById(R.id.list);
        selectstroeAdapter = new SelectDeptsAdapter(this);
        mListView.setAdapter(selectstroeAdapter);
        mListView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    /**
     * 查询航线
     */
    private final String ACTION_QUERYLINE = "queryLine";

    /**
     * Shows a progress indicator and requests the route list under ACTION_QUERYLINE.
     */
    private void queryLine() {
        showProgress(1);
        porvider.queryLine(ACTION_QUERYLINE);
    }

    /**
     * 添加航线
     */
    private final String ACTION_SAVELINE = "saveLine";

    @Override
    public void initListener() {
        findViewById(R.id.title_iv_left).setVisibility(View.VISIBLE);
        findViewById(R.id.title_iv_left).setOnClickListener(this);

        // Tapping the time text opens the time picker handled in onClick.
        time_tv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        porvider = new RequestActivityPorvider(this, this);
        // The provider must exist before queryLine runs, so this order matters.
        queryLine();
    }

    @Override
    public void handleActionError(String actionName, Object... params) {
        super.handleActionError(actionName, params);
        String code = params[0].toString();
        String msg = params[1].toString();
        // Every failed action shows the server message, whatever its name.
        showToast(msg);
    }

    @Override
    public void handleActionSuccess(String actionName, Object... params) {
        super.handleActionSuccess(actionName, params);
        // A saveLine success returns the same code-1 result as the confirm button, built from the
        // current field text.
        if (ACTION_SAVELINE.equals(actionName)) {
            Intent intent = new Intent();
            intent.putExtra("time", time_tv.getText().toString());
            intent.putExtra("line", line_tv.getText().toString());
            setResult(1, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("setView", "2");
        if (data != null)
            if (requestCode == 2) {
                // The picker returns "data" as yyyy-MM-dd HH:mm:ss. Parsing and formatting again
                // with the same pattern normalises the value: lenient parsing rolls an
                // out-of-range field such as minute 75 over to the next hour plus 15. A null or
                // unparseable value is caught and leaves `times` empty, which clears time_tv.
                String pickUpTime = data.getStringExtra("data");
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                String times = "";
                try {
                    Date pickdata = sdf.parse(pickUpTime);
                    Date d = new Date(pickdata.getTime());
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    times = formatter.format(d);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                time_tv.setText(times);
            }
    }

    @Override
    public void onClick(View v) {
        if (clickInterval(250))
            return;
        switch (v.getId()) {
            case R.id.time_tv:
                Intent selecStores = new Intent(this, SelecTimeActivity.class);
                // Tells the picker to run in PickTime mode with an empty reservation value.
                selecStores.putExtra("code", "PickTime");
                selecStores.putExtra("reservation", "");
                this.startActivityForResult(selecStores, 2);
                break;
            case R.id.title_iv_left:
                finish();
                break;

            case R.id.title_iv_right:
                // Time is checked before the flight number. Each failed check shows a toast and
                // returns without setting a result.
                if (time_tv.getText().toString().equals("")) {
                    showToast("请选择时间");
                    return;
                } else if (line_tv.getText().toString().equals("")) {
                    showToast("请输入航班号");
                    return;
                } else {
                    Intent irght = new Intent();
                    irght.putExtra("time", time_tv.getText().toString());
                    irght.putExtra("line", line_tv.getText().toString());
                    // Result code 1 with the "time" and "line" extras is what the caller reads.
                    setResult(1, irght);
                    finish();
                }

                break;
            default:
                break;
        }

    }

    private void saveLine() {
        showProgress(6);
        // Sends the current time and flight-number text under ACTION_SAVELINE; its success is
        // handled in handleActionSuccess.
        porvider.saveLine(ACTION_SAVELINE, time_tv.getText().toString(),
                line_tv.getText().toString());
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

}
