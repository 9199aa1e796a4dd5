package app.config.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog holding the given view at the given gravity. The caller sizes layoutParams and hands
 * them back to window.
 */
public final class DialogHelper {
    public final Dialog dialog;
    public final Window window;
    public final WindowManager.LayoutParams layoutParams;
    public boolean cancelOnTouchOutside = true;

    public DialogHelper(Activity activity, View view, int gravity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        window = dialog.getWindow();
        // A transparent window background leaves only the view's own shape showing.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        // This is the window's live attributes object; changes apply only once passed back through
        // window.setAttributes.
        layoutParams = window.getAttributes();
    }
}
