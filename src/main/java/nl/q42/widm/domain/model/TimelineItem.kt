/*
 * One episode's timeline entry, where both the question and the vote list may be null.
 */
package nl.q42.widm.domain.model

data class TimelineItem(val episodeId: EpisodeId, val question: TimelineQuestion?, val votes: List<TimelineVote>?)
