package nl.q42.widm.ui.game.destinations
