/*
 * Defines a one-method interface that accepts each AppEvent to be tracked.
 */
package nl.q42.widm.analytics

import nl.q42.widm.analytics.model.AppEvent

interface AnalyticsTracker {
    fun track(event: AppEvent)
}
