/*
 * Checks ExplanationType.fromString against the id of every entry and against an id it does not
 * know.
 */
package nl.q42.widm.presentation.explanation.detail

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ExplanationTypeTest {

    @Test
    fun fromStringMapsEachIdAndAnUnknownOne() {
        val ids = listOf("about", "privacy", "quiz", "game", "", "unrecognized")
        // The six ids must follow ExplanationType.entries in declaration order, so adding or
        // reordering an entry breaks this list.
        assertEquals(ExplanationType.entries.toList(), ids.map(ExplanationType::fromString))
        assertEquals(ExplanationType.UNRECOGNIZED, ExplanationType.fromString("rules"))
    }
}
