package nl.q42.widm.ui.profilecompletion.destinations
