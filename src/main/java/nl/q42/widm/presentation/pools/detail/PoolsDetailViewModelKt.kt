package nl.q42.widm.presentation.pools.detail
