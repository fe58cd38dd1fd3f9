/*
 * Bridges the generated subclass to RoomDatabase: the abstract hooks have local names, and the
 * overrides below forward to them, casting where the hook types are looser. The companion gives
 * one entry point, which hands database creation to AppDatabaseProvider.
 */
package com.obtarel.efikbible

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.bible.reader.AppDatabaseProvider
import app.db.query.VerseDao
import kotlin.reflect.KClass

/**
 * The Bible database ("app_database": tables verses, sb_bookmarks and quiz_level). AppDatabase_Impl
 * fills in the members below; this class hands them on to RoomDatabase under Room's own names.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getAppDao(): VerseDao

    /**
     * Returns the same DAO as getAppDao.
     */
    fun verseDao(): VerseDao = getAppDao()

    abstract fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any>

    abstract fun createOpenHelper(): RoomOpenDelegateMarker

    abstract fun getAutoMigrationSpecs(): MutableSet<Any>

    abstract fun getTypeConverters(): LinkedHashMap<KClass<*>, List<Any>>

    override fun createOpenDelegate(): RoomOpenDelegateMarker = createOpenHelper()

    /**
     * The spec map is copied into a LinkedHashMap, which keeps its iteration order. The returned
     * list is cast without checks, so every element must already be a Migration.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = getAutoMigrations(LinkedHashMap(autoMigrationSpecs)) as List<Migration>

    /**
     * The cast is unchecked, so the set's elements must be KClass objects of AutoMigrationSpec
     * types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
        getAutoMigrationSpecs() as Set<KClass<out AutoMigrationSpec>>

    @Suppress("UNCHECKED_CAST")
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        getTypeConverters() as Map<KClass<*>, List<KClass<*>>>

    override fun clearAllTables() {
        // The three names must match the tables of the schema; a table missing from this list is
        // not cleared.
        performClear(false, "verses", "sb_bookmarks", "quiz_level")
    }

    /** Starts the invalidation tracker on the opened connection (called from the open delegate). */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    companion object {
        @Volatile
        var instance: AppDatabase? = null

        /**
         * Each call builds a new AppDatabaseProvider and returns its getDatabase result; instance
         * is not read here.
         */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase = AppDatabaseProvider().getDatabase(context)
    }
}
