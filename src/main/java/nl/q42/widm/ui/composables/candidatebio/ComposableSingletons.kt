/*
 * Holds two ready-made composable lambdas that each render CandidateBio with a fixed, fully filled
 * CandidateBioViewState, a ScrollState starting at offset 1 and empty PaddingValues. The two
 * lambdas pass the same arguments except the first view-state value and the final boolean, so
 * comparing their output shows the effect of only those two values.
 */
package nl.q42.widm.ui.composables.candidatebio

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {
  /**
   * Each lambda below is created once, when this nested object is first initialised, and the same
   * instance is returned on every later access.
   */
  object CandidateBioKt {
    /**
     * Passes "A" and false. Each list entry is one paragraph, and the longer ones are joined with
     * + so they stay a single entry. ScrollState(1) starts one pixel down rather than at the top.
     */
    val `candidateBioLambda-1`: @Composable (() -> Unit) =
      {
        CandidateBio(
          CandidateBioViewState(
            "A",
            "Anke de Jong",
            listOf(
              "Anke de Jong (35) is hoofdredacteur van ELLE Nederland. Hiervoor was zij jarenlang hoofdredacteur van Glamour. Je kan haar ook kennen van RTL Boulevard, waar ze vaste modedeskundige is.",
              "Anke is geboren in Friesland, woont sinds haar zestiende in Amsterdam en is de jongste hoofdredacteur van een modetitel in ons land. " +
                "Haar liefde voor mode ontstond omdat ze van jongs af aan voelde dat het een fijne manier is van een stukje van jezelf laten zien " +
                "zonder woorden te gebruiken. Naast een passie voor mode heeft ze een nog grotere passie: mensen inspireren. Haar motto is: als ik " +
                "het kan, kan jij het ook.",
              "Daarnaast is Froukje gediplomeerd life/confidence-coach en begeleidt ze mensen die graag willen veranderen op weg naar hun " +
                "zelfgekozen doel.",
            ),
            "123",
            42,
            false,
          ),
          ScrollState(1),
          PaddingValues(),
        )
      }

    /**
     * Identical to the first lambda except for "B" and true.
     */
    val `candidateBioLambda-2`: @Composable (() -> Unit) =
      {
        CandidateBio(
          CandidateBioViewState(
            "B",
            "Anke de Jong",
            listOf(
              "Anke de Jong (35) is hoofdredacteur van ELLE Nederland. Hiervoor was zij jarenlang hoofdredacteur van Glamour. Je kan haar ook kennen van RTL Boulevard, waar ze vaste modedeskundige is.",
              "Anke is geboren in Friesland, woont sinds haar zestiende in Amsterdam en is de jongste hoofdredacteur van een modetitel in ons land. " +
                "Haar liefde voor mode ontstond omdat ze van jongs af aan voelde dat het een fijne manier is van een stukje van jezelf laten zien " +
                "zonder woorden te gebruiken. Naast een passie voor mode heeft ze een nog grotere passie: mensen inspireren. Haar motto is: als ik " +
                "het kan, kan jij het ook.",
              "Daarnaast is Froukje gediplomeerd life/confidence-coach en begeleidt ze mensen die graag willen veranderen op weg naar hun " +
                "zelfgekozen doel.",
            ),
            "123",
            42,
            true,
          ),
          ScrollState(1),
          PaddingValues(),
        )
      }
  }
}
