/*
 * Copies an API candidate bios message into the local entity field by field, one
 * CandidateBioEntity per candidate in the same order; an empty list gives an empty list.
 */
package nl.q42.widm.data.mapper

import nl.q42.widm.api.domain.v1.CandidateBios
import nl.q42.widm.data.local.model.CandidateBioEntity
import nl.q42.widm.data.local.model.CandidateBiosEntity

fun CandidateBios.toCandidateBiosEntity(): CandidateBiosEntity =
    CandidateBiosEntity(candidates = candidates.map {
        CandidateBioEntity(
            candidateId = it.candidateId,
            fullName = it.fullName,
            bioImage = it.bioImage,
            bio = it.bio
        )
    })
