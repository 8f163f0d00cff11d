/*
 * Whether a pool can be used or joined, with UNRECOGNIZED for other values.
 */
package nl.q42.widm.domain.model

enum class PoolAvailability { AVAILABLE, NOT_FOUND, USER_EXHAUSTED, POOL_EXHAUSTED, UNRECOGNIZED }
