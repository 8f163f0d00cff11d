/*
 * Draws the onboarding welcome screen: a full-size box positions a centered column vertically by
 * Dimens.verticalBias, showing a check animation, a localized title and the user's display name.
 * The preview feeds LoremIpsum text in as the name, inside WidmPreview.
 */
package nl.q42.widm.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.ui.composables.window.AppBackground
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun OnboardingWelcome(modifier: Modifier = Modifier, userDisplayName: String? = null) {
	// AppBackground is emitted as a sibling before the Box, not inside it, so the caller's
	// modifier does not reach it.
	AppBackground()
	// BiasAlignment uses -1 for top or start, 0 for center and 1 for bottom or end, so horizontal
	// 0f centers the column and Dimens.verticalBias shifts it up or down.
	Box(modifier.fillMaxSize(), contentAlignment = BiasAlignment(0f, Dimens.verticalBias)) {
		Column(
			modifier = Modifier.padding(Dimens.screenPadding),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Spacer(Modifier.height(Dimens.spacing))

			// size(80.dp) with aspectRatio(1f) keeps the animation an 80 by 80 dp square.
			OnboardingLottieAnimation(
				modifier = Modifier.size(80.dp).aspectRatio(1f),
				resId = R.raw.onboarding_check,
				mayStartAnimation = true
			)

			Spacer(Modifier.height(Dimens.spacing))

			Text(
				stringResource(R.string.onboarding_welcome_title),
				style = LocalAppTypography.current.headlineLargeLight,
				textAlign = TextAlign.Center
			)

			Spacer(Modifier.height(Dimens.spacingSmall))

			// A null name becomes an empty string, so the Text is still laid out; a long name is
			// cut to one line ending in an ellipsis.
			Text(
				userDisplayName.orEmpty(),
				style = LocalAppTypography.current.titleLarge,
				textAlign = TextAlign.Center,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1
			)
		}
	}
}

@Preview
@Composable
fun OnboardingWelcomePreview(
	@PreviewParameter(
		LoremIpsum::class
	) displayName: String
) {
	// WidmPreview wraps the screen for previewing, and each LoremIpsum value is passed as the
	// display name.
	WidmPreview {
		OnboardingWelcome(userDisplayName = displayName)
	}
}
