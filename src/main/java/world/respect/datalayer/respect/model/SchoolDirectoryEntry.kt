package world.respect.datalayer.respect.model

import java.net.URI

/** A school: its name by language code and its own address. */
data class SchoolDirectoryEntry(val name: Map<String, String>, val self: URI)
