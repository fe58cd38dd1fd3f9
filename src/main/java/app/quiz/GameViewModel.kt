package app.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import billing.BillingManager
import android.os.SystemClock
import app.data.UserRecord
import com.obtarel.efikbible.trivia.ui.screens.ShopCommand
import com.obtarel.efikbible.trivia.ui.screens.ShopEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import repository.GameRepository

class GameViewModel(
    val gameRepository: GameRepository,
    @JvmField val adManager: AdManager,
    @JvmField val billingManager: BillingManager
) : ViewModel() {

    @JvmField var job: Job? = null

    // Token of a purchase that is still waiting to be completed
    var pendingPurchaseToken: String? = null

    /**
     * The purchase state; Idle until the billing manager reports.
     */
    @JvmField val uiState = MutableStateFlow<PurchaseState>(BillingState.Idle)
    val uiFlow: StateFlow<PurchaseState> = uiState.asStateFlow()

    /** The purchase state under the name the shop's click handlers write an error to. */
    val errorState: MutableStateFlow<PurchaseState>
        get() = uiState

    /** The player's record (for the coins); null until the repository reports it. */
    @JvmField val answerState = MutableStateFlow<UserRecord?>(null)
    val answerFlow: StateFlow<UserRecord?> = answerState.asStateFlow()

    /**
     * Stays Idle until AdManager emits; each later emission replaces it.
     */
    private val adState = MutableStateFlow<AdState>(AdState.Idle)
    val adFlow: StateFlow<AdState> = adState.asStateFlow()

    /** The rewarded ad's state under the names the shop uses. */
    @JvmField val dialogState = adState
    val dialogFlow: StateFlow<AdState> = adFlow

    private val billingState = uiState
    val billingFlow: StateFlow<BillingState> = billingState.asStateFlow()

    /**
     * Each collector runs in viewModelScope, so all three stop when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            gameRepository.stateFlow().collect(FlowEventCollector(this@GameViewModel, 0))
        }
        viewModelScope.launch {
            adManager.adState.collect(FlowEventCollector(this@GameViewModel, 1))
        }
        viewModelScope.launch {
            billingManager.billingState.collect(FlowEventCollector(this@GameViewModel, 2))
        }
    }

    /** Credits coins (a purchase or a rewarded ad's reward) to the player's record. */
    suspend fun loadPage(coins: Int) = PageLoader(coins)

    // When the running ad cooldown ends (SystemClock.elapsedRealtime), 0 before the first ad.
    private val cooldownEnd = MutableStateFlow(0L)
    private val shopEvents = MutableSharedFlow<ShopEvent>(extraBufferCapacity = 8)

    fun coins(): Flow<Resource<Int>> = answerFlow.filterNotNull().map { Resource.Success(it.coins) }

    /** The seconds left before the next ad may be watched, each second, ending with 0. */
    fun adCooldown(): Flow<Resource<Int>> = cooldownEnd.transformLatest { end ->
        var left = ((end - SystemClock.elapsedRealtime() + 999) / 1000).toInt()
        if (end == 0L || left <= 0) return@transformLatest
        while (left > 0) {
            emit(Resource.Success(left))
            delay(1000)
            left--
        }
        emit(Resource.Success(0))
    }

    fun eventHandler(): Flow<Resource<ShopEvent>> = shopEvents.map { Resource.Success(it) }

    /** The message each finished purchase shows once (the state found when the shop opens is an old one). */
    fun purchaseResult(): Flow<Resource<String>> = uiFlow.drop(1).mapNotNull { state ->
        when {
            state is PurchaseSuccess -> "${state.coinsAwarded} coins added"
            state is ErrorState -> state.message
            state is Pending -> "Purchase pending"
            state === PurchaseCancelled.CANCELLED -> "Purchase cancelled"
            else -> null
        }?.let { Resource.Success(it) }
    }

    fun postCommand(command: ShopCommand) {
        when (command) {
            is ShopCommand.WatchAdCommand -> {
                if (adManager.rewardedAd != null) {
                    cooldownEnd.value = SystemClock.elapsedRealtime() + AD_COOLDOWN_SECONDS * 1000L
                    shopEvents.tryEmit(ShopEvent.ShowAd)
                } else {
                    shopEvents.tryEmit(ShopEvent.ShowMessage("Ad not loaded"))
                }
            }
        }
    }

    companion object {
        const val AD_COOLDOWN_SECONDS = 30
    }
}

/** The shop's view model under the names the application component lists. */
typealias QuestionViewModel = GameViewModel

typealias LevelViewModel = GameViewModel
