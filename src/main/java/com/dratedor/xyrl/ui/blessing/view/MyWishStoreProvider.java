package com.dratedor.xyrl.ui.blessing.view;

import androidx.activity.ComponentActivity;

import e.o.f0;

import i.o.b.a;
import i.o.c.i_2;
import i.o.c.j_2;

/**
 * Supplies MyWishActivity's view model store, so the view model is scoped to that activity.
 */
public final class MyWishStoreProvider extends j_2 implements a {
    public final ComponentActivity activity;

    public MyWishStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        f0 viewModelStore = this.activity.getViewModelStore();
        i_2.d(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
