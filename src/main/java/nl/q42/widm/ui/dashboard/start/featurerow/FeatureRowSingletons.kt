/*
 * Holds one row lambda whose body matches liveFeatureRowContent: it resolves the moltalk live
 * string and hands it to liveStatusText, under its own key.
 */
package nl.q42.widm.ui.dashboard.start.featurerow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.StringResources_androidKt
import nl.avro.demol.R

/** Live label shown in the moltalk card of the feature row. */
val featureRowLiveContent = ComposableLambdaKt.c(-859783921, { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x51) != 0x10 || !composer.s()) {
        val strText = StringResources_androidKt.b(R.string.dashboard_card_moltalk_live, composer)
        liveStatusText(0, composer, strText)
    } else {
        composer.x()
    }
}, false)
