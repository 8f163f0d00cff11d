package nl.q42.widm.ui.quiz.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppTypography

/**
 * [QuizMessagePage] displays a screen with a [title], [description] and a [Button] with custom label.
 *
 * @param title The title shown at the top of the content.
 * @param description The description shown below the title.
 * @param scrollState The state of the content which is scrollable.
 * @param buttonLabel [String] shown on the button.
 * @param modifier Specifies which modifier should be applied on the [Box].
 * @param onButtonClicked Specifies what should be executed when the button is clicked.
 */
@Composable
fun QuizMessagePage(
	title: String,
	description: String,
	scrollState: ScrollState,
	buttonLabel: String,
	modifier: Modifier,
	onButtonClicked: () -> Unit,
) {
	// The scroll comes before the padding, so the padding scrolls with the content instead of
	// staying fixed at the edges.
	Box(
		modifier = modifier
			.fillMaxSize()
			.verticalScroll(scrollState)
			.padding(horizontal = Dimens.pagePadding),
		contentAlignment = BiasAlignment(horizontalBias = 0f, verticalBias = -0.5f)
	) {
		Column(
			modifier = Modifier.padding(all = Dimens.pagePadding),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Text(
				text = title,
				style = LocalAppTypography.current.titleLarge,
				textAlign = TextAlign.Center
			)
			Spacer(modifier = Modifier.height(Dimens.textSpacing))
			Text(
				text = description,
				style = LocalAppTypography.current.bodyLarge,
				textAlign = TextAlign.Center
			)
			Spacer(modifier = Modifier.height(Dimens.buttonSpacing))
			Button(
				text = buttonLabel,
				style = ButtonStyle.Dark,
				onClick = onButtonClicked
			)
		}
	}
}
