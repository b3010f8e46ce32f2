package com.example.eggnest.module.main;

import android.os.Bundle;

import com.aries.ui.view.title.TitleBarView;
import com.example.eggnest.R;

import unnamed.BaseActivity;

/**
 * The home screen, opened after the splash once the guide has been seen.
 */
public class MainActivity extends BaseActivity {
    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("蛋巢");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_blank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }
}
