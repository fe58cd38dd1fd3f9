/*
 * Runs RoomSchemaDelegate over the generated schemas of both databases on an in-memory SQLite
 * connection. Creating the tables writes the identity hash, and validation passes on a matching
 * schema. A changed table is reported by its name and entity, and dropping then creating again
 * leaves the tables empty.
 */
package com.obtarel.efikbible.lib

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import app.bible.reader.RoomSchemaDelegate
import com.obtarel.efikbible.AppDatabase_Impl
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase_Impl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomSchemaDelegateTest {
    private lateinit var connection: SQLiteConnection

    @Before
    fun open() {
        // ":memory:" opens a private, empty database for each test, which is gone once close()
        // runs.
        connection = AndroidSQLiteDriver().open(":memory:")
    }

    @After
    fun close() = connection.close()

    /**
     * Room keeps the schema's identity hash in room_master_table under the fixed id 42; a false
     * step() means no row was written.
     */
    private fun identityHash(): String = connection.prepare("SELECT identity_hash FROM room_master_table WHERE id = 42").use {
        assertTrue(it.step())
        it.getText(0)
    }

    @Test
    fun bothSchemasAreCreatedAndValidated() {
        for (delegate in listOf(RoomSchemaDelegate(AppDatabase_Impl()), RoomSchemaDelegate(BibleTriviaDatabase_Impl()))) {
            delegate.createAllTables(connection)
            assertEquals(delegate.identityHash, identityHash())
            assertTrue(delegate.onValidateSchema(connection).isValid)
        }
    }

    @Test
    fun aMismatchingTableIsReported() {
        val delegate = RoomSchemaDelegate(AppDatabase_Impl())
        delegate.createAllTables(connection)
        // Replacing the table with one of different columns makes the schema mismatch on that
        // table alone.
        connection.execSQL("DROP TABLE `sb_bookmarks`")
        connection.execSQL("CREATE TABLE `sb_bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `b` TEXT NOT NULL)")
        val result = delegate.onValidateSchema(connection)
        assertFalse(result.isValid)
        // The message starts with the table name followed by its entity class in parentheses.
        assertTrue(result.expectedFoundMsg!!.startsWith("sb_bookmarks(com.obtarel.efikbible.EntityBookmark)."))
    }

    @Test
    fun droppingAndCreatingAgainGivesEmptyTables() {
        val delegate = RoomSchemaDelegate(AppDatabase_Impl())
        delegate.createAllTables(connection)
        // A row goes in first so that a zero count afterwards shows the table was really dropped
        // and made again.
        connection.execSQL("INSERT INTO `quiz_level` (`level`) VALUES ('1')")
        delegate.dropAllTables(connection)
        delegate.createAllTables(connection)
        connection.prepare("SELECT COUNT(*) FROM `quiz_level`").use {
            assertTrue(it.step())
            assertEquals(0L, it.getLong(0))
        }
        assertTrue(delegate.onValidateSchema(connection).isValid)
    }
}
