package nl.q42.widm.data.mapper
