package query

/** The chapter numbers of a book (kind 0: distinct, ascending). */
typealias ChapterNumbersQuery = app.db.query.DatabaseAction
