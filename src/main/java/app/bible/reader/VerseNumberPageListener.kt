/*
 * Updates the chapter title when the pager selects a page, using the list entry at that page
 * index.
 */
package app.bible.reader

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.obtarel.efikbible.VersesFragment

class VerseNumberPageListener   internal constructor(
        private val fragment: VersesFragment,
        private val verseNumber: List<*>
    ) : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Position 2 with entries [1, 5, 9] shows realName followed by " :9 ▼".
            fragment.binding!!.chapterTitle.text = fragment.realName+ " :" + verseNumber.get(position) + " ▼"
        }
    }
