package nl.q42.widm.navigation
