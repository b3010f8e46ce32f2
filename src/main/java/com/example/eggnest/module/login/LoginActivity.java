package com.example.eggnest.module.login;

import android.os.Bundle;

import com.aries.ui.view.title.TitleBarView;
import com.example.eggnest.R;

import unnamed.BaseActivity;

/**
 * The login screen that the other screens open when the server wants a user.
 */
public class LoginActivity extends BaseActivity {
    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("登录");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_blank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }
}
