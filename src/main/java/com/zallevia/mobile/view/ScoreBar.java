/*
 * Draws a horizontal row of MaxNum star images and repaints them to show a score. The constructors
 * load sizes and drawables into the fields, then layoutImages builds the ImageViews and records
 * them in images. setNum reads images by index, so the list must hold exactly MaxNum views, and
 * setMax keeps that by clearing and rebuilding.
 */
package com.zallevia.mobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallevia.mobile.R;
import com.zallevia.mobile.util.UnitConversionUtils;

import java.util.ArrayList;
import java.util.List;

public class ScoreBar extends LinearLayout {

    private int MaxNum = 5;
    private List<ImageView> images = new ArrayList<ImageView>();
    private int full_drawable = R.drawable.comment_redstart;
    private int half_drawable = R.drawable.comment_graystart;
    private int empty_drawable = R.drawable.comment_graystart;
    private int imageSize = 40;

    public ScoreBar(Context context) {
        super(context);

        layoutImages(context);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    public ScoreBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These are read by position, so indexes 0 to 4 must match the ScoreBar styleable order:
        // count, full, half and empty drawable, then size in pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScoreBar);
        MaxNum = a.getInteger(0, 5);
        full_drawable = a.getResourceId(1, R.drawable.comment_redstart);
        half_drawable = a.getResourceId(2, R.drawable.comment_graystart);
        empty_drawable = a.getResourceId(3, R.drawable.comment_graystart);
        imageSize = a.getDimensionPixelOffset(4, 30);
        a.recycle();
        layoutImages(context);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    @SuppressLint("NewApi")
    public ScoreBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // This constructor falls back to platform star drawables rather than the app's own.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScoreBar);
        MaxNum = a.getInteger(0, 5);
        full_drawable = a.getResourceId(1, android.R.drawable.btn_star_big_on);
        half_drawable = android.R.drawable.btn_star_big_off;
        half_drawable = a.getResourceId(2, android.R.drawable.btn_star_big_off);
        empty_drawable = a.getResourceId(3, android.R.drawable.star_off);
        imageSize = a.getDimensionPixelOffset(4, 30);
        a.recycle();
        layoutImages(context);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void layoutImages(Context context) {

        // Each star starts empty, imageSize pixels square, with a 3dp gap on its right.
        for (int i = 0; i < MaxNum; i++) {
            ImageView image = new ImageView(context);
            LayoutParams para = new LayoutParams(imageSize, imageSize);
            para.gravity = Gravity.CENTER_HORIZONTAL;
            para.rightMargin = UnitConversionUtils.dip2px(context, 3.0F);
            image.setLayoutParams(para);
            image.setImageResource(empty_drawable);
            addView(image);
            images.add(image);
        }

    }

    public void setMax(int max, Context context) {
        // MaxNum is set before rebuilding, since layoutImages takes its loop count from it.
        this.MaxNum = max;
        images.clear();
        removeAllViews();
        layoutImages(context);
    }

    public void setNum(float num) {

        // A num of 3.4 rounds to 3 full, and star 3 passes i < num, so it turns half. A num of 3.6
        // rounds to 4 full, and star 4 fails i < num, so it stays empty. A half star shows only
        // for fractions below 0.5.
        int full = Math.round(num);
        for (int i = 0; i < MaxNum; i++) {
            images.get(i).setImageResource(empty_drawable);
            if (i < full) {
                images.get(i).setImageResource(full_drawable);
            } else if (i < num) {
                images.get(i).setImageResource(half_drawable);
            }
        }
    }

    public void setNum(int num) {

        for (int i = 0; i < MaxNum; i++) {
            images.get(i).setImageResource(empty_drawable);
        }
        // num must not exceed MaxNum, the size of images; zero or a negative num leaves every star
        // empty.
        for (int i = 0; i < num; i++) {
            images.get(i).setImageResource(full_drawable);
        }
    }

}
