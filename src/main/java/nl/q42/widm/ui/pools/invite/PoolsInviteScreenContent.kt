/*
 * Renders the pool invite screen as a centred, scrolling column with a description, a share
 * button, a QR description and a fixed-size card holding an image built from the invite URL. All
 * content comes from the PoolsInviteViewState passed in. poolName fills the share message, and
 * inviteUrl drives both the share intent and the QR image. A share click calls onShareClickHandled
 * first and then sends an ACTION_SEND plain-text intent through the composition's Context, but
 * only when inviteUrl is non-null.
 */
package nl.q42.widm.ui.pools.invite

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.presentation.pools.invite.PoolsInviteViewState
import nl.q42.widm.presentation.pools.invite.rememberQrBitmapPainter
import nl.q42.widm.ui.composables.buttons.Button
import nl.q42.widm.ui.composables.buttons.ButtonStyle
import nl.q42.widm.ui.composables.window.ColumnScreenContent
import nl.q42.widm.ui.theme.Dimens
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography

@Composable
fun PoolsInviteScreenContent(
    insetsPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    onShareClickHandled: () -> Unit,
    viewState: PoolsInviteViewState,
) {
    ColumnScreenContent(
        insetsPadding = insetsPadding,
        scrollState = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Explainer
        Text(
            text = stringResource(id = R.string.poolInvite_description),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.bodyMediumAlt,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))

        // Share button
        val context = LocalContext.current
        // The message is resolved here during composition, because stringResource is a composable
        // call and cannot run inside the onClick lambda. A null poolName becomes an empty format
        // argument.
        val shareMessage = stringResource(R.string.poolInvite_share_message_android, viewState.poolName.orEmpty())
        Button(
            text = stringResource(id = R.string.poolInvite_share_button),
            style = ButtonStyle.Dark,
            leadingIcon = painterResource(R.drawable.ic_share_android),
            onClick = {
                onShareClickHandled()
                viewState.inviteUrl?.let { inviteUrl ->
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        // The message and URL are joined into one plain-text extra, giving
                        // "<message>\n<url>".
                        putExtra(Intent.EXTRA_TEXT, "$shareMessage\n$inviteUrl")
                    }
                    // The implicit intent is started directly with no chooser wrapper.
                    context.startActivity(shareIntent)
                }
            },
        )
        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

        // QR Explainer
        Text(
            text = stringResource(id = R.string.poolInvite_qr_description),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.bodyMediumAlt,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))

        // QR code
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(
                    color = LocalAppColors.current.cardBackground,
                    shape = RoundedCornerShape(16.dp)
                )
                .size(216.dp)
                .padding(16.dp),
        ) {
            // The card is sized before it is padded, so it measures 216dp and leaves a 184dp
            // square for the image. With a null inviteUrl the card is drawn empty.
            viewState.inviteUrl?.let { url ->
                val qrPainter = rememberQrBitmapPainter(content = url)
                // LocalInspectionMode is true only in tooling previews, where a white fill is
                // added behind the image.
                val qrModifier = if (LocalInspectionMode.current) {
                    Modifier
                        .fillMaxSize()
                        .background(Color.White) // Visible background in previews
                } else {
                    Modifier.fillMaxSize()
                }
                // Crop scales the image to fill the 184dp area and clips any overflow, and align
                // centres it inside the TopStart box.
                Image(
                    painter = qrPainter,
                    modifier = qrModifier.align(Alignment.Center),
                    contentDescription = "QR code",
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
