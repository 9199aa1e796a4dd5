package com.dratedor.xyrl.ui.blessing.view;

import androidx.activity.ComponentActivity;

import i.o.b.a;
import i.o.c.j_2;

/**
 * Supplies the activity's default view model factory to MyWishActivity's lazy view model.
 */
public final class MyWishFactoryProvider extends j_2 implements a {
    public final ComponentActivity activity;

    public MyWishFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
