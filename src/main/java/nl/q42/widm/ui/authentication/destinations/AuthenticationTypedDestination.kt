package nl.q42.widm.ui.authentication.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

// Marker interface for the authentication feature
interface AuthenticationTypedDestination<T> : DestinationSpec<T>
