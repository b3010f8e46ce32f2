/*
 * Web view screen for an agreement: start puts the address and title into the extras, the title
 * bar reads the title back, and initView loads the address.
 */
package com.example.eggnest.module.login;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.aries.ui.view.title.TitleBarView;
import com.example.eggnest.R;

import unnamed.ActivityUtils;
import unnamed.BaseActivity;

/**
 * Shows the agreement document at "path" under its "name".
 */
public class AgreementActivity extends BaseActivity {
    public static void start(Context mContext, String path, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString("name", name);
        ActivityUtils.startActivity(mContext, AgreementActivity.class, bundle);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // A missing name extra reads as a null title.
        titleBar.setTitleMainText(getIntent().getStringExtra("name"));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_agreement;
    }

    /**
     * The path extra is loaded as given, so it must be a full URL the WebView can open.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        ((WebView) findViewById(R.id.wv_agreement)).loadUrl(getIntent().getStringExtra("path"));
    }
}
