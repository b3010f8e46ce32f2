package com.example.eggnest.module.activity;

import android.os.Bundle;
import android.view.View;

import com.aries.ui.view.title.TitleBarView;
import com.example.eggnest.R;
import com.example.eggnest.module.main.MainActivity;

import unnamed.ActivityUtils;
import unnamed.BaseActivity;
import unnamed.SpUtils;

/**
 * The guide of the first start. Leaving it marks the first start as done, so the splash opens the main
 * screen from then on.
 */
public class GuideActivity extends BaseActivity {
    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setStatusBarLightMode(false).setVisibility(View.GONE);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.tv_guide_enter).setOnClickListener(v -> {
            SpUtils.put(mContext, "SP_KEY_APP_ISFIRST", false);
            ActivityUtils.startActivity(mContext, MainActivity.class);
            finish();
        });
    }
}
