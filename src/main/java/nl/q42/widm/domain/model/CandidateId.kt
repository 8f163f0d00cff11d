package nl.q42.widm.domain.model

typealias CandidateId = String

typealias UserId = String

/** Candidate id to candidate name. */
typealias CandidateMap = Map<String, String>
