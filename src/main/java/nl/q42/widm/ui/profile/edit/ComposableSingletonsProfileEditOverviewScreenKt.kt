/*
 * Holds one shared trash icon composable, whose content description is taken from a string
 * resource for accessibility.
 */
package nl.q42.widm.ui.profile.edit

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R

val deleteIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_trash),
        contentDescription = stringResource(R.string.profile_action_delete_accessibility)
    )
}
