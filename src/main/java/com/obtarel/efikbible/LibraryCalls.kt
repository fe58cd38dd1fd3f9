package com.obtarel.efikbible

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

// R8 names of library members called from this package, each handing on to the real member.

/** MutableLiveData.setValue. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableLiveData<T>.i(value: Any?) {
    this.value = value as T
}

/** RoomDatabase.getInvalidationTracker. */
fun RoomDatabase.j(): InvalidationTracker = invalidationTracker

/** InvalidationTracker.createLiveData outside a transaction. */
fun <T> InvalidationTracker.a(tableNames: Array<String>, computeFunction: (SQLiteConnection) -> T?): LiveData<T> =
    createLiveData(tableNames, false, computeFunction)

/** ActionBar.show. */
fun ActionBar.t() = show()

/** NavController.navigate(resId, args). */
fun NavController.b(resId: Int, args: Bundle?) = navigate(resId, args)
