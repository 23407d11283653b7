package world.respect.shared.util

/** A string-resource key. */
data class UiText(val key: String)
