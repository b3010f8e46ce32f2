/*
 * Shows one item's detail as a list header (picture, text, owner names, star total, the user's
 * rating and a collect toggle) above a paged list of comments, with an input bar for posting a
 * comment. beforeSetContentView reads the item id, getAdapter creates the adapter that setHeader
 * later attaches the header to, and loadData fetches a page, fills the header and the cached
 * strings, and passes the comments to the list control. Scrolling to the end asks for the next
 * page, guarded by isLoadMore and noMore, which loadData maintains. The save button renders the
 * cached picture and labels into an off-screen layout and writes the result to the gallery.
 */
package com.example.eggnest.module.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.eggnest.R;
import com.example.eggnest.adapter.ContentListAdapter;
import com.example.eggnest.base.BaseEntity;
import com.example.eggnest.base.BaseItemTouchQuickAdapter;
import com.example.eggnest.entity.CommentEntity;
import com.example.eggnest.entity.DetailEntity;
import com.example.eggnest.module.login.LoginActivity;
import com.example.eggnest.retrofit.repository.ApiRepository;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.BaseListActivity;
import unnamed.CommonObserver;
import unnamed.HttpRequestManager;
import unnamed.KeyboardHelper;
import unnamed.ProgressObserver;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class ContentListActivity extends BaseListActivity<CommentEntity> {

    /**
     * Set true when a scroll to the end asks for the next page, and reset in loadData's
     * onComplete, so one request is in flight at a time from scrolling.
     */
    public boolean isLoadMore = false;
    /**
     * Set by loadData when the last page returned fewer comments than the page size; while true,
     * scrolling to the end asks for nothing.
     */
    public boolean noMore = false;
    public List<CommentEntity> entityList=new ArrayList<>();

    public ImageView iv_content_list_pic;
    public TextView tv_content_list_content;
    public TextView tv_content_list_star_total;
    public TextView tv_content_list_givername;
    public TextView tv_content_list_picdrawer;

    public View rrl_item_egg_star;
    public RatingBar rb_content_list_star;
    public TextView tv_commit_list_time;

    public EditText etCommitContent;
    public RelativeLayout rlCommitContent;

    /**
     * Item id taken from the "id" extra; every request here (detail, collect, score, comment) is
     * keyed by it, and it stays 0 if the extra is missing.
     */
    public int id = 0;

    /**
     * path, provider, drawer, content and pictureId are filled by each successful loadData and
     * read by saveImage and the "all" link; before the first load they hold these defaults and
     * content is null.
     */
    public String path="";
    public String provider="";
    public String drawer="";
    public String content;
    public int pictureId=0;

    public CheckBox cb_collection;
    public DetailEntity detailEntity;

    public BaseItemTouchQuickAdapter mAdapter;

    /**
     * The "id" key must match the one read in beforeSetContentView.
     */
    public static void start(Context mContext, int pictureId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", pictureId);
        ActivityUtils.startActivity(mContext, ContentListActivity.class, bundle);
    }

    /**
     * Builds the save image from layout_bitmap: the two owner labels and the content text are set
     * from the cached fields, and the picture at path is loaded as a bitmap; only once that bitmap
     * arrives is the view drawn and saved.
     */
    private void saveImage(){
        final View contentView = getLayoutInflater().inflate(R.layout.layout_bitmap,null);
        final ImageView mIvSharePhoto = contentView.findViewById(R.id.iv_coverMovie);

        final TextView mProvider = contentView.findViewById(R.id.tv_provider);
        final TextView mDrawer = contentView.findViewById(R.id.tv_drawer);
        final TextView mContent = contentView.findViewById(R.id.tv_content);
        mProvider.setText("图片提供者:"+provider);
        mDrawer.setText("画蛋者:"+drawer);
        mContent.setText(content);
        Glide.with(mContext).asBitmap().d().load(path).apply(RequestOptions.a).into(new SimpleTarget<Bitmap>() {


            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if(resource!=null){
                    mIvSharePhoto.setImageBitmap(resource);
                    // Measuring with UNSPECIFIED lets the detached view take its natural size, and
                    // layout must follow measure, or the drawing cache has nothing to draw and
                    // getDrawingCache returns null.
                    contentView.setDrawingCacheEnabled(true);
                    contentView.measure(View.MeasureSpec
                                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED));
                    contentView.layout(0, 0, contentView.getMeasuredWidth(),
                            contentView.getMeasuredHeight());
                    Bitmap bitmap1 = contentView.getDrawingCache();
                    if (bitmap1 != null) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        String date = simpleDateFormat.format(new Date());
                        saveToGallery(mContext,
                                bitmap1);
                    }
                }

            }
        });

    }


    /**
     * Writes bmp as a PNG into "Eggnest" under the external storage root, then registers it with
     * MediaStore and asks the media scanner to pick it up. A write failure is printed and told to
     * the user, and nothing is registered.
     */
    public static void saveToGallery(Context mContext, Bitmap bmp) {
        // The folder sits at the root of external storage, not in the app's private directory, so
        // the file stays visible to the gallery.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Eggnest");
        if (!appDir.exists()) { // 创建此目录
            // mkdir creates only the last directory level, and its result is not checked. If it
            // fails, the FileOutputStream below throws FileNotFoundException and the save stops.
            appDir.mkdir();
        }
        // Named by the current millisecond, so two saves in the same millisecond would write to
        // the same file, and the later one replaces the earlier.
        String fileName = System.currentTimeMillis() + ".PNG"; // 文件名称
        Log.e("MyLog", "saveImageUtil.saveToGallery:  fileName --->>> " + fileName);
        File file = new File(appDir, fileName); // 创建文件名

        try {
            FileOutputStream fos = new FileOutputStream(file); // 让文件和流关联
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);// 压缩要保存的矩阵。指的是通过文件流输出，并且输出为指定的格式
            fos.flush(); // 清空流
            fos.close(); // 关闭流
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show("保存失败!");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("保存失败!");
            return;
        }
        ContentValues contentValues = new ContentValues();
        // Registers the file by its absolute path so the MediaStore row points at the PNG just
        // written.
        contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());//自定义文件路径
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
        // 最后通知图库更新
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.show("保存成功!");
    }


    /**
     * Inflates the list header, keeps the views that loadData fills later, and wires the save,
     * collect and "all" clicks; it relies on mAdapter already being set by getAdapter.
     */
    private void setHeader() {
        View mHeaderView = View.inflate(mContext, R.layout.header_content_list_recyclerview, null);

        iv_content_list_pic = mHeaderView.findViewById(R.id.iv_content_list_pic);
        ImageView iv_save = mHeaderView.findViewById(R.id.iv_content_list_save);
        rrl_item_egg_star= mHeaderView.findViewById(R.id.rrl_item_egg_star);
        rb_content_list_star= mHeaderView.findViewById(R.id.rb_content_list_star);
        tv_commit_list_time = mHeaderView.findViewById(R.id.tv_commit_list_time);
        tv_content_list_content = mHeaderView.findViewById(R.id.tv_content_list_content);
        RelativeLayout rl_collection = mHeaderView.findViewById(R.id.rl_content_list_collection);
        tv_content_list_star_total = mHeaderView.findViewById(R.id.tv_content_list_star_total);
        TextView tv_content_list_all = mHeaderView.findViewById(R.id.tv_content_list_all);
        tv_content_list_givername = mHeaderView.findViewById(R.id.tv_content_list_givername);
        tv_content_list_picdrawer = mHeaderView.findViewById(R.id.tv_content_list_drawername);

        cb_collection=mHeaderView.findViewById(R.id.cb_collection);
        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
        rl_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no valid token, checkToken returns false and the click does nothing.
                if(!ApiRepository.getInstance().checkToken(mContext)) return;
                // The checkbox shows the collected state as last confirmed: it changes only when
                // the server answers with status 10000, so a failed request leaves it as it was.
                if(cb_collection.isChecked()){ //取消收藏
                    ApiRepository.getInstance().cancelCollect(id+"").subscribe(new CommonObserver<BaseEntity>(null) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void _onNext(BaseEntity baseEntity) {
                            if (baseEntity.status==10000){
                                cb_collection.setChecked(false);
                            }
                        }
                    });
                }else{//收藏
                    ApiRepository.getInstance().collect(id+"").subscribe(new CommonObserver<BaseEntity>(null) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void _onNext(BaseEntity baseEntity) {
                            // On status 10001 the collect request opens LoginActivity instead of
                            // changing the checkbox.
                            if(baseEntity.status==10001){
                                ActivityUtils.startActivity(mContext, LoginActivity.class);
                            }else if (baseEntity.status==10000){
                                cb_collection.setChecked(true);
                            }
                        }
                    });
                }
            }
        });
        tv_content_list_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses pictureId from the loaded detail, not id, so it passes 0 until the first
                // load succeeds.
                DrawContentActivity.start(mContext,pictureId);
                onMTABtnClick("tv_content_list_all","others");
            }
        });
        mAdapter.addHeaderView(mHeaderView);
    }

    @Override
    public void beforeSetContentView() {
        KeyboardHelper.adjustResize(this);
        // Read before the content view is set, so id is ready for the first loadData.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public BaseQuickAdapter<CommentEntity, BaseViewHolder> getAdapter() {
        mAdapter = new ContentListAdapter();
        return mAdapter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeader();
        // findLastVisibleItemPosition counts the header too, so with a header and 15 comments (16
        // items) the request fires once position 15 is visible.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//子界面RecyclerView的滑动事件
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //当前屏幕显示最后一个item为整个适配器的最后一个item
                if (layoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 1) {
                    if (!isLoadMore && !noMore) {//防止滑动过程中一直走
                        onLoadMoreRequested();
                        isLoadMore = true;
                    }
                }
            }
        });

        etCommitContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {//输入框状态监听
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    onMTABtnClick("etCommitContent","inputcomment");
                }
            }
        });




    }

    @Override
    public void loadData(int pageNum) {
        // Page size 15 is set before each request; noMore below compares the returned count with
        // it.
        mDefaultPageSize = 15;
        ApiRepository.getInstance().detail(id, pageNum, mDefaultPageSize).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new CommonObserver<BaseEntity<DetailEntity>>(getIHttpRequestControl()) {
            @Override
            public void onComplete() {
                super.onComplete();
                isLoadMore = false;
            }

            @Override
            public void _onNext(BaseEntity<DetailEntity> detailEntityBaseEntity) {
                // Status 10000 fills the header; 10001 clears the stored token and opens login;
                // any other status shows the error state. Every branch still reports success to
                // the list control, with an empty list when there are no comments.
                if (detailEntityBaseEntity.status == 10000) {
                    entityList = detailEntityBaseEntity.result.comment;
                    detailEntity=detailEntityBaseEntity.result;

                    if (detailEntityBaseEntity == null || detailEntityBaseEntity.result.comment == null) {
                        noMore = true;
                    } else {
                        // With 15 per page, a page of 12 comments sets noMore to true and stops
                        // scrolling loads; a full page of 15 keeps it false.
                        if(entityList.size() < mDefaultPageSize) {
                            noMore = true;
                        } else{
                            noMore = false;
                        }
                    }

                    path=detailEntityBaseEntity.result.path;
                    provider=detailEntityBaseEntity.result.pictureOwner;
                    drawer=detailEntityBaseEntity.result.drawEggOwner;
                    content=detailEntityBaseEntity.result.content;
                    pictureId=detailEntityBaseEntity.result.pictureId;

                    Glide.with((Activity) mContext).asBitmap().load(detailEntityBaseEntity.result.path).apply(RequestOptions.a).into(new SimpleTarget<Bitmap>() {


                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            iv_content_list_pic.setImageBitmap(resource);
                        }
                    });

                    tv_content_list_content.setText(detailEntityBaseEntity.result.content+"");
                    tv_content_list_star_total.setText(detailEntityBaseEntity.result.totalStarNum+"");
                    tv_content_list_givername.setText(detailEntityBaseEntity.result.pictureOwner);
                    tv_content_list_picdrawer.setText(detailEntityBaseEntity.result.drawEggOwner);
                    rb_content_list_star.setRating(detailEntityBaseEntity.result.starNum);

                    // collectStatus 0 unchecks and 1 checks; any other value leaves the checkbox
                    // as it was.
                    if(detailEntityBaseEntity.result.collectStatus==0){
                        cb_collection.setChecked(false);
                    }else if (detailEntityBaseEntity.result.collectStatus==1){
                        cb_collection.setChecked(true);
                    }

                    Drawable select = mContext.getResources().getDrawable(R.drawable.ic_star_total_select);
                    Drawable unselect = mContext.getResources().getDrawable(R.drawable.ic_star_total_unselect);
                    select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
                    unselect.setBounds(0, 0, unselect.getMinimumWidth(), unselect.getMinimumHeight());
                    // starStatus 0 leaves the rating bar editable with the plain icon; 1 makes it
                    // display-only with the selected icon, so a user rates an item once.
                    if (detailEntityBaseEntity.result.starStatus==0){
                        tv_content_list_star_total.setCompoundDrawables(unselect, null, null, null);
                        rb_content_list_star.setIsIndicator(false);
                    }else if(detailEntityBaseEntity.result.starStatus==1){
                        tv_content_list_star_total.setCompoundDrawables(select, null, null, null);
                        rb_content_list_star.setIsIndicator(true);
                    }


                    // A new listener replaces the previous one on each load, so only one score
                    // request fires per change.
                    rb_content_list_star.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                            // Only a user's rating is sent, not a setRating from a reply or a reload.
                            if (!b) return;
                            // The rating is rounded before sending, e.g. 3.5 stars becomes
                            // Math.round(3.5f) = 4.
                            ApiRepository.getInstance().score(id,Math.round(v)).subscribe(new CommonObserver<BaseEntity>(null) {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void _onNext(BaseEntity baseEntity) {
                                    if (baseEntity.status==10000){
                                        // On success with a rating above 0, the bar is locked and
                                        // the score is added locally without a reload: a total of
                                        // 20 and a rating of 4 shows 24.
                                        if(ratingBar.getRating()>0){
                                            ratingBar.setIsIndicator(true);
                                            detailEntity.totalStarNum+=Math.round(v);
                                            detailEntity.starNum=Math.round(v);
                                            tv_content_list_star_total.setText(detailEntity.totalStarNum+"");

                                            Drawable select = mContext.getResources().getDrawable(R.drawable.ic_star_total_select);
                                            select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
                                            tv_content_list_star_total.setCompoundDrawables(select, null, null, null);
                                        }
                                    }else if (baseEntity.status==10001){
                                        // Resetting to 0 here calls the listener again with
                                        // fromUser false, and the guard above stops it sending a
                                        // score of 0.
                                        ratingBar.setRating(0);
                                        ActivityUtils.startActivity(mContext,LoginActivity.class);
                                        ToastUtils.show(baseEntity.message);
                                    }else {
                                        ToastUtils.show(baseEntity.message);
                                    }
                                }
                            });
                        }
                    });

                    // A null comment list is replaced by an empty one so the list control is never
                    // given null.
                    HttpRequestManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), entityList == null ? new ArrayList<CommentEntity>() : entityList, null);
                    mStatusManager.showContent();
                } else if (detailEntityBaseEntity.status == 10001) {
                    SpUtils.put(mContext, "SP_KEY_APP_TOKEN", "");
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                    mStatusManager.showError();
                    HttpRequestManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), new ArrayList<CommentEntity>(), null);
                } else {
                    mStatusManager.showError();
                    HttpRequestManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), new ArrayList<CommentEntity>(), null);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it already holds true while the base class sets up
        // the screen.
        isExercise = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_content_list;
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("蛋星");
        titleBarView.setTitleMainTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text));
    }

    /**
     * Bound to bt_commit_content. It needs non-empty text and a rating above 0. The input bar is
     * hidden while the request runs, and onComplete or onError shows it again.
     */
    public void onViewClicked() {
        String commentString = etCommitContent.getText().toString();
        if(TextUtils.isEmpty(commentString)){
            ToastUtils.show("评论不能位空");
            return;
        }
        // The rating bar holds either the user's new rating or the starNum from the last load, so
        // a user who rated earlier can comment straight away.
        if (rb_content_list_star.getRating()==0){
            ToastUtils.show("请先评星，再评论");
            return;
        }
        onMTABtnClick("bt_commit_content","clicksend");

        // Hiding the bar stops a second send while the request runs.
        rlCommitContent.setVisibility(View.GONE);
        ApiRepository.getInstance().comment(id, commentString).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ProgressObserver<BaseEntity>("加载评论中...") {
            @Override
            public void onComplete() {
                super.onComplete();
                rlCommitContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                rlCommitContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void _onNext(BaseEntity baseEntity) {
                if (baseEntity.status == 10000) {
                    // Reloads page 0 so the new comment and the detail are shown fresh, then
                    // clears the input.
                    loadData(0);
                    etCommitContent.setText("");
                    ToastUtils.show("评论成功");
                } else if (baseEntity.status == 10001) {
                    // Status 10001 clears the stored token and opens login; the typed text is
                    // kept.
                    SpUtils.put(mContext, "SP_KEY_APP_TOKEN", "");
                    ActivityUtils.startActivity(mContext, LoginActivity.class);
                } else {
                    ToastUtils.show(baseEntity.message);
                }
                mStatusManager.showContent();
            }
        });
    }
}
