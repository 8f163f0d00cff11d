package nl.q42.widm.ui.timeline.start

/**
 * Dimensions for the timeline.
 */
import androidx.compose.ui.unit.dp

object TimelineDimens {
    /**
     * The base spacing, used for almost all spacing values. Decreasing this value will decrease any
     * and all spacing values of the timeline.
     */
    val baseSpacing = 3.dp

    /**
     * The spacing between the segments.
     */
    val innerSpacing = baseSpacing

    /**
     * Larger spacing, four times the inner spacing.
     */
    val largeSpacing = innerSpacing * 4

    /**
     * Vertical offset, derived from the large and the inner spacing.
     */
    val offsetSpacing = largeSpacing / 2f - innerSpacing / 2f
}
