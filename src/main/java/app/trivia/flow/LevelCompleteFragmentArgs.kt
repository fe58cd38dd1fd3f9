/*
 * Carries the level-complete screen's single navigation argument, the score, and rebuilds it from
 * a Bundle through fromBundle.
 */
package app.trivia.flow

import android.os.Bundle
import androidx.navigation.NavArgs

data class LevelCompleteFragmentArgs(
    val score: Int
) : NavArgs {
    companion object {
        // Reads the "score" argument, falling back to 0 when it is absent.
        @JvmStatic
        fun fromBundle(bundle: Bundle): LevelCompleteFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.setClassLoader(LevelCompleteFragmentArgs::class.java.classLoader)
            val __score : Int
            if (bundle.containsKey("score")) {
                __score = bundle.getInt("score")
            } else {
                __score = 0
            }
            return LevelCompleteFragmentArgs(__score)
        }
    }
}
