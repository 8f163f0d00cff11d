/*
 * Holds composable lambdas that render pool UI pieces with fixed sample view states. Each lambda
 * builds its view state inline and passes it straight to the composable, so it can be invoked
 * anywhere a composable body is expected.
 */
package nl.q42.widm.ui.pools

import android.net.Uri
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import nl.q42.widm.presentation.pools.PoolSummaryRowViewState
import nl.q42.widm.presentation.pools.form.PoolsFormViewState
import nl.q42.widm.ui.resources.ViewStateString
import nl.q42.widm.ui.resources.toRaw

private object PoolSummaryRowPreviews {
    //region Lambdas
    val defaultRowLambda: @Composable () -> Unit = {
        PoolSummaryRow(viewState = PoolSummaryRowViewState.DEFAULT)
    }

    /**
     * Only displayName is passed, so every other field of the row view state keeps its constructor
     * default.
     */
    val adminRowLambda: @Composable () -> Unit = {
        PoolSummaryRow(
            viewState = PoolSummaryRowViewState(
                displayName = "Admin".toRaw(),
            )
        )
    }

    /**
     * Sets just playerCount, as literal text, leaving the other fields at their defaults.
     */
    val playerCountRowLambda: @Composable () -> Unit = {
        PoolSummaryRow(
            viewState = PoolSummaryRowViewState(
                playerCount = "42 spelers".toRaw(),
            )
        )
    }
    //endregion
}

/**
 * The scroll state is created inside the lambda because rememberScrollState is itself composable;
 * all callbacks are no-ops, so taps and edits change nothing.
 */
private object PoolsFormScreenContentPreviews {
    //region Lambdas
    val createPoolFormLambda: @Composable () -> Unit = {
        PoolsFormScreenContent(
            scrollState = rememberScrollState(),
            viewState = PoolsFormViewState(),
            avatarImageUrl = Uri.EMPTY,
            submitButtonLabel = "Poule aanmaken",
            onDisplayNameChanged = { },
            onSubmitClicked = { },
            onEditImageClicked = { },
        )
    }
    //endregion
}
