package nl.q42.widm.ui.composables.buttons

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import nl.q42.widm.ui.theme.AppGradients
import nl.q42.widm.ui.theme.colorBlack
import nl.q42.widm.ui.theme.colorWhite

/**
 * The looks of a button: its background ([gradient], null for none) and the colour of its text and
 * icons ([textColor]). The first four style [Button]s, the others [RoundButton]s.
 */
enum class ButtonStyle(private val background: Brush?, private val content: Color) {
    Dark(AppGradients.gradientPrimary, colorWhite),
    Light(SolidColor(colorWhite), colorBlack),
    Google(SolidColor(colorBlack), colorWhite),
    Outline(null, colorWhite),
    BLACK(SolidColor(colorBlack), colorWhite),
    BUTTERSCOTCH(AppGradients.gradientQuaternary, colorBlack),
    EGGSHELL(AppGradients.gradientSecondary, colorBlack),
    GRADIENT_DARKGREEN_TASKINFO(AppGradients.gradientPrimary, colorWhite),
    WHITE(SolidColor(colorWhite), colorBlack),
    WHITE_SHADOW(SolidColor(colorWhite), colorBlack);

    fun gradient(): Brush? = background

    fun textColor(): Color = content
}
