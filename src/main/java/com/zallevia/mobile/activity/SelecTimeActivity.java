/*
 * Shows a three-column picker of day, hour (8 to 20) and minute (five-minute steps) and returns
 * the chosen moment as a "y-M-d H:mm:00" string in the result extra "data". onCreate reads the
 * intent and calls initViewAndData, which fills the hour and minute columns and reads an optional
 * earlier pick-up time. It then calls setView, which fills the day column, scrolls the columns to
 * their start rows and colours the selected rows through notifyView. The scroll views keep their
 * current row in shopindex, which notifyView and onClick read against static label lists. A
 * reservation or "PickTime" request returns result code 3; return mode returns 4 with an added
 * rental day count.
 */
package com.zallevia.mobile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zallevia.mobile.R;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.view.WidgetScrollView;
import com.zallevia.mobile.view.WidgetScrollViewRight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

/**
 * 选择时间页面
 */
public class SelecTimeActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * Hour column container; it holds two blank rows, the hour labels, then bottom blank rows.
	 */
	public static  LinearLayout parent2;
	/**
	 * Minute column container, laid out the same way as the hour column.
	 */
	private LinearLayout parent3;
	private WidgetScrollView scrollView1; // 当前字体变大
	public static WidgetScrollViewRight scrollView2; // 当前字体变大 显示小时
	private static WidgetScrollViewRight scrollView3; // 当前字体变大 显示分钟
	private LinearLayout parent1; // 显示多少天
	public static  LayoutInflater layoutInflater;
	private List<String> dataStringLlst = new ArrayList<String>();
	/**
	 * Day labels, one per entry of ga and in the same order.
	 */
	public static List<TextView> textList = new ArrayList<TextView>(); // 一层
	/**
	 * Hour labels; because two blank rows come first, a scroll index equals the position in this
	 * list.
	 */
	private static List<TextView> timeText = new ArrayList<TextView>(); // 二层
	private static List<TextView> minuteText = new ArrayList<TextView>(); //分钟
	/**
	 * Days shown in the day column; index 2 is today, so a scroll index n selects ga[n + 2].
	 */
	GregorianCalendar[] ga;
	/**
	 * Current hour of day, captured in setView and compared against in onClick.
	 */
	private int hour;
	/**
	 * Row height of 42dp in pixels, used to convert between scroll offset and row index.
	 */
	private int item;
	/**
	 * Holds the hour of day of the earlier pick-up time, used to place the hour column in return
	 * mode.
	 */
	private int pickUpDay;
	/**
	 * Parsed earlier pick-up time; return mode measures the rental length from it.
	 */
	private Date data;
	private Date alsoCarTime;
	private String TAG="SelecTimeActivity";
	private String code;//"PickTime" 为取车, 否则为还车
	private String pickUpTime;
	/**
	 * Day column scroll row used in return mode.
	 */
	private int defaultIndex;
	/**
	 * Screen height in pixels; exactly 320 adds three bottom blank rows instead of two.
	 */
	private int height;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_time);
		// The index and label lists are static, so they are reset here; otherwise onClick and
		// notifyView would read rows left over from an earlier picker.
		WidgetScrollView.shopindex=0;//当前位置
		textList.clear();
		timeText.clear();
		minuteText.clear();
		code = getIntent().getStringExtra("code");
		if(getIntent().hasExtra("pickUpTime")){
			pickUpTime=getIntent().getStringExtra("pickUpTime");

		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		initViewAndData();
	}

	private void initViewAndData() {
		scrollView1 = (WidgetScrollView) findViewById(R.id.scrollView1);
		scrollView2 = (WidgetScrollViewRight) findViewById(R.id.scrollView2);
		scrollView2.setType("2");
		scrollView3=(WidgetScrollViewRight)findViewById(R.id.scrollView3);
		scrollView3.setType("3");
		parent1 = (LinearLayout) findViewById(R.id.parent1);
		parent2 = (LinearLayout) findViewById(R.id.parent2);
		parent3=(LinearLayout)findViewById(R.id.parent3);
		findViewById(R.id.widget_ok).setOnClickListener(this);
		findViewById(R.id.widget_cancel).setOnClickListener(this);
		layoutInflater = LayoutInflater.from(this);
			// Two blank rows at the top let the first real entry sit on the selection row at
			// scroll index 0.
			for (int i = 0; i < 2; i++) { // 左右各添加两个空的
				View v = layoutInflater.inflate(R.layout.widget_item, null);
				TextView textView = (TextView)v.findViewById(R.id.widget_text);
				parent2.addView(v);
			}
			for (int i = 0; i < 2; i++) { // 左右各添加两个空的
				View v = layoutInflater.inflate(R.layout.widget_item, null);
				TextView textView = (TextView)v.findViewById(R.id.widget_text);
				parent3.addView(v);
			}

			// Labels run "00分" to "55分"; padding to two digits lets onClick append the label
			// directly after "H:".
			for(int i=0;i<12;i++){ // 添加分钟
				View v = layoutInflater.inflate(R.layout.widget_item, null);
				TextView textView = (TextView)v.findViewById(R.id.widget_text);
				parent3.addView(v);
				TextPaint tp = textView.getPaint();
				tp.setFakeBoldText(true);
				if(i*5<10){
					textView.setText("0"+(i*5)+"分");
				}else{
					textView.setText((i*5)+"分");
				}
				minuteText.add(textView);
			}

		// Thirteen labels from 8点 to 20点, so the label for hour h sits at index h - 8.
		for (int i = 8; i < 21; i++) { // 添加小时
				View v = layoutInflater.inflate(R.layout.widget_item, null);
				TextView textView = (TextView)v.findViewById(R.id.widget_text);
				parent2.addView(v);
				TextPaint  tp1 = textView.getPaint();
				tp1.setFakeBoldText(true);
				textView.setText(i+"点");
				timeText.add(textView);
			}
			// Blank rows at the bottom let the last entry scroll up to the selection row.
			if(height==320){//手机适配
				for (int i = 0; i < 3; i++) { // 左右各添加两个空的
					View v = layoutInflater.inflate(R.layout.widget_item, null);
					TextView textView = (TextView)v.findViewById(R.id.widget_text);
					parent2.addView(v);
					v = layoutInflater.inflate(R.layout.widget_item, null);
					textView = (TextView)v.findViewById(R.id.widget_text);
					parent3.addView(v);
				}
			}else{
				for (int i = 0; i < 2; i++) { // 左右各添加两个空的
					View v = layoutInflater.inflate(R.layout.widget_item, null);
					TextView textView = (TextView)v.findViewById(R.id.widget_text);
					parent2.addView(v);
					v = layoutInflater.inflate(R.layout.widget_item, null);
					textView = (TextView)v.findViewById(R.id.widget_text);
					parent3.addView(v);
				}
			}

			// Expects the "yyyy-MM-dd HH:mm" pattern, the same form that onClick returns once the
			// seconds are dropped.
			if (pickUpTime != null){// 设置上次选中默认值
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
				try {
					data = formatter.parse(pickUpTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Date curentTime =new Date(System.currentTimeMillis());
				pickUpDay=data.getHours();
				Log.i("data", data.getHours() + "--1--" );
				Log.i("data",curentTime.toString()+ "--2--" );
				Log.i("data",daysOfTwo(curentTime, data)+"");
				// Example: a pick-up three days from today gives 5; setView scrolls the day column
				// to row 5, which selects ga[7], two days after the pick-up.
				defaultIndex=daysOfTwo(curentTime, data)+2;
			}
			setView();
	}

	/**
	 * 计算两个时间的相差天数
	 */
	public int daysOfTwo(Date fDate, Date oDate) {

		// Counts calendar days only and ignores the time of day; the result is positive when oDate
		// falls on a later day.
		Calendar aCalendar = Calendar.getInstance();

		aCalendar.setTime(fDate);

		int day1 = aCalendar.get(aCalendar.DAY_OF_YEAR);

		int year1 = aCalendar.get(Calendar.YEAR);

		aCalendar.setTime(oDate);

		int day2 = aCalendar.get(aCalendar.DAY_OF_YEAR);

		int year2 = aCalendar.get(Calendar.YEAR);

		// 跨年时按年份补齐天数
		for (int year = year1; year < year2; year++) {
			// Example: from day 365 of a 365-day year to day 1 of the next year, day2 becomes 1 +
			// 365 = 366, giving 1.
			aCalendar.set(Calendar.YEAR, year);
			day2 += aCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
		}
		for (int year = year2; year < year1; year++) {
			aCalendar.set(Calendar.YEAR, year);
			day2 -= aCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
		}

		return day2-day1;

	}


	/**
	 * Lists every day from d1 through d2 inclusive; the do-while adds d1 even when it is after d2.
	 */
	public GregorianCalendar[] getDate(String d1, String d2)
			throws Exception {
		Vector v = new Vector();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar gc1 = new GregorianCalendar();
		GregorianCalendar gc2 = new GregorianCalendar();
		gc1.setTime(sdf.parse(d1));
		gc2.setTime(sdf.parse(d2));
		// Each entry is a clone, so the later add on gc1 does not change days already stored.
		do {
			GregorianCalendar gc3 = (GregorianCalendar) gc1.clone();
			v.add(gc3);
			gc1.add(Calendar.DATE, 1);
		} while (!gc1.after(gc2));
		GregorianCalendar[] g = new GregorianCalendar[v.size()];
		v.toArray(g);
		return g;
	}

	public   void setView(){
		ga = null;//清空数据
		Calendar s = Calendar.getInstance();
		hour=s.get(Calendar.HOUR_OF_DAY);
		String temp;
		// The row height must match the height of widget_item for index arithmetic to hold.
		item = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				42, getResources().getDisplayMetrics());

		// Posting waits for layout so the scroll can take effect. Example: at hour 10 the offset
		// is 5 rows, which selects "13点", three hours ahead.
		scrollView2.post(new Runnable() {
			@Override
			public void run() {
				scrollView2.scrollTo(0, item * (hour-5));
				// The index is read back from getScrollY so it matches where the view actually
				// scrolled.
				scrollView2.shopindex=(scrollView2.getScrollY()) / item;//当前位置
			}
		});
		// Day-of-month arithmetic can fall outside the month; SimpleDateFormat is lenient by
		// default, so day 0 rolls back into the previous month.
		String toady=s.get(Calendar.YEAR) + "-" + (s.get(Calendar.MONTH) + 1) + "-" + (s.get(Calendar.DATE)-2);
		if(code.equals("PickTime")){//选取车时间 最大时间只能 isDay 60
			  // Pick-up mode lists 63 days: two past days, today and 60 more.
			  temp= s.get(Calendar.YEAR) + "-" + (s.get(Calendar.MONTH) + 1) + "-" + (s.get(Calendar.DATE)+60);
			if(hour>18 && !getIntent().hasExtra("reservation") )//判断是否大于两小时
				Toast.makeText(SelecTimeActivity.this, "至少提前两个小时预定哦,只能预定明天的了。", Toast.LENGTH_LONG).show();
		}else{
			 // Return mode lists 92 days, and the hour column is locked to the pick-up hour.
			 temp= s.get(Calendar.YEAR) + "-" + (s.get(Calendar.MONTH) + 1) + "-" + (s.get(Calendar.DATE)+89);
			scrollView2.setOnScroll(false);//禁止滚动
			scrollView1.post(new Runnable() {

				@Override
				public void run() {
					// The index is read back from getScrollY so it matches where the view actually
					// scrolled.
					scrollView1.scrollTo(0, item * defaultIndex);
					scrollView1.shopindex = (scrollView1.getScrollY())/ item;// 当前位置
					Log.i("yy", scrollView1.shopindex + "");
					notifyView("1");
				}
			});
			//还车 初始化 当前选中
			scrollView2.post(new Runnable() {

				@Override
				public void run() {
					// Scrolls the hour column to the pick-up hour, since the hour label for h sits
					// at row h - 8.
					scrollView2.scrollTo(0, item * (pickUpDay-8));
					scrollView2.shopindex = (scrollView2.getScrollY())/ item;// 当前位置
					notifyView("2");
				}
			});

		}
		Log.i("ming", toady+"--"+temp);
		try {
			ga = getDate(toady, temp);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// 1-based counter, so first == 3 is ga[2], today.
		int first = 0;
		for (GregorianCalendar e : ga) {
			first++;
			View v = layoutInflater.inflate(R.layout.widget_item, null);
			TextView textView = (TextView)v.findViewById(R.id.widget_text);
			if (first == 3) {
				textView.setText((e.get(Calendar.MONTH) + 1)+ "月 " + e.get(Calendar.DAY_OF_MONTH) + "日" + " 今天");
				TextPaint tp = textView.getPaint();
				textView.setTextColor(Color.rgb(74, 131, 219));
				tp.setFakeBoldText(true);
			} else {
				// Only the first past day gets the grey "日" label; the second goes to the "号"
				// branch.
				if(first<2){
					TextPaint tp = textView.getPaint();
					tp.setFakeBoldText(true);
					textView.setText((e.get(Calendar.MONTH) + 1)+ "月 " + e.get(Calendar.DAY_OF_MONTH) + "日"+" "
							+ getWeekDay(e.get(e.DAY_OF_WEEK)));
					textView.setTextColor(Color.rgb(138,138,138));
				}else{
					TextPaint tp = textView.getPaint();
					tp.setFakeBoldText(true);
					textView.setText((e.get(Calendar.MONTH) + 1)+ "月 " + e.get(Calendar.DAY_OF_MONTH) + "号"+" "
							+ getWeekDay(e.get(e.DAY_OF_WEEK)));
				}

			}
			textList.add(textView);
			parent1.addView(v);
		}

		// Only trailing blank rows are added here; the two past days stand in for the leading
		// blank rows used in the other columns.
		if(height==320){//手机适配
		for (int i = 0; i < 3; i++) { // 左右各添加两个空的
			View v = layoutInflater.inflate(R.layout.widget_item, null);
			TextView textView = (TextView)v.findViewById(R.id.widget_text);
			parent1.addView(v);
			}
		}else{
			for (int i = 0; i < 2; i++) { // 左右各添加两个空的
				View v = layoutInflater.inflate(R.layout.widget_item, null);
				TextView textView = (TextView)v.findViewById(R.id.widget_text);
				parent1.addView(v);
			}
		}
		// Colours all three columns once to match their starting indexes; the posted scrolls
		// recolour their own columns later.
		notifyView("1");
		notifyView("2");
		notifyView("3");
	}

	/**
	 * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a Chinese weekday label;
	 * any other value falls back to 周一.
	 */
	private String getWeekDay(int type){
		if( 2==type){
			return "周一";
		}else if( 3==type){
			return "周二";
		}else if(4==type){
			return "周三";
		}else if(5==type){
			return "周四";
		}else if(6==type){
			return "周五";
		}else if(7==type){
			return "周六";
		}else if(1==type){
			return "周日";
		}
			return "周一";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the picker without a result and consumes the key.
			hideProgress();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads only the static lists and views, so it recolours whatever the latest picker instance
	 * built. It marks the selected row of the given column ("1" day, "2" hour, "3" minute) black
	 * and the rest grey.
	 */
	public static   void notifyView(String type) {

		if(type.equals("1")){
			for (int i = 0; i < textList.size(); i++) {
				Log.i("yy", WidgetScrollView.shopindex + "----");
				if (i < 2) {
					TextView temp = textList.get(i);
					temp.setTextColor(Color.rgb(138,138,138));
				} else {
					// This replaces the blue colour that setView gave today's label; the two past
					// days are always grey.
					if (WidgetScrollView.shopindex + 2 == i) {
						TextView temp = textList.get(i);
						temp.setTextColor(Color.rgb(0,0,0));
					} else {
						TextView temp = textList.get(i);
						temp.setTextColor(Color.rgb(138,138,138));
					}
				}
			}
		}else if(type.equals("2")){
			for (int i = 0; i < timeText.size(); i++) {
				if (scrollView2.shopindex == i) {
					TextView temp = timeText.get(i);
					temp.setTextColor(Color.rgb(0,0,0));
				} else {
					TextView temp = timeText.get(i);
					temp.setTextColor(Color.rgb(138,138,138));
				}
			}
		}else if(type.equals("3")){
			for (int i = 0; i < minuteText.size(); i++) {
				if (scrollView3.shopindex == i) {
					TextView temp = minuteText.get(i);
					temp.setTextColor(Color.rgb(0,0,0));
				} else {
					TextView temp = minuteText.get(i);
					temp.setTextColor(Color.rgb(138,138,138));
				}
			}
		}

	}

	@Override
	public void initView() {
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.widget_ok:
				// Strips "点" to get the hour, for example "13点" gives 13.
				String old=timeText.get(scrollView2.shopindex).getText().toString().replace("点", "").trim();//字符串转化为整型
				int temp=Integer.parseInt(old);
				GregorianCalendar time=ga[WidgetScrollView.shopindex +2];
				Calendar s = Calendar.getInstance();
				int days = time.get(Calendar.DATE);
				int currentDay = s.get(Calendar.DATE);
				int mMinuts =s.get(Calendar.MINUTE);

				// A value of 0 or less means the chosen day is today or earlier.
				int timeDifference=daysOfTwo(s.getTime(), time.getTime());
				if(getIntent().hasExtra("reservation")){
					int minute= Integer.parseInt(minuteText.get(scrollView3.shopindex).getText().toString().replace("分", ""));
					// Example: at 14:30, choosing today at 14:25 is rejected and 14:35 passes; any
					// earlier hour on or before today is rejected.
					if(timeDifference<=0 && temp-hour <=0 && (temp-hour!=0 || minute <mMinuts)){
						showToast("预约时间需大于当前时间");
						return;
					}else{
						// Example: "9点" and "05分" give "...-D 9:05", which gets ":00" appended.
						String pickUpTime=time.get(Calendar.YEAR)+"-"+(time.get(Calendar.MONTH)+1)+"-"+time.get(Calendar.DATE)+" "
								+timeText.get(scrollView2.shopindex).getText().toString().replace("点", ":")
								+minuteText.get(scrollView3.shopindex).getText().toString().replace("分", "");
						LogUtils.debug(TAG, "--pickUpTime-"+pickUpTime);
						Intent intent = new Intent();
						intent.putExtra("data", pickUpTime+":00");
						setResult(3, intent);
						finish();
						return;
					}
				}

				// Example: at 10 o'clock, 12点 today shows the toast and 13点 is accepted; later
				// days skip the check.
				if(temp-hour<=2  && timeDifference<=0)//判断是否大于两小时
				 Toast.makeText(SelecTimeActivity.this, "请至少提前两个小时预定车!", Toast.LENGTH_LONG).show();
				 else{
					String pickUpTime=time.get(Calendar.YEAR)+"-"+(time.get(Calendar.MONTH)+1)+"-"+time.get(Calendar.DATE)+" "
							+timeText.get(scrollView2.shopindex).getText().toString().replace("点", ":")
						 +minuteText.get(scrollView3.shopindex).getText().toString();
					 LogUtils.debug("pickUpTime",pickUpTime+"----1----");
					Intent intent = new Intent();
					// Turning "05分" into "05:00" completes the seconds field.
					intent.putExtra("data", pickUpTime.replace("分", ":00"));
					if(code.equals("PickTime")){
						setResult(3, intent);
						finish();
					}else{
						// Lenient parsing accepts the unpadded month, day and hour built above.
						SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
						try {
							LogUtils.debug("pickUpTime",pickUpTime+"----2----");
							alsoCarTime = formatter.parse(pickUpTime.replace("分", ":00"));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						// Counts calendar days between pick-up and return, so the time of day on
						// each side is not counted.
						int rentDay = daysOfTwo(data, alsoCarTime);
						intent.putExtra("rentDay", rentDay+"");
						Log.i("rentDay",rentDay+"");
						// The rental length must be 1 to 29 days before result 4 is sent.
						if(rentDay<=0){
							showToast("租车时间最少为一天哦!");
							return;
						}
						if(rentDay>=30){
							showToast("租车时间大于一个月请电话联系月租!");
							return;
						}
						setResult(4, intent);
						finish();
					}
				Log.i("result","---"+data);
			}
				break;
			case R.id.widget_cancel:
				// Cancel closes the picker without setting a result.
				finish();
				break;
		}

	}
}
