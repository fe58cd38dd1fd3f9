/*
 * Starts the WorkManager component through androidx.startup for the given application whenever
 * initialize is called.
 */
package common

import android.app.Application
import androidx.work.WorkManagerInitializer

// Runs the app's start-up components through androidx.startup (once; the manifest's provider may have run them).
class AppInitializer(private val application: Application) {
    fun initialize() {
        androidx.startup.AppInitializer.getInstance(application).initializeComponent(WorkManagerInitializer::class.java)
    }
}
