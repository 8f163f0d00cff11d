/*
 * Wraps a choice id string in its own type so it can't be mixed up with other plain strings.
 */
package nl.q42.widm.domain.model

@JvmInline
value class ChoiceId(val value: String)
