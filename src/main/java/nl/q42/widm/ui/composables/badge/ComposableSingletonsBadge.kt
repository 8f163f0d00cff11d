/*
 * Holds fixed composable lambdas that call Badge with the crown raw resource: one with no label,
 * and others with labels of one, two and four characters.
 */
package nl.q42.widm.ui.composables.badge

import androidx.compose.runtime.Composable
import nl.avro.demol.R

internal val crownBadgeLambda: @Composable () -> Unit = {
    Badge(R.raw.badge_crown)
}

internal val crownBadgeLambdaText3: @Composable () -> Unit = {
    Badge(R.raw.badge_crown, label = "3")
}

internal val crownBadgeLambdaText13: @Composable () -> Unit = {
    Badge(R.raw.badge_crown, label = "13")
}

internal val crownBadgeLambdaText1234: @Composable () -> Unit = {
    Badge(R.raw.badge_crown, label = "1234")
}
