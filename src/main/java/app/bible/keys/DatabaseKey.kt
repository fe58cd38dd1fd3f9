package app.bible.keys

/**
 * Passphrase of the Bible database. The bundled sample database is not encrypted (the SQLCipher
 * stand-in opens it as plain SQLite), so the passphrase is empty.
 */
fun databaseKey(): String = ""
