/*
 * Declares an empty class with no members or behaviour.
 */
package nl.q42.widm.presentation.moltalk

class MoltalkUriChecker
