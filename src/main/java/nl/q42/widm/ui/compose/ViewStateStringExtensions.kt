/*
 * Turns each kind of ViewStateString into display text during composition; format arguments and
 * name-based lookups call back into this same function, so nested strings and fallbacks resolve
 * the same way.
 */
package nl.q42.widm.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import io.github.aakira.napier.Napier
import nl.q42.widm.ui.resources.ViewStateString

@Composable
fun ViewStateString.resolveString(): String =
	when (this) {
		is ViewStateString.Res -> {
			stringResource(
				this.stringRes,
				*this.formatArgs
					.map {
						// Nested ViewStateString arguments are resolved first, so the format
						// string receives plain text.
						when (it) {
							is ViewStateString -> it.resolveString()
							else -> it
						}
					}.toTypedArray(),
			)
		}
		is ViewStateString.PluralRes -> pluralStringResource(this.pluralRes, this.count, this.count)
		is ViewStateString.Raw -> this.value
		is ViewStateString.ResName -> {
			val context = LocalContext.current
			val stringIdentifier = this.stringResName
			val resId = context.resources.getIdentifier(stringIdentifier, "string", context.packageName)

			// An unknown name yields resource id 0, and looking that up throws; the catch turns
			// the failure into null so the fallback is resolved instead.
			try {
				context.getString(resId)
			} catch (e: Exception) {
				Napier.w { "Could not find string resource with name $stringIdentifier" }
				null
			} ?: fallback.resolveString()
		}
	}
