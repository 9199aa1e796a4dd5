package com.dratedor.xyrl.ui.blessing.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config.bean.ApiResponse;
import app.config.base.BaseActivity;
import calendar.app.core.databinding.ActivityMyWishBinding;
import app.config.net.ApiClient;
import calendar.app.core.ui.blessing.adapter.MyWishAdapter;
import calendar.app.core.ui.blessing.callback.DeleteWishCallback;
import calendar.app.core.ui.blessing.callback.MyWishListCallback;
import calendar.app.core.ui.blessing.listener.DeleteWishObserver;
import calendar.app.core.ui.blessing.listener.MyWishListObserver;
import calendar.app.core.ui.blessing.listener.NoMoreDataObserver;
import app.config.util.DateUtils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dratedor.xyrl.R;
import com.dratedor.xyrl.ui.blessing.bean.WishListBean;
import com.dratedor.xyrl.ui.blessing.viewmodel.WishViewModel;

import e.o.z;

import i.o.b.l_2;
import i.o.c.i_2;
import i.o.c.j_2;
import i.o.c.m_2;

import java.util.HashMap;

/**
 * Shows the user's own wishes as a paged list with pull-to-refresh, load-more and per-item delete.
 */
public final class MyWishActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    public ActivityMyWishBinding binding;
    public MyWishAdapter mAdapter;
    public final i.b viewModelDelegate;
    /**
     * Starts at 1. Refresh resets it to 1 and load-more increments it before initData reads it.
     */
    public int curPage = 1;

    @Override
    public void initData() {
        WishViewModel viewModel = getViewModel();
        // Snapshots the page now, so the callback is given the page this request was sent for even
        // if curPage changes later.
        int i = this.curPage;
        // Mode 0 runs after a refresh and mode 1 after a load-more; MyWishListCallback is handed
        // both.
        MyWishCallback myWishCallback = new MyWishCallback(0, this);
        MyWishCallback myWishCallback2 = new MyWishCallback(1, this);
        i_2.e(myWishCallback, "afterRefresh");
        i_2.e(myWishCallback2, "afterLoad");
        HashMap hashMap = new HashMap();
        hashMap.put("unionid", DateUtils.INSTANCE.getUnionId());
        // The server is sent the page as a decimal string, e.g. curPage 3 becomes "3".
        hashMap.put("page", String.valueOf(i));
        h.a.d_2<WishListBean> observable = ApiClient.getInstance().apiService.getMyWishList(hashMap);
        i_2.d(observable, "getInstance().apiService.getMyWishList(hashMap)");
        viewModel.applySchedulers(observable).b(new MyWishListCallback(i, viewModel, myWishCallback, myWishCallback2));
    }

    @Override
    public void initObserver() {
        getViewModel().myWishListData.d(this, new MyWishListObserver(this));
        getViewModel().noMoreData.d(this, new NoMoreDataObserver(this));
        getViewModel().deleteWishData.d(this, new DeleteWishObserver(this));
    }

    /**
     * Inflates activity_my_wish and checks every required view in order. viewId tracks the view
     * being checked, so the exception names the first missing one.
     */
    @Override
    public void initView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_my_wish, null, false);
        int viewId = R.id.btn_back;
        ImageView imageView = inflate.findViewById(R.id.btn_back);
        if (imageView != null) {
            viewId = R.id.btn_publish;
            ImageView imageView2 = inflate.findViewById(R.id.btn_publish);
            if (imageView2 != null) {
                viewId = R.id.hour_year;
                TextView textView = inflate.findViewById(R.id.hour_year);
                if (textView != null) {
                    viewId = R.id.minute_hour;
                    TextView textView2 = inflate.findViewById(R.id.minute_hour);
                    if (textView2 != null) {
                        viewId = R.id.minute_tip;
                        TextView textView3 = inflate.findViewById(R.id.minute_tip);
                        if (textView3 != null) {
                            viewId = R.id.redEnvelopes;
                            FrameLayout frameLayout = inflate.findViewById(R.id.redEnvelopes);
                            if (frameLayout != null) {
                                viewId = R.id.turkey_iv;
                                ImageView imageView3 = inflate.findViewById(R.id.turkey_iv);
                                if (imageView3 != null) {
                                    viewId = R.id.wish_list;
                                    XRecyclerView recyclerView = inflate.findViewById(R.id.wish_list);
                                    if (recyclerView != null) {
                                        // The layout root must be a ConstraintLayout, or this cast
                                        // throws ClassCastException.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        ActivityMyWishBinding myWishBinding = new ActivityMyWishBinding(constraintLayout, imageView, imageView2, textView, textView2, textView3, frameLayout, imageView3, recyclerView);
                                        i_2.d(myWishBinding, "inflate(layoutInflater)");
                                        this.binding = myWishBinding;
                                        setContentView(constraintLayout);
                                        ActivityMyWishBinding myWishBinding2 = this.binding;
                                        if (myWishBinding2 != null) {
                                            XRecyclerView xRecyclerView = myWishBinding2.wishList;
                                            xRecyclerView.setHasFixedSize(true);
                                            // The last three arguments are passed through to
                                            // DateUtils unchanged.
                                            DateUtils.initRecyclerView(DateUtils.INSTANCE, xRecyclerView, true, true, 0, 8);
                                            xRecyclerView.setLayoutManager(new LinearLayoutManager(1, false));
                                            // Deletes the wish with the given id
                                            final class DeleteWishFunction extends j_2 implements l_2 {
                                                DeleteWishFunction() {
                                                    super(1);
                                                }

                                                @Override
                                                public Object d(Object obj) {
                                                    String str = (String) obj;
                                                    i_2.e(str, "id");
                                                    MyWishActivity myWishActivity = MyWishActivity.this;
                                                    WishViewModel viewModel = myWishActivity.getViewModel();
                                                    viewModel.getClass();
                                                    i_2.e(str, "id");
                                                    HashMap hashMap = new HashMap();
                                                    hashMap.put("unionid", DateUtils.INSTANCE.getUnionId());
                                                    hashMap.put("id", str);
                                                    h.a.d_2<ApiResponse> observable = ApiClient.getInstance().apiService.deleteMyWish(hashMap);
                                                    i_2.d(observable, "getInstance().apiService.deleteMyWish(hashMap)");
                                                    viewModel.applySchedulers(observable).b(new DeleteWishCallback(viewModel));
                                                    // Returns the unit value the one-argument function
                                                    // type expects; the caller gets nothing else.
                                                    return i.j_2.a;
                                                }
                                            }
                                            DeleteWishFunction deleteWishFunction = new DeleteWishFunction();
                                            // The adapter holds the delete function, so item
                                            // actions reach the view model without the adapter
                                            // knowing about it.
                                            this.mAdapter = new MyWishAdapter(this, deleteWishFunction);
                                            MyWishAdapter adapter = this.mAdapter;
                                            if (adapter != null) {
                                                xRecyclerView.setAdapter(adapter);
                                                return;
                                            } else {
                                                i_2.k("mAdapter");
                                                throw null;
                                            }
                                        } else {
                                            i_2.k("mBinding");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a view lookup returned null. The message carries its resource name,
        // e.g. the name for R.id.wish_list.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The view model is created lazily from this activity's store and default factory, so it
     * survives configuration changes.
     */
    public MyWishActivity() {
        MyWishFactoryProvider factoryProvider = new MyWishFactoryProvider(this);
        this.viewModelDelegate = new z(m_2.a(WishViewModel.class), new MyWishStoreProvider(this), factoryProvider);
    }

    public final WishViewModel getViewModel() {
        return (WishViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void initListener() {
        ActivityMyWishBinding myWishBinding = this.binding;
        if (myWishBinding != null) {
            myWishBinding.btnBack.setOnClickListener(this);
            ActivityMyWishBinding myWishBinding2 = this.binding;
            if (myWishBinding2 != null) {
                // Set after initView has built the binding. If called before, the binding is null
                // and the mBinding check throws.
                myWishBinding2.wishList.setLoadingListener(new XRecyclerView.d_2() {
                    // Loads the next page
                    @Override
                    public void a() {
                        MyWishActivity activity = MyWishActivity.this;
                        // Increments before fetching. A failed load is not rolled back here, so
                        // the next load-more asks for the following page.
                        activity.curPage++;
                        activity.initData();
                    }

                    @Override
                    public void onRefresh() {
                        MyWishActivity activity = MyWishActivity.this;
                        // A refresh always restarts from the first page.
                        activity.curPage = 1;
                        activity.initData();
                    }
                });
            } else {
                i_2.k("mBinding");
                throw null;
            }
        } else {
            i_2.k("mBinding");
            throw null;
        }
    }

    @Override
    public void processClick(View view) {
        i_2.e(view, "v");
        ActivityMyWishBinding myWishBinding = this.binding;
        // processClick needs initView to have run; otherwise this throws.
        if (myWishBinding == null) {
            i_2.k("mBinding");
            throw null;
        } else if (i_2.a(view, myWishBinding.btnBack)) {
            finish();
        }
    }
}
