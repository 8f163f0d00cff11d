/*
 * Marker interface with no members, implemented by the validator types.
 */
package nl.q42.widm.domain.validator

interface Validator
