package nl.q42.widm.ui.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle

// Content of the plain material button in the typography sample
val buttonTextLambda: @Composable RowScope.() -> Unit = {
    Text(text = "Button - default unmapped text")
}

// Sample of the body text style next to a material button and the app button
val bodyLambda: @Composable () -> Unit = {
    Column {
        Text(
            text = "Body normal",
            style = LocalAppTypography.current.bodyLarge,
        )
        // Material button with plain text content, to show the text when it is not mapped to the
        // app typography.
        Button(onClick = { }, content = nl.q42.widm.ui.theme.buttonTextLambda)
        // App button shown next to the material one for comparison.
        Button(text = "Button", style = ButtonStyle.Dark, onClick = { })
    }
}
