/*
 * Closed set of analytics event kinds, each a singleton holding its eventName string.
 */
package nl.q42.widm.analytics.model

internal sealed class EventBaseName(val eventName: String) {

    data object Click : EventBaseName(eventName = "click.action")

    data object Page : EventBaseName(eventName = "page.display")
}
