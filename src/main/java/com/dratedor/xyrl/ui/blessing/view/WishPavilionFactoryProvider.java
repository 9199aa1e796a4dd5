package com.dratedor.xyrl.ui.blessing.view;

import androidx.activity.ComponentActivity;

import i.o.b.a;
import i.o.c.j_2;

/**
 * Supplies the activity's default view model factory to WishPavilionActivity's lazy view model.
 */
public final class WishPavilionFactoryProvider extends j_2 implements a {
    public final ComponentActivity activity;

    public WishPavilionFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
