package com.dratedor.xyrl.ui.blessing.view;

import androidx.activity.ComponentActivity;

import e.o.f0;

import i.o.b.a;
import i.o.c.i_2;
import i.o.c.j_2;

/**
 * Supplies WishPavilionActivity's view model store, so its WishViewModel is scoped to this
 * activity.
 */
public final class WishPavilionStoreProvider extends j_2 implements a {
    public final ComponentActivity activity;

    public WishPavilionStoreProvider(ComponentActivity activity) {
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
