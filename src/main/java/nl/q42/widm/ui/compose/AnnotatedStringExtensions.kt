package nl.q42.widm.ui.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

/**
 * Styles the parts between single stars with [style] and drops the stars:
 * "Nog *3* punten" shows "Nog 3 punten" with "3" styled.
 */
fun String.annotateStarred(style: SpanStyle = SpanStyle(fontWeight = FontWeight.SemiBold)): AnnotatedString =
    annotateBetween("*", style)

/**
 * Styles the parts between double underscores with [style] (underlined by default) and drops the
 * underscores: "Nog geen account? __Registreer__".
 */
fun String.annotateUnderscored(style: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline)): AnnotatedString =
    annotateBetween("__", style)

/** Every odd part between two [marker]s gets [style]. */
private fun String.annotateBetween(marker: String, style: SpanStyle): AnnotatedString = buildAnnotatedString {
    this@annotateBetween.split(marker).forEachIndexed { index, part ->
        if (index % 2 == 1) withStyle(style) { append(part) } else append(part)
    }
}
