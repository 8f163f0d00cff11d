/*
 * Persisted timeline candidate state; unlike TimelineCandidateState it has UNRECOGNIZED.
 */
package nl.q42.widm.data.local.model

import kotlinx.serialization.Serializable

@Serializable
enum class TimelineCandidateStateEntity { REMAINED, ELIMINATED, DROPOUT, MOL, UNRECOGNIZED }
