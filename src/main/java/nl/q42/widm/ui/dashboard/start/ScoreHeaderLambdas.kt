/*
 * Holds six composables that each draw ScoreHeader with fixed values and an empty badge callback.
 * Each case changes one or two inputs from the case before it, from a header with no top score and
 * no badges to one with both badges shown.
 */
package nl.q42.widm.ui.dashboard.start

import androidx.compose.runtime.Composable

/**
 * No top score and both badges off.
 */
@Suppress("FunctionNaming")
val `scoreHeaderLambda1` = @Composable {
    ScoreHeader(
        userPoints = 1_337,
        topScore = null,
        showPoolsWonBadge = false,
        poolsWonBadgeLabel = null,
        showKingBadge = false,
        onBadgeClicked = { }
    )
}

/**
 * Adds a top score of 50_450 above the user's 1_337 points.
 */
@Suppress("FunctionNaming")
val `scoreHeaderLambda2` = @Composable {
    ScoreHeader(
        userPoints = 1_337,
        topScore = 50_450,
        showPoolsWonBadge = false,
        poolsWonBadgeLabel = null,
        showKingBadge = false,
        onBadgeClicked = { }
    )
}

/**
 * Turns the pools-won badge on while its label is the empty string literal.
 */
@Suppress("FunctionNaming")
val `scoreHeaderLambda3` = @Composable {
    ScoreHeader(
        userPoints = 1_337,
        topScore = 50_450,
        showPoolsWonBadge = true,
        poolsWonBadgeLabel = "",
        showKingBadge = false,
        onBadgeClicked = { }
    )
}

/**
 * Same badge with a one-digit label of "2".
 */
@Suppress("FunctionNaming")
val `scoreHeaderLambda4` = @Composable {
    ScoreHeader(
        userPoints = 1_337,
        topScore = 50_450,
        showPoolsWonBadge = true,
        poolsWonBadgeLabel = "2",
        showKingBadge = false,
        onBadgeClicked = { }
    )
}

/**
 * Label "3" and the king badge also turned on.
 */
@Suppress("FunctionNaming")
val `scoreHeaderLambda5` = @Composable {
    ScoreHeader(
        userPoints = 1_337,
        topScore = 50_450,
        showPoolsWonBadge = true,
        poolsWonBadgeLabel = "3",
        showKingBadge = true,
        onBadgeClicked = { }
    )
}

/**
 * User points equal the top score at 209_200, with a two-digit label "12" and both badges on.
 */
@Suppress("FunctionNaming")
val `scoreHeaderLambda6` = @Composable {
    ScoreHeader(
        userPoints = 209_200,
        topScore = 209_200,
        showPoolsWonBadge = true,
        poolsWonBadgeLabel = "12",
        showKingBadge = true,
        onBadgeClicked = { }
    )
}
