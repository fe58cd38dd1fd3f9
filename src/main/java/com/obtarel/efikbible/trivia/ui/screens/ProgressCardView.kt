/*
 * Card that summarises a player's accuracy and progress through the current block of 50 questions.
 * setUser derives every figure from one UserRecord and treats null as level 1 with no questions
 * and no score.
 */
package com.obtarel.efikbible.trivia.ui.screens

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import com.obtarel.efikbible.trivia.R
import com.google.android.material.card.MaterialCardView
import data.UserRecord

class ProgressCardView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    private val percentText: TextView
    private val progressLevelText: TextView
    private val progressBar: ProgressBar
    private val questionsProgressText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_progress_card, this, true)

        percentText = findViewById(R.id.percent_text)
        progressLevelText = findViewById(R.id.progress_level_text)
        progressBar = findViewById(R.id.progress_bar)
        questionsProgressText = findViewById(R.id.questions_progress_text)
    }

    fun setUser(user: UserRecord?) {
        val questions = user?.questionsAnswered ?: 0
        val score = user?.score ?: 0
        val level = user?.level ?: 1

        // Integer percentage of score over questions answered: a score of 30 over 40 questions
        // gives 75. With no questions the result is 0, which avoids dividing by zero.
        val accuracy = if (questions > 0) (score * 100) / questions else 0

        percentText.text = "$accuracy%"
        progressLevelText.text = "Progress to Level ${level + 1}"
        // Only the remainder within the current block of 50 counts. 120 questions leaves 20,
        // giving 40 percent and "20 / 50 questions", while exactly 100 questions shows 0.
        progressBar.progress = (((questions % 50) / 50f) * 100).toInt()
        questionsProgressText.text = "${questions % 50} / 50 questions"
    }
}
