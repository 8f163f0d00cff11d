package nl.q42.widm.presentation.dashboard.candidatebio
