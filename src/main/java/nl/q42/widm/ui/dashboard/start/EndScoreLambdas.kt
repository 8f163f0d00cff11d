/*
 * Holds three composables that each draw EndScore with a fixed FinalUserResultViewState and an
 * empty share callback. Together they cover several bonuses, one bonus of each kind, and no
 * bonuses while sharing is loading.
 */
package nl.q42.widm.ui.dashboard.start

import androidx.compose.runtime.Composable
import nl.q42.widm.presentation.dashboard.start.FinalUserResultViewState

/**
 * Several bonuses: 4 mol votes scoring 2000 and 7 correct answers scoring 18000, on a base of
 * 30860.
 */
@Suppress("FunctionNaming")
val `endScoreLambda1` = @Composable {
    EndScore(
        viewState = FinalUserResultViewState(
            baseScore = 30860,
            molBonusVoteCount = 4,
            molBonusVoteScore = 2000,
            molBonusCorrectAnswerCount = 7,
            molBonusCorrectAnswerScore = 18000
        ),
        isShareLoading = false,
        onShareFinalScoreClicked = { },
    )
}

/**
 * Same base as the first case, with a count of 1 for each bonus kind, scoring 2000 and 1000.
 */
@Suppress("FunctionNaming")
val `endScoreLambda2` = @Composable {
    EndScore(
        viewState = FinalUserResultViewState(
            baseScore = 30860,
            molBonusVoteCount = 1,
            molBonusVoteScore = 2000,
            molBonusCorrectAnswerCount = 1,
            molBonusCorrectAnswerScore = 1000
        ),
        isShareLoading = false,
        onShareFinalScoreClicked = { },
    )
}

/**
 * Smaller base with every bonus count and score at zero, and isShareLoading set to true.
 */
@Suppress("FunctionNaming")
val `endScoreLambda3` = @Composable {
    EndScore(
        viewState = FinalUserResultViewState(
            baseScore = 2860,
            molBonusVoteCount = 0,
            molBonusVoteScore = 0,
            molBonusCorrectAnswerCount = 0,
            molBonusCorrectAnswerScore = 0
        ),
        isShareLoading = true,
        onShareFinalScoreClicked = { },
    )
}
