package nl.q42.widm.ui.quiz.destinations
