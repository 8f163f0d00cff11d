/*
 * Declares no members, so implementing it requires no methods.
 */
package nl.q42.widm.api.timeline.v1

interface TimelineServiceClientInterface
