/*
 * Wraps one Retrofit client for the app's server behind a lazily built singleton. Each public
 * method forwards its arguments, plus the stored token for calls made for a user, to the matching
 * Api method and passes the result through onMain, so the request runs on the IO scheduler and
 * answers arrive on the Android main thread. The token is shared state set from outside, which
 * checkToken reads to decide whether to send the user to login.
 */
package com.example.eggnest.retrofit.repository;

import android.content.Context;
import android.text.TextUtils;

import com.example.eggnest.base.BaseEntity;
import com.example.eggnest.entity.AgreementEntity;
import com.example.eggnest.entity.DetailEntity;
import com.example.eggnest.entity.TabListEntity;
import com.example.eggnest.entity.UploadPicEntity;
import com.example.eggnest.module.login.LoginActivity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import unnamed.ActivityUtils;

/**
 * The app's calls to its API server, answered on the main thread. The server's address is the
 * system property eggnest.api, this machine's port 8080 unless set. Calls for a user send the token.
 */
public class ApiRepository {
    /**
     * Created on the first getInstance call and kept for the whole process.
     */
    private static ApiRepository instance;
    private final Api api;
    private String token;

    /**
     * Retrofit rejects a base URL that does not end in a slash, so a value set through the
     * property needs one too; Gson turns JSON bodies into the entity types, and the RxJava2
     * adapter makes each call an Observable.
     */
    private ApiRepository() {
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("eggnest.api", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Synchronized so two threads asking at once cannot build two clients.
     */
    public static synchronized ApiRepository getInstance() {
        if (instance == null) instance = new ApiRepository();
        return instance;
    }

    public String getToken() {
        return token;
    }

    /**
     * With a null token Retrofit leaves the token header out of later calls.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Without a token the login screen opens and false is returned.
     */
    public boolean checkToken(Context context) {
        // TextUtils.isEmpty treats both null and an empty string as no token.
        if (!TextUtils.isEmpty(token)) return true;
        ActivityUtils.startActivity(context, LoginActivity.class);
        return false;
    }

    public Observable<BaseEntity<DetailEntity>> detail(int id, int page, int size) {
        return onMain(api.detail(token, id, page, size));
    }

    public Observable<BaseEntity> collect(String id) {
        return onMain(api.collect(token, id));
    }

    public Observable<BaseEntity> cancelCollect(String id) {
        return onMain(api.cancelCollect(token, id));
    }

    public Observable<BaseEntity> score(int id, int star) {
        return onMain(api.score(token, id, star));
    }

    public Observable<BaseEntity> comment(int id, String content) {
        return onMain(api.comment(token, id, content));
    }

    public Observable<BaseEntity<List<TabListEntity>>> eggTabList() {
        return onMain(api.eggTabList());
    }

    /**
     * Unlike the other user calls, this one sends the token argument instead of the stored field.
     */
    public Observable<BaseEntity<UploadPicEntity>> uploadPicture(String token, Map<String, RequestBody> params) {
        return onMain(api.uploadPicture(token, params));
    }

    /**
     * Retrofit sends each label as its own labels form field, so two labels yield two fields.
     */
    public Observable<BaseEntity> contribute(String path, int type, String name, List<String> labels, int ratioType) {
        return onMain(api.contribute(token, path, type, name, labels, ratioType));
    }

    public Observable<BaseEntity> report(int pictureId, String name, String type) {
        return onMain(api.report(token, pictureId, name, type));
    }

    /**
     * Like eggTabList, this call sends no token.
     */
    public Observable<BaseEntity<AgreementEntity>> queryAgreement(String phone, int type) {
        return onMain(api.queryAgreement(phone, type));
    }

    /**
     * Nothing is sent until a caller subscribes, and each subscription makes a new request.
     */
    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paths are relative and resolve against the base URL; FormUrlEncoded methods send their Field
     * values as a form body.
     */
    interface Api {
        @GET("detail")
        Observable<BaseEntity<DetailEntity>> detail(@Header("token") String token, @Query("id") int id, @Query("page") int page, @Query("size") int size);

        /**
         * A raw BaseEntity leaves result untyped, so Gson fills it with plain maps, lists or
         * numbers instead of an entity.
         */
        @FormUrlEncoded
        @POST("collect")
        Observable<BaseEntity> collect(@Header("token") String token, @Field("id") String id);

        @FormUrlEncoded
        @POST("cancelCollect")
        Observable<BaseEntity> cancelCollect(@Header("token") String token, @Field("id") String id);

        @FormUrlEncoded
        @POST("score")
        Observable<BaseEntity> score(@Header("token") String token, @Field("id") int id, @Field("star") int star);

        @FormUrlEncoded
        @POST("comment")
        Observable<BaseEntity> comment(@Header("token") String token, @Field("id") int id, @Field("content") String content);

        @GET("eggTabList")
        Observable<BaseEntity<List<TabListEntity>>> eggTabList();

        @Multipart
        @POST("uploadPicture")
        Observable<BaseEntity<UploadPicEntity>> uploadPicture(@Header("token") String token, @PartMap Map<String, RequestBody> params);

        @FormUrlEncoded
        @POST("contribute")
        Observable<BaseEntity> contribute(@Header("token") String token, @Field("path") String path, @Field("type") int type, @Field("name") String name, @Field("labels") List<String> labels, @Field("ratioType") int ratioType);

        @FormUrlEncoded
        @POST("report")
        Observable<BaseEntity> report(@Header("token") String token, @Field("pictureId") int pictureId, @Field("name") String name, @Field("type") String type);

        @GET("queryAgreement")
        Observable<BaseEntity<AgreementEntity>> queryAgreement(@Query("phone") String phone, @Query("type") int type);
    }
}
