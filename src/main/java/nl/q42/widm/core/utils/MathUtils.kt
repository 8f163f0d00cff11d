/*
 * Declares an empty class that has no members or behaviour.
 */
package nl.q42.widm.core.utils

class MathUtils
