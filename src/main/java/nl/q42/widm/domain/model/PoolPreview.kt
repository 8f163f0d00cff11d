/*
 * Summarises a pool by its name, its admin's username and its availability.
 */
package nl.q42.widm.domain.model

data class PoolPreview(
    val name: String,
    val adminUsername: String,
    val availability: PoolAvailability,
)
