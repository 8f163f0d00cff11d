package nl.q42.widm.api.user.v1
