package app.bible.reader

import android.content.Context
import app.bible.keys.databaseKey
import app.db.query.DatabaseBinder
import com.obtarel.efikbible.AppDatabase
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
    * Creates and returns the single AppDatabase instance, encrypted with SQLCipher
    * and prepopulated from the bundled database asset.
    */
    class AppDatabaseProvider  {
        fun getDatabase(context: Context): AppDatabase {
            // Return existing instance if present
            var db = AppDatabase.instance
            // The lock is skipped once an instance exists.
            if (db != null) return db

            // Create new instance under the shared lock, unless a thread that held it first did
            synchronized(AppDatabase) {
                AppDatabase.instance?.let { return it }
                // SQLCipher passphrase
                val passphrase = databaseKey().toByteArray(charset = Charsets.UTF_8)
                val factory = SupportOpenHelperFactory(passphrase)

                db = DatabaseBinder.createDatabase(
                    context,
                    AppDatabase::class.java,
                    "app_database"
                ).openHelperFactory(factory)
                    .createFromAsset("databases/Efik.SQLite3")
                    .build()

                // The instance is stored so that later calls return it without locking.
                AppDatabase.instance = db
            }
            return db!!
        }
    }
