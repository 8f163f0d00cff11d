/*
 * Draws a draggable horizontal ruler for picking a number of points from zero to a maximum, with a
 * fixed pointer over its center and a readout button above it. A saved PointsRulerState holds the
 * current value and the tick scale. Drag events move that value through snapTo, and a fling ends
 * in decay, is rounded to a tick and is reported through onValueChanged. A change to the points
 * argument snaps the state back to that value. Drawing reads the same state to lay out only the
 * ticks near the center, fading them toward the edges. The column is merged into one accessibility
 * node whose description and click action use the live display value.
 */
package nl.q42.widm.ui.game.start.ruler

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.log
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

import nl.avro.demol.R
import nl.q42.widm.core.utils.formatNumber
import nl.q42.widm.ui.game.start.PointsRulerInputButton
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun PointsRuler(
    modifier: Modifier = Modifier,
    maxPoints: Int,
    totalPoints: Int,
    candidateName: String,
    points: Int,
    onValueChanged: (Int) -> Unit = {},
    onPointsInputClicked: () -> Unit = {}
) {
    // maxPoints is both the remember input and the saveable key, so a new maximum builds a fresh
    // state starting from the current points, while the saver restores the same state across
    // recreation.
    val pointsRulerState =
        rememberSaveable(maxPoints, saver = PointsRulerStateImpl.saver, key = "$maxPoints") {
            PointsRulerStateImpl(points.toFloat(), maxPoints, totalPoints)
        }
    LaunchedEffect(Unit) {
        pointsRulerState.awaitSettle()
    }
    val scale by remember(pointsRulerState.scale) { derivedStateOf { pointsRulerState.scale } }
    // A function reference rather than a value, so the button and the description read the display
    // value when they are called; it is rebuilt only when the state instance changes.
    val pointsFun = remember(pointsRulerState) { pointsRulerState::getCurrentDisplayValue }
    // Runs on first composition and again on each change of points, so a value set from outside,
    // for example through the input button flow, moves the ruler.
    LaunchedEffect(points) {
        pointsRulerState.snapTo(points.toFloat())
    }

    // A maximum of zero or less disables the input: the click actions do nothing, the pointer
    // becomes invisible and the ticks draw at half alpha.
    val isEnabled = maxPoints > 0

    // Used only as the text measurer cache size; for example, 1000 points at 10 per tick gives
    // ceil(100) + 1 = 101 entries.
    val numTicks = ceil(maxPoints.toFloat() / scale.pointsPerTick).toInt() + 1

    val contentDescription =
        "$candidateName. ${pluralStringResource(R.plurals.game_points_accessibility, pointsFun(), pointsFun())}"
    val onClickActionText = stringResource(R.string.game_action_pointsInput_accessibility)
    Column(
        modifier.semantics(mergeDescendants = true) {
            this.contentDescription = contentDescription
            // The action reports itself handled by returning true even when the ruler is disabled
            // and nothing happens.
            onClick(onClickActionText) {
                if (isEnabled) onPointsInputClicked()
                true
            }
        },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Its semantics are cleared so the maximum is left out of the merged description, which
        // carries only the name and the points.
        Text(
            stringResource(R.string.game_maxPoints, maxPoints.formatNumber()),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.overlineMedium,
            modifier = Modifier.clearAndSetSemantics { }
        )
        Spacer(modifier = Modifier.height(4.dp))
        PointsRulerInputButton(
            pointsFun = pointsFun,
            onPointsInputClicked = {
                if (isEnabled) onPointsInputClicked()
            },
            enabled = isEnabled,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The alpha hides the pointer but keeps its space, so the ruler does not shift when the
        // maximum becomes zero.
        Image(
            painter = painterResource(id = R.drawable.ic_pointer),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 1.dp)
                .alpha(if (isEnabled) 1f else 0f),
        )
        Spacer(modifier = Modifier.height(4.dp))
        val style = LocalAppTypography.current.overlineSemibold
        val density = LocalDensity.current
        // Tall enough for a major tick, the 4dp gap used as the label offset in drawing, and one
        // line of label text at the font size.
        val height = with(density) { RulerConstants.majorTickValue.dp + 4.dp + style.fontSize.toDp() }
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .composed {
                    // composed gives this modifier its own composition scope, so the decay spec
                    // and the coroutine scope can be remembered here.
                    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
                    val scope = rememberCoroutineScope()

                    // The gesture block restarts only when maxPoints changes, so the scale and
                    // step width below are read once at that time.
                    pointerInput(pointsRulerState.maxPoints) {
                        val scale = pointsRulerState.scale
                        // The gap between ticks shrinks as ticks cover more points: log base 0.3
                        // of 1 is 0, giving 12dp; of 10 about -1.9, giving about 10.1dp; of 1000
                        // about -5.7, giving about 6.3dp; the result is held to 4..12dp.
                        val stepWidth = (log(scale.pointsPerTick.toFloat(), 0.3f) + 12f).coerceIn(4f, 12f).dp.toPx()

                        val velocityTracker = VelocityTracker()
                        detectHorizontalDragGestures(
                            onDragStart = {
                                velocityTracker.resetTracking()
                                scope.launch {
                                    pointsRulerState.awaitSettle()
                                    // beginDrag runs only after awaitSettle returns, inside the
                                    // launched coroutine, so it can come after the first drag
                                    // deltas.
                                    pointsRulerState.beginDrag()
                                }
                            },
                            onDragCancel = {
                                pointsRulerState.endDrag()
                            },
                            onDragEnd = {
                                val velocity = velocityTracker.calculateVelocity().x / stepWidth
                                scope.launch {
                                    // The sign is flipped because dragging right lowers the value,
                                    // and multiplying by points per tick turns the velocity into
                                    // points per second.
                                    pointsRulerState.decay(
                                        velocity = -(velocity * scale.pointsPerTick),
                                        decaySpec = decayAnimationSpec
                                    ).let {
                                        // Snap to the nearest tick unless within one tick of the maximum
                                        var newValue = pointsRulerState.maxPoints
                                        val pointsPerTick = scale.pointsPerTick
                                        val rounded = it.roundToInt()
                                        if (rounded != newValue && rounded <= newValue - pointsPerTick) {
                                            // With 10 points per tick, 47 has remainder 7 > 5 and
                                            // becomes 57 - 7 = 50, and 45 has remainder 5, which
                                            // is not above 5, so it becomes 40; with a maximum of
                                            // 1000 and 30 per tick, 985 is above 970 and becomes
                                            // 1000.
                                            val remainder = rounded % pointsPerTick
                                            newValue =
                                                (if (remainder > pointsPerTick / 2) rounded + pointsPerTick else rounded) - remainder
                                        }
                                        // A negative fling result keeps a negative remainder, for
                                        // example -7 gives -7 - (-7) = 0, and anything left
                                        // outside 0..maxPoints is clamped here.
                                        val displayValue =
                                            newValue.coerceIn(0..pointsRulerState.maxPoints)
                                        pointsRulerState.snapTo(displayValue.toFloat())
                                        onValueChanged(displayValue)
                                    }
                                }.invokeOnCompletion {
                                    // Runs whether the launched decay completes or is cancelled,
                                    // so endDrag follows every fling.
                                    pointsRulerState.endDrag()
                                }
                            }
                        ) { change, dragAmount ->
                            velocityTracker.addPosition(
                                change.uptimeMillis,
                                change.position
                            )
                            // A drag to the right lowers the value; with 10px per tick and 10
                            // points per tick, a 20px drag lowers it by 20 points.
                            val newValue =
                                pointsRulerState.currentValue - (dragAmount / stepWidth) * scale.pointsPerTick
                            scope.launch {
                                pointsRulerState.snapTo(newValue)
                            }
                        }
                    }
                },
            contentAlignment = Alignment.TopCenter,
        ) {
            // Sized to the number of ticks so that every label measured from frame to frame can
            // stay cached.
            val textMeasurer = rememberTextMeasurer(cacheSize = numTicks)
            val foregroundColor = LocalAppColors.current.textPrimary
            // The Box has no content, so it takes zero size and is placed at the top center; x = 0
            // in its drawing is the ruler center under the pointer.
            Box(
                modifier = Modifier.drawWithCache {
                    val unit = RulerConstants.unitValue.dp.toPx()
                    val minorTick = RulerConstants.minorTickValue.dp.toPx()
                    val majorTick = RulerConstants.majorTickValue.dp.toPx()

                    val textLayoutTopOffset = RulerConstants.majorTickValue.dp.toPx() + 4.dp.toPx()

                    val stepWidth = (log(scale.pointsPerTick.toFloat(), 0.3f) + 12f).coerceIn(4f, 12f).dp.toPx()
                    // Half the ticks that fit across the width, plus five spare on each side;
                    // 1080px at 30px per tick gives 18 + 5 = 23.
                    val ticksPerSide = ((constraints.maxWidth / stepWidth) / 2f)
                        .toInt() + 5

                    // A fractional tick index, so the ruler scrolls smoothly between ticks instead
                    // of jumping.
                    val currentTick = pointsRulerState.currentValue / scale.pointsPerTick
                    val firstTick = max((currentTick - ticksPerSide).toInt(), 0)
                    // Integer division stops the range at the last whole tick at or below the
                    // maximum.
                    val lastTick = min(
                        (currentTick + ticksPerSide).toInt(),
                        maxPoints / scale.pointsPerTick
                    )
                    val centerX = constraints.maxWidth / 2f

                    onDrawBehind {
                        for (tick in firstTick..lastTick) {
                            var tickValue = tick * scale.pointsPerTick
                            // The last tick stands for the maximum, which need not be a multiple of the tick size
                            if (tick == lastTick && tickValue < maxPoints) {
                                tickValue = maxPoints
                            }
                            // The offset is measured from the center; a tick 2.5 ticks ahead of
                            // the current value sits 2.5 step widths to the right.
                            var tickOffset = (tick - currentTick) * stepWidth
                            if (tick == lastTick) {
                                // Pushes the maximum past the last whole tick by its share of a
                                // step; a maximum of 1000 at 30 per tick adds 10/30 of a step.
                                tickOffset += (tickValue % scale.pointsPerTick).toFloat() / scale.pointsPerTick * stepWidth
                            }
                            // Alpha falls from 1 at the center to 0.25 at the edge; a tick halfway
                            // to the edge gets 1 - 0.5 * 0.75 = 0.625.
                            val gradientFactor = if (isEnabled) {
                                1f - abs(tickOffset / centerX).coerceIn(0f, 1f) * .75f
                            } else {
                                .5f
                            }
                            val color = foregroundColor.copy(alpha = gradientFactor)
                            // Each tick is a rectangle one unit wide, made long when its value is
                            // a multiple of the major-tick interval and short otherwise.
                            drawRect(
                                color = color,
                                topLeft = Offset(x = tickOffset, y = 0f),
                                size = Size(
                                    width = unit,
                                    height = if (tickValue % scale.pointsPerMajorTick == 0) majorTick else minorTick
                                )
                            )
                            // Only values on the label interval get text, centered under the tick
                            // by shifting left half its measured width.
                            if (tickValue % scale.pointsPerLabel == 0) {
                                val label = tickValue.formatNumber()
                                val result = textMeasurer.measure(
                                    text = AnnotatedString(label),
                                    style = style,
                                )
                                drawText(
                                    textLayoutResult = result,
                                    color = color,
                                    topLeft = Offset(
                                        x = tickOffset - result.size.width / 2,
                                        y = textLayoutTopOffset
                                    )
                                )
                            }
                        }
                    }
                }) {}
        }
    }
}

// While animating, the value snaps to the nearest tick unless it is within one tick of the maximum.
private fun PointsRulerState.getCurrentDisplayValue(): Int {
    // When not animating, the display value is plain rounding, so 47.6 shows as 48.
    if (!isAnimating) return currentValue.roundToInt()
    val value = currentValue
    var displayValue = maxPoints
    val pointsPerTick = scale.pointsPerTick
    val rounded = value.roundToInt()
    // The same snapping as at the end of a fling, but without the final clamp to 0..maxPoints.
    if (rounded != displayValue && rounded <= displayValue - pointsPerTick) {
        val remainder = rounded % pointsPerTick
        displayValue = (if (remainder > pointsPerTick / 2) rounded + pointsPerTick else rounded) - remainder
    }
    return displayValue
}

@Preview
@Composable
private fun PointsRulerPreview() {
    WidmPreview {
        // With a maximum of 1000 and 100 points, the preview opens on the enabled ruler at 100.
        PointsRuler(
            maxPoints = 1000,
            totalPoints = 1000,
            candidateName = "Candidate",
            points = 100,
        )
    }
}
