/*
 * Renders a score-sharing image and returns a content Uri for it. A background resource is decoded
 * as a mutable bitmap. The label, the display name and the score are drawn right-aligned at x=801,
 * and one badge per entry in data.badges is stacked downward from the top. The bitmap is written
 * as a PNG into an images folder under the cache directory and exposed through FileProvider with
 * the given authority. Drawing runs on Dispatchers.Default and only the file write moves to
 * Dispatchers.IO; any exception becomes an error result.
 */
package nl.q42.widm.presentation.dashboard.usecase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.net.Uri
import android.text.TextPaint
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import io.github.aakira.napier.Napier
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.avro.demol.R
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.domain.model.ShareBadge
import nl.q42.widm.domain.model.ShareData
import nl.q42.widm.ui.theme.appColors
import nl.q42.widm.ui.theme.colorOnPrimary
import nl.q42.widm.ui.theme.colorSurfaceLight

class CreateShareBitmapUseCase(
	private val context: Context,
	private val fileProviderAuthority: String,
) {
	suspend operator fun invoke(
		data: ShareData,
	): ActionResult<Uri> = withContext(Dispatchers.Default) {

		try {
			// Canvas(background) needs a mutable bitmap, so without inMutable the Canvas
			// constructor would throw. The same options are reused when drawBadge decodes each
			// badge bitmap.
			val options = BitmapFactory.Options().apply {
				inMutable = true
			}

			// Assets
			val colorTextPrimary = appColors.textSecondary.toArgb()
			val colorTextSecondary = appColors.textTertiary.toArgb()
			val colorTextGlow = appColors.textSecondary.toArgb()
			val colorAccent = appColors.primary.toArgb()
			val badgeBackgroundColors = listOf(
				colorOnPrimary.toArgb(),
				colorSurfaceLight.toArgb(),
			)

			val background = BitmapFactory.decodeResource(
				context.resources,
				R.drawable.share_score_bg,
				options,
			)

			// Text
			val textPaintStandard = TextPaint().apply {
				typeface = ResourcesCompat.getFont(context, R.font.poppins_light)
				color = colorTextSecondary
				textAlign = Paint.Align.RIGHT
				textSize = 24f
				isAntiAlias = true
			}

			val textPaintBold = TextPaint().apply {
				typeface = ResourcesCompat.getFont(context, R.font.poppins_semibold)
				color = colorTextPrimary
				textAlign = Paint.Align.RIGHT
				textSize = 32f
				isAntiAlias = true
			}

			val textPaintPoints = TextPaint().apply {
				typeface = ResourcesCompat.getFont(context, R.font.poppins_semibold)
				color = colorTextPrimary
				textAlign = Paint.Align.RIGHT
				textSize = 104f
				isAntiAlias = true
			}

			// Badges
			val badgeImagePaint = Paint()

			val badgeTextPaint = TextPaint().apply {
				typeface = ResourcesCompat.getFont(context, R.font.poppins_semibold)
				color = colorTextPrimary
				textAlign = Paint.Align.CENTER
				textSize = 24f
				isAntiAlias = true
			}

			val badgeCountPaint = TextPaint().apply {
				typeface = ResourcesCompat.getFont(context, R.font.poppins_semibold)
				color = colorAccent
				textAlign = Paint.Align.CENTER
				textSize = 36f
				isAntiAlias = true
			}

			// Initialize full user name
			val userNameFormatStringId = R.string.endScore_share_user
			val userNameFormat = context.getString(userNameFormatStringId)

			// Names longer than 35 characters are cut to their first 32 plus "...", so the result
			// never exceeds 35 characters; a 40-character name becomes 35.
			val userDisplayName = data.userDisplayName.let {
				if (it.length > 35) {
					it.substring(0, 32) + "..."
				} else {
					it
				}
			}

			val userNameRect = Rect()
			// The measured heights of the name and score bounds decide how far the lines above the
			// score are lifted.
			textPaintBold.getTextBounds(userDisplayName, 0, userDisplayName.length, userNameRect)

			// Initialize points text
			val pointsText = data.score

			val pointsRect = Rect()
			textPaintPoints.getTextBounds(pointsText, 0, pointsText.length, pointsRect)

			// Initialize the canvas and draw text on it
			val canvas = Canvas(background)

			val bottomRightPadding = 28f

			// The score baseline is fixed at y=805 and each line above it moves up by measured
			// heights. For example, if the score bounds are 76 high, the name baseline lands at
			// 805 - 76 - 28 = 701. The label then sits a further name height plus 10 higher.
			canvas.drawText(pointsText, 801f, 805f, textPaintPoints)
			canvas.drawText(userDisplayName, 801f, 805f - pointsRect.height() - bottomRightPadding, textPaintBold)
			canvas.drawText(userNameFormat, 801f, 805f - pointsRect.height() - userNameRect.height() - bottomRightPadding - 10f, textPaintStandard)

			// The list index sets each badge's vertical slot, so list order is top-to-bottom order
			// on the image.
			data.badges.forEachIndexed { index, badge ->
				drawBadge(
					canvas = canvas,
					badge = badge,
					options = options,
					index = index,
					badgeImagePaint = badgeImagePaint,
					badgeTextPaint = badgeTextPaint,
					badgeTextColor = colorTextGlow,
					badgeBackgroundColors = badgeBackgroundColors,
					badgeCountPaint = badgeCountPaint,
				)
			}

			// Create file and save
			val cacheDir = File(context.cacheDir, "images").apply {
				// The mkdirs result is ignored, so an existing folder is fine.
				mkdirs()
			}

			withContext(Dispatchers.IO) {
				// The file name is fixed, so each call overwrites the previous image.
				FileOutputStream("$cacheDir/WieIsDeMol_MijnScore.png").use {
					background.compress(Bitmap.CompressFormat.PNG, 100, it)
				}
			}

			// This rebuilds the same path the PNG was just written to. getUriForFile throws if
			// that path is not covered by the provider registered under fileProviderAuthority,
			// which lands in the catch below.
			val newFile = File("${context.cacheDir}/images/WieIsDeMol_MijnScore.png")
			val contentUri = FileProvider.getUriForFile(context, fileProviderAuthority, newFile)

			ActionResult.Success(contentUri)
		} catch (e: Exception) {
			// The cause is logged only at debug level; callers receive a generic RuntimeException
			// instead of the original exception.
			Napier.d(e) { "Could not create share score bitmap" }
			ActionResult.Error.Other(null, RuntimeException("Could not create points bitmap"))
		}
	}

	//region Draw

	@Suppress("LongParameterList")
	private fun drawBadge(
		canvas: Canvas,
		badge: ShareBadge,
		options: BitmapFactory.Options,
		index: Int,
		badgeImagePaint: Paint,
		badgeTextPaint: TextPaint,
		badgeTextColor: Int,
		badgeBackgroundColors: List<Int>,
		badgeCountPaint: TextPaint,
	) {
		// The when is exhaustive over ShareBadge, so adding a badge type requires a drawable here
		// and a title below.
		val badgeDrawableId = when (badge) {
			ShareBadge.Highscore -> R.drawable.share_score_badge_king
			is ShareBadge.Winner -> R.drawable.share_score_badge_winner
		}

		val badgeBitmap = BitmapFactory.decodeResource(
			context.resources,
			badgeDrawableId,
			options,
		)

		val topBadgePadding = 80f
		val badgeHeight = 258f

		// Draw badge
		val top = topBadgePadding + index * badgeHeight
		// Slots are 258 apart starting at 80: index 0 at y=80 and index 1 at y=338. Each badge's
		// right edge is aligned with x=801, like the text.
		canvas.drawBitmap(badgeBitmap, 801f - badgeBitmap.width, top, badgeImagePaint)

		// Badge title
		val titleFormatStringId = when (badge) {
			ShareBadge.Highscore -> R.string.endScore_share_title_highscore
			is ShareBadge.Winner -> R.string.endScore_share_title_winner
		}

		val titleFormat = context.getString(titleFormatStringId)

		val badgeTitle = Rect()
		badgeTextPaint.getTextBounds(titleFormat, 0, titleFormat.length, badgeTitle)

		val paddingTitle = 38f

		// Draw title
		canvas.drawText(titleFormat, 801f - (badgeBitmap.width / 2), top + paddingTitle + badgeBitmap.height, badgeTextPaint)

		// Draw count
		if (badge is ShareBadge.Winner && badge.countLabel != null) {
			// The count circle is centred at x=769, y=top+16 with radius 32, overlapping the
			// badge's upper right.
			val circleRadius = 32f

			val yOffset = circleRadius / 2

			val circlePaint = Paint().apply {
				color = badgeTextColor
				// The gradient centre's y term cancels to top, so it sits 16 above the circle
				// centre. With radius 64 it blends from the first background colour to the second.
				shader = RadialGradient(
					769f,
					top + yOffset - yOffset,
					circleRadius * 2,
					badgeBackgroundColors.toIntArray(),
					null,
					Shader.TileMode.CLAMP,
				)
				isAntiAlias = true
			}

			canvas.drawCircle(769f, top + yOffset, circleRadius, circlePaint)

			// Draw count text
			canvas.drawText(badge.countLabel.toString(), 769f, top + yOffset + 13f, badgeCountPaint)
		}
	}

	//endregion
}
