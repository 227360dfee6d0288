/*
 * Turns a ListView into a list with a pull-down header. The header is added on top with a negative
 * top padding so that part of it stays hidden. onTouchEvent drives a small state machine (DONE,
 * PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING) that stretches the header by one third of the
 * finger's travel. onScroll keeps firstItemIndex current so a drag is tracked only while the first
 * row is showing. A drag longer than marginTop sets isRefresh, and the next ACTION_UP calls the
 * listener's toRefresh once; onRefreshFinished must be called before another refresh can fire.
 * When the header is released, the two inner Runnables animate its padding on the view's message
 * queue, and any earlier one is stopped first.
 */
package com.zallevia.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallevia.mobile.R;
import com.zallevia.mobile.activity.BaseActivity;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.Util;

/**
 * 自定义ListView，带下拉刷新功能
 * 
 * 
 */
public class DropDownSlideImage extends ListView implements AbsListView.OnScrollListener {
	private static final String TAG = "MyCusListView===>";
	/**
	 * Drag distance in pixels, measured from startYTemp, beyond which a pull counts as a refresh;
	 * init sets it to the pixel size of 50dp plus twice headContentHeight.
	 */
	private int marginTop;
	private boolean isRecored = false; // 是否开始刷新计录 [之所以要在下面声明,是由于有可能在滑动到顶部时才记录]
	private int startY; // 开始按下的坐标
	private int startYTemp; // 防止因第一次记录startY时，firstItemIndex>0，而执行下拉刷新时
							// 切换到REFRESHING状态时，startY没有再更新其值的情况，
	private static final int PULL_TO_REFRESH = 3;
	private static final int RELEASE_TO_REFRESH = 2;
	/**
	 * The header moves one pixel for every three pixels of drag, using integer division.
	 */
	private static final int RATIO = 3;
	private static final int DONE = 1;
	private static final int REFRESHING = 4;
	private RotateAnimation animation;
	private RotateAnimation reverseAnimation; // 动画
	/**
	 * Public, and null until setBalance(true) looks it up in the header.
	 */
	public TextView balance_textView;
	public Button top_button;
	public ImageView icon;
	private boolean isBack = false; // true：是否从松开刷新回到下拉刷新状态,false:是否是第一次松开刷新状态
	private int firstItemIndex; // 首次触摸时的索引，用于判断是否已到ListView的顶部，若不在顶部，不执行下拉刷新操作
	private int refreshState; // 记录当前状态
	private OnRefreshListener refreshListener;// 提供的监听器
	private LinearLayout headView;
	private RelativeLayout head_contentLayout;// 头部显示内容
	private RelativeLayout head_bg; // 头部背景的 RelativeLayout
	private int headContentHeight; // headView隐藏时上边距的绝对值
	private int headContentWidth; // headView测量后的宽度
	/**
	 * Padding that MorePaddingSetRunnable animates from down to 0; taken from the last drag and
	 * floored at 0.
	 */
	private int moreDisPadding;
	/**
	 * Padding that LessPaddingSetRunnable animates from when hiding the header; floored at
	 * -headContentHeight.
	 */
	private int lessDisPadding;
	/**
	 * Set once a tracked drag passes marginTop; while true, DOWN and MOVE events skip the state
	 * machine until onRefreshFinished clears it.
	 */
	Boolean isRefresh = false;
	Boolean isRefreshType = true;// true:本次刷新回调尚未触发

	private MorePaddingSetRunnable morePaddingSetRunnable;
	private LessPaddingSetRunnable lessPaddingSetRunnable;

	public DropDownSlideImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	/**
	 * Builds the header and sizes it from BaseActivity.deviceWidth: the background is 0.59 of the
	 * width tall and the content 0.8. Example: if Util.formatDipToPx returns 100 for 50dp,
	 * headContentHeight is (int) 23.0 = 23 and marginTop is 100 + 46 = 146.
	 */
	private void init(Context context) {
		LogUtils.debug(TAG, "init()...");
		this.headView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.mylistview_head_image, null);
		head_contentLayout = (RelativeLayout) headView
				.findViewById(R.id.head_contentLayout);
		icon = (ImageView) headView.findViewById(R.id.icon);
		head_bg = (RelativeLayout) headView.findViewById(R.id.head_bg);
		RelativeLayout.LayoutParams l_params = new RelativeLayout.LayoutParams(
				BaseActivity.deviceWidth, (int) (BaseActivity.deviceWidth*0.59));
		// 12 is the value of RelativeLayout.ALIGN_PARENT_BOTTOM, so the background is pinned to
		// the bottom of its parent.
		l_params.addRule(12);
		head_bg.setLayoutParams(l_params);
		head_contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				BaseActivity.deviceWidth, (int) (BaseActivity.deviceWidth*0.8)));
		headView.findViewById(R.id.balance_view).setVisibility(View.GONE);
		// Measured here, before any layout pass, so that getMeasuredWidth below has a value.
		this.measureView(headView);

		this.headContentWidth = headView.getMeasuredWidth();

		this.headContentHeight = (int) (Util.formatDipToPx(context, 50) * 0.23);
		marginTop = Util.formatDipToPx(context, 50) + headContentHeight * 2;
		headView.setPadding(0, -1 * headContentHeight, 0, 0);// 小于高度就可以完全隐藏了

		headView.invalidate();

		// Passing null data and false makes the header non-selectable.
		addHeaderView(headView, null, false);
		// Registers itself so that onScroll keeps firstItemIndex current.
		setOnScrollListener(this);

		AnimationUtils.loadAnimation(context, R.anim.cus_progress_rotate);
		// 动画
		animation = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// The two rotations flip by 180 degrees around the view's centre and back, and
		// setFillAfter keeps their end pose.
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);

		reverseAnimation = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);
		refreshState = DONE;
	}

	/**
	 * Measures a view that is not yet attached. A missing LayoutParams defaults to MATCH_PARENT by
	 * WRAP_CONTENT, and the width comes from a zero, unspecified parent spec. The height is
	 * EXACTLY the fixed height if it is positive, and UNSPECIFIED otherwise, so the view takes its
	 * natural height.
	 */
	private void measureView(View view) {
		LogUtils.debug(TAG, "measureView()...");
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height;
		int tempHeight = p.height;
		if (tempHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(tempHeight,
					MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}

		view.measure(width, height);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only the first visible position is kept; the touch handler reads it to tell whether the
		// list is at its top.
		this.firstItemIndex = firstVisibleItem;
	}

	/**
	 * Updates the pull state for each event, then hands the event to ListView so normal scrolling
	 * still works; any exception in the state handling is swallowed before that.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A refresh that has already been triggered blocks new tracking until
				// onRefreshFinished.
				if (isRefresh) {
					break;
				}
				// 当滚动条位置为第一项[即最上面时],且首次触摸屏幕时,开始记录,如果滚动条显示的是下面几项就不会进行记录
				if (this.firstItemIndex == 0) {
					isRecored = true;
					startY = (int) ev.getY();
					startYTemp = (int) ev.getY();
					LogUtils.debug(TAG, "从首次触摸点就开始记录...");
				} else {
					LogUtils.debug(TAG, "首次触摸时firstItemIndex不为0,不执行下拉刷新");
				}
				LogUtils.debug(TAG, "记录状态isRecored:" + isRecored);
				break;

			case MotionEvent.ACTION_UP:
				isRecored = false;
				// isRefreshType makes the callback fire once per refresh, even if more ACTION_UP
				// events arrive before onRefreshFinished.
				if (isRefresh && isRefreshType) {
					isRefreshType = false;
					onRefreshing();
				}
				LogUtils.debug(TAG, "停止记录..." + ",isRecored:" + isRecored);
				// 松开手指时
				if (refreshState == PULL_TO_REFRESH
						|| refreshState == RELEASE_TO_REFRESH) {
					LogUtils.debug(TAG, "PULL_TO_REFRESH状态松手,回到原始状态");
					// Releasing a pull drops it back to DONE; changeHeadView then animates the
					// header closed from lessDisPadding.
					refreshState = DONE;// 并且切换到初始状态
					changeHeadView();
				} else if (refreshState == RELEASE_TO_REFRESH) {
					LogUtils.debug(TAG, "RELEASE_TO_REFRESH状态松手,进入REFRESHING状态");
					refreshState = REFRESHING;
					changeHeadView();
					if (morePaddingSetRunnable != null)
						morePaddingSetRunnable.stop();
					morePaddingSetRunnable = new MorePaddingSetRunnable(
							moreDisPadding);
					post(morePaddingSetRunnable);
					onRefreshing();
				} else if (refreshState == REFRESHING) {
					// During REFRESHING the header is animated back to padding 0 only while the
					// list is at its top; earlier animations are stopped first so the old and new
					// runnables do not both write the padding.
					if (this.firstItemIndex == 0) {
						LogUtils.debug(TAG, "REFRESHING状态松手,保持该状态,headView仍在顶部");
						if (morePaddingSetRunnable != null) {
							morePaddingSetRunnable.stop();
						}
						if (lessPaddingSetRunnable != null) {
							lessPaddingSetRunnable.stop();
						}
						morePaddingSetRunnable = new MorePaddingSetRunnable(
								moreDisPadding);
						post(morePaddingSetRunnable);
					} else {
						LogUtils.debug(TAG, "REFRESHING状态松手,保持该状态,headView被推出顶部");
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int curY = (int) ev.getY();
				if (isRefresh) {
					break;
				}
				// Example: with marginTop 146, a finger 150 px below startYTemp sets isRefresh,
				// and this move and later ones skip the state machine.
				if (isRecored && (curY - startYTemp) > marginTop) {
					isRefresh = true;
					break;
				}
				LogUtils.debug(TAG, "从移动状态执行下拉刷新,开始记录..." + ",curY:" + curY
						+ "--marginTop-" + marginTop + "--startY-curY--" + (curY - startYTemp));
				// 如果时首次触摸,且【未记录状态】,记录状态
				if (!isRecored && this.firstItemIndex == 0) {
					isRecored = true; // 记录状态
					LogUtils.debug(TAG, "从移动状态执行下拉刷新,开始记录..." + ",isRecored:"
							+ isRecored);
					startY = curY;// 记录下当前的Y轴坐标
					startYTemp = curY;
				}
				// 下面是在记录状态进行相关下拉刷新操作
				if (isRecored) { // 在记录状态下
					// 如果记录状态下,a.从DONE进入PULL_TO_REFRESH
					if (refreshState == DONE && curY - startY > 0) {
						refreshState = PULL_TO_REFRESH;
						changeHeadView();
					}
					// 如果记录状态下,a.从PULL_TO_REFRESH进入RELEASE_TO_REFRESH
					// b.或从PULL_TO_REFRESH进入DONE[此时如果移动的值小于headContentHeight,则会出现的情况,其它情况不太可能出现]
					// c.如果是首次刷新,从PULL_TO_REFRESH进入RELEASE_TO_REFRESH
					if (refreshState == PULL_TO_REFRESH) {
						// Keeps the list scrolled to its top while the header stretches.
						setSelection(0); // 重设ListView的整个内容朝向为顶部
						// Padding follows the drag. A drag of 45 px with headContentHeight 23
						// gives 45/3 - 23 = -8, so the header is still partly hidden; at 69 px,
						// 69/3 = 23 reaches the threshold below and switches to
						// RELEASE_TO_REFRESH.
						headView.setPadding(0,
								(curY - startY) / RATIO - headContentHeight, 0,
								0);
						lessDisPadding = (curY - startY) / RATIO
								- headContentHeight;
						// Clamped so the closing animation never starts above the fully hidden
						// position.
						if (lessDisPadding <= -1 * headContentHeight)
							lessDisPadding = -1 * headContentHeight;
						if ((curY - startY) / RATIO >= headContentHeight) {
							refreshState = RELEASE_TO_REFRESH;
							isBack = true;
							changeHeadView();
						} else if (curY - startY <= 0) {
							// Dragging back up to or above the start point ends the pull.
							refreshState = DONE;
							changeHeadView();
						}
					}
					// 如果记录状态下,a.从RELEASE_TO_REFRESH进入PULL_TO_REFRESH[不可能从RELEASE_TO_REFRESH进入DONE,因为缓慢向上推的过程中,值是递减的,不可能重新再次变为<=0的情况]
					if (refreshState == RELEASE_TO_REFRESH) {
						setSelection(0); // 重设ListView的整个内容朝向为顶部
						headView.setPadding(0,
								(curY - startY) / RATIO - headContentHeight, 0,
								0);
						lessDisPadding = (curY - startY) / RATIO
								- headContentHeight;
						if (lessDisPadding <= -1 * headContentHeight)
							lessDisPadding = -1 * headContentHeight;
						// The part of the pull beyond the threshold, floored at 0: a 90 px drag
						// gives 30 - 23 = 7.
						moreDisPadding = (curY - startY) / RATIO
								- headContentHeight;
						if (moreDisPadding <= 0)
							moreDisPadding = 0;
						if ((curY - startY) / RATIO < headContentHeight) {
							refreshState = PULL_TO_REFRESH;
							changeHeadView();
						}
					}
					// In this state the padding is the full third of the drag, with no
					// headContentHeight subtracted.
					if (refreshState == REFRESHING && curY - startY > 0) {
						headView.setPadding(0, (curY - startY) / RATIO, 0, 0);
						lessDisPadding = (curY - startY) / RATIO;
						if (lessDisPadding <= -1 * headContentHeight)
							lessDisPadding = -1 * headContentHeight;
						moreDisPadding = (curY - startY) / RATIO;
						if (moreDisPadding <= 0)
							moreDisPadding = 0;
					}
				}
				break;
			}
		} catch (Exception e) {
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Calls toRefresh only when a listener is set; with no listener the pull still runs but no one
	 * is notified.
	 */
	private void onRefreshing() {
		if (refreshListener != null) {
			refreshListener.toRefresh();
		}
	}

	/**
	 * 设置监听器
	 *
	 * @param onRefreshListener
	 */
	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		refreshListener = onRefreshListener;
	}

	/**
	 * Must be called when loading ends: it resets the state and both flags so the next pull can
	 * trigger toRefresh again. It does not move the header.
	 */
	public void onRefreshFinished() {
		refreshState = DONE;
		isRefresh = false;
		isRefreshType = true;
	}

	/**
	 * 根据状态改变headView的相关样式
	 */
	private void changeHeadView() {
		// Only DONE changes anything: it stops both padding animations and starts a new
		// LessPaddingSetRunnable from lessDisPadding. The other states only log.
		switch (refreshState) {
		case DONE:
			LogUtils.debug(TAG, "当前状态:DONE");
			// Entering DONE while tracking ends the tracking, so the next drag has to pass the
			// first-row check again; otherwise a start padding above 0 is cut to 0.
			if (isRecored) {
				isRecored = false;
			} else {
				if (lessDisPadding >= 0)
					lessDisPadding = 0;
			}
			isBack = false;
			if (lessPaddingSetRunnable != null)
				lessPaddingSetRunnable.stop();
			if (morePaddingSetRunnable != null)
				morePaddingSetRunnable.stop();
			lessPaddingSetRunnable = new LessPaddingSetRunnable(lessDisPadding);
			post(lessPaddingSetRunnable);
			break;
		case PULL_TO_REFRESH:
			LogUtils.debug(TAG, "当前状态:PULL_TO_REFRESH");
			LogUtils.debug(TAG, "是否从松开刷新回到下拉刷新..." + "isBack:" + isBack);
			break;
		case RELEASE_TO_REFRESH:
			LogUtils.debug(TAG, "当前状态:RELEASE_TO_REFRESH");
			break;
		case REFRESHING:
			LogUtils.debug(TAG, "当前状态:REFRESHING");
			break;
		}
	}

	/**
	 * 将headView的上边距逐渐收回到隐藏位置
	 */
	private class LessPaddingSetRunnable implements Runnable {
		private int disP = 0;
		private long startTime = -1;
		private int currentPadding = -1;
		public boolean canRunning = true;
		private Interpolator interpolator = new DecelerateInterpolator();

		public LessPaddingSetRunnable(int disPadding) {
			this.disP = disPadding;
		}

		@Override
		public void run() {
			// The first run only records the start time, so timing starts from when the handler
			// first runs the runnable.
			if (startTime == -1) {
				startTime = System.currentTimeMillis();
			} else {
				LogUtils.debug(TAG, "---------run--------");
				// Elapsed time is mapped onto 0 to 1000 over 200 ms; for example, 100 ms gives
				// 500, which is 0.5 before the decelerating curve is applied.
				long normalizedTime = (1000 * (System.currentTimeMillis() - startTime))
						/ 200;
				normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
				// The padding travels from disP down to -headContentHeight. With disP 7 and
				// headContentHeight 23 the distance is 30, so the final padding is 7 - 30 = -23.
				int deltaP = Math
						.round((disP + headContentHeight)
								* interpolator.getInterpolation(normalizedTime / 1000f));
				currentPadding = disP - deltaP;
				LogUtils.debug(TAG, "---------currentPadding--------"
						+ currentPadding + ";disP=" + disP + ";deltaP=" + deltaP);
				headView.setPadding(0, currentPadding, 0, 0);
			}
			// Reposts about every 16 ms until the header is fully hidden or stop is called; the
			// initial currentPadding of -1 lets the first call repost when headContentHeight is
			// above 1.
			if (canRunning && currentPadding > (-1 * headContentHeight)) {
				postDelayed(this, 16);
			} else {
				stop();
			}
		}

		/**
		 * Also removes any pending post, so a stopped runnable does not run again.
		 */
		public void stop() {
			canRunning = false;
			removeCallbacks(this);
		}
	}

	/**
	 * 将headView的上边距逐渐收回到0
	 */
	private class MorePaddingSetRunnable implements Runnable {
		private int disP;
		private long startTime = -1;
		/**
		 * Starts at 1 so that the first run, which only records the time, still reposts.
		 */
		private int currentPadding = 1;
		private boolean canRunning = true;
		private Interpolator interpolator = new DecelerateInterpolator();

		public MorePaddingSetRunnable(int disPadding) {
			this.disP = disPadding;
		}

		@Override
		public void run() {
			if (startTime == -1) {
				startTime = System.currentTimeMillis();
			} else {
				long normalizedTime = (1000 * (System.currentTimeMillis() - startTime))
						/ 200;
				normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
				// Moves the padding from disP to 0 over 200 ms; a disP of 0 keeps the padding at 0
				// and ends on the second run.
				int deltaP = Math.round(disP
						* interpolator.getInterpolation(normalizedTime / 1000f));
				currentPadding = disP - deltaP;
				headView.setPadding(0, currentPadding, 0, 0);
			}
			if (canRunning && currentPadding > 0) {
				postDelayed(this, 16);
			} else {
				stop();
			}
		}

		public void stop() {
			canRunning = false;
			removeCallbacks(this);
		}
	}

	/**
	 * Implemented by the code that loads the data; toRefresh is called from onTouchEvent, on the
	 * UI thread.
	 */
	public interface OnRefreshListener {
		public void toRefresh();
	}

	/**
	 * With true, it finds the balance button and text and sizes the button to 0.7 of the device
	 * width. The button gets top and bottom padding of 0.03 of the width (0.6 * 0.05),
	 * balance_view is shown, and the header background becomes a solid color. With false nothing
	 * changes, so both fields stay null until the first true call.
	 */
	public void setBalance(boolean isSuccees) {
		if (isSuccees) {
			top_button = (Button) headView.findViewById(R.id.top_button);
			balance_textView = (TextView) headView
					.findViewById(R.id.balance_textView);
			top_button.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (BaseActivity.deviceWidth * 0.7),
					LinearLayout.LayoutParams.WRAP_CONTENT));
			top_button.setPadding(
					0,
					(int) (BaseActivity.deviceWidth * 0.6 * 0.05),
					0,
					(int) (BaseActivity.deviceWidth * 0.6 * 0.05));
			headView.findViewById(R.id.balance_view).setVisibility(View.VISIBLE);
			head_bg.setBackgroundDrawable(null);
			head_bg.setBackgroundColor(Color.parseColor("#ff9934"));
		}
	}
}
