package nl.q42.widm.ui.timeline.start.destinations
