/*
 * Card that shows a player's level, questions answered, score and coins. It inflates its own
 * layout into itself and finds the four text views once in init.
 */
package com.obtarel.efikbible.trivia.ui.screens

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.obtarel.efikbible.trivia.R
import com.google.android.material.card.MaterialCardView
import data.UserRecord

class OverviewCardView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    private val levelText: TextView
    private val questionsText: TextView
    private val scoreText: TextView
    private val coinsText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_overview_card, this, true)

        levelText = findViewById(R.id.level_text)
        questionsText = findViewById(R.id.questions_text)
        scoreText = findViewById(R.id.score_text)
        coinsText = findViewById(R.id.coins_text)
    }

    fun setUser(user: UserRecord?) {
        // Passing a null user shows "Level 1", and 0 in each of the other three text views.
        levelText.text = "Level ${user?.level ?: 1}"
        questionsText.text = "${user?.questionsAnswered ?: 0}"
        scoreText.text = "${user?.score ?: 0}"
        coinsText.text = "${user?.coins ?: 0}"
    }
}
