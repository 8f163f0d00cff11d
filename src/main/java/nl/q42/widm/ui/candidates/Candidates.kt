/*
 * Declares Candidates as a class with no properties, functions or constructor parameters, so its
 * instances hold no state.
 */
package nl.q42.widm.ui.candidates

class Candidates {
}
