package cn.jpush.android.inapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.config.Logger;
import cn.jpush.android.ui.JavascriptBridge;
import cn.jpush.android.ui.RichPushWebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public final class RichPushView extends LinearLayout {
    private static final String[] STRINGS;

    private PushMessage2 message;
    private Context context;

    private LinearLayout titleBar;
    ImageView iconView;
    private TextView titleView;

    private ScrollView scrollView;

    private LinearLayout webContainer;
    private LinearLayout buttonBar;

    private Button cancelButton;
    private Button okButton;
    private WebView webView;
    private TextView subtitleView;
    private TextView footerView;
    private TextView titleText;

    private TextView dateText;
    private TextView sizeText;
    private TextView countText;
    private LinearLayout imageContainer;
    private LinearLayout contentLayout;
    private LinearLayout buttonContainer;
    ImageView imageView;
    private Bitmap placeholderBitmap = null;
    private Bitmap iconBitmap = null;
    int[][] imageLayouts = {{0, 0}, {1, 1}, {0, 1}};
    private int imageIndex = 0;

    private float density;
    Bitmap closeBitmap;
    Bitmap expandBitmap;

    private int screenWidth;

    public RichPushView(Context context, PushMessage2 message) {
        super(context, null);
        Logger.debug();

        this.context = context;
        this.message = message;

        this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        density = this.context.getResources().getDisplayMetrics().density;

        try {
            InputStream placeholder = this.context.getAssets().open(STRINGS[5]);
            this.placeholderBitmap = BitmapFactory.decodeStream(placeholder);
            placeholder.close();
            InputStream icon = this.context.getAssets().open(STRINGS[2]);
            this.iconBitmap = BitmapFactory.decodeStream(icon);
            icon.close();
        } catch (IOException e) {
        }

        this.imageIndex = new Random().nextInt(imageLayouts.length);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        setLayoutParams(params);
        setOrientation(VERTICAL);
        setPadding(5, 5, 5, 5);

        this.contentLayout = new LinearLayout(this.context);
        this.contentLayout.setOrientation(VERTICAL);
        this.contentLayout.setGravity(Gravity.CENTER);
        this.contentLayout.setPadding(1, 1, 1, 1);
        this.contentLayout.setBackgroundColor(Color.rgb(117, 117, 117));
        addView(this.contentLayout, params);

        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 75);
        this.titleBar = new LinearLayout(this.context);
        this.titleBar.setBackgroundColor(Color.rgb(0, 160, 200));
        this.titleBar.setPadding(5, 5, 5, 5);
        this.titleBar.setOrientation(HORIZONTAL);
        this.titleBar.setGravity(Gravity.CENTER);
        this.contentLayout.addView(this.titleBar, params);

        params = new LinearLayout.LayoutParams(72, 72);
        this.iconView = new ImageView(this.context);
        this.iconView.setScaleType(ImageView.ScaleType.FIT_XY);

        try {
            InputStream logo = this.context.getAssets().open(STRINGS[6]);
            Bitmap bitmap = BitmapFactory.decodeStream(logo);
            logo.close();
            if (bitmap != null) this.iconView.setImageBitmap(bitmap);
        } catch (IOException e) {
        }

        this.titleBar.addView(this.iconView, params);

        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.titleView = new TextView(this.context);
        this.titleView.setMaxEms(10);
        this.titleView.setMaxLines(1);
        this.titleView.setSingleLine(true);
        this.titleView.setTextColor(Color.BLACK);
        this.titleView.setPadding(15, 0, 0, 0);
        this.titleView.setTextSize(20);

        this.titleBar.addView(this.titleView, params);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.scrollView = new ScrollView(this.context);
        params.weight = 1;
        this.contentLayout.addView(this.scrollView, params);

        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        this.webContainer = new LinearLayout(this.context);
        this.webContainer.setOrientation(VERTICAL);
        this.scrollView.addView(this.webContainer, params);

        LinearLayout.LayoutParams sectionLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sectionLayoutParams.setMargins(0, 1, 0, 0);
        this.titleText = new TextView(this.context);
        this.titleText.setPadding(20, 5, 0, 5);
        this.titleText.setBackgroundColor(Color.rgb(229, 229, 229));
        this.titleText.setText(STRINGS[4]);
        this.titleText.setTextColor(Color.BLACK);
        this.titleText.setTextSize(15);

        this.webContainer.addView(this.titleText, sectionLayoutParams);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 1, 0, 0);
        LinearLayout starContainer = new LinearLayout(this.context);
        starContainer.setBackgroundColor(Color.rgb(247, 248, 249));
        starContainer.setGravity(Gravity.CENTER);
        this.webContainer.addView(starContainer, params);

        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        LinearLayout infoColumn = new LinearLayout(this.context);
        infoColumn.setOrientation(VERTICAL);
        starContainer.addView(infoColumn, params);

        this.dateText = new TextView(this.context);
        this.dateText.setPadding(20, 10, 5, 5);
        this.dateText.setTextColor(Color.BLACK);
        this.dateText.setTextSize(12);

        infoColumn.addView(this.dateText, wrapParams);

        this.sizeText = new TextView(this.context);
        this.sizeText.setPadding(20, 5, 5, 5);
        this.sizeText.setTextColor(Color.BLACK);
        this.sizeText.setTextSize(12);

        infoColumn.addView(this.sizeText, wrapParams);

        this.countText = new TextView(this.context);
        this.countText.setPadding(20, 5, 5, 10);
        this.countText.setTextColor(Color.BLACK);
        this.countText.setTextSize(12);

        infoColumn.addView(this.countText, wrapParams);

        wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wrapParams.weight = 1;
        this.buttonContainer = new LinearLayout(this.context);
        this.buttonContainer.setOrientation(VERTICAL);
        this.buttonContainer.setGravity(Gravity.CENTER);
        this.buttonContainer.setPadding(0, 0, 100, 0);

        starContainer.addView(this.buttonContainer, wrapParams);

        addStarRow(this.buttonContainer);

        this.subtitleView = new TextView(this.context);
        this.subtitleView.setBackgroundColor(Color.rgb(229, 229, 229));
        this.subtitleView.setTextSize(15);
        this.subtitleView.setPadding(20, 5, 5, 5);
        this.subtitleView.setTextColor(Color.BLACK);
        this.subtitleView.setText(STRINGS[3]);

        this.webContainer.addView(this.subtitleView, sectionLayoutParams);

        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        footerParams.setMargins(0, 1, 0, 0);
        this.footerView = new TextView(this.context);
        this.footerView.setBackgroundColor(Color.rgb(247, 248, 249));
        this.footerView.setTextSize(12);
        this.footerView.setPadding(20, 20, 20, 20);
        this.footerView.setTextColor(Color.BLACK);

        this.webContainer.addView(this.footerView, footerParams);

        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.imageContainer = new LinearLayout(this.context);
        this.imageContainer.setOrientation(VERTICAL);
        this.imageContainer.setGravity(Gravity.CENTER);
        this.imageContainer.setPadding(0, 20, 0, 0);

        this.webContainer.addView(this.imageContainer, params);

        params = new LinearLayout.LayoutParams(
                (int) (220 * density), (int) (300 * density));
        this.imageView = new ImageView(this.context);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(this.context.getAssets().open(STRINGS[1]));
            if (bitmap != null) this.imageView.setImageBitmap(bitmap);
        } catch (IOException e2) {
        }
        this.imageContainer.addView(this.imageView, params);

        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        this.buttonBar = new LinearLayout(this.context);
        this.buttonBar.setBackgroundColor(Color.rgb(0, 160, 200));
        this.buttonBar.setPadding(5, 5, 5, 5);
        this.buttonBar.setOrientation(HORIZONTAL);
        this.buttonBar.setGravity(Gravity.CENTER);

        this.contentLayout.addView(this.buttonBar, params);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                this.screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.cancelButton = new Button(this.context);
        this.cancelButton.setText(STRINGS[0]);

        this.buttonBar.addView(this.cancelButton, buttonParams);

        this.okButton = new Button(this.context);
        this.okButton.setText(STRINGS[7]);

        this.buttonBar.addView(this.okButton, buttonParams);
    }

    private void addStarRow(LinearLayout parent) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        parent.addView(row, params);

        ImageView star;
        if (placeholderBitmap != null) {
            for (int i = 0; i < 3; i++) {
                star = new ImageView(context);
                star.setImageBitmap(placeholderBitmap);
                row.addView(star, params);
            }
        }
        int[] nums = imageLayouts[imageIndex];
        if (nums.length == 2) {
            star = new ImageView(context);
            star.setImageBitmap(nums[0] == 0 ? placeholderBitmap : iconBitmap);
            row.addView(star, params);

            star = new ImageView(context);
            star.setImageBitmap(nums[1] == 0 ? placeholderBitmap
                    : iconBitmap);

            row.addView(star, params);
        } else {

            for (int i = 0; i < 2; i++) {
                star = new ImageView(context);
                star.setImageBitmap(iconBitmap);
                row.addView(star, params);
            }
        }

        Random r = new Random();
        TextView countView = new TextView(context);
        countView.setPadding(10, 5, 5, 5);
        countView.setTextSize(15);
        countView.setText(r.nextInt(2000) + 200 + STRINGS[11]);

        parent.addView(countView, params);
    }

    Handler handler = new RichPushViewHandler(this);

    public final void setButtonListener(View.OnClickListener listener) {
        if (this.okButton != null) this.okButton.setOnClickListener(listener);
    }

    public final void release() {
        if (this.webView != null) this.webView.destroy();
    }

    public final void showContent(String url, boolean isClearHistory, boolean isNeedClear) {
        Logger.debug();

        if (this.webContainer != null) {
            this.titleBar.setVisibility(View.GONE);
            this.webContainer.removeAllViews();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;

            this.webView = new WebView(this.context);
            this.webView.clearCache(true);

            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setDefaultTextEncodingName(STRINGS[8]);
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            this.webView.addJavascriptInterface(new JavascriptBridge(this.context, this.message), STRINGS[10]);
            this.webView.setWebViewClient(new RichPushWebViewClient(this.message));
            this.webView.loadUrl(url);
            this.webView.requestFocus();

            this.webContainer.addView(this.webView, params);

            this.cancelButton.setVisibility(View.GONE);
            this.okButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top,
                                  int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Strings are stored XOR-encoded with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            int key;
            switch (position % 5) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[position] = (char) (key ^ chars[position]);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    static {
        String[] encoded = {
            "\u539b\u6ddb", "=&j96$>x6\u000cc#w6", "=&j96$0v?G==~", "\u5ed9\u757b\u8bff\u6094",
            "\u63e5\u8303", "=&j96=?x2\u000c%<u5\u000c?}i?\u000e", "=&j96,#i\u000e\u0000.<w\u007f\u0019#4", "\u513e\u95be",
            "\u0018\u0007_|Q", "!<x5I", "=&j9+?:}6\u000c", "\u4ef7\u4e58\u8f64"};
        String[] temp = new String[12];
        for (int index = 0; index < temp.length; index++) {
            temp[index] = decode(encoded[index]);
        }
        STRINGS = temp;
    }
}
