/*
 * Robolectric tests for the ad side of the shop and the ad code beneath it. They cover the
 * rewarded-ad button on the shop screen and how AdManager loads and reloads its interstitial and
 * rewarded ads. They also cover AdConfigManager fetching ad unit ids from a configured URL,
 * ScarFullScreenAd loading and showing through handler contexts, and MeasurementManagerFuturesImpl
 * passing calls to a MeasurementManager. Every test starts from prepareShop with five coins, so
 * balances are read against that figure.
 */
package com.obtarel.efikbible.shop

import com.obtarel.efikbible.*
import android.content.Context
import android.net.Uri
import android.widget.Button
import ads.AdConfigManager
import ads.scar.ScarFullScreenAd
import ads.scar.ScarInterstitialContext
import ads.scar.ScarRewardedContext
import ads.scar.metadata.AdMetadata
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import app.ads.AdInitListener
import app.ads.AdManager
import app.ads.AdState
import app.ads.RewardedLoaded
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.obtarel.efikbible.R
import com.sun.net.httpserver.HttpServer
import com.unity3d.scar.adapter.common.GMAAdsError
import com.unity3d.scar.adapter.common.IAdsErrorHandler
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler
import measurement.MeasurementManagerFutures
import measurement.MeasurementManagerFuturesImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShopAdsTest {

    @Before
    fun setUp() = prepareShop(coins = 5)

    /**
     * Writes the same AppPrefs key that showAds() reads. commit is synchronous, so the value is
     * stored before the next line runs.
     */
    private fun setShowAds(on: Boolean) =
        app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putBoolean("showAds", on).commit()

    @Test
    fun watchingTheRewardedAdCreditsItsRewardAndTheButtonFollowsTheAd() {
        val activity = openShop()
        val button = activity.findViewById<Button>(R.id.button)
        val adManager = shopVm(activity).adManager
        // The button reads Watch Ad and is enabled only once the ad has loaded, so the test waits
        // for that before it clears the ad.
        waitUntil { button.text.toString() == "Watch Ad" && button.isEnabled }
        // With no rewarded ad held, a click reports Ad Not Available and leaves the balance at 5.
        adManager.rewardedAd = null
        button.performClick()
        idle()
        assertEquals("Ad Not Available", button.text.toString())
        assertEquals(5, coins())

        // loadRewarded puts the button into Loading... at once, before the load completes.
        adManager.loadRewarded()
        assertEquals("Loading...", button.text.toString())
        waitUntil { button.text.toString() == "Watch Ad" && button.isEnabled }
        button.performClick()
        // The reward raises the balance from 5 to 15, so one watched ad credits ten coins.
        waitUntil { coins() == 15 }
        // The cooldown then keeps the button off, counting down each second.
        waitUntil { button.text.toString().startsWith("Cooldown: 2") && !button.isEnabled }
    }

    @Test
    fun adManagerKeepsBothAdsLoadedAndReloadsAfterDismissal() {
        // This AdManager is built and initialized by hand through AdInitListener, so the states
        // read below belong to this manager alone, not to the shop's.
        val activity = launchMain()
        val manager = AdManager(app)
        MobileAds.initialize(app, AdInitListener(manager))
        idle()
        // After initialization both ads are loaded without any explicit load call.
        assertSame(AdState.Loaded, manager.interstitialState.value)
        assertSame(RewardedLoaded, manager.rewardedState.value)
        val first = manager.interstitialAd!!
        // Showing and dismissing the interstitial makes the manager load a new one. The state is
        // Loaded again, but the instance is a different one.
        first.show(activity)
        idle()
        assertSame(AdState.Loaded, manager.interstitialState.value)
        assertNotSame(first, manager.interstitialAd)

        // With showAds false, dismissal leaves no ad and the state Idle, so the manager no longer
        // reloads.
        setShowAds(false)
        manager.interstitialAd!!.show(activity)
        idle()
        assertNull(manager.interstitialAd)
        assertSame(AdState.Idle, manager.interstitialState.value)
    }

    @Test
    fun adUnitIdsAreRefreshedFromTheConfiguredSourceAndCached() {
        // Port 0 takes any free loopback port. The handler answers every request to /ad-ids with a
        // fixed JSON body that names both ids.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/ad-ids") { exchange ->
            val body = """{"rewarded_id":"rewarded-from-source","interstitial_id":"interstitial-from-source"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val prefs = app.getSharedPreferences("ad_config", Context.MODE_PRIVATE)
            // With no config_url in these prefs, refreshIds fetches nothing and rewardedId stays
            // null.
            AdConfigManager.refreshIds(app, prefs)
            assertNull(AdConfigManager.rewardedId)
            prefs.edit().putString("config_url", "http://${server.address.address.hostAddress}:${server.address.port}/ad-ids").commit()
            // This second call reads the URL just written to the same prefs. The server stops
            // right after, so the checks below must rely on what was stored.
            AdConfigManager.refreshIds(app, prefs)
        } finally {
            server.stop(0)
        }
        // New AdManager instances pick up the fetched ids, and the ad_config prefs keep the
        // rewarded id under rewarded_id, so the values outlast the server.
        assertEquals("rewarded-from-source", AdManager(app).rewardedAdUnitId)
        assertEquals("interstitial-from-source", AdManager(app).interstitialAdUnitId)
        assertEquals("rewarded-from-source", app.getSharedPreferences("ad_config", Context.MODE_PRIVATE).getString("rewarded_id", null))
    }

    @Test
    fun scarAdsLoadAndShowThroughTheAdsSdkAndReportShowsBeforeLoad() {
        val activity = launchMain()
        val errors = mutableListOf<String>()
        val events = mutableListOf<String>()
        val onError = IAdsErrorHandler<GMAAdsError> { errors += it.description }
        val interstitial = ScarFullScreenAd(app, null, AdMetadata("placement-1", "query", "unit-1"), onError, 0)
        // Showing before any load reports an error through onError that names the placement, and
        // the show goes no further.
        interstitial.show(activity)
        assertEquals(listOf("Cannot show ad that is not loaded for placement placement-1"), errors)
        // adContext is set before load, because the loaded and closed events reach the handler
        // through this context.
        interstitial.adContext = ScarInterstitialContext(object : ScarInterstitialAdHandler() {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdClosed() { events += "closed" }
        }, interstitial)
        interstitial.load(AdRequest.Builder().build())
        idle()
        // The final events list expects loaded and closed from this ad before rewarded from the
        // next. errors must still hold only the one entry from the early show.
        interstitial.show(activity)

        val rewarded = ScarFullScreenAd(app, null, AdMetadata("placement-2", "query", "unit-2"), onError, 1)
        rewarded.adContext = ScarRewardedContext(object : ScarRewardedAdHandler() {
            override fun onUserEarnedReward() { events += "rewarded" }
        }, rewarded)
        rewarded.load(AdRequest.Builder().build())
        idle()
        rewarded.show(activity)
        assertEquals(listOf("loaded", "closed", "rewarded"), events)
        assertEquals(1, errors.size)
    }

    @Test
    fun measurementFuturesNeedAdServicesAndHandCallsToTheManager() {
        // create yields null in this test environment, which is the case the test name describes.
        assertNull(MeasurementManagerFutures.create(app))
        val calls = mutableListOf<String>()
        val manager = object : MeasurementManager() {
            override suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {}
            override suspend fun registerSource(attributionSource: Uri, inputEvent: android.view.InputEvent?) { calls += "source $attributionSource" }
            override suspend fun registerTrigger(trigger: Uri) { calls += "trigger $trigger" }
            override suspend fun registerWebSource(request: WebSourceRegistrationRequest) {}
            override suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {}
            override suspend fun getMeasurementApiStatus(): Int = MeasurementManager.MEASUREMENT_API_STATE_ENABLED
        }
        // Each get waits up to five seconds for the suspending manager call to finish, so calls
        // records source and trigger in that order.
        val futures = MeasurementManagerFuturesImpl(manager)
        futures.registerSource(Uri.parse("https://example.org/source"), null).get(5, TimeUnit.SECONDS)
        futures.registerTrigger(Uri.parse("https://example.org/trigger")).get(5, TimeUnit.SECONDS)
        // The API status passes through the future unchanged.
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_ENABLED, futures.getApiStatus().get(5, TimeUnit.SECONDS))
        assertEquals(listOf("source https://example.org/source", "trigger https://example.org/trigger"), calls)
    }
}
