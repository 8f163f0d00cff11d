/*
 * Pairs an optional score and optional mol bonus with per-episode timeline items.
 */
package nl.q42.widm.domain.model

data class Timeline(val score: Int?, val molBonus: Int?, val items: List<TimelineItem>)
