package nl.q42.widm.ui.pools
