/*
 * Receives the outcome of the add-wish request. On success it shows the message, closes the dialog
 * and the detail activity, and asks the application to finish WishPavilionActivity and
 * WishWoodsActivity. On failure it only shows the message and leaves the dialog open.
 */
package com.dratedor.xyrl.ui.blessing.view;

import com.dratedor.xyrl.ui.ApplicationApp;

import app.config.net.RequestCallbacks;
import app.config.util.ToastUtils;
import common.app.core.widget.dialog.WishDialog;

public final class WishResultListener implements RequestCallbacks.RequestListener {
    public final WishDialog dialog;
    public final WishPlateDetailActivity activity;

    @Override
    public void onSuccess(String msg) {
        ToastUtils.INSTANCE.show(msg,0);
        dialog.dismiss();
        activity.finish();
        ApplicationApp
                .getInstance()
                .finishActivity(WishPavilionActivity.class);
        ApplicationApp
                .getInstance()
                .finishActivity(WishWoodsActivity.class);
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.INSTANCE.show(msg,0);
    }

    public WishResultListener(WishDialog dialog, WishPlateDetailActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
