package nl.q42.widm.ui.dashboard.start

import androidx.compose.runtime.Composable
import nl.q42.widm.presentation.dashboard.start.FinalUserResultViewState

@Suppress("FunctionNaming")
val `endScoreLambda1` = @Composable {
    // The first two samples share pointsMillis and differ only in counts and amounts.
    EndScore(
        viewState = FinalUserResultViewState(
            pointsMillis = 30860,
            correct = 4,
            correctCents = 2000,
            wrong = 7,
            wrongCents = 18000
        ),
        userWon = false,
        onReveal = { },
    )
}

@Suppress("FunctionNaming")
val `endScoreLambda2` = @Composable {
    EndScore(
        viewState = FinalUserResultViewState(
            pointsMillis = 30860,
            correct = 1,
            correctCents = 2000,
            wrong = 1,
            wrongCents = 1000
        ),
        userWon = false,
        onReveal = { },
    )
}

@Suppress("FunctionNaming")
val `endScoreLambda3` = @Composable {
    // Edge case: every count and amount is zero, with userWon true.
    EndScore(
        viewState = FinalUserResultViewState(
            pointsMillis = 2860,
            correct = 0,
            correctCents = 0,
            wrong = 0,
            wrongCents = 0
        ),
        userWon = true,
        onReveal = { },
    )
}
