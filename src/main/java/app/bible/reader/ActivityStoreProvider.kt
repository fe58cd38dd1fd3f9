package app.bible.reader

import com.obtarel.efikbible.BookmarkFragment

// Supplies the hosting activity's view-model store (kind 0) or its default creation extras.
class ActivityStoreProvider(private val fragment: BookmarkFragment, private val kind: Int) : () -> Any {
    /**
     * Any kind other than 0 yields the activity's default creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
