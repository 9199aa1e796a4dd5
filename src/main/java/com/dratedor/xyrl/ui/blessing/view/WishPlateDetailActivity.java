/*
 * Shows one wish plate received as the "data" intent extra and lets the user make a wish about it.
 * initData writes the received plate into the binding that initView creates, so initView has to
 * run first; initListener then sends back and wish-button clicks into processClick. The wish
 * button opens a WishDialog built with a WishDialogListener on this activity. submitWish sends the
 * add-wish request through the view model's schedulers and hands the outcome to a
 * WishResultListener. loadRewardVideo asks the ad SDK for one reward video and passes the dialog,
 * name and content on to RewardVideoCallback.
 */
package com.dratedor.xyrl.ui.blessing.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dratedor.xyrl.R;
import com.dratedor.xyrl.ui.ApplicationApp;
import com.dratedor.xyrl.ui.almanac.bean.RecommendBean;
import com.dratedor.xyrl.ui.blessing.viewmodel.WishViewModel;

import app.calendar.ui.databinding.ActivityWishPlateDetailBinding;
import app.config.ad.AdInitState;
import app.config.base.BaseActivity;
import app.config.bean.ApiResponse;
import app.config.net.ApiClient;
import app.wish.ui.RewardVideoCallback;
import app.wish.ui.WishDialogListener;
import common.app.core.ui.blessing.viewmodel.WishAddCallback;
import app.config.util.ScreenUtils;
import app.config.util.SpUtils;
import common.app.core.widget.dialog.WishDialog;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 祈愿牌详情界面
 */
public final class WishPlateDetailActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ActivityWishPlateDetailBinding binding;
    /**
     * Resolved on the first getValue from this activity's ViewModelStore and default factory,
     * supplied by the two provider classes below, so both reads in submitWish get the same
     * WishViewModel.
     */
    public final Lazy viewModel;
    /**
     * Only dismissDialog reads this field, and it dismisses only when the field is non-null.
     */
    public Dialog dialog;
    public TTRewardVideoAd rewardVideoAd;//激励广告

    //需要接受的数据
    public RecommendBean.DataBean data;

    public WishPlateDetailActivity() {
       viewModel = new ViewModelLazy<WishViewModel>(Reflection.getOrCreateKotlinClass(WishViewModel.class),
               new ViewModelStoreProvider(this),
               new ViewModelFactoryProvider(this));
    }

    @Override
    public void initView() {
        ViewDataBinding viewDataBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_wish_plate_detail);
        // This binding must exist before initData runs, because that method writes the
        // received data into it.
        binding = (ActivityWishPlateDetailBinding) viewDataBinding;

        // Scale the background image to the screen width, keeping its aspect ratio
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131558435);
        int widthPixels = ScreenUtils.displayMetrics.widthPixels;
        // Height is bitmap height times screen width over bitmap width, truncated to an int; for
        // example, a 750×1334 image on a 1080 px screen gives 1334*1080/750 = 1920.96, so the
        // result is 1080×1920.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, widthPixels,
                (int) ((float) (bitmap.getHeight() * widthPixels) / bitmap.getWidth()), true);
        BitmapDrawable background = new BitmapDrawable(getResources(), scaledBitmap);
        binding.rootLayout.setBackground(background);
    }

    @Override
    public void initData() {
        // The caller must put a RecommendBean.DataBean under "data", because submitWish calls
        // data.getId() without a null check.
        Parcelable parcelableExtra= getIntent().getParcelableExtra("data");
        data = (RecommendBean.DataBean)parcelableExtra;
        binding.setData(data);
        // Applies the bound data to the views now instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(this);
        binding.wishButton.setOnClickListener(this);
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void processClick(View v) {
        if (v == binding.backButton) {
            finish();
        } else {
                // A click from any other view falls through and does nothing.
                if (v == binding.wishButton) {
                    WishDialogListener listener = new WishDialogListener(this);
                    new WishDialog(this, data, listener).show();
                }
        }
    }

    /**
     * Sends the user's union id, the dialog's name and content, the plate id as "rid", and "sid"
     * taken from the view model's count. The dialog goes to the result listener so it can be
     * closed on success.
     */
    public final void submitWish(WishDialog wishDialog, String name, String content) {
        WishViewModel model = (WishViewModel) viewModel.getValue();
        RecommendBean.DataBean data = this.data;
        String id = data.getId();
        WishViewModel model2 = (WishViewModel) viewModel.getValue();
        // "sid" is the view model's count plus one; a count of 2 sends "3".
        int count = model2.getCount() + 1;
        String sid = String.valueOf(count);
        WishResultListener listener = new WishResultListener(wishDialog,this);
        // Request parameters for adding a wish
        HashMap<String, String> map = new HashMap<>();
        map.put("unionid", SpUtils.INSTANCE.getUnionId());
        map.put("title", name);
        map.put("content", content);
        map.put("rid", id);
        map.put("sid", sid);
        Observable<ApiResponse> observable = ApiClient.getInstance().apiService.addWish(map);
        // applySchedulers wraps the request observable, and a WishAddCallback around the listener
        // receives the outcome.
        model.applySchedulers(observable).subscribe(new WishAddCallback(listener));
    }

    public static final void dismissDialog(WishPlateDetailActivity activity) {
        Dialog dialog = activity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * wr holds the context weakly; if it has been cleared, the user sees a retry toast and nothing
     * loads. Any Throwable raised while the request is set up shows the same toast.
     */
    public static final void loadRewardVideo(WishPlateDetailActivity activity, final WeakReference wr,
                                              final WishDialog wishDialog, String name, String content) {
        try {
            if (wr.get() == null) {
                Toast.makeText(ApplicationApp.getInstance(), "请求失败~请您稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                // An uninitialized SDK is only logged, and the load is still attempted.
                if (!AdInitState.initialized) {
                     Log.e("TTAdManagerHolder", "TTAdSdk is not init, please check.");
                }

                TTAdManager ttAdManager = TTAdSdk.getAdManager();
                TTAdNative adNative =ttAdManager.createAdNative((Context)wr.get());
                // Requests a single vertical reward video with a reward of 1 "coin". The callback
                // gets the activity, the weak reference, the dialog, and the name and content to
                // submit.
                adNative.loadRewardVideoAd((new AdSlot.Builder())
                                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                                .setSupportDeepLink(true)
                                .setAdCount(1)
                                .setRewardName("coin")
                                .setRewardAmount(1)
                                .setExpressViewAcceptedSize(500.0F, 500.0F)
                                .setImageAcceptedSize(1080, 1920)
                                .setOrientation(TTAdConstant.VERTICAL)
                                .setMediaExtra("media_extra")
                                .setUserID("user123")
                                .build(),
                        new RewardVideoCallback(activity, wr, wishDialog, name, content));
            }
        }
        catch (Throwable e) {
            Toast.makeText(ApplicationApp.getInstance(), "请求失败~请您稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ViewModelLazy calls invoke only when the view model is first needed, to get the activity's
     * default factory.
     */
    public static final class ViewModelFactoryProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelFactoryProvider(ComponentActivity componentAcitivity) {
            super(0);
            this.activity = componentAcitivity;
        }

        @Override
        public Object invoke() {
            return activity.getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Supplies the activity's ViewModelStore, so the view model lives as long as that store does.
     */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelStoreProvider(ComponentActivity componentAcitivity) {
            super(0);
            this.activity = componentAcitivity;
        }

        @Override
        public Object invoke() {
            ViewModelStore viewModelStore = activity.getViewModelStore();
            return viewModelStore;
        }
    }

}
