/*
 * Holds three size values for the divide-equally screen, with a default and a compact preset in
 * the companion. Equality, hashing and the text form are written by hand over those three fields
 * and behave as a data class would.
 */
package nl.q42.widm.ui.game.divideequally

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.theme.Dimens

class DivideEquallyDimens(
	val screenPaddingTop: Dp,
	val candidateImageSize: Dp,
	val headerCandidatesSpacing: Dp,
) {
	companion object {
		val defaultDimens =
			DivideEquallyDimens(
				screenPaddingTop = Dimens.screenPaddingTop,
				candidateImageSize = 80.dp,
				headerCandidatesSpacing = 18.dp,
			)
		val compactDimens =
			DivideEquallyDimens(
				screenPaddingTop = 16.dp,
				candidateImageSize = 56.dp,
				headerCandidatesSpacing = 8.dp,
			)
	}

	/**
	 * Equal only when all three Dp fields match, so a fresh instance built from 16, 56 and 8 dp
	 * equals compactDimens.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DivideEquallyDimens) return false

		if (screenPaddingTop != other.screenPaddingTop) return false
		if (candidateImageSize != other.candidateImageSize) return false
		if (headerCandidatesSpacing != other.headerCandidatesSpacing) return false

		return true
	}

	/**
	 * Combines the field hashes with a factor of 31, using the same fields as equals.
	 */
	override fun hashCode(): Int {
		var result = screenPaddingTop.hashCode()
		result = 31 * result + candidateImageSize.hashCode()
		result = 31 * result + headerCandidatesSpacing.hashCode()
		return result
	}

	override fun toString(): String {
		return "DivideEquallyDimens(" +
			"screenPaddingTop=$screenPaddingTop, " +
			"candidateImageSize=$candidateImageSize, " +
			"headerCandidatesSpacing=$headerCandidatesSpacing" +
			")"
	}
}
