/*
 * Declares an empty class that has no members or behaviour.
 */
package nl.q42.widm.navigation

class AppGraphRoutes
