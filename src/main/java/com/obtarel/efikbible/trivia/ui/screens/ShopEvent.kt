/*
 * Sealed types for the shop screen: the events it shows and the command it sends back.
 */
package com.obtarel.efikbible.trivia.ui.screens

/** What the shop screen announces in a snackbar. */
sealed class ShopEvent {
    /**
     * Holds the text the snackbar shows.
     */
    data class ShowMessage(val message: String) : ShopEvent()

    /** A rewarded ad is being shown. */
    object ShowAd : ShopEvent()
}

/** What the shop screen asks of its view model. */
sealed class ShopCommand {
    /** The user tapped the ad button. */
    class WatchAdCommand : ShopCommand()
}
