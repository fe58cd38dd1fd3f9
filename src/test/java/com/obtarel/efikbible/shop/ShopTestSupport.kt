package com.obtarel.efikbible.shop

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.data.UserRecord
import app.quiz.GameViewModel
import com.android.billingclient.api.BillingClient
import com.obtarel.efikbible.MainActivity
import com.obtarel.efikbible.R
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

val app: Application get() = ApplicationProvider.getApplicationContext()

/** No recorded purchases, a fresh trivia database holding [coins], no notification prompt. */
fun prepareShop(coins: Int = 0) {
    BillingClient.clearRecordedPurchases()
    WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    BibleTriviaDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true; set(null, null) }
    runBlocking { BibleTriviaDatabase.getInstance(app).userDao().insertUser(UserRecord(coins = coins)) }
}

fun coins(): Int? = runBlocking { BibleTriviaDatabase.getInstance(app).userDao().getUser()?.coins }

fun showAds(): Boolean = app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("showAds", true)

/** MainActivity with the trivia home and then the shop shown (the home screen starts the ads SDK). */
fun openShop(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    nav.navigate(R.id.homeFragment)
    idle()
    nav.navigate(R.id.shopFragment)
    idle()
    return activity
}

fun shopVm(activity: MainActivity) = ViewModelProvider(activity)[GameViewModel::class.java]

fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until [done] holds (Room answers on its own threads). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not reached" }
        idle()
        Thread.sleep(10)
    }
}

/** The row at [index] of the list [listId]. */
fun row(activity: MainActivity, listId: Int, index: Int): View =
    activity.findViewById<RecyclerView>(listId).let { it.layoutManager!!.findViewByPosition(index)!! }

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
