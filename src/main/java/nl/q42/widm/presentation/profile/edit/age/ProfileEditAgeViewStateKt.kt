package nl.q42.widm.presentation.profile.edit.age
