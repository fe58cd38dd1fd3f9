/*
 * Runs one quiz round for the game screen and publishes everything to show as GameEvent values on
 * a single StateFlow. Construction loads the questions and shows the first. Answers go to
 * AnswerProcessor, and hints and references cost coins through GameRepository. advanceQuestion
 * steps through the list until the last question, where it stores a result snapshot, runs the
 * caller's ad callback and saves the round. Every AnswerResult placed on events also adds its
 * points and coins to the repository's round totals, which finalizeCheckpoint later writes. The
 * player's record is mirrored into coins and coinsLiveData.
 */
package app.quiz

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.ads.FailedAdState
import app.ads.InterstitialAdCallback
import app.data.UserRecord
import app.trivia.flow.GameAuxStateManager
import app.trivia.flow.GameHintRevealer
import app.trivia.flow.GameReferenceRevealer
import app.trivia.flow.GameSubmission
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.trivia.flow.suspending

/**
 * The interface overrides at the end forward to this class's own methods. submission goes to
 * AnswerProcessor, the two revealers go to viewHint and viewReference, and refViewer goes back to
 * loadQuestion.
 */
class QuizViewModel(
    private val gameRepository: GameRepository,
    val adManager: AdManager,
) : ViewModel(), GameSubmission, GameHintRevealer, GameReferenceRevealer, GameAuxStateManager {
    /**
     * Starts at Idle, which is the Loading object. eventsFlow is this same mutable flow, and state
     * is a read-only view of it.
     */
    val events = MutableStateFlow<GameEvent>(GameEvent.Idle)
    @JvmField val eventsFlow = events
    val repository get() = gameRepository

    init {
        // Watches its own events for as long as viewModelScope lives. Any UiEvent is passed to
        // EmitStateLogger, and any AnswerResult adds its pointsEarned and coinsEarned to the
        // repository's roundPoints and roundCoins.
        events.onEach {
            (it as? UiEvent)?.let { event -> EmitStateLogger(event) }
            (it as? AnswerResult)?.let { answer -> gameRepository.roundPoints += answer.pointsEarned; gameRepository.roundCoins += answer.coinsEarned }
        }.launchIn(viewModelScope)
    }

    val state: StateFlow<GameEvent> = events.asStateFlow()

    /**
     * Mirrors the player's record and stays null until the repository's stream emits. coins and
     * coinsLiveData expose the same values.
     */
    private val _coins = MutableStateFlow<UserRecord?>(null)

    val coins: StateFlow<UserRecord?> = _coins.asStateFlow()

    val coinsLiveData = coins.asLiveData()

    /**
     * The position in questions. advanceQuestion moves it forward, and loadQuestions resets the
     * round only while it is already 0.
     */
    var questionIndex = 0
    /**
     * Set by loadQuestion. It is null before the first load and after the list runs out, and then
     * viewHint and viewReference return without doing anything.
     */
    @JvmField var currentQuestion: Question? = null
    /**
     * Filled only by loadQuestions. Its size decides when advanceQuestion treats a question as the
     * last.
     */
    val questions = ArrayList<Question>()
    val score: StateFlow<Int> get() = scoreState
    private var startTime: Long? = null
    private val _scoreState = MutableStateFlow(0)
    val scoreState: StateFlow<Int> = _scoreState.asStateFlow()
    /**
     * scoreFlow hands out the mutable flow itself, so whoever holds it can change the value that
     * score and scoreState report.
     */
    val scoreFlow get() = _scoreState
    val wrongAnswers = mutableListOf<Question>()
    /**
     * loadQuestions sets round to 1, and loadQuestion shows it with each question. At the end it
     * reports round - 1 as questions answered. Example: if round has reached 11 when the list runs
     * out, 10 is reported.
     */
    @JvmField var round = 1
    /** Points earned in the round. */
    var totalQuestions = 0
    /** Ids of the questions of the round answered correctly. */
    val answers = mutableListOf<Int>()
    var submitting = false

    init {
        // loadQuestions starts its own coroutine, so this launch finishes as soon as that one is
        // scheduled.
        viewModelScope.launch { loadQuestions() }
        // Collecting the repository's stream also creates the player row if it is missing. Each
        // record then replaces the mirrored value.
        gameRepository.stateFlow().onEach { _coins.value = it }.launchIn(viewModelScope)
        viewModelScope.launch { AnswerStateCollector() }
    }

    /**
     * ui holds the wrong-answer dialog state. uiState is its read-only view, and uiFlow is the
     * mutable flow itself.
     */
    val ui = MutableStateFlow(WrongAnswerDialogState())
    val uiState: StateFlow<WrongAnswerDialogState> = ui.asStateFlow()
    val uiFlow get() = ui
    /**
     * A snapshot of the finished round, which advanceQuestion replaces on the last question. It
     * starts from score 0.
     */
    private val result = MutableStateFlow(GameState(0, listOf()))
    val resultFlow get() = result

    companion object{

        // Reads only the text before the first ';'. Example: "12 3:16-18; 4 5:6" gives book 12,
        // chapter 3, verse 16. Returns null when the input is blank, when no space or ':'
        // separates the parts, or when a number fails to parse. A double space also yields null
        // because split(" ") leaves an empty part.
        fun parseReference(reference: String): Triple<Int, Int, Int>? {
            if (reference.isBlank()) return null
            // split always returns at least one element, so first() cannot throw here.
            val parts = reference.split(";").first()
                .trim()
                .split(" ")

            if (parts.size < 2) return null

            // The book part must be all digits, so "12a 3:16" returns null.
            val book = parts[0].toIntOrNull() ?: return null
            val chapterVerse = parts[1].split(":")
            if (chapterVerse.size < 2) return null

            val chapter = chapterVerse[0].toIntOrNull() ?: return null
            // Only the second ':' part is read, so "3:16:2" still yields verse 16.
            val verse = chapterVerse[1]
                .split("[-;\\s]".toRegex())
                .firstOrNull()
                ?.toIntOrNull() ?: return null

            return Triple(book, chapter, verse)
        }

    }

    /**
     * Publishes the question at questionIndex. Past the end of the list it publishes
     * GameCompleteState and closes the timing session instead. Called on an empty list, it
     * completes at once.
     */
    suspend fun loadQuestion() {
        try {
            // Setting Idle first lets StateFlow emit the next event even when it equals the
            // previous one, because equal values are dropped.
            events.value = GameEvent.Idle
            // The start time is taken once, on the first load, and kept for all later questions.
            if (startTime == null) {
                // startTimeMillis also inserts a session row, so only the first load opens one.
                startTime = gameRepository.startTimeMillis()
            }
            // getOrNull returns null past the end instead of throwing, and that is how the end of
            // the round is detected.
            currentQuestion = questions.getOrNull(questionIndex)
            val question = currentQuestion
            if (question != null) {
                events.value = GameEvent.QuestionState(question, round)
            } else {
                // The final score is the running total held in _scoreState.
                events.value = GameEvent.GameCompleteState(score.value, round - 1)
                val startTime = startTime
                if (startTime != null){
                    // Closes the session with the current time; this runs every time the end is
                    // reached after a start time was taken.
                    gameRepository.recordTime(
                        System.currentTimeMillis(),
                        startTime)
                }

            }
        } catch (e: Exception) {
            // Any failure, including the repository calls, is shown as an error event instead of
            // being thrown to the caller.
            events.value = GameEvent.ErrorResult("Failed to load question: ${e.message}")
            e.printStackTrace()
        }
    }



    /**
     * Example: with 10 questions, indices 0 to 8 move forward and load the next question. At index
     * 9 the else branch runs.
     */
    suspend fun advanceQuestion(
        showAd: () -> Unit
    ) {
        // On the last question the index stays put. The result snapshot is stored, showAd runs
        // instead of loading another question, and the round is saved and a new one loaded.
        if (questionIndex < questions.size - 1) {
            questionIndex++
            loadQuestion()
        } else {
            // The snapshot is taken before showAd runs, so it holds the score as it stood at the
            // end.
            result.value = GameState(_scoreState.value, wrongAnswers)
            // showAd runs directly on the caller's coroutine, before the save below is launched.
            showAd()
            // The save is launched separately, so advanceQuestion returns without waiting for it.
            viewModelScope.launch { MarkQuestionsAnswered() }
        }
    }

    fun showInterstitialAd(activity: FragmentActivity) {
        // This dismissal callback is empty, so closing the ad neither loads a question nor changes
        // events.
        val onAdDismissed: () -> Unit = {}

        // Check user preference

        val isAdEnabled = adManager.context
            .getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
            .getBoolean("showAds", true)
        // A missing "showAds" preference defaults to true, so ads show unless turned off.
        if (!isAdEnabled) {
            return // Exit if ad should not be shown
        }
        // Uses whatever ad adManager holds at this moment, and attaches a fresh callback object
        // before each show.
        val ad = adManager.interstitialAd

        if (ad != null) {
            ad.fullScreenContentCallback = InterstitialAdCallback(adManager, onAdDismissed)
            ad.show(activity)
        } else {
            // With no ad loaded, the failure goes to interstitialState and nothing is shown.
            adManager.interstitialState.value = FailedAdState("Ad not loaded")

        }
    }
    /**
     * Resets the round, fills questions and shows the first one. It runs on its own coroutine, so
     * callers do not wait for it.
     */
    fun loadQuestions() {
        viewModelScope.launch {
            try {
                events.value = GameEvent.Idle

                // Only run when at the first question (e.g., initial load)
                if (questionIndex != 0) return@launch

                // The refill only runs while questionIndex is 0. Later calls return early and keep
                // the current list.
                questions.clear()
                questionIndex = 0
                round = 1

                // This first batch only decides whether to report an error when it is empty. The
                // list is filled from the second fetch. If that fetch comes back empty,
                // loadQuestion goes straight to GameCompleteState.
                val batch = gameRepository.fetchQuestions()
                if (batch.isEmpty()) {
                    events.value = GameEvent.ErrorResult("No questions available")
                    return@launch
                }

                // Fetch again and keep that batch
                val nextBatch = gameRepository.fetchQuestions()
                // Each fetch zeroes the repository's round totals and becomes the round that
                // finalizeCheckpoint counts, so the batch kept here is the one that gets counted.
                questions.addAll(nextBatch)

                // Load first question immediately
                loadQuestion()
            } catch (e: Exception) {
                events.value = GameEvent.ErrorResult("Failed to load questions: ${e.message}")
            }
        }
    }

    /**
     * Costs 20 coins and publishes the current question's answer as a HintResult. The coins are
     * checked and spent through the repository, so the mirrored record shows the new balance once
     * the stream emits it.
     */
    fun viewHint() {
        viewModelScope.launch {
            try {
                val currentQ = currentQuestion
                if (currentQ == null) return@launch
                // Affordability is checked against 20 coins. With no current question, nothing is
                // emitted and nothing is spent.
                val hintCost = 20
                if (gameRepository.canAfford(hintCost)) {
                    // The coins are spent before the hint event is set, so a failure in spendCoins
                    // stops the hint and ends in the catch.
                    gameRepository.spendCoins(hintCost)
                    events.value = GameEvent.HintResult(currentQ.hint)

                    Log.d("HintFlow", "viewHint() called — currentQuestion=${currentQuestion?.text}, emitting GameState.Hint")
                } else {
                    events.value = GameEvent.ErrorResult("Not enough coins to view hint")
                }
            } catch (e: Exception) {
                events.value = GameEvent.ErrorResult("Failed to load hint: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Costs 10 coins and turns the question's reference string into a ReferenceResult with the
     * book number, chapter, verse, a display string and the book name.
     */
    fun viewReference() {
        viewModelScope.launch {
            try {
                val referenceCost = 10

                val currentQ = currentQuestion
                // With no question on screen it returns before the coin check, so nothing is
                // spent.
                if (currentQ == null) return@launch

                // Check affordability and spend coins
                if (gameRepository.canAfford(referenceCost)) {
                    // Coins are spent before parsing, so a reference that parseReference rejects
                    // still costs them. The !! calls below then throw, and the inner catch reports
                    // the error.
                    gameRepository.spendCoins(referenceCost)
                } else {
                    events.value = GameEvent.ErrorResult("Not enough coins to view reference")
                    return@launch
                }

                try {
                    val data = parseReference(currentQ.reference)
                    val book = data?.first
                    val chapter = data?.second
                    val verse = data?.third
                    // The book name comes from BookNames.nameOf, using the parsed book number.
                    val bookText = book?.let { BookNames.nameOf(it) }
                    // With chapter 3 and verse 16 this reads "<book name> 3 : 16".
                    val referenceText = "$bookText $chapter : $verse"
                    val chapterUrl = chapter
                    val verseNum = verse
                    val bookName = bookText

                    // The factory reorders these values into ReferenceResult's own parameter
                    // order.
                    events.value = GameEvent.ReferenceResult(
                        book!!,
                        chapterUrl!!,
                        verseNum!!,
                        referenceText = referenceText,
                        bookName!!
                    )

                } catch (e: Exception) {
                    events.value = GameEvent.ErrorResult("Failed to load reference: ${e.message}")
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                // This outer catch handles failures from canAfford or spendCoins.
                events.value = GameEvent.ErrorResult("Failed to load reference: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the current question again once a round has started (the first round loads on creation
     * and shows its first question itself; a second load before that would start a second session).
     * After an answer the question is not shown again: the answer's card comes back and its advance
     * runs from the new view.
     */
    fun load() {
        if (questions.isNotEmpty() && startTime != null && events.value !is AnswerResult) viewModelScope.launch { loadQuestion() }
    }

    /** After the wrong-answer dialog: the answer is shown as wrong and the game moves on. */
    fun nextQuestion() {
        // The launched coroutine's own scope is the argument given to the suspending form of
        // RefreshStatsCoroutine.
        viewModelScope.launch { RefreshStatsCoroutine(this@QuizViewModel, null).suspending<CoroutineScope>()(this) }
    }

    override fun submission(answer: String) {
        // Each submission runs in its own coroutine in viewModelScope, and the call returns at
        // once.
        viewModelScope.launch { AnswerProcessor(answer) }
    }

    /**
     * The text argument is ignored; the hint always comes from currentQuestion.
     */
    override fun textRevealer(text: String) = viewHint()

    /**
     * The text argument is ignored; the reference always comes from currentQuestion.
     */
    override fun textRevealerReference(text: String) = viewReference()

    /** From the reference card: back to the question. */
    override fun refViewer() {
        // questionIndex has not moved, so this shows the same question again.
        viewModelScope.launch { loadQuestion() }
    }
}
