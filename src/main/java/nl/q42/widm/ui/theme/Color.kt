/*
 * Declares the palette as top-level Color constants from 0xAARRGGBB literals. The top byte is
 * alpha, so 0xFF is opaque and smaller values let the background show through. The first group
 * mostly feeds appColors. The second supplies the gradient stops and a few appColors roles.
 */
package nl.q42.widm.ui.theme

import androidx.compose.ui.graphics.Color

val colorSlate = Color(0xFF6BE294)
val colorNavy = Color(0xFF35C87E)
val colorIndigo = Color(0xFF00995F)
val colorTeal = Color(0xFF007045)
val colorGreen = Color(0xFF004B2E)
val colorRed = Color(0xFFFF523E)
val colorCyan = Color(0xFF00FFDF)
val colorBlack = Color(0xFF000000)
/**
 * Alpha 0x80 is about half opacity, so this darkens what lies behind it rather than hiding it.
 */
val colorShadowBlack = Color(0x80000000)
val colorBlackSoft = Color(0xE6000000)
val colorWhite = Color(0xFFFFFFFF)
val colorWhiteFaint = Color(0x26FFFFFF)
val colorWhiteSubtle = Color(0x4DFFFFFF)
val colorWhiteMuted = Color(0xB3FFFFFF)
val colorWhiteDim = Color(0x80FFFFFF)

val colorPrimary = Color(0xff29b371)
val colorPrimaryDark = Color(0xff0b8351)
val colorOnPrimary = Color(0xffffffff)
val colorSurfaceLight = Color(0xffd5d5d5)
val colorSurfaceMid = Color(0xffe33f33)
val colorSurfaceDeep = Color(0xffbf352b)
val colorAccentYellow = Color(0xffffe200)
val colorAccentOrange = Color(0xffffb500)
val colorMutedRose = Color(0xffe57065)
val colorMutedAmber = Color(0xffd14660)
val colorDeepTeal = Color(0xff009365)
/**
 * Has the same value as colorTeal.
 */
val colorTealDeep = Color(0xff007045)
val colorTranslucentGreen = Color(0xcc6bc356)
/**
 * An alpha byte of 00 makes this fully transparent, whatever its RGB part. appColors uses it for
 * imageBackground.
 */
val colorBlackLight = Color(0x006bc356)
val colorOceanTeal = Color(0xff01100c)

/**
 * A 4x5 colour matrix that turns colours to grey by luminance (Rec. 601 weights), alpha unchanged.
 */
val grayscaleMatrix = floatArrayOf(
    0.299f, 0.587f, 0.114f, 0f, 0f,
    0.299f, 0.587f, 0.114f, 0f, 0f,
    0.299f, 0.587f, 0.114f, 0f, 0f,
    0f, 0f, 0f, 1f, 0f,
)
