/*
 * Holds two ready-made composable lambdas with sample content: an input field in its error state,
 * and a red square drawn with the glow background modifier in the theme's glow colour.
 */
package nl.q42.widm.ui.compose.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.composables.InputField
import nl.q42.widm.ui.theme.LocalAppColors

val inputFieldLambda = @Composable {
    Box(modifier = Modifier.padding(16.dp)) {
        // The fixed empty value and no-op change handler keep the field static, while isError
        // shows its error styling.
        InputField(modifier = Modifier, value = "", onValueChange = {}, placeholder = "player@mail.example", supportingText = "supporting text", label = "Naam", isError = true)
    }
}

val glowBoxLambda = @Composable {
    Box(modifier = Modifier.padding(16.dp)) {
        Box(modifier = Modifier
            .background(Color.Red)
            .size(100.dp)
            .glowBackground(cornerRadius = Dp.Infinity, glowColor = LocalAppColors.current.glow))
    }
}
