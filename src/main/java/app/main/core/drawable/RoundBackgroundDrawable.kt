package app.main.core.drawable

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

/** A solid capsule of the given colour: the corners are half the height round. */
class RoundBackgroundDrawable(color: Int) : GradientDrawable() {
    init {
        setColor(color)
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        // Recomputed on every resize: a 40 px tall view gets 20 px corners.
        cornerRadius = r.height() / 2f
    }
}
