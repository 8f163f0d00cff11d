package nl.q42.widm.presentation.game.start

import kotlin.math.abs

fun wrapCandidateIndex(index: Int, candidateCount: Int): CandidateIndex? {
    // Zero candidates yield null, so the modulo never divides by zero.
    return if (candidateCount > 0) {
        CandidateIndex(index % candidateCount)
    } else {
        null
    }
}

fun scrolledIndex(
    selectedIndex: Int,
    currentIndex: Int,
    candidateCount: Int,
    direction: ScrollDirection,
): Int {
    return when (direction) {
        // Find the distance to the selected candidate from the left
        ScrollDirection.Left -> {
            // Example: 5 candidates, currentIndex 12, selected 4: wrapped 2, diff -2, result 14.
            val currentCandidateIndex = wrapCandidateIndex(currentIndex, candidateCount)?.value ?: 0
            val diff = currentCandidateIndex - selectedIndex
            // When diff is 0 this returns currentIndex, so no move happens.
            val diffFromLeft = if (diff > 0) diff - candidateCount else diff

            currentIndex - diffFromLeft
        }
        // Find whichever distance to the selected candidate scrolling to the left or to the right is shortest
        ScrollDirection.Nearest -> {
            val leftScroll = scrolledIndex(selectedIndex, currentIndex, candidateCount, ScrollDirection.Left)
            val rightScroll = scrolledIndex(selectedIndex, currentIndex, candidateCount, ScrollDirection.Right)

            // Same example: Left gives 14, Right gives 9; 2 < 3 picks 14. Ties go to Right.
            if (abs(currentIndex - leftScroll) < abs(currentIndex - rightScroll)) leftScroll else rightScroll
        }
        // Find the distance to the selected candidate from the right
        ScrollDirection.Right -> {
            val currentCandidateIndex = wrapCandidateIndex(currentIndex, candidateCount)?.value ?: 0
            val diff = currentCandidateIndex - selectedIndex
            // Same example: diff -2 becomes 3, result 9. When diff is 0 this moves back a full
            // lap.
            val diffFromLeft = if (diff <= 0) diff + candidateCount else diff

            currentIndex - diffFromLeft
        }
    }
}

/**
 * Returns the first matching position, or -1 when the ID is absent.
 */
fun String.indexOfCandidate(remainingCandidateIds: List<String>): Int {
    remainingCandidateIds.forEachIndexed { index, candidateId ->
        if (candidateId == this) return index
    }
    return -1
}
