/*
 * Lets the user report a picture: it shows the image from the "path" extra, lets a report type be
 * picked from a list dialog, and on commit sends the picture id, type name and type number through
 * ApiRepository.report. The dialog callback fills type and name, and onViewClicked and report then
 * read them. type stays -1 until a choice is made, which blocks submission. The view fields are
 * assigned by ReportActivity_ViewBinding, which also routes taps on the three text views to
 * onViewClicked.
 */
package com.example.eggnest.module.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.example.eggnest.R;
import com.example.eggnest.base.BaseEntity;
import com.example.eggnest.retrofit.repository.ApiRepository;
import com.example.eggnest.widget.ListViewDialog2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CommonObserver;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

public class ReportActivity extends BaseActivity {


    public ImageView ivReportCoverMovie;
    public TextView tvReportType;
    public TextView tvReportCommit;
    public TextView tvReportNotice;



    public ListViewDialog2 dialog2;
    public List<String> titles=new ArrayList<>();
    /**
     * -1 means no type picked yet; otherwise it is the list position plus one, so the first entry
     * gives 1.
     */
    public int type=-1;
    public String name="";
    public String url;
    public int pictureId;

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("举报");
        titleBarView.setTitleMainTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The order of this string array sets the type numbers sent to the server: position 2 in
        // the list is sent as type 3.
        titles= Arrays.asList(getResources().getStringArray(R.array.arrays_tab_report_type));



        // Built only once here; onDestroy dismisses it and sets it back to null.
        if (dialog2==null){
            dialog2=new ListViewDialog2(ReportActivity.this, titles, new ListViewDialog2.onItemViewClickListener() {
                @Override
                public void onItemViewClick(String msg, int postion) {
                    tvReportType.setText(msg);
                    type=postion+1;
                    name=msg;
                }
            });
        }

        url= getIntent().getStringExtra("path");
        // 0 is used when the caller passes no pictureId extra.
        pictureId =getIntent().getIntExtra("pictureId",0);

        // ivReportCoverMovie is assigned by ReportActivity_ViewBinding, so it has to be bound
        // before this line runs.
        ImageLoader.load(url,ivReportCoverMovie);

    }



    private void report(){

        // type is sent as its decimal string, so 3 becomes "3"; bindUntilEvent ends the
        // subscription when the activity reaches DESTROY.
        ApiRepository.getInstance().report(pictureId,name,type+"")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<BaseEntity>() {


                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void _onNext(BaseEntity baseEntity) {
                        // Only status 10000 counts as success; any other status passes the
                        // server's message to ToastUtils.show instead.
                        if (baseEntity.status == 10000) {
                            ToastUtils.show("举报成功");

                        } else {
                            ToastUtils.show(baseEntity.message);
                        }
                        // The screen closes after any reply that reaches _onNext, whether it
                        // succeeded or not.
                        finish();
                    }


        });


    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the activity goes away keeps its window
        // from outliving the activity.
        if (dialog2 != null) {
            if(dialog2.isShowing()){
                dialog2.dismiss();
            }
            dialog2=null;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_report_type:
                dialog2.show();
                break;
            case R.id.tv_report_commit:
                // Stops a commit until the dialog callback has set type to 1 or more.
                if (type<0){
                    ToastUtils.show("请选择类型");
                }else{
                    report();
                }

                break;
            case R.id.tv_report_notice:
                break;
        }
    }
}
