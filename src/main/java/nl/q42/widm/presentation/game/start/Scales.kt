package nl.q42.widm.presentation.game.start

/**
 * The ruler scales, smallest first; a scale applies from its threshold (maximum points) upwards.
 */
enum class Scales(private val threshold: Int, private val rulerScale: RulerScale) {
    Scale0(0, RulerScale(pointsPerTick = 1, pointsPerMajorTick = 5, pointsPerLabel = 10)),
    Scale1(100, RulerScale(pointsPerTick = 10, pointsPerMajorTick = 50, pointsPerLabel = 100)),
    Scale2(1_000, RulerScale(pointsPerTick = 100, pointsPerMajorTick = 500, pointsPerLabel = 1_000)),
    Scale3(10_000, RulerScale(pointsPerTick = 1_000, pointsPerMajorTick = 5_000, pointsPerLabel = 10_000));

    fun threshold(): Int = threshold

    fun rulerScale(): RulerScale = rulerScale
}
