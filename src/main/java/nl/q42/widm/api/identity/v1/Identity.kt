package nl.q42.widm.api.identity.v1
