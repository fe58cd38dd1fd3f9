/*
 * Loads one page by id and index through runSuspending, using the config resolver of the host's
 * state holder.
 */
package app.pages

import execution.runSuspending
import host.PageHost
import pagestate.PageLoadRequest
import pagestate.PageStateHolder

class PageLoadAction(
    private val host: PageHost,
    private val pageId: String,
    private val pageIndex: Int
) {
    /**
     * The cast throws ClassCastException when the host's holder is not a PageStateHolder.
     */
    suspend operator fun invoke() =
        runSuspending(
            PageLoadRequest(pageId, pageIndex),
            (host.holder as PageStateHolder).configResolver,
            true,
            false
        )
}
