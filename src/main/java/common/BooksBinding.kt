/*
 * Holder of lateinit views that must be assigned before they are read.
 */
package common

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Views of fragment_books. */
class BooksBinding {
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
}
