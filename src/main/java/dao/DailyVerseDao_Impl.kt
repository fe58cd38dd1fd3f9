package dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.bible.reader.DailyVerses
import app.bible.reader.VerseNotification
import javax.`annotation`.processing.Generated
import kotlin.Int
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.collections.mutableListOf

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DailyVerseDao_Impl(
  __db: RoomDatabase,
) : DailyVerseDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override suspend fun getSyveTia(day: String): DailyVerses? {
    val _sql: String = "SELECT * FROM daily_verses WHERE day = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, day)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfVerse: Int = getColumnIndexOrThrow(_stmt, "verse")
        val _columnIndexOfInspiration: Int = getColumnIndexOrThrow(_stmt, "inspiration")
        val _columnIndexOfPrayer: Int = getColumnIndexOrThrow(_stmt, "prayer")
        val _result: DailyVerses?
        if (_stmt.step()) {
          _result = DailyVerses(
            _stmt.getLong(_columnIndexOfId).toInt(),
            _stmt.getText(_columnIndexOfDay),
            _stmt.getText(_columnIndexOfReference),
            _stmt.getText(_columnIndexOfVerse),
            _stmt.getText(_columnIndexOfInspiration),
            _stmt.getText(_columnIndexOfPrayer),
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getVerseNotification(category: String, day: Int): VerseNotification? {
    val _sql: String = "SELECT * FROM daily_verse_notification WHERE category = ? AND day = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, category)
        _argIndex = 2
        _stmt.bindLong(_argIndex, day.toLong())
        val _result: VerseNotification?
        if (_stmt.step()) {
          _result = __readVerseNotification(_stmt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getVerseParts(): List<VerseNotification> {
    val _sql: String = "SELECT * FROM daily_verse_notification WHERE text = '' GROUP BY bookNumber, chapter, verse"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<VerseNotification> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readVerseNotification(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun saveVerseNotification(
    bookNumber: Int,
    chapter: Int,
    bookName: String,
    text: String,
    verse: String,
  ) {
    val _sql: String = "UPDATE daily_verse_notification SET bookName = ?, text = ? WHERE bookNumber = ? AND chapter = ? AND verse = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, bookName)
        _argIndex = 2
        _stmt.bindText(_argIndex, text)
        _argIndex = 3
        _stmt.bindLong(_argIndex, bookNumber.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, chapter.toLong())
        _argIndex = 5
        _stmt.bindText(_argIndex, verse)
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __readVerseNotification(_stmt: SQLiteStatement): VerseNotification {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
    val _columnIndexOfBookNumber: Int = getColumnIndexOrThrow(_stmt, "bookNumber")
    val _columnIndexOfBookName: Int = getColumnIndexOrThrow(_stmt, "bookName")
    val _columnIndexOfChapter: Int = getColumnIndexOrThrow(_stmt, "chapter")
    val _columnIndexOfVerse: Int = getColumnIndexOrThrow(_stmt, "verse")
    val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
    val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
    return VerseNotification(
      _stmt.getLong(_columnIndexOfId).toInt(),
      _stmt.getLong(_columnIndexOfDay).toInt(),
      _stmt.getLong(_columnIndexOfBookNumber).toInt(),
      _stmt.getText(_columnIndexOfBookName),
      _stmt.getLong(_columnIndexOfChapter).toInt(),
      _stmt.getText(_columnIndexOfVerse),
      _stmt.getText(_columnIndexOfText),
      _stmt.getText(_columnIndexOfCategory),
    )
  }
}
