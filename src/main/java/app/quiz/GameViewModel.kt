package app.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import billing.BillingManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.GameRepository

class GameViewModel(
    val gameRepository: GameRepository,
    val adManager: AdManager,
    val billingManager: BillingManager
) : ViewModel() {

    var job: Job? = null

    // Token of a purchase that is still waiting to be completed
    var pendingPurchaseToken: String? = null

    /**
     * Holds null until the repository emits its first event.
     */
    private val uiState = MutableStateFlow<GameEvent?>(null)
    val uiFlow: StateFlow<GameEvent?> = uiState.asStateFlow()

    /**
     * Stays Idle until AdManager emits; each later emission replaces it.
     */
    private val adState = MutableStateFlow<AdState>(AdState.Idle)
    val adFlow: StateFlow<AdState> = adState.asStateFlow()

    private val billingState = MutableStateFlow<BillingState>(BillingState.Idle)
    val billingFlow: StateFlow<BillingState> = billingState.asStateFlow()

    /**
     * Each collector runs in viewModelScope, so all three stop when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            gameRepository.events().collect { uiState.value = it }
        }
        viewModelScope.launch {
            adManager.adState.collect { adState.value = it }
        }
        viewModelScope.launch {
            billingManager.billingState.collect { billingState.value = it }
        }
    }
}
