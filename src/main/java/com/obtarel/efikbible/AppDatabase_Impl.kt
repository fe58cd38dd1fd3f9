/*
 * Implements the Room database: it hands Room a schema delegate as the open helper, declares no
 * auto-migrations or migration specs, and builds an invalidation tracker over the verses,
 * sb_bookmarks and quiz_level tables. Callers reach the verse DAO only through getAppDao.
 */
package com.obtarel.efikbible

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import kotlin.reflect.KClass
import app.db.query.VerseDao
import app.bible.reader.RoomSchemaDelegate

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first getAppDao call and reused afterwards, so every caller of this database
   * shares one DAO instance.
   */
  private val daoLazy: Lazy<VerseDao> = lazy {
    VersesDao_Impl(this)
  }

  override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>):
      List<Any> = mutableListOf()

  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
      this, mutableMapOf(), mutableMapOf(), "verses", "sb_bookmarks", "quiz_level")

  override fun createOpenHelper(): RoomOpenDelegateMarker = RoomSchemaDelegate(this)

  override fun getAutoMigrationSpecs(): MutableSet<Any> = mutableSetOf()

  /**
   * Registers VerseDao with an empty converter list.
   */
  override fun getTypeConverters(): LinkedHashMap<KClass<*>, List<Any>> = linkedMapOf<KClass<*>,
      List<Any>>(
      VerseDao::class to emptyList()
      )

  public override fun getAppDao(): VerseDao {
    return daoLazy.value
  }
}
