/*
 * Stacks four 100 dp squares in a column, each filled with one color read from LocalAppColors and
 * labelled with that color's field name.
 */
package nl.q42.widm.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shows a labelled swatch for each of the app colors
val appColorsContent: @Composable () -> Unit = {
    Column {
        // Size after background still fills the whole square, and Box places the label at its
        // top-start corner over the fill.
        Box(modifier = Modifier.background(color = LocalAppColors.current.primary).size(size = 100.dp)) {
            Text(text = "primary")
        }
        Box(modifier = Modifier.background(color = LocalAppColors.current.avroTros).size(size = 100.dp)) {
            Text(text = "avroTros")
        }
        Box(modifier = Modifier.background(color = LocalAppColors.current.error).size(size = 100.dp)) {
            Text(text = "error")
        }
        Box(modifier = Modifier.background(color = LocalAppColors.current.background).size(size = 100.dp)) {
            Text(text = "background")
        }
    }
}
