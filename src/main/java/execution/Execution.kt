package execution

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import pagestate.PageLoadRequest

/** Hands the request over on a connection of the database, through Room's performSuspending. */
suspend fun runSuspending(request: PageLoadRequest, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): PageLoadRequest =
    performSuspending(db, isReadOnly, inTransaction) { request }
