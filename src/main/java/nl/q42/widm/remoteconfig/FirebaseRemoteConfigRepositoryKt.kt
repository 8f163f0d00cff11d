package nl.q42.widm.remoteconfig
