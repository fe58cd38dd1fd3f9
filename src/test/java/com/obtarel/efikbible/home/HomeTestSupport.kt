package com.obtarel.efikbible.home

import com.obtarel.efikbible.*
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.obtarel.efikbible.MainActivity
import com.obtarel.efikbible.R
import com.obtarel.efikbible.WelcomeFragment
import com.obtarel.efikbible.trivia.data.database.BibleTriviaDatabase
import org.robolectric.Robolectric
import java.util.Calendar

fun launchMain(intent: Intent? = null): MainActivity =
    (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
    else Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get()

fun navHost(activity: MainActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

fun welcome(activity: MainActivity) =
    navHost(activity).childFragmentManager.fragments.first { it is WelcomeFragment } as WelcomeFragment

fun dailyDao() = BibleTriviaDatabase.getInstance(app).syveTiaDao()

/** The home screen's key of today, e.g. "1225" or "305". */
fun todayKey(): String = Calendar.getInstance().let {
    "%d%02d".format(it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
}
