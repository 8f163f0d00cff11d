package nl.q42.widm.ui.dashboard.start

import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
val `scoreHeaderLambda1` = @Composable {
    // Base case with progressPoints null; later samples add inputs step by step.
    ScoreHeader(
        points = 1_337,
        progressPoints = null,
        alive = false,
        extraUserData = null,
        showPointsInHeader = false,
        onReveal = { }
    )
}

@Suppress("FunctionNaming")
val `scoreHeaderLambda2` = @Composable {
    ScoreHeader(
        points = 1_337,
        progressPoints = 50_450,
        alive = false,
        extraUserData = null,
        showPointsInHeader = false,
        onReveal = { }
    )
}

@Suppress("FunctionNaming")
val `scoreHeaderLambda3` = @Composable {
    // extraUserData is empty here, not null, which is a separate case from the samples above.
    ScoreHeader(
        points = 1_337,
        progressPoints = 50_450,
        alive = true,
        extraUserData = "",
        showPointsInHeader = false,
        onReveal = { }
    )
}

@Suppress("FunctionNaming")
val `scoreHeaderLambda4` = @Composable {
    ScoreHeader(
        points = 1_337,
        progressPoints = 50_450,
        alive = true,
        extraUserData = "2",
        showPointsInHeader = false,
        onReveal = { }
    )
}

@Suppress("FunctionNaming")
val `scoreHeaderLambda5` = @Composable {
    // First sample with showPointsInHeader true.
    ScoreHeader(
        points = 1_337,
        progressPoints = 50_450,
        alive = true,
        extraUserData = "3",
        showPointsInHeader = true,
        onReveal = { }
    )
}

@Suppress("FunctionNaming")
val `scoreHeaderLambda6` = @Composable {
    // Points equal progressPoints here, covering the case where both values match.
    ScoreHeader(
        points = 209_200,
        progressPoints = 209_200,
        alive = true,
        extraUserData = "12",
        showPointsInHeader = true,
        onReveal = { }
    )
}
