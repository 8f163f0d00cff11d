package nl.q42.widm.ui.authentication.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

// Marker interface for the authentication feature
interface AuthenticationDirectionDestination :
    AuthenticationTypedDestination<Unit>,
    DirectionDestinationSpec
