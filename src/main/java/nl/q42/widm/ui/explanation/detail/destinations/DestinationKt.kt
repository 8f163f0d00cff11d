package nl.q42.widm.ui.explanation.detail.destinations
