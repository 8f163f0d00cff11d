/*
 * Declares an empty public class with no members or behavior.
 */
package nl.q42.widm.api.domain.v1

public class ErrorKt
