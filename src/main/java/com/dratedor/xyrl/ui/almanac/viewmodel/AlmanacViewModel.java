package com.dratedor.xyrl.ui.almanac.viewmodel;

import calendar.app.core.base.ApiResponse;
import calendar.app.core.base.RequestCallbacks;
import calendar.app.core.network.ApiClient;

import com.dratedor.xyrl.base.BaseViewModel;
import com.dratedor.xyrl.ui.almanac.bean.ModernCalendarBean;
import com.dratedor.xyrl.ui.almanac.bean.RecommendBean;
import com.dratedor.xyrl.ui.almanac.bean.YjListBean;

import e.o.q;

import h.a.d_2;

import i.o.c.i_2;

import java.util.HashMap;

/**
 * Holds the almanac screen's live data; only recommendData is written by the code here, after a
 * successful recommend request.
 */
public final class AlmanacViewModel extends BaseViewModel {
    public final q<RecommendBean> recommendData = new q<>();
    public final q<ModernCalendarBean> modernCalendarData = new q<>();
    public final q<YjListBean> yjListData = new q<>();

    public final void loadRecommend(String str) {
        i_2.e(str, "type");
        HashMap hashMap = new HashMap();
        hashMap.put("type", str);
        d_2<RecommendBean> observable = ApiClient.getInstance().apiService.getRecommend(hashMap);
        i_2.d(observable, "getInstance().apiService.getRecommend(hashMap)");
        applySchedulers(observable).b(new RequestCallbacks() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                RecommendBean bean = (RecommendBean) apiResponse;
                i_2.e(bean, "t");
                Iterable data = bean.getData();
                if (data != null) {
                    for (RecommendBean.DataBean dataBean : (Iterable<RecommendBean.DataBean>) data) {
                        // The item titled "2021运势" is renamed "2022运势" before publishing. Other
                        // titles pass through unchanged, and a null data list skips the loop.
                        if (i_2.a((Object) dataBean.getTitle(), (Object) "2021运势")) {
                            dataBean.setTitle("2022运势");
                        }
                    }
                }
                // Posts the bean whether or not any title changed, so observers always see the
                // response.
                AlmanacViewModel.this.recommendData.h(bean);
            }
        });
    }
}
