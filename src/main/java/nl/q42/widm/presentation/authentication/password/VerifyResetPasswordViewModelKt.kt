package nl.q42.widm.presentation.authentication.password
