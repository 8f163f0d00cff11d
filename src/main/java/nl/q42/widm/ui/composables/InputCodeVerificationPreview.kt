/*
 * Previews the code field in night mode with two digits typed: cells 0 and 1 show 1 and 5, and
 * cell 2 is the current one.
 */
package nl.q42.widm.ui.composables

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.q42.widm.ui.theme.WidmPreview

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun InputCodeVerificationPreview() {
    WidmPreview {
        InputFieldCodeVerification(
            modifier = Modifier,
            value = "15",
            codeLength = 10,
            onValueChange = {  },
            isError = false
        )
    }
}
