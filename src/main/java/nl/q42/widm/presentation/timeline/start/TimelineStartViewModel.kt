package nl.q42.widm.presentation.timeline.start
