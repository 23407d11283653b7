/*
 * Searches a tab-separated school directory, reading the whole URL again on every call.
 */
package world.respect.datalayer.respect

import java.net.URI
import java.net.URL
import world.respect.datalayer.respect.model.SchoolDirectoryEntry

/** The school directory at [url], read anew on each search. */
class SchoolDirectory(private val url: URL) {

    fun search(text: String): List<SchoolDirectoryEntry> = url.readText().lines()
        .filter { it.isNotBlank() && !it.startsWith("#") }
        .map { it.split("\t") }
        .map { fields -> SchoolDirectoryEntry(fields.drop(1).associate { it.substringBefore("=") to it.substringAfter("=") }, URI(fields[0])) }
        .filter { school -> school.name.values.any { it.contains(text, ignoreCase = true) } }
}
