/*
 * Describes which page to load and the Room database that page loads go through.
 */
package pagestate

import androidx.room.RoomDatabase

/** The page to load: its id and index. */
data class PageLoadRequest(val pageId: String, val pageIndex: Int)

/** Holds the database pages are loaded through. */
interface PageStateHolder {
    val configResolver: RoomDatabase
}
