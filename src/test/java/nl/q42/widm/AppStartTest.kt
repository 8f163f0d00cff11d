package nl.q42.widm

import android.graphics.Bitmap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does, against the backend stand-in: the real application class and
 * the launcher activity under Robolectric. Also the README's start command: it prints the start
 * route and saves a screenshot of the first screen to target/start-screen.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Test
    fun newInstallStartsAtAuthentication() {
        compose.onNodeWithText("Continue with Google").assertIsDisplayed()
        val activity = compose.activity
        println("Start route: ${activity.viewModel.startRoute.route}")
        File("target/start-screen.png").outputStream().use { activity.screen().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
