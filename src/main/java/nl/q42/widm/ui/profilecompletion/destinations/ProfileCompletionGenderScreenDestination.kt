/*
 * Registers the gender step of profile completion as a navigation destination with no arguments
 * and no deep link, so it is reached only by navigating to its route. It renders the gender
 * screen.
 */
package nl.q42.widm.ui.profilecompletion.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import nl.q42.widm.ui.profilecompletion.gender.ProfileCompletionGenderScreen

object ProfileCompletionGenderScreenDestination : ProfilecompletionDirectionDestination {

    override val route: String = "profile_completion_gender_screen"
    
    override val baseRoute: String = route

    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val style: DestinationStyle = DestinationStyle.Default

    override fun argsFrom(bundle: Bundle?) { }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The scope's navigator is passed on so the screen can move to other destinations itself.
        ProfileCompletionGenderScreen(
					destinationsNavigator,
        )
    }
}
