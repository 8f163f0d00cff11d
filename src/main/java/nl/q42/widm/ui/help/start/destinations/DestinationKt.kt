package nl.q42.widm.ui.help.start.destinations
