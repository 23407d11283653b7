/*
 * Opens a desktop window showing the get-started screen, whose view model searches the school
 * directory file named by the first argument.
 */
package world.respect.app

import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import java.io.File
import world.respect.app.view.manageuser.getstarted.GetStartedScreen
import world.respect.datalayer.respect.SchoolDirectory
import world.respect.shared.viewmodel.manageuser.getstarted.GetStartedViewModel

/** args[0]: the school directory file. */
fun main(args: Array<String>) {
    // Each destination the view model hands on is only printed; with no argument, args[0] throws
    // before any window opens.
    val viewModel = GetStartedViewModel(SchoolDirectory(File(args[0]).toURI().toURL())) { println(it) }
    application {
        Window(onCloseRequest = ::exitApplication, title = "Get started") {
            GetStartedScreen(viewModel)
        }
    }
}
