/*
 * Holds a reusable icon lambda for the pool invite screen: a gear drawable labelled with the
 * regenerate-link button text.
 */
package nl.q42.widm.ui.pools.invite

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R

internal val regenerateLinkIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_gear), stringResource(R.string.poolInvite_regenerateLink_button))
}
