/*
 * Adds a Property built from the name and value to the set, unless the value is null.
 */
package piano

import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName

fun addProperty(propertyName: PropertyName, value: String?, set: LinkedHashSet<Property>) {
    if (value != null) set.add(Property(propertyName, value))
}
