/*
 * Room database for the trivia game. It is built once per process behind a double-checked lock,
 * and SeedLoader fills it the first time its file is created. levelDao, statsDao and verseDao
 * return the same DAOs as the abstract getters.
 */
package com.obtarel.efikbible.trivia.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.DailyVerseDao
import dao.GameSessionDao
import dao.QuestionDao
import dao.UserDao

/** The trivia database: questions, the player's record, rounds played and the daily rows. */
abstract class BibleTriviaDatabase : RoomDatabase() {
    abstract fun questionDao(): QuestionDao

    abstract fun gameSessionDao(): GameSessionDao

    abstract fun userDao(): UserDao

    abstract fun syveTiaDao(): DailyVerseDao

    fun levelDao(): GameSessionDao = gameSessionDao()

    fun statsDao(): UserDao = userDao()

    fun verseDao(): DailyVerseDao = syveTiaDao()

    companion object {
        // @Volatile makes an instance built by one thread visible to the unlocked first check on
        // other threads.
        @Volatile
        private var instance: BibleTriviaDatabase? = null

        /** The one instance, filled from assets/seed when its file is created. */
        fun getInstance(context: Context): BibleTriviaDatabase =
            instance ?: synchronized(this) {
                // The second check runs inside the lock, so a thread that waited while another
                // thread built the database returns that instance instead of building a second
                // one. The application context is used so that no activity is held.
                instance ?: Room.databaseBuilder(context.applicationContext, BibleTriviaDatabase::class.java, "bible_trivia.db")
                    .addCallback(SeedLoader(context.applicationContext))
                    .build()
                    .also { instance = it }
            }

        fun getDatabase(context: Context): BibleTriviaDatabase = getInstance(context)
    }
}
