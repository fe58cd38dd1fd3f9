/*
 * Exposes the application's container as a provider of unspecified type.
 */
package reader

import javax.inject.Provider

interface BibleApplicationInjector {
    val appContainer: Provider<*>
}
