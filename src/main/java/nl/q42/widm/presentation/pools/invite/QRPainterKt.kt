/*
 * Turns a string into a QR code image for Compose. The bitmap lives in remembered state and is
 * filled once, off the main thread, by a launched effect. It is wrapped in a painter that shows a
 * transparent 1×1 placeholder until the bitmap arrives.
 */
package nl.q42.widm.presentation.pools.invite

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun rememberQrBitmapPainter(
	content: String
): BitmapPainter {
	with(LocalDensity.current) {
		// A size of 1 lets the writer pick the smallest matrix that fits the content
		val sizePx = 1
		val paddingPx = 0.dp.roundToPx()
		// Keyed on content, so a new string resets the state to null, and that triggers generation
		// again below.
		val qrCodeBitmap = remember(content) { mutableStateOf<Bitmap?>(null) }

		// Re-runs on every bitmap change but encodes only while the value is null, so storing the
		// result starts no second encoding.
		LaunchedEffect(qrCodeBitmap.value) {
			if (qrCodeBitmap.value == null) {
				launch(Dispatchers.IO) {
					val bits = try {
						QRCodeWriter().encode(
							content,
							BarcodeFormat.QR_CODE,
							sizePx,
							sizePx,
							mutableMapOf<EncodeHintType, Any>().apply { this[EncodeHintType.MARGIN] = paddingPx }
						)
					} catch (e: WriterException) {
						Napier.e("Failed to generate QR code", e)
						null
					}

					// If encoding failed, bits is null and the result is a 1×1 white bitmap.
					val bitmapWidth = bits?.width ?: sizePx
					val bitmapHeight = bits?.height ?: sizePx

					val bmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

					for (x in 0 until bitmapWidth) {
						for (y in 0 until bitmapHeight) {
							// Each matrix module becomes one pixel, so the bitmap is exactly the
							// matrix size.
							val pixelValue =
								if (bits != null && bits[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE
							bmp.setPixel(x, y, pixelValue)
						}
					}

					qrCodeBitmap.value = bmp
				}
			}
		}

		// Keyed on the bitmap, so a painter is rebuilt only when generation finishes or content
		// resets.
		return remember(qrCodeBitmap.value) {
			BitmapPainter(
				(qrCodeBitmap.value ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
					.apply { eraseColor(0) }).asImageBitmap()
			)
		}
	}
}
