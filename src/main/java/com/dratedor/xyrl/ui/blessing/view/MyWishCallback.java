package com.dratedor.xyrl.ui.blessing.view;

import android.view.View;

import c.g.a.b;
import c.g.a.d_2;

import calendar.app.core.databinding.ActivityMyWishBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import i.o.b.a;
import i.o.c.i_2;
import i.o.c.j_2;

/**
 * Completion action for a wish-list request: mode 0 ends a refresh and mode 1 ends a load-more.
 */
public final class MyWishCallback extends j_2 implements a {
    public final int mode;
    public final Object activity;

    public MyWishCallback(int i, Object obj) {
        super(0);
        this.mode = i;
        this.activity = obj;
    }

    @Override
    public final Object a() {
        int currentMode = this.mode;
        if (currentMode != 0) {
            if (currentMode == 1) {
                ActivityMyWishBinding myWishBinding = ((MyWishActivity) this.activity).binding;
                if (myWishBinding != null) {
                    XRecyclerView xRecyclerView = myWishBinding.wishList;
                    // Clears the loading flag so another load-more can fire.
                    xRecyclerView.b = false;
                    View view = xRecyclerView.n;
                    if (view instanceof d_2) {
                        ((d_2) view).setState(1);
                    }
                    return i.j_2.a;
                }
                i_2.k("mBinding");
                throw null;
            }
            // Any mode other than 0 or 1 throws.
            throw null;
        } else {
            ActivityMyWishBinding myWishBinding2 = ((MyWishActivity) this.activity).binding;
            if (myWishBinding2 != null) {
                XRecyclerView xRecyclerView2 = myWishBinding2.wishList;
                b header = xRecyclerView2.j;
                if (header != null) {
                    // Finishes the refresh header animation when a header exists.
                    header.b();
                }
                // After a refresh more pages may exist, so the no-more flag is cleared.
                xRecyclerView2.setNoMore(false);
                return i.j_2.a;
            }
            i_2.k("mBinding");
            throw null;
        }
    }
}
