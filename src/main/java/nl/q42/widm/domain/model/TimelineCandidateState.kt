/*
 * Domain timeline candidate state, without the entity's UNRECOGNIZED value.
 */
package nl.q42.widm.domain.model

enum class TimelineCandidateState { REMAINED, ELIMINATED, DROPOUT, MOL }
