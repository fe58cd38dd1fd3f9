/*
 * Hosts the navigation graph and supplies view models through the application component's factory.
 * On a first start from an intent carrying navigateToVerses, it opens the verses screen. It then
 * may ask for notification permission, at most once every 24 hours, until the permission is
 * granted or marked granted in preferences.
 */
package com.obtarel.efikbible

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.bible.reader.ActionClickListener
import app.bible.reader.ProviderContainer
import app.bible.ui.AppState

// Hosts every screen in the navigation graph; started from the launcher or a daily-verse notification.
class MainActivity : AppCompatActivity() {
    /**
     * Keys in the notification_prefs preferences: the time the prompt was last shown, and a flag
     * that stops prompting.
     */
    val lastDialogShownKey = "last_dialog_shown"
    val permissionGrantedKey = "permission_granted"
    val permissionRequestCode = 1001

    /**
     * The application must be a BibleApplication and its component a ProviderContainer, or the
     * casts throw; the default factory is passed in, not discarded.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ((application as BibleApplication).generatedComponent() as ProviderContainer)
            .viewModelFactory(super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only a fresh start navigates, so a recreation such as rotation does not push the verses
        // screen again. For example, the verse "12-15" sets verse 12; missing or non-numeric text
        // gives 0, and a missing book number or chapter becomes 1.
        if (savedInstanceState == null && intent.getBooleanExtra("navigateToVerses", false)) {
            // The reader marks this verse (the first of a range).
            AppState.currentVerse = intent.getStringExtra("verse")?.substringBefore("-")?.toIntOrNull() ?: 0
            // The notification carries the book number and name; the reader takes them as bookName and realName.
            navHost().navController.navigate(
                R.id.versesFragment,
                bundleOf(
                    "bookName" to intent.getIntExtra("bookNumber", 1),
                    "chapter" to intent.getIntExtra("chapter", 1),
                    "realName" to intent.getStringExtra("bookName")
                )
            )
        }
        showPermissionPrompt()
    }

    private fun navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    // Asks once a day, until allowed, whether daily-verse notifications may be posted.
    private fun showPermissionPrompt() {
        val prefs = getSharedPreferences("notification_prefs", Context.MODE_PRIVATE)
        // Before TIRAMISU, notifications need no runtime permission, so this case counts as
        // granted.
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        // Skips the prompt when permission is granted, when the stored flag is set, or when fewer
        // than 86,400,000 ms (24 hours) have passed. A time never stored reads 0, so the time test
        // never blocks the first prompt.
        if (granted || prefs.getBoolean(permissionGrantedKey, false) ||
            System.currentTimeMillis() - prefs.getLong(lastDialogShownKey, 0L) < 86_400_000L
        ) return
        // The buttons get null listeners here and real ones after show(), because getButton
        // returns null before the dialog is shown, and a listener set on the button itself
        // replaces the dialog's dismiss-on-click. The dialog is not cancelable, so Back and
        // outside taps do not close it.
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.notification_prompt_title)
            .setMessage(R.string.notification_prompt_message)
            .setPositiveButton(R.string.allow, null)
            .setNegativeButton(R.string.later, null)
            .setCancelable(false)
            .show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(ActionClickListener(prefs, dialog, this, 0))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ActionClickListener(prefs, dialog, this, 1))
    }
}
