package app.quiz

/** Nothing to show yet: the game's idle event and the rewarded ad's loading state. */
object Loading : AdState(), GameEvent
