/*
 * Bootstraps the app process: it sets up the dependency component, the billing manager, the
 * SQLCipher native library, time zone rules, push messaging, ad unit ids and subscription state.
 * onCreate runs initializeComponent first because later steps read billingManager, which that
 * method sets. Cached ad ids are loaded synchronously, then refreshed on a background thread.
 * Billing collection and subscription syncing run in coroutines not bound to any lifecycle.
 */
package com.obtarel.efikbible

import ads.AdConfigManager
import android.app.Application
import android.content.Context
import android.util.Log
import billing.BillingManager
import billing.BillingManager2
import common.AppInitializer
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import push.PushClient
import push.PushSdk
import reader.AppComponentImpl
import reader.BibleApplicationInjector
import rules.RulesInitializer
import supplier.AppComponentSupplier
import timezones.AssetRulesInitializer
import timezones.TimeZoneSetup

class BibleApplication : Application(), GeneratedComponentManager<Any> {
    /**
     * generatedComponent delegates here, and both lazy properties below cast its result to reach
     * their providers.
     */
    private val componentHolder = ApplicationComponentManager(AppComponentSupplier(this))

    val appContainer: Lazy<Any> = lazy {
        (generatedComponent() as BibleApplicationInjector).appContainer.get()
    }

    override fun generatedComponent(): Any = componentHolder.generatedComponent()

    /**
     * Assigned in initializeComponent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingManager: BillingManager

    lateinit var subscriptionManager: BillingManager2

    /** The Bible database (verses and bookmarks) the reader's view model reads. */
    val database: AppDatabase get() = AppDatabase.getInstance(this)

    /**
     * Guards initializeComponent so billingManager is fetched from the provider only once.
     */
    private var initialized = false

    /**
     * Resolved from the component on first access and cached afterwards; ChaptersFragment casts it
     * to ChapterRepository.
     */
    val chapterRepository: Lazy<Any> = lazy {
        (generatedComponent() as AppComponentImpl).chapterRepository.get()

    }

    /**
     * The superclass onCreate is called here rather than in onCreate, so onCreate must not call
     * super again.
     */
    fun initializeComponent() {
        if (!initialized) {
            initialized = true
            billingManager = (generatedComponent() as AppComponentImpl).billingManagerProvider.get() as BillingManager
        }
        super.onCreate()
    }

    override fun onCreate() {
        initializeComponent()

        // Load SQLCipher native libraries early
        System.loadLibrary("sqlcipher")

        // Register the time zone rules initializer once
        if (!TimeZoneSetup.initialized.getAndSet(true)) {
            // TimeZoneSetup's flag was flipped atomically just above, so this block runs for the
            // first caller only.
            val rulesInitializer = AssetRulesInitializer(this)
            // Installing an initializer after the rules are already loaded would have no effect,
            // so this fails fast instead.
            if (RulesInitializer.initialized.get()) {
                throw IllegalStateException("Already initialized")
            }
            // compareAndSet from null installs the asset-backed initializer only if no other
            // initializer is set; otherwise it throws.
            if (!RulesInitializer.initializer.compareAndSet(null, rulesInitializer)) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
            }
        }

        // Safe to call only because initializeComponent assigned billingManager at the start of
        // onCreate.
        billingManager.startConnection()
        (PushSdk.instance.value as PushClient).initWithContext(this, "YOUR_APP_ID")

        // A fresh scope on the IO dispatcher; nothing cancels this collector when a component
        // ends.
        CoroutineScope(Dispatchers.IO).launch { billingManager.billingCollector() }

        // Load the cached ad unit IDs, then refresh them in the background
        val appContext: Context = applicationContext
        // An id whose key is absent from the cache stays null in AdConfigManager until the refresh
        // assigns it.
        val sharedPreferences = appContext.getSharedPreferences("ad_config", Context.MODE_PRIVATE)
        AdConfigManager.bannerId = sharedPreferences.getString("banner_id", null)
        AdConfigManager.interstitialId = sharedPreferences.getString("interstitial_id", null)
        AdConfigManager.rewardedId = sharedPreferences.getString("rewarded_id", null)
        AdConfigManager.nativeId = sharedPreferences.getString("native_id", null)
        AdConfigManager.openId = sharedPreferences.getString("open_id", null)
        Log.d(
            "AdConfigManager",
            "Loaded from cache \u2192 banner=" + AdConfigManager.bannerId + ", interstitial=" + AdConfigManager.interstitialId +
                ", rewarded=" + AdConfigManager.rewardedId + ", native=" + AdConfigManager.nativeId + ", open=" + AdConfigManager.openId
        )
        // A plain thread keeps the network refresh off the main thread, and it writes through the
        // same preferences object that was read above.
        Thread { AdConfigManager.refreshIds(appContext, sharedPreferences) }.start()

        AppInitializer(this).initialize()
        // Offers four subscription periods, with the one-month product as the initial selection.
        subscriptionManager = BillingManager2(
            context = this,
            productIds = listOf("sub_1_month", "sub_3_months", "sub_6_months", "sub_12_months"),
            initialProductId = "sub_1_month",
            scriptUrl = ""
        )

        subscriptionManager.withReadyClient {
        }
        val prefs = getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        // GlobalScope keeps the sync running even after the caller that started it has gone.
        GlobalScope.launch { subscriptionManager.syncSubscriptionState(prefs) }

    }

}
