/*
 * Gives VerseEntry two more names; neither is a distinct type.
 */
package com.obtarel.efikbible

import app.bible.reader.VerseEntry

/** A row of the favourites list: a bookmark (VerseEntry). */
typealias SearchItem = VerseEntry

typealias VerseItem = VerseEntry
