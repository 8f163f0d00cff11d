package nl.q42.widm.ui

import nl.avro.demol.R
import nl.q42.widm.core.presentation.SnackBarDefaults
import nl.q42.widm.ui.resources.ViewStateString

/** The messages of an error snack bar when the error itself brings none. */
val errorSnackBarDefaults = SnackBarDefaults(
    defaultMessage = ViewStateString.Res(R.string.errors_internal_message),
    networkErrorMessage = ViewStateString.Res(R.string.dialog_networkError_description),
)
