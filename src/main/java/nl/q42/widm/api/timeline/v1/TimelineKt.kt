package nl.q42.widm.api.timeline.v1
