package nl.q42.widm.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations
import com.ramcosta.composedestinations.rememberNavHostEngine
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

/**
 * AppNavigation uses the DestinationsNavHost from the compose-destinations library.
 *
 * @param navController a compose-navigation navigation controller.
 * @param navGraph the parent [NavGraphSpec] that the navigation will start from.
 * @param startRoute the route that navigation will start at.
 * @param modifier a compose UI [Modifier].
 */
@Composable
fun AppNavigation(
    navController: NavHostController,
    navGraph: NavGraphSpec,
    modifier: Modifier = Modifier,
    startRoute: Route = navGraph.startRoute,
) {
    // The default animations apply to every destination in the hosted graph. Opening a screen
    // slides it in from the right edge while the old one fades out. Going back fades the revealed
    // screen in while the popped one slides out to the right. Every transition lasts 350 ms, so
    // the paired moves finish together. startRoute falls back to navGraph.startRoute when the
    // caller omits it.
    DestinationsNavHost(
        navController = navController,
        engine = rememberNavHostEngine(
            rootDefaultAnimations = RootNavGraphDefaultAnimations(
                enterTransition = {
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Left,
                        animationSpec = tween(350)
                    )
                },
                exitTransition = { fadeOut(animationSpec = tween(350)) },
                popEnterTransition = { fadeIn(animationSpec = tween(350)) },
                popExitTransition = {
                    slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.Right,
                        animationSpec = tween(350)
                    )
                }
            )
        ),
        navGraph = navGraph,
        modifier = modifier,
        startRoute = startRoute,
    )
}
