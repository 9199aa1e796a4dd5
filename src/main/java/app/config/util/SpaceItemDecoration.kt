package app.config.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces list items apart: horizontal dp on the left and right, vertical dp below each item, and
 * above the first one too when includeEdge is set.
 */
class SpaceItemDecoration(
    private val horizontal: Int,
    private val vertical: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Sizes are given in dp and converted on each call: 8 dp at density 3 gives 24 px,
        // truncated.
        val density = view.resources.displayMetrics.density
        val h = (horizontal * density).toInt()
        val v = (vertical * density).toInt()
        outRect.set(h, 0, h, v)
        // getChildAdapterPosition is -1 for a view being removed, which never matches 0.
        if (includeEdge && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = v
        }
    }
}
