package com.obtarel.efikbible.trivia.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import dao.DailyVerseDao
import dao.DailyVerseDao_Impl
import dao.GameSessionDao
import dao.GameSessionDao_Impl
import dao.QuestionDao
import dao.QuestionDao_Impl
import dao.UserDao
import dao.UserDao_Impl
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import schema.BibleTriviaOpenDelegate

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class BibleTriviaDatabase_Impl : BibleTriviaDatabase() {
  private val _questionDao: Lazy<QuestionDao> = lazy {
    QuestionDao_Impl(this)
  }

  private val _gameSessionDao: Lazy<GameSessionDao> = lazy {
    GameSessionDao_Impl(this)
  }

  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _syveTiaDao: Lazy<DailyVerseDao> = lazy {
    DailyVerseDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate = BibleTriviaOpenDelegate(this)

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "questions", "user",
        "game_sessions", "daily_verses", "daily_verse_notification")
  }

  public override fun clearAllTables() {
    super.performClear(false, "questions", "user", "game_sessions", "daily_verses",
        "daily_verse_notification")
  }

  public override fun createAutoMigrations(
      autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
  ): List<Migration> {
    val _migrations: MutableList<Migration> = mutableListOf()
    return _migrations
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(QuestionDao::class, emptyList())
    _typeConvertersMap.put(GameSessionDao::class, emptyList())
    _typeConvertersMap.put(UserDao::class, emptyList())
    _typeConvertersMap.put(DailyVerseDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun gameSessionDao(): GameSessionDao = _gameSessionDao.value

  public override fun userDao(): UserDao = _userDao.value

  public override fun syveTiaDao(): DailyVerseDao = _syveTiaDao.value

  public override fun questionDao(): QuestionDao = _questionDao.value

  internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
