package app.bible.reader

import com.obtarel.efikbible.AppDatabase_Impl
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase_Impl

// Open delegate shared by the Bible database (variant 0) and the trivia database (variant 1).
internal class RoomSchemaDelegate private constructor(
    val variant: Int,
    val database: v0.x_2,
    identityHash: String,
    legacyHash: String,
) : X.g_2(1, identityHash, legacyHash) {

    /**
     * This hash must equal the one inserted into room_master_table for variant 0 below. Change
     * both together whenever the tables of variant 0 change.
     */
    constructor(impl: AppDatabase_Impl) : this(0, impl, "135f3f1bef3dfe8241aec3393f41ebc6", "71436ed3f45ee5577b3ed53ed3e365d5")

    /**
     * This hash must equal the one inserted into room_master_table for variant 1 below. Change
     * both together whenever the trivia tables change.
     */
    constructor(impl: BibleTriviaDatabase_Impl) : this(1, impl, "8b30af96abedb556e8ec20bfe5a9b923", "fe2a40385eeabe65d13ac5a46968fd81")

    // Creates all tables and records the identity hash in the master table.
    override fun a(connection: E0.a_2) {
        // Only variants 0 and 1 exist because the primary constructor is private, so else always
        // means the trivia schema.
        when (variant) {
            0 -> {
                // Every statement uses IF NOT EXISTS, so running this on a database that already
                // has these tables leaves them and their rows as they are.
                g1.a_2.s(connection, "CREATE TABLE IF NOT EXISTS `verses` (`id` INTEGER NOT NULL, `book` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `verse` INTEGER NOT NULL, `text` TEXT NOT NULL, `niv` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
                g1.a_2.s(connection, "CREATE TABLE IF NOT EXISTS `sb_bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `b` TEXT NOT NULL, `c` INTEGER NOT NULL, `v` INTEGER NOT NULL, `t` TEXT NOT NULL, `d` TEXT NOT NULL)")
                g1.a_2.s(connection, "CREATE TABLE IF NOT EXISTS `quiz_level` (`level` TEXT NOT NULL, PRIMARY KEY(`level`))")
                g1.a_2.s(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row id 42 is fixed, and OR REPLACE keeps a single hash row when this runs more
                // than once.
                g1.a_2.s(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '135f3f1bef3dfe8241aec3393f41ebc6')")
            }
            else -> {
                g1.a_2.s(connection, "CREATE TABLE IF NOT EXISTS `questions` (`id` INTEGER NOT NULL, `question` TEXT NOT NULL, `option1` TEXT NOT NULL, `option2` TEXT NOT NULL, `option3` TEXT NOT NULL, `option4` TEXT NOT NULL, `right_answer` TEXT NOT NULL, `difficulty` INTEGER NOT NULL, `is_challenge` INTEGER NOT NULL, `reference` TEXT NOT NULL, `is_answered` INTEGER NOT NULL, `is_correct` INTEGER NOT NULL, `reference_viewed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                g1.a_2.s(connection, "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `current_level` INTEGER NOT NULL, `questions_answered` INTEGER NOT NULL, `correct_answers` INTEGER NOT NULL, `total_score` INTEGER NOT NULL, `music_enabled` INTEGER NOT NULL, `last_question_id` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `currentStreak` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                g1.a_2.s(connection, "CREATE TABLE IF NOT EXISTS `game_sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER, `questions_answered` INTEGER NOT NULL, `correct_answers` INTEGER NOT NULL, `score` INTEGER NOT NULL, `coins_earned` INTEGER NOT NULL, `coins_spent` INTEGER NOT NULL, `level_reached` INTEGER NOT NULL)")
                g1.a_2.s(connection, "CREATE TABLE IF NOT EXISTS `daily_verses` (`id` INTEGER NOT NULL, `day` TEXT NOT NULL, `reference` TEXT NOT NULL, `verse` TEXT NOT NULL, `inspiration` TEXT NOT NULL, `prayer` TEXT NOT NULL, PRIMARY KEY(`id`))")
                g1.a_2.s(connection, "CREATE TABLE IF NOT EXISTS `daily_verse_notification` (`id` INTEGER NOT NULL, `day` INTEGER NOT NULL, `bookNumber` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `verse` TEXT NOT NULL, `text` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`id`))")
                g1.a_2.s(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Must match the identity hash passed by the BibleTriviaDatabase_Impl constructor.
                g1.a_2.s(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b30af96abedb556e8ec20bfe5a9b923')")
            }
        }
    }

    // Drops all tables of the variant.
    override fun b(connection: E0.a_2) {
        // room_master_table is not dropped, so its row stays until a() replaces it.
        when (variant) {
            0 -> {
                // Each table created in a() needs a drop here. A table left out would survive, and
                // CREATE IF NOT EXISTS would then keep its old columns.
                g1.a_2.s(connection, "DROP TABLE IF EXISTS `verses`")
                g1.a_2.s(connection, "DROP TABLE IF EXISTS `sb_bookmarks`")
                g1.a_2.s(connection, "DROP TABLE IF EXISTS `quiz_level`")
            }
            else -> {
                g1.a_2.s(connection, "DROP TABLE IF EXISTS `questions`")
                g1.a_2.s(connection, "DROP TABLE IF EXISTS `user`")
                g1.a_2.s(connection, "DROP TABLE IF EXISTS `game_sessions`")
                g1.a_2.s(connection, "DROP TABLE IF EXISTS `daily_verses`")
                g1.a_2.s(connection, "DROP TABLE IF EXISTS `daily_verse_notification`")
            }
        }
    }

    override fun c(connection: E0.a_2) {}

    override fun d(connection: E0.a_2) {
        when (variant) {
            // The cast holds because variant 0 is only set by the constructor taking
            // AppDatabase_Impl.
            0 -> (database as AppDatabase_Impl).s(connection)
            else -> (database as BibleTriviaDatabase_Impl).s(connection)
        }
    }

    override fun e(connection: E0.a_2) {}

    override fun f(connection: E0.a_2) {
        b1.f_2.S(connection)
    }

    // Compares each expected table with the one read from the connection.
    override fun g(connection: E0.a_2): v0.z_2 {
        // Tables are checked in order, and the first mismatch returns at once. The message names
        // only that table, and later tables go unchecked.
        return when (variant) {
            0 -> {
                val map1 = LinkedHashMap<String, B0.k_2>()
                // The first argument is 1 only on the column declared PRIMARY KEY, and the boolean
                // is true exactly for NOT NULL columns. Keep both in step with the CREATE
                // statements.
                map1.put("id", B0.k_2(1, "id", "INTEGER", null, true, 1))
                map1.put("book", B0.k_2(0, "book", "INTEGER", null, true, 1))
                map1.put("chapter", B0.k_2(0, "chapter", "INTEGER", null, true, 1))
                map1.put("verse", B0.k_2(0, "verse", "INTEGER", null, true, 1))
                map1.put("text", B0.k_2(0, "text", "TEXT", null, true, 1))
                map1.put("niv", B0.k_2(0, "niv", "TEXT", null, true, 1))
                map1.put("title", B0.k_2(0, "title", "TEXT", null, true, 1))
                // Every column of the CREATE statement needs an entry in the map above with the
                // same name, type and nullability.
                val info1 = B0.n_2("verses", map1, LinkedHashSet(), LinkedHashSet())
                val read1 = J1.b_2.x(connection, "verses")
                // The failure text gives the table, the entity class and both descriptions, so it
                // must be built before returning.
                if (info1 != read1) return v0.z_2(false, "verses(com.obtarel.efikbible.HolyBible).\n Expected:\n$info1\n Found:\n$read1")

                val map2 = LinkedHashMap<String, B0.k_2>()
                map2.put("id", B0.k_2(1, "id", "INTEGER", null, true, 1))
                map2.put("b", B0.k_2(0, "b", "TEXT", null, true, 1))
                map2.put("c", B0.k_2(0, "c", "INTEGER", null, true, 1))
                map2.put("v", B0.k_2(0, "v", "INTEGER", null, true, 1))
                map2.put("t", B0.k_2(0, "t", "TEXT", null, true, 1))
                map2.put("d", B0.k_2(0, "d", "TEXT", null, true, 1))
                val info2 = B0.n_2("sb_bookmarks", map2, LinkedHashSet(), LinkedHashSet())
                val read2 = J1.b_2.x(connection, "sb_bookmarks")
                if (info2 != read2) return v0.z_2(false, "sb_bookmarks(com.obtarel.efikbible.EntityBookmark).\n Expected:\n$info2\n Found:\n$read2")

                val map3 = LinkedHashMap<String, B0.k_2>()
                map3.put("level", B0.k_2(1, "level", "TEXT", null, true, 1))
                val info3 = B0.n_2("quiz_level", map3, LinkedHashSet(), LinkedHashSet())
                val read3 = J1.b_2.x(connection, "quiz_level")
                if (info3 != read3) return v0.z_2(false, "quiz_level(com.obtarel.efikbible.QuizLevel).\n Expected:\n$info3\n Found:\n$read3")

                // Reached only when all three tables matched, so no message is attached.
                v0.z_2(true, null)
            }
            else -> {
                // The same rules apply as for variant 0: an id of 1 marks the key, and the boolean
                // follows NOT NULL.
                val map1 = LinkedHashMap<String, B0.k_2>()
                map1.put("id", B0.k_2(1, "id", "INTEGER", null, true, 1))
                map1.put("question", B0.k_2(0, "question", "TEXT", null, true, 1))
                map1.put("option1", B0.k_2(0, "option1", "TEXT", null, true, 1))
                map1.put("option2", B0.k_2(0, "option2", "TEXT", null, true, 1))
                map1.put("option3", B0.k_2(0, "option3", "TEXT", null, true, 1))
                map1.put("option4", B0.k_2(0, "option4", "TEXT", null, true, 1))
                map1.put("right_answer", B0.k_2(0, "right_answer", "TEXT", null, true, 1))
                map1.put("difficulty", B0.k_2(0, "difficulty", "INTEGER", null, true, 1))
                map1.put("is_challenge", B0.k_2(0, "is_challenge", "INTEGER", null, true, 1))
                map1.put("reference", B0.k_2(0, "reference", "TEXT", null, true, 1))
                map1.put("is_answered", B0.k_2(0, "is_answered", "INTEGER", null, true, 1))
                map1.put("is_correct", B0.k_2(0, "is_correct", "INTEGER", null, true, 1))
                map1.put("reference_viewed", B0.k_2(0, "reference_viewed", "INTEGER", null, true, 1))
                val info1 = B0.n_2("questions", map1, LinkedHashSet(), LinkedHashSet())
                val read1 = J1.b_2.x(connection, "questions")
                if (info1 != read1) return v0.z_2(false, "questions(com.obtarel.efikbible.trivia.data.entities.Question).\n Expected:\n$info1\n Found:\n$read1")

                val map2 = LinkedHashMap<String, B0.k_2>()
                map2.put("id", B0.k_2(1, "id", "INTEGER", null, true, 1))
                map2.put("coins", B0.k_2(0, "coins", "INTEGER", null, true, 1))
                map2.put("current_level", B0.k_2(0, "current_level", "INTEGER", null, true, 1))
                map2.put("questions_answered", B0.k_2(0, "questions_answered", "INTEGER", null, true, 1))
                map2.put("correct_answers", B0.k_2(0, "correct_answers", "INTEGER", null, true, 1))
                map2.put("total_score", B0.k_2(0, "total_score", "INTEGER", null, true, 1))
                map2.put("music_enabled", B0.k_2(0, "music_enabled", "INTEGER", null, true, 1))
                // false because last_question_id is declared without NOT NULL in the user table.
                map2.put("last_question_id", B0.k_2(0, "last_question_id", "INTEGER", null, false, 1))
                map2.put("created_at", B0.k_2(0, "created_at", "INTEGER", null, true, 1))
                map2.put("updated_at", B0.k_2(0, "updated_at", "INTEGER", null, true, 1))
                map2.put("currentStreak", B0.k_2(0, "currentStreak", "INTEGER", null, true, 1))
                val info2 = B0.n_2("user", map2, LinkedHashSet(), LinkedHashSet())
                val read2 = J1.b_2.x(connection, "user")
                if (info2 != read2) return v0.z_2(false, "user(com.obtarel.efikbible.trivia.data.entities.User).\n Expected:\n$info2\n Found:\n$read2")

                val map3 = LinkedHashMap<String, B0.k_2>()
                map3.put("id", B0.k_2(1, "id", "INTEGER", null, true, 1))
                map3.put("start_time", B0.k_2(0, "start_time", "INTEGER", null, true, 1))
                // false because end_time is declared without NOT NULL in game_sessions.
                map3.put("end_time", B0.k_2(0, "end_time", "INTEGER", null, false, 1))
                map3.put("questions_answered", B0.k_2(0, "questions_answered", "INTEGER", null, true, 1))
                map3.put("correct_answers", B0.k_2(0, "correct_answers", "INTEGER", null, true, 1))
                map3.put("score", B0.k_2(0, "score", "INTEGER", null, true, 1))
                map3.put("coins_earned", B0.k_2(0, "coins_earned", "INTEGER", null, true, 1))
                map3.put("coins_spent", B0.k_2(0, "coins_spent", "INTEGER", null, true, 1))
                map3.put("level_reached", B0.k_2(0, "level_reached", "INTEGER", null, true, 1))
                val info3 = B0.n_2("game_sessions", map3, LinkedHashSet(), LinkedHashSet())
                val read3 = J1.b_2.x(connection, "game_sessions")
                if (info3 != read3) return v0.z_2(false, "game_sessions(com.obtarel.efikbible.trivia.data.entities.GameSession).\n Expected:\n$info3\n Found:\n$read3")

                val map4 = LinkedHashMap<String, B0.k_2>()
                map4.put("id", B0.k_2(1, "id", "INTEGER", null, true, 1))
                map4.put("day", B0.k_2(0, "day", "TEXT", null, true, 1))
                map4.put("reference", B0.k_2(0, "reference", "TEXT", null, true, 1))
                map4.put("verse", B0.k_2(0, "verse", "TEXT", null, true, 1))
                map4.put("inspiration", B0.k_2(0, "inspiration", "TEXT", null, true, 1))
                map4.put("prayer", B0.k_2(0, "prayer", "TEXT", null, true, 1))
                val info4 = B0.n_2("daily_verses", map4, LinkedHashSet(), LinkedHashSet())
                val read4 = J1.b_2.x(connection, "daily_verses")
                if (info4 != read4) return v0.z_2(false, "daily_verses(com.obtarel.efikbible.DailyVerses).\n Expected:\n$info4\n Found:\n$read4")

                val map5 = LinkedHashMap<String, B0.k_2>()
                map5.put("id", B0.k_2(1, "id", "INTEGER", null, true, 1))
                // day is INTEGER here but TEXT in daily_verses. Each map follows its own CREATE
                // statement.
                map5.put("day", B0.k_2(0, "day", "INTEGER", null, true, 1))
                map5.put("bookNumber", B0.k_2(0, "bookNumber", "INTEGER", null, true, 1))
                map5.put("bookName", B0.k_2(0, "bookName", "TEXT", null, true, 1))
                map5.put("chapter", B0.k_2(0, "chapter", "INTEGER", null, true, 1))
                map5.put("verse", B0.k_2(0, "verse", "TEXT", null, true, 1))
                map5.put("text", B0.k_2(0, "text", "TEXT", null, true, 1))
                map5.put("category", B0.k_2(0, "category", "TEXT", null, true, 1))
                val info5 = B0.n_2("daily_verse_notification", map5, LinkedHashSet(), LinkedHashSet())
                val read5 = J1.b_2.x(connection, "daily_verse_notification")
                if (info5 != read5) return v0.z_2(false, "daily_verse_notification(com.obtarel.efikbible.VerseNotification).\n Expected:\n$info5\n Found:\n$read5")

                // Reached only after all five trivia tables matched.
                v0.z_2(true, null)
            }
        }
    }
}
