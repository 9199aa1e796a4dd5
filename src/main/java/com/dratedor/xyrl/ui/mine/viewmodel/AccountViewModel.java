/*
 * Sends account requests (password change, union-id fetch, SMS code, user-info fetch and code
 * login) and publishes each successful response through a public LiveData field that the UI
 * observes. Every method builds a string map of form fields, takes the call from ApiClient's
 * shared apiService, wraps it with applySchedulers from BaseViewModel and subscribes with a
 * RequestCallbacks whose onSuccess posts the result. The calls do not depend on each other. The
 * union id from DateUtils is attached wherever the server needs the account identity.
 */
package com.dratedor.xyrl.ui.mine.viewmodel;

import app.config.net.ApiClient;
import app.config.bean.ApiResponse;
import app.config.net.RequestCallbacks;
import app.config.util.DateUtils;

import com.dratedor.xyrl.base.BaseViewModel;
import com.dratedor.xyrl.ui.mine.bean.UnionIdBean;
import com.dratedor.xyrl.ui.mine.bean.UserInfoBean;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 账号
 */
public final class AccountViewModel extends BaseViewModel {
    /**
     * postValue lets the callback thread deliver results, but if two arrive before the main thread
     * runs, observers see only the later one.
     */
    public final MutableLiveData<UnionIdBean> unionIdLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> sendPhoneLiveData = new MutableLiveData<>();
    public final MutableLiveData<UserInfoBean> userInfoCacheLiveData = new MutableLiveData<>();
    public final MutableLiveData<UserInfoBean> userInfoBackupLiveData = new MutableLiveData<>();
    /**
     * Filled by fetchUserInfo; a failed request leaves the last value in place.
     */
    public final MutableLiveData<UserInfoBean> userInfoLiveData = new MutableLiveData<>();

    /**
     * login posts a UnionIdBean here, so that type must be an ApiResponse subtype for this field
     * to accept it.
     */
    public final MutableLiveData<ApiResponse> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> bindResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> changePassLiveData = new MutableLiveData<>();

    /**
     * The new password travels under the key "exts", and "type" is fixed to "passwd", so this
     * method cannot request any other kind of change.
     */
    public final void changeUserPass(String phone, String code, String pass) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("unionid", DateUtils.INSTANCE.getUnionId());
        map.put("code", code);
        map.put("exts", pass);
        map.put("type", "passwd");
        Observable<ApiResponse> changePass = ApiClient.getInstance().apiService.changeUserPass(map);
        applySchedulers(changePass).subscribe(new RequestCallbacks<ApiResponse>() {
            @Override
            public void onSuccess(final ApiResponse apiResponse) {
                AccountViewModel.this.changePassLiveData.postValue(apiResponse);
            }
        });
    }

    public final void fetchUnionId() {
        Observable<UnionIdBean> unionId = ApiClient.getInstance().apiService.getUnionId();
        applySchedulers(unionId).subscribe(new RequestCallbacks<UnionIdBean>() {
            @Override
            public void onSuccess(final UnionIdBean unionIdBean) {
                AccountViewModel.this.unionIdLiveData.postValue(unionIdBean);
            }
        });
    }

    /**
     * When type is null, the "type" key is left out of the map rather than sent with a null value.
     */
    public final void sendPhoneCode(final String phone, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        if (type != null) {
            map.put("type", type);
        }
        Observable<ApiResponse> sendPhone = ApiClient.getInstance().apiService.sendPhone(map);
        applySchedulers(sendPhone).subscribe(new RequestCallbacks<ApiResponse>() {

            @Override
            public void onSuccess(final ApiResponse apiResponse) {
                AccountViewModel.this.sendPhoneLiveData.postValue(apiResponse);
            }
        });
    }

    /**
     * This is the only method that overrides onError, with an empty body, so its failures never
     * reach RequestCallbacks' default handling.
     */
    public final void fetchUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("unionid", DateUtils.INSTANCE.getUnionId());
        Observable<UserInfoBean> userInfo = ApiClient.getInstance().apiService.getUserInfo(map);
        applySchedulers(userInfo).subscribe(new RequestCallbacks<UserInfoBean>() {


            @Override
            public void onSuccess(final UserInfoBean apiResponse) {
                AccountViewModel.this.userInfoLiveData.postValue(apiResponse);
            }

            // 请求失败时不做处理
            @Override
            public void onError(final String message) {
            }
        });
    }

    /**
     * Logs in with the code sent to the phone; resultLiveData gets the account's union id.
     */
    public final void login(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("unionid", DateUtils.INSTANCE.getUnionId());
        Observable<UnionIdBean> login = ApiClient.getInstance().apiService.login(map);
        applySchedulers(login).subscribe(new RequestCallbacks<UnionIdBean>() {
            @Override
            public void onSuccess(final UnionIdBean unionIdBean) {
                AccountViewModel.this.resultLiveData.postValue(unionIdBean);
            }
        });
    }



}
