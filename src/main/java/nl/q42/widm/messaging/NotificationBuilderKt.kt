package nl.q42.widm.messaging
