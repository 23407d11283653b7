/*
 * Holds the get-started screen state. Every edit of the school name replaces the whole state with
 * the search result or its failure. Selecting a school or other options hands a destination to the
 * navigateTo callback.
 */
package world.respect.shared.viewmodel.manageuser.getstarted

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import world.respect.datalayer.respect.SchoolDirectory
import world.respect.datalayer.respect.model.SchoolDirectoryEntry
import world.respect.shared.util.UiText

data class GetStartedUiState(
    val schoolName: String = "",
    val suggestions: List<SchoolDirectoryEntry> = emptyList(),
    val errorText: String? = null,
    val errorMessage: UiText? = null,
) {
    /**
     * Buttons show whenever there are no suggestions, which includes blank input, errors and
     * searches that find nothing.
     */
    val showButtons: Boolean get() = suggestions.isEmpty()
}

class GetStartedViewModel(
    private val directory: SchoolDirectory,
    private val navigateTo: (Any) -> Unit,
) : ViewModel() {

    private val _uiState = MutableStateFlow(GetStartedUiState())

    val uiState: StateFlow<GetStartedUiState> = _uiState

    fun onSchoolNameChanged(name: String) {
        // Blank input skips the search and yields null. Any exception from reading or parsing the
        // directory is caught into the result.
        val found = runCatching { if (name.isBlank()) null else directory.search(name.trim()) }
        // errorText carries the exception message. The not-found message is set only when a search
        // ran and found nothing, so blank input shows neither.
        _uiState.value = GetStartedUiState(
            schoolName = name,
            suggestions = found.getOrNull().orEmpty(),
            errorText = found.exceptionOrNull()?.message,
            errorMessage = if (found.getOrNull()?.isEmpty() == true) UiText("school_not_found") else null,
        )
    }

    fun onSchoolSelected(school: SchoolDirectoryEntry) = navigateTo(school)

    fun onClickOtherOptions() = navigateTo("OtherOptions")
}
