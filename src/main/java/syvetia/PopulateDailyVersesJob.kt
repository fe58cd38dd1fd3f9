package syvetia

import android.util.Log
import app.bible.reader.VerseNotification
import app.bible.text.TextHelper
import app.bible.ui.BibleVerseReference
import com.obtarel.efikbible.AppDatabase
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase

/**
 * Populates the daily verses of the trivia database (BibleTriviaDatabase) from its verse parts.
 *
 * Each verse part is either a single verse or a verse range. Its text is looked up in the
 * main app database (AppDatabase) and saved in the trivia database together with the book name.
 */

class PopulateDailyVersesJob(
    private val viewModel: SyveTiaViewModel,
) {
    /**
     * Each verse part is handled on its own, so one part that fails or is not found never stops
     * the rest.
     */
    suspend fun populateDailyVerses(){
        val context = viewModel.context
        val holyBibleDatabase = AppDatabase.getInstance(context)
        val bibleTriviaDatabase = BibleTriviaDatabase.getInstance(context)

        val dailyVerses = bibleTriviaDatabase.verseDao().getVerseParts()

        for (syveTia in dailyVerses) {

            try {
                // Any text containing "-" is read as a range; "3-5" becomes start 3 and end 5. A
                // part that is not a number throws NumberFormatException, which the catch below
                // logs.
                if (syveTia.verse.contains("-")) {
                    // For verse ranges
                    val verses = syveTia.verse.split("-").map { it.trim().toInt() }
                    val bible_verses = holyBibleDatabase.verseDao().getVerseRange(
                        book = syveTia.bookNumber,
                        chapter = syveTia.chapter,
                        startVerse = verses[0],
                        endVerse = verses[1]
                    )

                    // An empty range is skipped, so no record is saved for this part.
                    if(bible_verses.isNullOrEmpty()){
                        // Log a warning for the specific verse range that's not found
                        Log.w("populateDailyVerses", "Verse range not found: book=${syveTia.bookNumber}, chapter=${syveTia.chapter}, verses=${syveTia.verse}")
                        continue
                    }
                    // The verses are joined with single spaces; for verses 3 to 5 the saved text
                    // is "v3 v4 v5".
                    val combined_text = bible_verses.joinToString(" ") { it -> it.text }
                    // The book name comes from the first verse of the range.
                    val combined_book_name = BibleVerseReference.bookName(bible_verses[0].book)
                    Log.d("populateDailyRange",combined_book_name + " : " + combined_text)
                    saveVerseRecord(bibleTriviaDatabase,syveTia,combined_book_name,combined_text)
                } else {
                    // Parse it into an integer
                    val verse_number = syveTia.verse.toIntOrNull()
                    Log.d("populateDailyVerseses",syveTia.verse)
                    if(verse_number != null){
                        // Query the Bible database for the verse
                        val bibleVerse = holyBibleDatabase.verseDao()
                            .getVerseWithBookAbb(syveTia.bookNumber, syveTia.chapter, verse_number)

                        if (bibleVerse == null) {
                            Log.w("populateDailyVerses", "Verse not found: book=${syveTia.bookNumber}, chapter=${syveTia.chapter}, verse=${syveTia.verse}")
                            continue
                        }
                        val content_text = TextHelper.formatText(bibleVerse.text).toString()
                        val book_name = BibleVerseReference.bookName(bibleVerse.book)
                        Log.d("populateDailyVerseses",book_name + " : " + content_text)
                        saveVerseRecord(bibleTriviaDatabase,syveTia,book_name,content_text)
                    } else {
                        Log.w("populateDailyVerses", "Invalid verse format: " + syveTia.verse)
                    }
                }

            } catch (e: Exception) {
                // Logs the error and moves on to the next part. Nothing is saved for this one.
                Log.e("populateDailyVerses", "Error processing verse: ${syveTia.verse}", e)
            }
        }
    }


    private suspend fun saveVerseRecord(
        bibleTriviaDatabase: BibleTriviaDatabase,
        syveTia: VerseNotification,
        book_name: String,
        content_text: String
    ) {
        // Book, chapter and text are stored as written in the verse part, not as read from the
        // looked-up verse.
        bibleTriviaDatabase.verseDao().saveVerseNotification(syveTia.bookNumber, syveTia.chapter, book_name, content_text, syveTia.verse)
    }



}
