/*
 * Wraps one of nine fixed single-statement queries in a function object that runs against a
 * connection. Kinds 0 and 1 read the chapter numbers of book [value] into a list. Kind 2 flags
 * question [value]. Kinds 3 to 7 and the fallback write or adjust one column of the user row with
 * id 1. Each branch prepares, binds, steps and closes its own statement inside try/finally, so the
 * statement is released even when binding or stepping throws.
 */
package app.db.query

import androidx.sqlite.SQLiteConnection

// Runs the statement picked by [kind], with [value] as its argument.
class DatabaseAction(val value: Int, val kind: Int) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        return when (kind) {

            // Kind 0 uses DISTINCT with ORDER BY, so each chapter appears once, in ascending
            // order. A book with no verses yields an empty list. Values are read as Long and
            // narrowed to Int.
            0 -> connection.prepare("SELECT DISTINCT chapter FROM verses WHERE book = ? ORDER BY chapter ASC")
                .let { stmt ->
                    try {
                        stmt.bindLong(1, value.toLong())
                        mutableListOf<Int>().apply {
                            while (stmt.step()) {
                                add(stmt.getLong(0).toInt())
                            }
                        }
                    } finally {
                        stmt.close()
                    }
                }

            // Kind 1 also lists each chapter once, through GROUP BY. It has no ORDER BY clause, so
            // the SQL does not fix the order of the list.
            1 -> connection.prepare("SELECT chapter FROM verses WHERE book = ? GROUP BY chapter")
                .let { stmt ->
                    try {
                        stmt.bindLong(1, value.toLong())
                        mutableListOf<Int>().apply {
                            while (stmt.step()) {
                                add(stmt.getLong(0).toInt())
                            }
                        }
                    } finally {
                        stmt.close()
                    }
                }

            2 -> {
                connection.prepare("UPDATE questions SET reference_viewed = ? WHERE id = ?")
                    .let { stmt ->
                        try {
                            // The flag is always set to 1. Here [value] binds the question id, not
                            // the stored value.
                            stmt.bindLong(1, 1L)
                            stmt.bindLong(2, value.toLong())
                            stmt.step()
                        } finally {
                            stmt.close()
                        }
                    }
                // Update branches return Unit, so only kinds 0 and 1 give callers a List<Int>.
                Unit
            }

            3 -> {
                // Kinds 3, 5 and 7 overwrite a user column with [value] rather than adding to it.
                // The UPDATE matches only id 1, so if that row is absent no row changes.
                connection.prepare("UPDATE user SET questions_answered = ? WHERE id = 1")
                    .let { stmt ->
                        try {
                            stmt.bindLong(1, value.toLong())
                            stmt.step()
                        } finally {
                            stmt.close()
                        }
                    }
                Unit
            }
            4 -> {
                // Kind 4 subtracts inside SQL from the stored amount: with 10 coins and value 3, 7
                // remain. Kind 6 adds in the same way.
                connection.prepare("UPDATE user SET coins = coins - ? WHERE id = 1")
                    .let { stmt ->
                        try {
                            stmt.bindLong(1, value.toLong())
                            stmt.step()
                        } finally {
                            stmt.close()
                        }
                    }
                Unit
            }

            5 -> {
                connection.prepare("UPDATE user SET total_score = ? WHERE id = 1")
                    .let { stmt ->
                        try {
                            stmt.bindLong(1, value.toLong())
                            stmt.step()
                        } finally {
                            stmt.close()
                        }
                    }
                Unit
            }

            6 -> {
                connection.prepare("UPDATE user SET coins = coins + ? WHERE id = 1")
                    .let { stmt ->
                        try {
                            stmt.bindLong(1, value.toLong())
                            stmt.step()
                        } finally {
                            stmt.close()
                        }
                    }
                Unit
            }

            7 -> {
                connection.prepare("UPDATE user SET correct_answers = ? WHERE id = 1")
                    .let { stmt ->
                        try {
                            stmt.bindLong(1, value.toLong())
                            stmt.step()
                        } finally {
                            stmt.close()
                        }
                    }
                Unit
            }
            else -> {
                // Any kind outside 0..7, negative ones included, lands here and sets current_level
                // to [value].
                connection.prepare("UPDATE user SET current_level = ? WHERE id = 1")
                    .let { stmt ->
                        try {
                            stmt.bindLong(1, value.toLong())
                            stmt.step()
                        } finally {
                            stmt.close()
                        }
                    }
                Unit
            }
        }
    }


}
