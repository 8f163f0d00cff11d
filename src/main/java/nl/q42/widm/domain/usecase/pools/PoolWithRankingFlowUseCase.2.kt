package nl.q42.widm.domain.usecase.pools

import nl.q42.widm.domain.model.PoolMember

/**
 * Orders pool members by score (highest first), then by name ignoring case, then by user id.
 */
internal val poolMemberComparator: Comparator<PoolMember> =
    PoolMemberUserIdComparator(PoolMemberNameComparator(PoolMemberRankComparator()))
