package app.lib.common.anim;

import android.animation.TimeInterpolator;

import com.dratedor.xyrl.view.ChaosCompassView;

/**
 * Springy return of the compass tilt: swings past the target and settles on it, 0 at the start
 * and exactly 1 at the end.
 */
public final class CompassInterpolator implements TimeInterpolator {
    public final ChaosCompassView view;

    public CompassInterpolator(ChaosCompassView view) {
        this.view = view;
    }

    @Override
    public float getInterpolation(float input) {
        // At 0 this gives 1 - 1·cos 0 = 0, and at 1 it gives 1. At 1/3, cos π = -1 gives about
        // 1.67, the overshoot.
        return (float) (1 - (1 - input) * Math.cos(3 * Math.PI * input));
    }
}
