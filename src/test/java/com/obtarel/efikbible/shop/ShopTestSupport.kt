/*
 * Shared setup and probes for the shop tests. prepareShop clears recorded purchases, resets the
 * app and the trivia database and seeds one user row. coins() then reads that row's balance and
 * showAds() reads the ad preference. openShop reaches the shop through the trivia home, and shopVm
 * returns the activity-scoped GameViewModel that the shop uses.
 */
package com.obtarel.efikbible.shop

import com.obtarel.efikbible.*
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.data.UserRecord
import app.quiz.GameViewModel
import com.android.billingclient.api.BillingClient
import com.obtarel.efikbible.MainActivity
import com.obtarel.efikbible.R
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import kotlinx.coroutines.runBlocking

/** No recorded purchases, a fresh trivia database holding [coins], no notification prompt. */
fun prepareShop(coins: Int = 0) {
    BillingClient.clearRecordedPurchases()
    prepareApp()
    freshTriviaDatabase()
    // The one inserted UserRecord is the row that coins() later reads; its other fields keep their
    // defaults.
    runBlocking { BibleTriviaDatabase.getInstance(app).userDao().insertUser(UserRecord(coins = coins)) }
}

/**
 * getUser suspends, so runBlocking turns it into a plain call for asserts and waitUntil
 * conditions. The result is null when no user row exists.
 */
fun coins(): Int? = runBlocking { BibleTriviaDatabase.getInstance(app).userDao().getUser()?.coins }

/**
 * A missing key reads as true, so ads count as on until something writes false.
 */
fun showAds(): Boolean = app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("showAds", true)

/** MainActivity with the trivia home and then the shop shown (the home screen starts the ads SDK). */
fun openShop(): MainActivity {
    val activity = launchMain()
    nav(activity).navigate(R.id.homeFragment)
    idle()
    nav(activity).navigate(R.id.shopFragment)
    idle()
    return activity
}

fun shopVm(activity: MainActivity) = ViewModelProvider(activity)[GameViewModel::class.java]
