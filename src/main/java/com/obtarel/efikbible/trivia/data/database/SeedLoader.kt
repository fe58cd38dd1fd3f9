/*
 * Room creation callback that inserts the seed rows shipped as TSV assets, with one table per
 * file, before the new database is first used.
 */
package com.obtarel.efikbible.trivia.data.database

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/**
 * Fills the new database from assets/seed/<table>.tsv: a header line of column names, then one
 * tab-separated row per line, each inserted with its values as parameters.
 */
class SeedLoader(private val context: Context) : RoomDatabase.Callback() {
    override fun onCreate(connection: SQLiteConnection) {
        // A null listing ends the load, and no rows are inserted.
        val files = context.assets.list("seed") ?: return
        // Files load in sorted name order, so the rows of a.tsv go in before those of b.tsv.
        for (file in files.filter { it.endsWith(".tsv") }.sorted()) {
            // Blank lines are dropped. A file holding only blank lines is skipped.
            val lines = context.assets.open("seed/$file").bufferedReader().readLines().filter { it.isNotEmpty() }
            if (lines.isEmpty()) continue
            val columns = lines.first().split('\t')
            // The table name is the file name without .tsv, so questions.tsv fills `questions`.
            // There is one ? for each header column, and every value binds as text.
            val sql = "INSERT INTO `${file.removeSuffix(".tsv")}` (${columns.joinToString { "`$it`" }}) VALUES (${columns.joinToString { "?" }})"
            for (line in lines.drop(1)) {
                // A statement is prepared for each row and closed in finally, even when binding or
                // step throws.
                val stmt = connection.prepare(sql)
                try {
                    // Field i binds to parameter i + 1, because SQLite parameters count from 1.
                    line.split('\t').forEachIndexed { i, value -> stmt.bindText(i + 1, value) }
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
