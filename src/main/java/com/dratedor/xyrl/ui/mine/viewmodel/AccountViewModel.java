package com.dratedor.xyrl.ui.mine.viewmodel;

import app.lib.common.api.ApiClient;
import app.lib.common.net.ApiResponse;
import app.lib.common.net.RequestCallbacks;
import app.lib.common.util.DateUtils;

import com.dratedor.xyrl.base.BaseViewModel;
import com.dratedor.xyrl.ui.mine.bean.UnionIdBean;
import com.dratedor.xyrl.ui.mine.bean.UserInfoBean;

import e.o.q;

import h.a.d_2;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 账号
 */
public final class AccountViewModel extends BaseViewModel {
    public final q<UnionIdBean> unionIdLiveData = new q<>();
    public final q<ApiResponse> sendPhoneLiveData = new q<>();
    public final q<UserInfoBean> userInfoCacheLiveData = new q<>();
    public final q<UserInfoBean> userInfoBackupLiveData = new q<>();
    public final q<UserInfoBean> userInfoLiveData = new q<>();

    public final q<ApiResponse> resultLiveData = new q<>();
    public final q<ApiResponse> bindResultLiveData = new q<>();
    public final q<ApiResponse> changePassLiveData = new q<>();

    /**
     * Sends the new password under the "exts" key, with type fixed to "passwd". The union id is
     * read when the call is made, not passed in. changePassLiveData is set only when the request
     * succeeds.
     */
    public final void changeUserPass(String phone, String code, String pass) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("unionid", DateUtils.INSTANCE.getUnionId());
        map.put("code", code);
        map.put("exts", pass);
        map.put("type", "passwd");
        d_2<ApiResponse> changePass = ApiClient.getInstance().apiService.changeUserPass(map);
        composeRequest(changePass).b(new RequestCallbacks<ApiResponse>() {
            @Override
            public void onSuccess(final ApiResponse apiResponse) {
                AccountViewModel.this.changePassLiveData.h(apiResponse);
            }
        });
    }

    /**
     * unionIdLiveData is updated only on success. No onError override is shown here.
     */
    public final void fetchUnionId() {
        d_2<UnionIdBean> unionId = ApiClient.getInstance().apiService.getUnionId();
        composeRequest(unionId).b(new RequestCallbacks<UnionIdBean>() {
            @Override
            public void onSuccess(final UnionIdBean unionIdBean) {
                AccountViewModel.this.unionIdLiveData.h(unionIdBean);
            }
        });
    }

    /**
     * type is optional. When it is null, the key is left out of the request instead of being sent
     * as null.
     */
    public final void sendPhoneCode(final String phone, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        if (type != null) {
            map.put("type", type);
        }
        d_2<ApiResponse> sendPhone = ApiClient.getInstance().apiService.sendPhone(map);
        composeRequest(sendPhone).b(new RequestCallbacks<ApiResponse>() {

            @Override
            public void onSuccess(final ApiResponse apiResponse) {
                AccountViewModel.this.sendPhoneLiveData.h(apiResponse);
            }
        });
    }

    /**
     * Looks up the user by the union id stored at call time. Errors are deliberately ignored, so
     * userInfoLiveData keeps its previous value and observers get no failure signal.
     */
    public final void fetchUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("unionid", DateUtils.INSTANCE.getUnionId());
        d_2<UserInfoBean> userInfo = ApiClient.getInstance().apiService.getUserInfo(map);
        composeRequest(userInfo).b(new RequestCallbacks<UserInfoBean>() {


            @Override
            public void onSuccess(final UserInfoBean apiResponse) {
                AccountViewModel.this.userInfoLiveData.h(apiResponse);
            }

            // 请求失败时不做处理
            @Override
            public void onError(final String message) {
            }
        });
    }



}
