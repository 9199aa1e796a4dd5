package com.dratedor.xyrl.ui.mine.viewmodel;

import app.lib.common.api.ApiClient;
import app.lib.common.net.ApiResponse;
import app.lib.common.net.RequestCallbacks;

import com.dratedor.xyrl.base.BaseViewModel;
import com.dratedor.xyrl.ui.almanac.bean.RecommendBean;

import e.o.q;

import h.a.d_2;

import i.t.e_2;

import java.util.HashMap;

/**
 * @Description: 我的
 */

public final class MineViewModel extends BaseViewModel {

    public final q<RecommendBean> bigRecommendLiveData = new q<>();
    public final q<RecommendBean> smallRecommendLiveData = new q<>();

    public final q<ApiResponse> resultLiveData = new q<>();

    /**
     * type picks where the result goes: "30" feeds bigRecommendLiveData and "20" feeds
     * smallRecommendLiveData. Any other value drops the response without posting anything.
     */
    public final void loadRecommend(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        d_2<RecommendBean> recommend = ApiClient.getInstance().apiService.getRecommend(map);

        composeRequest(recommend).b(new RequestCallbacks<RecommendBean>() {
            @Override
            public void onSuccess(final RecommendBean recommendBean) {
                q<RecommendBean> liveData;
                if ("30".equals(type)) {
                    // Titles are rewritten in place, only for the "30" list, before observers see
                    // the bean. Null data skips the rewrite but the bean is still posted.
                    Iterable<RecommendBean.DataBean> data = recommendBean.getData();
                    if (data != null) {
                        for (RecommendBean.DataBean dataBean : data) {
                            dataBean.setTitle(e_2.m(dataBean.getTitle(), "牛年", "虎年", true));
                        }
                    }
                    liveData = MineViewModel.this.bigRecommendLiveData;
                } else {
                    // Returns before posting, so an unknown type leaves both LiveData fields
                    // untouched.
                    if (!"20".equals(type)) {
                        return;
                    }
                    liveData = MineViewModel.this.smallRecommendLiveData;
                }
                liveData.h(recommendBean);
            }

        });
    }
}
