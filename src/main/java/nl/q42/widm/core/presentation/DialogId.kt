package nl.q42.widm.core.presentation

/** A dialog's name, for use as its [DialogData.tag]. */
@JvmInline
value class DialogId(val value: String)
