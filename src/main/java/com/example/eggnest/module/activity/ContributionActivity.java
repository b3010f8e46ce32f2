/*
 * Lets the user submit an image, passed in through the intent's "path" and "ratioType" extras,
 * together with a chosen category and up to three text labels. On startup it fetches the category
 * list into the parallel titles and types lists and builds a picker dialog from them; picking an
 * item sets type and name. Text typed into a pop-up input panel is appended to labels and mirrored
 * into three fixed slots by refresh. Submitting first uploads the file in uploadImage, then hands
 * the returned server path to commit, which sends the contribution and closes the screen; tvCommit
 * stays disabled while this chain runs.
 */
package com.example.eggnest.module.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.example.eggnest.R;
import com.example.eggnest.base.BaseEntity;
import com.example.eggnest.entity.TabListEntity;
import com.example.eggnest.entity.UploadPicEntity;
import com.example.eggnest.module.login.LoginActivity;
import com.example.eggnest.retrofit.repository.ApiRepository;
import com.example.eggnest.util.SoftKeyBoardListener;
import com.example.eggnest.widget.ListViewDialog2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.ActivityUtils;
import unnamed.BaseActivity;
import unnamed.CommonObserver;
import unnamed.ImageLoader;
import unnamed.ProgressObserver;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class ContributionActivity extends BaseActivity {
    public ImageView ivCoverMovie;
    public TextView tvCommitBiaoqian;
    public TextView tvChooseType;
    public TextView tvCommit;
    public RelativeLayout rlCommitContent;
    public EditText etCommitContent;

    /**
     * rlId and tvId are parallel: index i pairs a slot container with its text view. initView
     * fills relativeLayouts and textViews from them, and refresh indexes all four by the same i.
     */
    public int[] rlId = {R.id.rl_a, R.id.rl_b, R.id.rl_c};
    public int[] tvId = {R.id.tv_a, R.id.tv_b, R.id.tv_c};
    public RelativeLayout[] relativeLayouts = new RelativeLayout[3];
    public TextView[] textViews = new TextView[3];
    /**
     * Set from the intent in initView and used both for the cover preview and as the file that
     * uploadImage sends.
     */
    public String filePath = "";
    public int ratioType = 0;


    /**
     * Order matches slot index, and the bt_commit_content branch keeps the size at three or fewer.
     */
    public List<String> labels = new ArrayList<>();
    /**
     * titles and types are filled together, one entry each per category, so a dialog position
     * indexes both lists.
     */
    public List<String> titles = new ArrayList<>();
    public List<Integer> types = new ArrayList<>();
    public ListViewDialog2 dialog2;

    /**
     * -1 means no category chosen yet; the tv_commit branch refuses to upload while type is below
     * zero. name holds the chosen title and is sent with it in commit.
     */
    public int type = -1;
    public String name = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        isExercise = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("投稿");
        titleBar.setTitleMainTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text));
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_contribution;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setSoftKeyBoardListener();


        // Bound to DESTROY, so the callbacks stop once the activity is destroyed.
        ApiRepository.getInstance().eggTabList().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new CommonObserver<BaseEntity<List<TabListEntity>>>() {

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void _onNext(BaseEntity<List<TabListEntity>> listBaseEntity) {
                // A null or empty result leaves dialog2 null, and tapping tv_choose_type then does
                // nothing.
                if (listBaseEntity != null && listBaseEntity.result != null && listBaseEntity.result.size() > 0) {
                    for (int i = 0; i < listBaseEntity.result.size(); i++) {
                        titles.add(listBaseEntity.result.get(i).name);
                        types.add(listBaseEntity.result.get(i).type);
                    }
                    if (dialog2 == null)
                        dialog2 = new ListViewDialog2(ContributionActivity.this, titles, new ListViewDialog2.onItemViewClickListener() {
                            @Override
                            public void onItemViewClick(String s, int position) {
                                tvChooseType.setText(s);
                                // position indexes types directly because titles and types were
                                // appended in the same order.
                                type = types.get(position);
                                name = s;
                            }
                        });
                }
            }
        });
        // The slot arrays are filled here, and refresh depends on them being filled before any
        // label is added.
        for (int i = 0; i < 3; i++) {
            relativeLayouts[i] = findViewById(rlId[i]);
            textViews[i] = findViewById(tvId[i]);
        }

        filePath = getIntent().getStringExtra("path");
        ratioType = getIntent().getIntExtra("ratioType", 0);
        ImageLoader.load(new File(filePath), ivCoverMovie);
    }

    /**
     * Receives every click routed by the view binding; the branch is chosen by the clicked view's
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each delete icon removes the label at its own slot index, and refresh then shifts
            // the rest left: with labels [x, y, z], tapping iv_b removes y, slots 0 and 1 show x
            // and z, and slot 2 is hidden.
            case R.id.iv_a:
                labels.remove(0);
                refresh();
                break;
            case R.id.iv_b:
                labels.remove(1);
                refresh();
                break;
            case R.id.iv_c:
                labels.remove(2);
                refresh();
                break;
            case R.id.bt_commit_content:
                // Blank input and a full list both just clear and close the panel; only non-blank
                // text with fewer than three labels is added, trimmed.
                if (etCommitContent.getText().toString().trim().length() == 0) {
                    etCommitContent.setText("");
                    rlCommitContent.setVisibility(View.GONE);
                } else if (labels.size() == 3) {
                    etCommitContent.setText("");
                    rlCommitContent.setVisibility(View.GONE);
                } else {
                    labels.add(etCommitContent.getText().toString().trim());
                    refresh();
                    etCommitContent.setText("");
                    rlCommitContent.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_commit_biaoqian:
                rlCommitContent.setVisibility(View.VISIBLE);

                // Focus is requested before showSoftInput so the keyboard opens for the edit text.
                etCommitContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etCommitContent, 0);
                break;
            case R.id.tv_choose_type:
                onMTABtnClick("tvChooseType", "selecttype");
                // The dialog exists only after the type list has loaded
                if (dialog2 != null)
                    dialog2.show();
                break;
            case R.id.tv_commit:
                // Nothing is uploaded until a category has been picked from the dialog.
                if (type < 0) {
                    ToastUtils.show("请选择类型");
                } else {
                    uploadImage();
                }
                break;
        }
    }


    /**
     * Slots below labels.size() are shown with their label; the rest are set INVISIBLE, which
     * keeps their layout space, and their text is cleared.
     */
    private void refresh() {
        for (int i = 0; i < 3; i++) {
            if (i < labels.size()) {
                relativeLayouts[i].setVisibility(View.VISIBLE);
                textViews[i].setText(labels.get(i));
            } else {
                relativeLayouts[i].setVisibility(View.INVISIBLE);
                textViews[i].setText("");
            }
        }
    }

    /**
     * 键盘隐藏监听事件
     */
    private void setSoftKeyBoardListener() {
        // Hides the label input panel whenever the keyboard closes, so dismissing the keyboard
        // discards the entry without adding a label.
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                rlCommitContent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Wraps a string as a text/plain request body.
     */
    private RequestBody toRequestBody(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    /**
     * 投稿作品上传服务器
     */
    private void commit(String paths) {
        // Sends the uploaded file's server path with the chosen type, name, labels and ratioType.
        onMTABtnClick("tvCommit", "contribution");
        ApiRepository.getInstance().contribute(paths, type, name, labels, ratioType).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(
                new CommonObserver<BaseEntity>() {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both completion and error re-enable the submit button that uploadImage
                        // disabled.
                        tvCommit.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                        tvCommit.setEnabled(true);
                    }

                    @Override
                    public void _onNext(BaseEntity baseEntity) {
                        // Status 10000 shows a fixed message and any other status shows the
                        // server's message; finish runs in both cases, so any response delivered
                        // here closes the screen.
                        if (baseEntity.status == 10000) {
                            ToastUtils.show("投稿成功，等待审核结果");
                        } else {
                            ToastUtils.show(baseEntity.message);
                        }
                        finish();
                    }
                });
    }


    private void uploadImage() {
        // Blocks repeat submissions. Each failure branch below re-enables it; on success it stays
        // off until commit completes or fails.
        tvCommit.setEnabled(false);
        String token = ApiRepository.getInstance().getToken();

        Map<String, RequestBody> params = new HashMap<>();


        File file = new File(filePath);
        // The part key embeds the filename: for a file named a.jpg the key becomes file";
        // filename="a.jpg, so when it is written inside quotes as a form-data name the header
        // reads name="file"; filename="a.jpg".
        params.put(String.format("file\"; filename=\"%s", file.getName()), RequestBody.create(MediaType.parse("image/jpg"), file));
        // The token is sent both as a call argument and as a text part of the form.
        params.put("token", RequestBody.create(MediaType.parse("text/plain"), token));
        ApiRepository.getInstance().uploadPicture(token, params).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ProgressObserver<BaseEntity<UploadPicEntity>>("投稿中...") {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show(e.getMessage());
                tvCommit.setEnabled(true);
            }

            @Override
            public void _onNext(BaseEntity<UploadPicEntity> baseEntity) {
                // Status 10000 chains straight into commit with the returned path and leaves the
                // button disabled. Status 10001 clears the stored token and opens the login
                // screen.
                if (baseEntity.status == 10000) {
                    commit(baseEntity.result.path);
                } else if (baseEntity.status == 10001) {
                    SpUtils.put(mContext, "SP_KEY_APP_TOKEN", "");
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                    ToastUtils.show(baseEntity.message);
                    tvCommit.setEnabled(true);
                } else {
                    ToastUtils.show(baseEntity.message);
                    tvCommit.setEnabled(true);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if showing before the reference is dropped, so no window is left
        // attached to the destroyed activity.
        if (dialog2 != null) {
            if (dialog2.isShowing())
                dialog2.dismiss();
            dialog2 = null;
        }
    }
}
