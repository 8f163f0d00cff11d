package nl.q42.widm.data.repo
