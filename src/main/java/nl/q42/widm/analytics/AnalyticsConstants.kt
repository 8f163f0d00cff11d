/*
 * Declares AnalyticsConstants as a public class with no members.
 */
package nl.q42.widm.analytics

public class AnalyticsConstants
