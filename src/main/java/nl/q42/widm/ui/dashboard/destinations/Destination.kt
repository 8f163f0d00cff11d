package nl.q42.widm.ui.dashboard.destinations
