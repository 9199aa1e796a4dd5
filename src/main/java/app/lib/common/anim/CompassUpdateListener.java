/*
 * Drives the compass tilt animation: on each frame, four named animated values go into the view's
 * fields, and invalidate schedules a redraw that uses them.
 */
package app.lib.common.anim;

import android.animation.ValueAnimator;

import com.dratedor.xyrl.view.ChaosCompassView;

/** Copies the animated tilt values back into the compass and redraws it. */
public final class CompassUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChaosCompassView view;

    public CompassUpdateListener(ChaosCompassView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each name must match a property the animator was built with; a missing name yields null,
        // and the cast then throws.
        view.cameraRotateX = (float) animation.getAnimatedValue("cameraRotateX");
        view.cameraRotateY = (float) animation.getAnimatedValue("cameraRotateY");
        view.canvasTranslateX = (float) animation.getAnimatedValue("canvasTranslateX");
        view.canvasTranslateY = (float) animation.getAnimatedValue("canvasTranslateY");
        view.invalidate();
    }
}
