/*
 * Minimum tick count RulerScaleHelper wants a chosen scale to fit across the width.
 */
package nl.q42.widm.presentation.game.start

const val RECOMMENDED_TICKS_ON_SCREEN = 11
