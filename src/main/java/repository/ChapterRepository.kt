package repository

/** The repository of the chapters screen: the same one as the book lists'. */
typealias ChapterRepository = app.db.repository.VerseRepository
