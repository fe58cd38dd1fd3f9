package schema

/** The trivia database's open delegate: RoomSchemaDelegate's variant 1. */
internal typealias BibleTriviaOpenDelegate = app.bible.reader.RoomSchemaDelegate
