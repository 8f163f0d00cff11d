package nl.q42.widm.presentation.profilecompletion.age
