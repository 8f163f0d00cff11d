package nl.q42.widm.actionresult.data
