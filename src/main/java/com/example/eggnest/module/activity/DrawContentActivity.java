/*
 * Screen opened for one picture id: start packs the id into the launch extras, and initView reads
 * it back into pictureId; the layout itself is blank.
 */
package com.example.eggnest.module.activity;

import android.content.Context;
import android.os.Bundle;

import com.aries.ui.view.title.TitleBarView;
import com.example.eggnest.R;

import unnamed.ActivityUtils;
import unnamed.BaseActivity;

/**
 * Everything drawn on one picture, selected by the "pictureId" extra.
 */
public class DrawContentActivity extends BaseActivity {
    public int pictureId;

    public static void start(Context mContext, int pictureId) {
        Bundle bundle = new Bundle();
        bundle.putInt("pictureId", pictureId);
        ActivityUtils.startActivity(mContext, DrawContentActivity.class, bundle);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("全部");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_blank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without the extra the id falls back to 0, so a launch not made through start reads as
        // picture 0.
        pictureId = getIntent().getIntExtra("pictureId", 0);
    }
}
