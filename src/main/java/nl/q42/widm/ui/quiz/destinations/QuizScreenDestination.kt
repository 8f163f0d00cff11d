/*
 * Registers the quiz screen as a destination with no arguments, reachable by its route or by a
 * deep link. It renders QuizScreen and passes it the scope's navigator.
 */
package nl.q42.widm.ui.quiz.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.quiz.QuizScreen

/**
 * widm://quiz/start<br/>
 */
public object QuizScreenDestination : QuizDirectionDestination {
    override val route: String = "quiz_screen"

    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<NavDeepLink> = listOf(
		navDeepLink {
			uriPattern = "widm://quiz/start"
		}
);

    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * No arguments exist, so every bundle, including null, gives Unit.
     */
    override fun argsFrom(bundle: Bundle?): Unit = Unit

    @Composable
    override fun DestinationScope<Unit>.Content() {
        QuizScreen(
          navigator = destinationsNavigator,
          )
    }

    /**
     * Holds the same value as route.
     */
    override val baseRoute: String = "quiz_screen"
}
