package nl.q42.widm.domain.model
