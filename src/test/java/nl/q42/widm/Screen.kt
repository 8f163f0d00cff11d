package nl.q42.widm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas

/** What the activity's window draws, as a bitmap (real pixels in Robolectric's NATIVE graphics mode). */
fun Activity.screen(): Bitmap {
    val view = window.decorView
    return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}
