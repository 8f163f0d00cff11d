/*
 * Keeps one composable lambda in an object, which draws the ic_ellipsis_vertical drawable as an
 * Icon with its content description read from string resources.
 */
package nl.q42.widm.ui.pools.info

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.avro.demol.R

internal object PoolsInfoScreenSingletons {
    val actionIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_ellipsis_vertical),
            contentDescription = stringResource(R.string.poolInfo_action_openManageDialog_accesibility)
        )
    }
}
