/*
 * Picks the name in the default locale's language, else any, else empty.
 */
package world.respect.shared.viewmodel.app.appstate

import java.util.Locale

fun Map<String, String>.getTitle(): String = this[Locale.getDefault().language] ?: values.firstOrNull() ?: ""
