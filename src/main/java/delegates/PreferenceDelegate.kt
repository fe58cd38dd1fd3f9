/*
 * Implements several unrelated callbacks and helpers in one class, chosen at run time by kind,
 * with target holding the object each behaviour reads or updates. Kinds 0 and others build JSON
 * describing a view's screen rectangle or the device's output state. Other members treat target as
 * a file descriptor, a SQL statement with its bind arguments, a nullable Int property, a flow of
 * per-table version counters, an ad load request or a reward listener. The caller must pair kind
 * with a matching target through one of the three constructors, or the casts throw
 * ClassCastException.
 */
package delegates

import adcache.AdCache
import adload.AdConfig
import adload.AdLoadListener
import adrequest.AdLoadRequest
import android.content.res.Configuration
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import app.bible.text.TextHelper
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import devicemode.UiModeHolder
import devicestate.DeviceCategoryMapping
import devicestate.DeviceStateJson
import enumutil.EnumOrdinals
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.chromium.net.FileChannelProvider
import org.json.JSONException
import org.json.JSONObject
import rewardedad.RewardedAdShowListener
import rewardedad.RewardedAdWrapper
import rewardedvideo.RewardedVideoShowListener
import rewardedvideo.RewardedVideoWrapper
import statement.BindingStatement
import viewstate.ViewStateJson
import java.io.IOException
import java.nio.channels.FileChannel
import kotlin.reflect.KProperty

/**
 * Performs one of several small behaviours, selected by [kind]; [target] holds the object it works on.
 */
class PreferenceDelegate : FileChannelProvider, AdLoadListener, OnUserEarnedRewardListener, SupportSQLiteQuery {
    /**
     * Selects the behaviour in buildStateJson, onAdLoaded, onUserEarnedReward and toString; the
     * other members ignore it and rely only on the type of target.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        // Every kind but the not-null property keeps a buffer for a view's screen location
        if (kind != 2) {
            target = IntArray(2)
        }
    }

    /**
     * With kind 0 it returns the view's position and size, or all zeros for a null view; any other
     * kind returns device state that ignores the view.
     */
    fun buildStateJson(view: View?): JSONObject {
        when (kind) {
            0 -> {
                val location = target as IntArray
                val state: JSONObject
                if (view == null) {
                    state = ViewStateJson.create(0, 0, 0, 0)
                } else {
                    val width = view.width
                    val height = view.height
                    // Writes into the IntArray the first constructor allocated, so no array is
                    // created per call; a target of another type throws here.
                    view.getLocationOnScreen(location)
                    state = ViewStateJson.create(location[0], location[1], width, height)
                }
                return state
            }
            else -> {
                var noOutputDevice = false
                val state = DeviceStateJson.create(0, 0, 0, 0)
                val modeType = UiModeHolder.uiModeManager?.currentModeType
                val category =
                    if (modeType != null && modeType != Configuration.UI_MODE_TYPE_NORMAL && modeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        TextHelper.TELEVISION_CATEGORY
                    } else {
                        2
                    }
                when (DeviceCategoryMapping.mapping[EnumOrdinals.ordinalOf(category)]) {
                    1 -> noOutputDevice = true
                    else -> {}
                }
                // If put fails, the error is logged and the state is still returned, just without
                // the noOutputDevice key.
                try {
                    state.put("noOutputDevice", noOutputDevice)
                } catch (e: JSONException) {
                    Log.e("OMIDLIB", "Error with setting output device status", e)
                }
                return state
            }
        }
    }

    @Throws(IOException::class)
    override fun getChannel(): FileChannel {
        val descriptor = target as ParcelFileDescriptor
        // A size of -1 means the descriptor is not a regular file; it is closed first so throwing
        // does not leak it.
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        }
        // Closing the returned channel's stream also closes the descriptor.
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    override fun bindTo(statement: SupportSQLiteProgram) {
        val query = target as BindingStatement
        val length = query.bindingTypes.size
        // Index 0 is unused, bind arguments start at 1
        for (i in 1 until length) {
            // Types outside 1 to 5 are skipped and leave that index unbound; for example,
            // bindingTypes of size 3 binds indexes 1 and 2.
            when (query.bindingTypes[i]) {
                1 -> statement.bindLong(i, query.longBindings[i])
                2 -> statement.bindDouble(i, query.doubleBindings[i])
                3 -> statement.bindString(i, query.stringBindings[i]!!)
                4 -> statement.bindBlob(i, query.blobBindings[i]!!)
                5 -> statement.bindNull(i)
            }
        }
    }

    /**
     * Returns Nothing because collecting a StateFlow never completes normally, only by
     * cancellation or an exception.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun collect(collector: FlowCollector<IntArray>): Nothing {
        val versions = target as MutableStateFlow<IntArray>
        versions.collect(collector)
    }

    /**
     * Backs the not-null property of kind 2; reading it before target is set to an Int throws with
     * the property's name.
     */
    fun getValue(property: KProperty<*>): Any {
        val value = target as Int?
        if (value == null) {
            throw IllegalStateException("Property ${property.name} should be initialized before get.")
        }
        return value
    }

    // Raises the version of every table whose id is in tableIds
    @Suppress("UNCHECKED_CAST")
    fun increment(tableIds: Set<Int>) {
        // An empty set skips the update, so collectors are not sent a new array.
        if (!tableIds.isEmpty()) {
            val versions = target as MutableStateFlow<IntArray>
            // Builds a fresh array instead of mutating the current one, so the flow sees a new
            // value; for example, [0,0,0] with ids {1, 7} becomes [0,1,0], and ids outside the
            // range are ignored.
            versions.update { current ->
                IntArray(current.size) { i -> if (tableIds.contains(i)) current[i] + 1 else current[i] }
            }
        }
    }

    override val sql: String
        get() = (target as BindingStatement).sql

    override val argCount: Int
        get() = (target as BindingStatement).argCount

    /**
     * Stores the loaded ad in the cache under its ad unit id, so a later load for the same unit
     * replaces it; kind 3 expects a rewarded ad wrapper, every other kind a rewarded video
     * wrapper.
     */
    override fun onAdLoaded() {
        when (kind) {
            3 -> {
                val request = target as AdLoadRequest
                (request.cache as AdCache).loadedAds.put((request.config as AdConfig).adUnitId, request.ad as RewardedAdWrapper)
            }
            else -> {
                val request = target as AdLoadRequest
                (request.cache as AdCache).loadedAds.put((request.config as AdConfig).adUnitId, request.ad as RewardedVideoWrapper)
            }
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        when (kind) {
            4 -> (target as RewardedAdShowListener).callback.onUserEarnedReward()
            8 -> (target as ads.scar.ScarRewardedContext).handler.onUserEarnedReward()
            else -> (target as RewardedVideoShowListener).callback.onUserEarnedReward()
        }
    }

    override fun toString(): String =
        when (kind) {
            // A null target reports that the value is not initialized instead of printing null.
            2 -> "NotNullProperty(${if ((target as Int?) != null) "value=${target as Int?}" else "value not initialized yet"})"
            else -> super.toString()
        }

    /**
     * Unlike the first constructor, allocates no location buffer, so buildStateJson with kind 0
     * fails unless target is an IntArray.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Starts one counter per table, all at zero, for increment and collect.
     */
    constructor(tableCount: Int) {
        kind = 6
        target = MutableStateFlow(IntArray(tableCount))
    }
}
