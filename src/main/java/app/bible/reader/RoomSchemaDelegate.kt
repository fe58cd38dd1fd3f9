/*
 * Serves as Room's open delegate for two separate databases; the variant field, fixed by whichever
 * public constructor is used, picks the schema wherever a method branches. The identity hash
 * passed to the superclass with version 1 is the same literal that createAllTables writes into
 * room_master_table, so the two must change together. Table creation and dropping work per
 * variant, onOpen starts the invalidation tracker of the matching database class, and
 * onValidateSchema compares hand-built TableInfo objects with what TableInfo.read finds on the
 * live connection. onPreMigrate clears FTS sync triggers, and the remaining hooks do nothing.
 */
package app.bible.reader

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.obtarel.efikbible.AppDatabase_Impl
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase_Impl

// Open delegate shared by the Bible database (variant 0) and the trivia database (variant 1).
internal class RoomSchemaDelegate private constructor(
    val variant: Int,
    val database: RoomDatabase,
    identityHash: String,
    legacyHash: String,
) : RoomOpenDelegate(1, identityHash, legacyHash) {

    /**
     * Variant 0 pairs with AppDatabase_Impl, so the cast in onOpen succeeds; the first hash must
     * equal the one the variant 0 branch of createAllTables inserts into room_master_table.
     */
    constructor(impl: AppDatabase_Impl) : this(0, impl, "135f3f1bef3dfe8241aec3393f41ebc6", "71436ed3f45ee5577b3ed53ed3e365d5")

    /**
     * Variant 1 pairs with BibleTriviaDatabase_Impl; its first hash must equal the literal that
     * the else branch of createAllTables inserts.
     */
    constructor(impl: BibleTriviaDatabase_Impl) : this(1, impl, "8b30af96abedb556e8ec20bfe5a9b923", "fe2a40385eeabe65d13ac5a46968fd81")

    // Creates all tables and records the identity hash in the master table.
    override fun createAllTables(connection: SQLiteConnection) {
        // Only the two public constructors set variant, to 0 or 1, so every else branch in this
        // class is the trivia schema; any other value would land there too.
        when (variant) {
            0 -> {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `verses` (`id` INTEGER NOT NULL, `book` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `text` TEXT NOT NULL, `niv` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // AUTOINCREMENT makes SQLite keep a high-water mark for id, so ids of deleted
                // bookmarks are never handed out again.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `sb_bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `b` TEXT NOT NULL, `c` INTEGER NOT NULL, `v` INTEGER NOT NULL, `t` TEXT NOT NULL, `d` TEXT NOT NULL)")
                // level is the whole key, so a second row with an equal level string conflicts on
                // the primary key.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `quiz_level` (`level` TEXT NOT NULL, PRIMARY KEY(`level`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // room_master_table keeps a single row with id 42; INSERT OR REPLACE overwrites
                // that row on a rerun instead of adding a second one, and the stored hash must
                // stay equal to the constructor's first hash.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '135f3f1bef3dfe8241aec3393f41ebc6')")
            }
            else -> {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`id` INTEGER NOT NULL, `question` TEXT NOT NULL, `option1` TEXT NOT NULL, `option2` TEXT NOT NULL, `option3` TEXT NOT NULL, `option4` TEXT NOT NULL, `right_answer` TEXT NOT NULL, `difficulty` INTEGER NOT NULL, `is_challenge` INTEGER NOT NULL, `reference` TEXT NOT NULL, `is_answered` INTEGER NOT NULL, `is_correct` INTEGER NOT NULL, `reference_viewed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // last_question_id is the only nullable column of user, matching the false
                // not-null flag it gets in onValidateSchema.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `current_level` INTEGER NOT NULL, `questions_answered` INTEGER NOT NULL, `correct_answers` INTEGER NOT NULL, `total_score` INTEGER NOT NULL, `music_enabled` INTEGER NOT NULL, `last_question_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `currentStreak` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // end_time is the only column here that may hold NULL; ids come from
                // AUTOINCREMENT, so ids of deleted sessions are not reused.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `game_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER, `questions_answered` INTEGER NOT NULL, `correct_answers` INTEGER NOT NULL, `score` INTEGER NOT NULL, `coins_earned` INTEGER NOT NULL, `coins_spent` INTEGER NOT NULL, `level_reached` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `daily_verses` (`id` INTEGER NOT NULL, `day` TEXT NOT NULL, `reference` TEXT NOT NULL, `verse` TEXT NOT NULL, `inspiration` TEXT NOT NULL, `prayer` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Unlike daily_verses.day, day here is INTEGER, and verse is TEXT although chapter
                // is INTEGER; the maps in onValidateSchema must mirror these types exactly.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `daily_verse_notification` (`id` INTEGER NOT NULL, `day` INTEGER NOT NULL, `bookNumber` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `verse` TEXT NOT NULL, `text` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The same single-row rule as variant 0 applies, this time with the trivia
                // schema's hash.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b30af96abedb556e8ec20bfe5a9b923')")
            }
        }
    }

    // Drops all tables of the variant.
    override fun dropAllTables(connection: SQLiteConnection) {
        // room_master_table is not dropped, so its row stays until createAllTables() replaces it.
        when (variant) {
            0 -> {
                // Each table created in createAllTables() needs a drop here. A table left out would survive, and
                // CREATE IF NOT EXISTS would then keep its old columns.
                connection.execSQL("DROP TABLE IF EXISTS `verses`")
                connection.execSQL("DROP TABLE IF EXISTS `sb_bookmarks`")
                connection.execSQL("DROP TABLE IF EXISTS `quiz_level`")
            }
            else -> {
                // These five drops mirror the five CREATE statements of the else branch in
                // createAllTables, and the same survival rule holds.
                connection.execSQL("DROP TABLE IF EXISTS `questions`")
                connection.execSQL("DROP TABLE IF EXISTS `user`")
                connection.execSQL("DROP TABLE IF EXISTS `game_sessions`")
                connection.execSQL("DROP TABLE IF EXISTS `daily_verses`")
                connection.execSQL("DROP TABLE IF EXISTS `daily_verse_notification`")
            }
        }
    }

    /**
     * Adds nothing after createAllTables, so the new tables get no rows from this delegate.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        when (variant) {
            // The cast holds because each constructor pairs the variant with its impl type;
            // starting the tracker on this connection is what lets Room's table observers, such as
            // the createFlow over sb_bookmarks, learn of writes.
            0 -> (database as AppDatabase_Impl).initInvalidationTracker(connection)
            else -> (database as BibleTriviaDatabase_Impl).initInvalidationTracker(connection)
        }
    }

    /**
     * Nothing runs after migration, so FTS sync triggers dropped in onPreMigrate are not recreated
     * by this delegate.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's FTS sync triggers before migrations run; neither schema created above
        // declares an FTS table, so on these files it normally finds nothing to remove.
        dropFtsSyncTriggers(connection)
    }

    // Compares each expected table with the one read from the connection.
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Tables are checked one at a time in a fixed order and the first mismatch returns at
        // once, so a later table that also differs is not reported until the earlier one passes.
        return when (variant) {
            0 -> {
                // Column arguments are name, declared type, not-null flag, primary-key position,
                // default value and origin; a null default means no DEFAULT clause is expected,
                // which matches the CREATE statements.
                val map1 = LinkedHashMap<String, TableInfo.Column>()
                // The primary-key position is 1 only on the column declared PRIMARY KEY, and the boolean
                // is true exactly for NOT NULL columns. Keep both in step with the CREATE
                // statements.
                map1.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("book", TableInfo.Column("book", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("chapter", TableInfo.Column("chapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("verse", TableInfo.Column("verse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("niv", TableInfo.Column("niv", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The two empty sets expect no foreign keys and no indices on verses; read1
                // describes the table as it exists on the connection.
                val info1 = TableInfo("verses", map1, LinkedHashSet(), LinkedHashSet())
                val read1 = TableInfo.read(connection, "verses")
                // The message names the table, then the entity class in parentheses, then both
                // descriptions, so a mismatch shows the expected and found columns side by side.
                if (info1 != read1) return ValidationResult(false, "verses(com.obtarel.efikbible.HolyBible).\n Expected:\n$info1\n Found:\n$read1")

                val map2 = LinkedHashMap<String, TableInfo.Column>()
                // TableInfo columns carry no AUTOINCREMENT flag, so the AUTOINCREMENT on
                // sb_bookmarks.id is not part of this check.
                map2.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                // Worked example: b is declared TEXT NOT NULL without a key, giving type TEXT,
                // not-null true and position 0.
                map2.put("b", TableInfo.Column("b", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("c", TableInfo.Column("c", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("v", TableInfo.Column("v", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("t", TableInfo.Column("t", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("d", TableInfo.Column("d", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val info2 = TableInfo("sb_bookmarks", map2, LinkedHashSet(), LinkedHashSet())
                val read2 = TableInfo.read(connection, "sb_bookmarks")
                if (info2 != read2) return ValidationResult(false, "sb_bookmarks(com.obtarel.efikbible.EntityBookmark).\n Expected:\n$info2\n Found:\n$read2")

                val map3 = LinkedHashMap<String, TableInfo.Column>()
                // Here the key is a TEXT column, so position 1 falls on level and the table has no
                // id column at all.
                map3.put("level", TableInfo.Column("level", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val info3 = TableInfo("quiz_level", map3, LinkedHashSet(), LinkedHashSet())
                val read3 = TableInfo.read(connection, "quiz_level")
                if (info3 != read3) return ValidationResult(false, "quiz_level(com.obtarel.efikbible.QuizLevel).\n Expected:\n$info3\n Found:\n$read3")

                // Reached only when all three tables match; a valid result carries no message.
                ValidationResult(true, null)
            }
            else -> {
                // The same rules apply as for variant 0: a position of 1 marks the key, and the boolean
                // follows NOT NULL.
                val map1 = LinkedHashMap<String, TableInfo.Column>()
                // questions.id is declared INTEGER NOT NULL with PRIMARY KEY, giving position 1,
                // and the twelve other columns are all NOT NULL with position 0.
                map1.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("question", TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("option1", TableInfo.Column("option1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("option2", TableInfo.Column("option2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("option3", TableInfo.Column("option3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("option4", TableInfo.Column("option4", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("right_answer", TableInfo.Column("right_answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("difficulty", TableInfo.Column("difficulty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("is_challenge", TableInfo.Column("is_challenge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("reference", TableInfo.Column("reference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("is_answered", TableInfo.Column("is_answered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("is_correct", TableInfo.Column("is_correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map1.put("reference_viewed", TableInfo.Column("reference_viewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val info1 = TableInfo("questions", map1, LinkedHashSet(), LinkedHashSet())
                val read1 = TableInfo.read(connection, "questions")
                if (info1 != read1) return ValidationResult(false, "questions(com.obtarel.efikbible.trivia.data.entities.Question).\n Expected:\n$info1\n Found:\n$read1")

                val map2 = LinkedHashMap<String, TableInfo.Column>()
                map2.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("coins", TableInfo.Column("coins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("current_level", TableInfo.Column("current_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("questions_answered", TableInfo.Column("questions_answered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("correct_answers", TableInfo.Column("correct_answers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("total_score", TableInfo.Column("total_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("music_enabled", TableInfo.Column("music_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // The flag is false because last_question_id is the only user column declared
                // without NOT NULL; setting it to true would fail validation against the created
                // table.
                map2.put("last_question_id", TableInfo.Column("last_question_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map2.put("currentStreak", TableInfo.Column("currentStreak", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val info2 = TableInfo("user", map2, LinkedHashSet(), LinkedHashSet())
                val read2 = TableInfo.read(connection, "user")
                if (info2 != read2) return ValidationResult(false, "user(com.obtarel.efikbible.trivia.data.entities.User).\n Expected:\n$info2\n Found:\n$read2")

                val map3 = LinkedHashMap<String, TableInfo.Column>()
                map3.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                map3.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // end_time is likewise nullable in its CREATE statement, so its flag is false
                // while start_time stays true.
                map3.put("end_time", TableInfo.Column("end_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map3.put("questions_answered", TableInfo.Column("questions_answered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map3.put("correct_answers", TableInfo.Column("correct_answers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map3.put("score", TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map3.put("coins_earned", TableInfo.Column("coins_earned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map3.put("coins_spent", TableInfo.Column("coins_spent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map3.put("level_reached", TableInfo.Column("level_reached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val info3 = TableInfo("game_sessions", map3, LinkedHashSet(), LinkedHashSet())
                val read3 = TableInfo.read(connection, "game_sessions")
                if (info3 != read3) return ValidationResult(false, "game_sessions(com.obtarel.efikbible.trivia.data.entities.GameSession).\n Expected:\n$info3\n Found:\n$read3")

                val map4 = LinkedHashMap<String, TableInfo.Column>()
                map4.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                // daily_verses.day is TEXT, unlike the INTEGER day of daily_verse_notification
                // checked below; each map follows its own CREATE statement.
                map4.put("day", TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map4.put("reference", TableInfo.Column("reference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map4.put("verse", TableInfo.Column("verse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map4.put("inspiration", TableInfo.Column("inspiration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map4.put("prayer", TableInfo.Column("prayer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val info4 = TableInfo("daily_verses", map4, LinkedHashSet(), LinkedHashSet())
                val read4 = TableInfo.read(connection, "daily_verses")
                if (info4 != read4) return ValidationResult(false, "daily_verses(com.obtarel.efikbible.DailyVerses).\n Expected:\n$info4\n Found:\n$read4")

                val map5 = LinkedHashMap<String, TableInfo.Column>()
                map5.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                map5.put("day", TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map5.put("bookNumber", TableInfo.Column("bookNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map5.put("bookName", TableInfo.Column("bookName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map5.put("chapter", TableInfo.Column("chapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // verse is TEXT in this table, while verses.verse in the Bible database is
                // INTEGER; the two schemas are validated separately and never compared.
                map5.put("verse", TableInfo.Column("verse", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map5.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                map5.put("category", TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val info5 = TableInfo("daily_verse_notification", map5, LinkedHashSet(), LinkedHashSet())
                val read5 = TableInfo.read(connection, "daily_verse_notification")
                if (info5 != read5) return ValidationResult(false, "daily_verse_notification(com.obtarel.efikbible.VerseNotification).\n Expected:\n$info5\n Found:\n$read5")

                // All five tables matched, so the result carries no message.
                ValidationResult(true, null)
            }
        }
    }
}
