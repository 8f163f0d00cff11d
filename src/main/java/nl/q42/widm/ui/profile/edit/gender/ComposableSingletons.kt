/*
 * Holds a stored composable that draws the gender edit content with a default view state, a new
 * scroll state and empty callbacks, without any view model.
 */
package nl.q42.widm.ui.profile.edit.gender

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.q42.widm.presentation.profile.edit.gender.ProfileEditGenderViewState

/**
 * The fixed key is the Compose runtime's id for this lambda instance.
 */
internal val `ContentLambda-1` = composableLambdaInstance(
    key = -1803034262,
    tracked = false,
    block = @Composable {
        // All three callbacks do nothing, so input here changes nothing.
        ProfileEditGenderScreenContent(
            scrollState = rememberScrollState(),
            viewState = ProfileEditGenderViewState(),
            onGenderChange = {},
            onGenderDropdownExpandedChange = {},
            onSubmitClicked = {}
        )
    }
)
