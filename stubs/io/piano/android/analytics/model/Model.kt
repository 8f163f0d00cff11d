/*
 * Stand-in for the Piano analytics SDK's event model (io.piano.android.analytics.model), written
 * from the app's piano/ wrapper: an event is a name and its properties.
 */
package io.piano.android.analytics.model

enum class PrivacyMode { m }

data class PropertyName(val key: String) {
    companion object {
        val z0 = PropertyName("page")
        val A0 = PropertyName("page_chapter1")
        val B0 = PropertyName("page_chapter2")
        val C0 = PropertyName("page_chapter3")
        val y = PropertyName("click")
        val z = PropertyName("click_chapter1")
        val A = PropertyName("click_chapter2")
        val B = PropertyName("click_chapter3")
    }
}

data class Property(val a: PropertyName, val b: String)

class Event private constructor(val a: String, val b: Set<Property>) {
    class Builder(private val name: String, private val properties: Set<Property>) {
        fun build() = Event(name, properties)
    }
}
