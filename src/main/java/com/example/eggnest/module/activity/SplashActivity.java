/*
 * Start-up screen that decides where the app goes next. initView restores a saved token into
 * ApiRepository and checks four runtime permissions. When all are granted, or the request callback
 * reports a grant, next reads a stored agreement flag and either starts the timed hand-off or
 * shows an agreement dialog. Agreeing stores the flag and continues, and declining exits the app.
 * After the RxTimer delay the screen opens GuideActivity on first launch or MainActivity
 * otherwise, then finishes. Both flags live in SpUtils, so they persist across launches.
 */
package com.example.eggnest.module.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aries.ui.helper.navigation.NavigationBarUtil;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.title.TitleBarView;
import com.example.eggnest.R;
import com.example.eggnest.base.BaseEntity;
import com.example.eggnest.constant.GlobalConstant;
import com.example.eggnest.entity.AgreementEntity;
import com.example.eggnest.module.login.AgreementActivity;
import com.example.eggnest.module.main.MainActivity;
import com.example.eggnest.retrofit.repository.ApiRepository;
import com.trello.rxlifecycle2.android.ActivityEvent;

import unnamed.ActivityUtils;
import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.CommonObserver;
import unnamed.ProgressObserver;
import unnamed.RxTimer;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class SplashActivity extends BaseActivity {


    /**
     * Delay passed to RxTimer before the splash screen moves on.
     */
    public final int SPLASH_DISPLAY_LENGHT = 1000;
    /**
     * checkPermissions reads indices 0 to 3 one by one, so this array and that check have to
     * change together.
     */
    public String [] permissions={
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setStatusBarLightMode(false).setVisibility(View.GONE);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_splash;
    }

    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All four must be granted for the screen to continue without asking.
            int p1 = ContextCompat.checkSelfPermission(this.getApplicationContext(), permissions[0]);
            int p2 = ContextCompat.checkSelfPermission(this.getApplicationContext(), permissions[1]);
            int p3 = ContextCompat.checkSelfPermission(this.getApplicationContext(), permissions[2]);
            int p4=ContextCompat.checkSelfPermission(this.getApplicationContext(), permissions[3]);
            if(p1==PackageManager.PERMISSION_GRANTED&&p2==PackageManager.PERMISSION_GRANTED&&p3==PackageManager.PERMISSION_GRANTED&&p4==PackageManager.PERMISSION_GRANTED){
                next();
            }else {
                startRequestPermission();
            }
        }
    }


    private void next(){
        // Defaults to false, so a fresh install always sees the agreement dialog first.
        Boolean haveAgreement = (Boolean) SpUtils.get(mContext, "SP_KEY_APP_HAVE_AGREEMENT", false);

        if (haveAgreement){
            startGo();
        }else {
            showAgreement();
        }

    }

    private void showAgreement() {

        final AlertDialog dialog=new AlertDialog.Builder(this).create();
        // Neither touching outside nor the back key closes the dialog; the user has to press one
        // of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();


        // setContentView runs after show so the inflated layout replaces the dialog's built-in
        // content.
        View view=View.inflate(this,R.layout.dialog_agreement,null);
        dialog.setContentView(view);

        TextView tvContext=view.findViewById(R.id.tv_dialog_context2);
        SpannableStringBuilder ssb= new SpannableStringBuilder();
        // Index count for the spans below: four spaces and four characters fill 0 to 7, the first
        // bracketed title with its marks fills 8 to 13, the joining character is 14, and the
        // second bracketed title fills 15 to 20. End indexes are exclusive, hence 8–14 and 15–21.
        // Editing this text means recounting them.
        ssb.append("    你可阅读《服务协议》和《隐私政策》了解详细信息，如你同意，请点击“同意”开始接受我们的服务");
        ssb. setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Requests document 0; only status 10000 opens AgreementActivity with the returned
                // path and name, and any other reply does nothing.
                ApiRepository
                        .getInstance()
                        .queryAgreement(GlobalConstant.PHONE_NUMBER,0)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new ProgressObserver<BaseEntity<AgreementEntity>>() {
                            @Override
                            public void _onNext(BaseEntity<AgreementEntity> baseEntity) {
                                if (baseEntity.status == 10000){
                                    AgreementActivity.start(mContext,baseEntity.result.path,baseEntity.result.agreementName);
                                }
                            }
                        });
            }
        },8,14,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContext.setText(ssb);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same request with 1, for the second bracketed title.
                ApiRepository
                        .getInstance()
                        .queryAgreement(GlobalConstant.PHONE_NUMBER,1)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new ProgressObserver<BaseEntity<AgreementEntity>>() {
                            @Override
                            public void _onNext(BaseEntity<AgreementEntity> baseEntity) {
                                if (baseEntity.status == 10000){
                                    AgreementActivity.start(mContext,baseEntity.result.path,baseEntity.result.agreementName);
                                }
                            }
                        });
            }
        },15,21,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContext.setText(ssb);
        // The colour spans cover the same ranges as the clickable ones.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_login_sendcode)),15,21,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_login_sendcode)),8,14,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not respond to taps; the last
        // setText shows the builder with all four spans.
        tvContext.setMovementMethod(LinkMovementMethod.getInstance());
        tvContext.setText(ssb);


        TextView btnConfirm=view.findViewById(R.id.btn_confirm);
        btnConfirm.setText("同意");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Stored as true so later launches skip the dialog and go straight to startGo.
                SpUtils.put(mContext, "SP_KEY_APP_HAVE_AGREEMENT", true);
                startGo();
            }
        });

        TextView btnOff=view.findViewById(R.id.btn_off);
        btnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                AppManager.getInstance().exitApp();
            }
        });


    }

    private void startGo(){

        // Read when startGo runs, before the delay; it defaults to true when nothing is stored.
        final Boolean isFirst=(Boolean) SpUtils.get(mContext, "SP_KEY_APP_ISFIRST", true);

        // Bound to DESTROY, so leaving the screen before the delay ends cancels the navigation.
        RxTimer.getInstance().timer(SPLASH_DISPLAY_LENGHT)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<Long>() {
                    @Override
                    public void _onNext(Long o) {
                        if (isFirst){
                            ActivityUtils.startActivity(mContext, GuideActivity.class);
                        }else {
                            ActivityUtils.startActivity(mContext, MainActivity.class);
                        }
                        // Finishing takes the splash screen off the back stack, so Back does not
                        // return to it.
                        finish();
                    }
                });
    }

    private void startRequestPermission(){
        // 321 has to match the requestCode test in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,permissions,321);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The empty default means no saved token; ApiRepository is given the token only when it is
        // non-empty.
        String token=(String)SpUtils.get(mContext,"SP_KEY_APP_TOKEN","");
        mContentView.setBackgroundResource(R.mipmap.ic_splash);
        if (token!=null&&!token.isEmpty()){
            ApiRepository.getInstance().setToken(token);
        }




        checkPermissions();


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 321) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // an interrupted request delivers no results
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // After a refusal the screen stays open and nothing navigates onward.
                    ToastUtils.show("权限获取失败");
                } else {
                    next();

                }
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, both gain and loss, passing this activity and true to both
        // helpers.
        StatusBarUtil.a(this, true);
        NavigationBarUtil.a(this, true);
    }
}
