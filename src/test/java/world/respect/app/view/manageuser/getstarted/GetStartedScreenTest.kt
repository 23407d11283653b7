/*
 * UI tests type into the School name field, then check the listed suggestions, the error texts and
 * the destinations the view model hands on. Each test builds a new view model over a directory
 * file, by default stubs/school-directory.tsv. It records every destination in a list, so a test
 * can assert exactly which destination was handed on.
 */
package world.respect.app.view.manageuser.getstarted

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.net.URI
import java.io.File
import java.util.Locale
import org.junit.Rule
import org.junit.Test
import org.junit.Assert.assertEquals
import world.respect.datalayer.respect.SchoolDirectory
import world.respect.datalayer.respect.model.SchoolDirectoryEntry
import world.respect.shared.viewmodel.manageuser.getstarted.GetStartedViewModel

class GetStartedScreenTest {

    @get:Rule
    val rule = createComposeRule()

    private val destinations = mutableListOf<Any>()

    /**
     * Call this once per test, since it sets the rule's composable content.
     */
    private fun type(text: String, path: String = "stubs/school-directory.tsv") {
        val viewModel = GetStartedViewModel(SchoolDirectory(File(path).toURI().toURL())) { destinations += it }
        rule.setContent { GetStartedScreen(viewModel) }
        rule.onNodeWithText("School name").performTextInput(text)
    }

    @Test
    fun sharedFragmentListsMatchingSchoolsOnly() {
        type("sun")
        rule.onNodeWithText("Sunrise Primary School").assertExists()
        rule.onNodeWithText("Sunnyvale High School").assertExists()
        rule.onNodeWithText("Hillside College").assertDoesNotExist()
    }

    @Test
    fun nameInSecondLanguageListsSchoolInUsersLanguage() {
        // Sets the JVM default locale, so the school matched through its name in another language
        // is expected to be listed under its English name.
        Locale.setDefault(Locale.ENGLISH)
        type("colline")
        rule.onNodeWithText("Hillside College").assertExists()
    }

    @Test
    fun unknownNameShowsNotFound() {
        type("zzz")
        rule.onNodeWithText("No school found with that name").assertExists()
    }

    @Test
    fun unreadableDirectoryShowsError() {
        // The file does not exist, so the search fails. The shown error text is expected to
        // contain the file name.
        type("sun", "stubs/missing.tsv")
        rule.onNodeWithText("missing.tsv", substring = true).assertExists()
    }

    @Test
    fun tappingSchoolHandsThatEntryOn() {
        type("sun")
        rule.onNodeWithText("Sunnyvale High School").performClick()
        // Exactly one destination must have been handed on: the tapped entry, identified by its
        // address.
        assertEquals(URI("https://sunnyvale.example.org/"), (destinations.single() as SchoolDirectoryEntry).self)
    }

    @Test
    fun otherOptionsHandsItsDestinationOn() {
        type("zzz")
        rule.onNodeWithText("Other options").performClick()
        // With no match the other-options action is shown, and it hands on its fixed string
        // destination.
        assertEquals("OtherOptions", destinations.single())
    }
}
