package nl.q42.widm.api.domain.v1
