/*
 * Previews the code field in night mode with a space-padded value, to check how leading and
 * trailing spaces line up across the cells.
 */
package nl.q42.widm.ui.composables

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.ui.theme.WidmPreview

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun InputCodeVerificationAlignPreview() {
    WidmPreview {
        InputFieldCodeVerification(
            modifier = Modifier,
            value = "  15 ",
            codeLength = 10,
            onValueChange = {  },
            isError = false
        )
    }
}
