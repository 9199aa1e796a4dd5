/*
 * Loads recommendation lists by type and routes each response to one of two LiveData fields, big
 * or small, depending on the type that was requested. The request goes through ApiClient and
 * applySchedulers, like the other view models, and only success results are posted.
 */
package com.dratedor.xyrl.ui.mine.viewmodel;

import app.config.net.ApiClient;
import app.config.bean.ApiResponse;
import app.config.net.RequestCallbacks;

import com.dratedor.xyrl.base.BaseViewModel;
import com.dratedor.xyrl.ui.almanac.bean.RecommendBean;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import kotlin.text.StringsKt;

import java.util.HashMap;

/**
 * @Description: 我的
 */

public final class MineViewModel extends BaseViewModel {

    public final MutableLiveData<RecommendBean> bigRecommendLiveData = new MutableLiveData<>();
    public final MutableLiveData<RecommendBean> smallRecommendLiveData = new MutableLiveData<>();

    public final MutableLiveData<ApiResponse> resultLiveData = new MutableLiveData<>();

    public final void loadRecommend(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        Observable<RecommendBean> recommend = ApiClient.getInstance().apiService.getRecommend(map);

        applySchedulers(recommend).subscribe(new RequestCallbacks<RecommendBean>() {
            @Override
            public void onSuccess(final RecommendBean recommendBean) {
                MutableLiveData<RecommendBean> liveData;
                // "30".equals(type) stays false for a null type instead of throwing. Type "30"
                // fills the big slot after its titles are rewritten.
                if ("30".equals(type)) {
                    Iterable<RecommendBean.DataBean> data = recommendBean.getData();
                    // A null data list skips the rewrite, but the response is still posted.
                    if (data != null) {
                        for (RecommendBean.DataBean dataBean : data) {
                            // The replace call ignores case (its last argument is true), so every
                            // match in a title is swapped before posting.
                            dataBean.setTitle(StringsKt.replace(dataBean.getTitle(), "牛年", "虎年", true));
                        }
                    }
                    liveData = MineViewModel.this.bigRecommendLiveData;
                } else {
                    // Any type other than "20" or "30" drops the response, and neither field
                    // changes.
                    if (!"20".equals(type)) {
                        return;
                    }
                    liveData = MineViewModel.this.smallRecommendLiveData;
                }
                liveData.postValue(recommendBean);
            }

        });
    }
}
