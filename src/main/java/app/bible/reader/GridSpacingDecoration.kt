/*
 * Sets each cell's offsets from its adapter position, assuming four columns as fixed by
 * spacingFactor.
 */
package app.bible.reader

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds equal spacing between items in a GridLayoutManager.
 */
class GridSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spacingFactor

        // Neighbouring offsets add up to spacing. With spacing 16, column 0 gets left 16 and right
        // 4, and column 1 gets left 12 and right 8, so the gap between them is 16.
        outRect.left = spacing - column * spacing / spacingFactor
        outRect.right = (column + 1) * spacing / spacingFactor

        // Only the first row gets a top offset; lower rows rely on the bottom offset of the row
        // above.
        if (position < spacingFactor) { // top edge
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}

private const val spacingFactor = 4
