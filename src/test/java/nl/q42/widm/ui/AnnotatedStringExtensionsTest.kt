/*
 * Checks the Compose text helpers that turn *starred* and __underscored__ parts into styled spans
 * and drop the markers.
 */
package nl.q42.widm.ui

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.test.ext.junit.runners.AndroidJUnit4
import nl.q42.widm.ui.compose.annotateStarred
import nl.q42.widm.ui.compose.annotateUnderscored
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AnnotatedStringExtensionsTest {

    @Test
    fun starredPartsAreStyledAndTheStarsDropped() {
        val text = "Nog *3* van *10* punten".annotateStarred()

        assertEquals("Nog 3 van 10 punten", text.text)
        // Offsets count in the text after the stars are removed, with exclusive ends: "3" covers 4
        // to 5 and "10" covers 10 to 12.
        assertEquals(
            listOf(4 to 5, 10 to 12),
            text.spanStyles.map { it.start to it.end },
        )
        // Only the first span's weight is checked.
        assertEquals(FontWeight.SemiBold, text.spanStyles.first().item.fontWeight)
    }

    @Test
    fun underscoredPartIsUnderlinedAndTheUnderscoresDropped() {
        val text = "Nog geen account? __Registreer__".annotateUnderscored()

        assertEquals("Nog geen account? Registreer", text.text)
        val span = text.spanStyles.single()
        // "Nog geen account? " is 18 characters long, so the 10 letters of "Registreer" cover 18
        // to 28.
        assertEquals(18 to 28, span.start to span.end)
        assertEquals(SpanStyle(textDecoration = TextDecoration.Underline), span.item)
    }
}
