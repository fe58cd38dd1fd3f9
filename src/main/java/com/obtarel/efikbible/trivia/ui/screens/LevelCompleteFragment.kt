/*
 * Shows the level-complete screen. It inflates the layout, attaches a banner ad, hides the action
 * bar and fires one burst of confetti from the top centre. The screen's observation work is handed
 * to LevelCompleteObserver, which is started in a coroutine tied to the view's lifecycle, so that
 * work stops when the view is destroyed. The quiz view model is shared with the host activity, and
 * the navigation arguments are read lazily on first access.
 */
package com.obtarel.efikbible.trivia.ui.screens

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.bible.ui.BannerAdHelper
import android.view.animation.BounceInterpolator
import com.obtarel.efikbible.trivia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size
import nl.dionsegijn.konfetti.xml.KonfettiView
import app.trivia.flow.LevelCompleteFragmentArgs
import app.quiz.QuizViewModel
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class LevelCompleteFragment : Fragment() {

    /**
     * Scoped to the activity, so this screen sees the same quiz state as the other screens that
     * activity hosts.
     */
    private val levelViewModel: QuizViewModel by activityViewModels()
    private val statsViewModel: LevelCompleteFragmentArgs by navArgs()
    private lateinit var rootView: View
    private var contentContainer: ViewGroup? = null
    /**
     * Starts at 1 and is replaced in onViewCreated by a random value from 1 to 5 inclusive.
     */
    private var confettiStep: Int = 1

    companion object {
        /**
         * Moves the view between 20 pixels above and 20 pixels below its resting place over 2
         * seconds, then reverses, with no end. The bounce interpolator makes each leg land with a
         * bounce.
         */
        fun animateBounce(view: ImageView) {
            ObjectAnimator.ofFloat(view, "translationY", -20f, 20f).apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = BounceInterpolator()
            }.start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in rootView because onViewCreated looks up the content container through it.
        rootView = inflater.inflate(R.layout.fragment_level_complete, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BannerAdHelper.attachBanner(view.findViewById<LinearLayout>(R.id.ad_banner_container), requireContext())
        (activity as AppCompatActivity).supportActionBar?.hide()
        contentContainer = rootView.findViewById(R.id.content_container)
        confettiStep = (1..5).random()

        viewLifecycleOwner.lifecycleScope.launch {
            LevelCompleteObserver(this@LevelCompleteFragment)
        }

        // Launch initial confetti
        this.view?.findViewById<KonfettiView>(R.id.konfettiView)?.let { konfettiView ->
            val colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)

            val shape = listOf(Shape.Square, Shape.Circle).map { it }
            val size = listOf(
                Size.SMALL,
                Size.MEDIUM,
                Size.LARGE
            )
            // Angle 0 with spread 360 sends particles in every direction from the horizontal
            // centre of the top edge. The emitter runs for 3000 ms at 1000 particles per second,
            // which is about 3000 particles. Each particle lives 2000 ms and fades out, so the
            // last ones vanish roughly 5 seconds after the start.
            val party = Party(
                angle = 0,
                spread = 360,
                speed = 10f,
                maxSpeed = 50f,
                damping = 0.9f,
                size = size,
                colors = colors,
                shapes = shape,
                timeToLive = 2000L,
                fadeOutEnabled = true,
                position = Position.Relative(0.5, 0.0),
                delay = 0,
                rotation = Rotation(),
                emitter = Emitter(duration = 3000L, TimeUnit.MILLISECONDS).perSecond(1000)
            )
            konfettiView.start(party)
        }
    }
}
