package nl.q42.widm.core.network.di
