package nl.q42.widm.ui.onboarding.destinations
