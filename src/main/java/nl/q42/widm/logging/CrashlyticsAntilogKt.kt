package nl.q42.widm.logging
