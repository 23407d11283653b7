/*
 * Shows the start of the user-management flow, where the user types a school name, picks a school
 * from suggestions, or opens other options. The first overload collects the view model's state and
 * passes its methods down as callbacks. The second overload only draws the given state: an
 * optional error line, the name field, the suggestion list and an optional button. Every input
 * goes back through a callback, so the screen changes only when new state arrives.
 */
package world.respect.app.view.manageuser.getstarted

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import world.respect.app.components.defaultItemPadding
import world.respect.app.components.uiTextStringResource
import world.respect.datalayer.respect.model.SchoolDirectoryEntry
import world.respect.shared.viewmodel.app.appstate.getTitle
import world.respect.shared.viewmodel.manageuser.getstarted.GetStartedUiState
import world.respect.shared.viewmodel.manageuser.getstarted.GetStartedViewModel

/**
 * Lets the user enter a school name, pick one of the suggested schools, or go to other options.
 */
@Composable
fun GetStartedScreen(
    viewModel: GetStartedViewModel
) {
    // collectAsState recomposes this function each time the view model emits a new
    // GetStartedUiState, so the call below always gets the latest snapshot.
    val uiState by viewModel.uiState.collectAsState()

    // Method references keep the layout overload free of any view model dependency, so it can be
    // driven by any state and callbacks.
    GetStartedScreen(
        uiState = uiState,
        onSchoolNameChanged = viewModel::onSchoolNameChanged,
        onSchoolSelected = viewModel::onSchoolSelected,
        onClickOtherOptions = viewModel::onClickOtherOptions
    )
}

/**
 * Keeps no local state: what it shows comes from uiState, and every user action leaves through one
 * of the three callbacks.
 */
@Composable
fun GetStartedScreen(
    uiState: GetStartedUiState,
    onSchoolNameChanged: (String) -> Unit,
    onSchoolSelected: (SchoolDirectoryEntry) -> Unit,
    onClickOtherOptions: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().defaultItemPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // errorText is a plain line above the field. It is separate from errorMessage, which sets
        // the field's supporting text and error styling.
        uiState.errorText?.also {
            Text(it)
        }


        // The field is controlled: typed text shows only after onSchoolNameChanged produces a
        // state whose schoolName holds it.
        OutlinedTextField(
            value = uiState.schoolName,
            onValueChange = onSchoolNameChanged,
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text("School name")
            },
            placeholder = {
                Text("Enter school name")
            },
            supportingText = uiState.errorMessage?.let { message ->
                { Text(message.uiTextStringResource()) }
            },
            isError = uiState.errorMessage != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true,
        )

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Each row's key is the entry's self value as a string, and Compose requires keys
            // within one list to be unique.
            items(
                count = uiState.suggestions.size,
                key = { uiState.suggestions[it].self.toString() }
            ) { index ->
                val school = uiState.suggestions[index]
                // The whole row is clickable and passes the entry captured for this index to
                // onSchoolSelected.
                ListItem(
                    modifier = Modifier.fillMaxWidth()
                        .clickable {
                            onSchoolSelected(school)
                        },
                    headlineContent = {
                        Text(school.name.getTitle())
                    },
                    supportingContent = {
                        Text(school.self.toString())
                    }
                )
            }
        }

        // The spacer is inside the condition, so the 24 dp gap appears only together with the
        // button.
        if(uiState.showButtons) {
            Spacer(Modifier.height(24.dp))

            OutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClickOtherOptions
            ) {
                Text("Other options")
            }
        }
    }
}
