/*
 * Collects every shown, non-blank TextView text depth-first from the decor view and prints it, so
 * the output follows view-tree order.
 */
package com.obtarel.efikbible

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app starts (BibleApplication, then MainActivity) on the home screen. Also the README's start
 * example: it prints the texts the screen shows, after navigating to -Dscreen=<destination id> if given.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsOnTheHomeScreen() {
        val activity = launchMain()
        val navController = nav(activity)
        val screen = System.getProperty("screen")
        // The property is a resource entry name resolved to an id at run time; an unknown name
        // resolves to 0.
        if (!screen.isNullOrEmpty()) navController.navigate(activity.resources.getIdentifier(screen, "id", activity.packageName))
        // Drains posted work so that fragments created by the navigation are attached before their
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view is TextView && view.isShown && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        texts.forEach(::println)
        // The assertions apply only to the default start; with a chosen screen, the test only
        // prints.
        if (screen.isNullOrEmpty()) {
            assertEquals(R.id.welcomeFragment, navController.currentDestination!!.id)
            assertTrue(texts.toString(), "Claim the Prayer" in texts)
        }
    }
}
