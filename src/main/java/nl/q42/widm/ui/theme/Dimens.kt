/*
 * Holds the spacing, corner and size values the screens share in one object. Many names carry the
 * same number, but each name is its own constant. Changing one value leaves every other name as it
 * was, so a screen only changes if it uses that exact name.
 */
package nl.q42.widm.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Spacing and size constants shared by the screens.
 */
object Dimens {
    // Screen and page padding
    val horizontalPadding = 24.dp
    /**
     * These all hold the same 24 dp as horizontalPadding, but separately. To change screen padding
     * everywhere, every one of these names has to be changed.
     */
    val screenPadding = 24.dp
    val screenHorizontalPadding = 24.dp
    val screenPaddingHorizontal = 24.dp
    val horizontalScreenPadding = 24.dp
    val horizontalMargin = 24.dp
    val contentHorizontalPadding = 24.dp
    val contentPaddingHorizontal = 24.dp
    val pagePadding = 24.dp
    val padding = 24.dp
    val contentPadding = 24.dp
    /**
     * These hold 16 dp, the step below the 24 dp screen padding.
     */
    val defaultPadding = 16.dp
    val paddingDefault = 16.dp
    val boxPadding = 16.dp
    val sectionPadding = 16.dp
    val avatarPadding = 16.dp
    val snackbarPadding = 16.dp
    val verticalPadding = 16.dp
    val paddingVertical = 16.dp
    val topPadding = 16.dp
    val screenPaddingTop = 16.dp
    val screenTopPadding = 16.dp
    val contentTopPadding = 16.dp
    val contentPaddingTop = 16.dp
    val listTopPadding = 16.dp
    /**
     * The countdown is set apart with its own top and end values.
     */
    val countDownTopPadding = 8.dp
    val countDownEnd = 16.dp
    val timelineStartPadding = 24.dp
    val bottomPadding = 24.dp
    val paddingBottom = 24.dp

    // Spacing between elements
    val spacingSmall = 8.dp
    /**
     * spacingSmall, spacing and spacingLarge go 8, 16 and 32 dp, each step double the one before.
     */
    val spacing = 16.dp
    val spacingMedium = 16.dp
    val spacingLarge = 32.dp
    val largeSpacing = 32.dp
    val sectionSpacing = 32.dp
    val itemSpacing = 12.dp
    val buttonSpacing = 16.dp
    val textSpacing = 8.dp
    val contentSpacing = 16.dp
    val titleSpacing = 8.dp
    val subtitleSpacing = 8.dp
    val headerSpacing = 16.dp
    val headingSpacing = 16.dp
    val descriptionSpacing = 16.dp
    val inputSpacing = 16.dp
    val fieldSpacing = 16.dp
    val linkSpacing = 16.dp
    val componentSpacing = 16.dp
    val verticalSpacing = 16.dp
    val innerSpacing = 8.dp
    val offsetSpacing = 8.dp
    val avatarSpacing = 16.dp
    val helpIconSpacing = 8.dp
    val appBarActionSpacing = 8.dp
    val spacer = 24.dp
    val spacerSize = 24.dp
    val spacerHeight = 24.dp

    // Corners and sizes
    val cornerRadius = 12.dp
    /**
     * Card corners match cornerRadius at 12 dp. The header uses 24 dp, twice as round.
     */
    val cardCornerRadius = 12.dp
    val headerCornerRadius = 24.dp
    val glowRadius = 12.dp
    val iconSize = 24.dp
    val avatarSize = 96.dp
    val buttonSize = 48.dp
    val buttonMinWidth = 120.dp
    val buttonMinHeight = 48.dp
    val loadingIndicatorSize = 24.dp

    /** Vertical bias (-1 top, 0 centre, 1 bottom) of a message on an empty screen. */
    const val verticalBias = -0.3f
    /**
     * Holds the same -0.3 as verticalBias. As a Compose bias it places the item (1 − 0.3) / 2 =
     * 35% of the free space down from the top.
     */
    const val emptyStateBias = -0.3f
}
