/*
 * Every call to get builds a new ProviderContainer around an ApplicationContextModule for the
 * stored application. Keeping a single instance is left to the caller.
 */
package supplier

import android.app.Application
import app.bible.reader.ProviderContainer
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

// Builds the application's singleton component once, when ApplicationComponentManager first asks.
class AppComponentSupplier(private val application: Application) : ComponentSupplier {
    override fun get(): Any = ProviderContainer(ApplicationContextModule(application))
}
