package nl.q42.widm.core.utils
