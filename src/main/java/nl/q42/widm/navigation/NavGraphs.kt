/*
 * Defines the tree of navigation graphs that AppNavigation hosts: twelve feature graphs and a root
 * that nests them. Each feature graph is a NavGraphSpec that maps its screen destinations by
 * route, names one of them as startRoute and declares no nested graphs, so the tree is two levels
 * deep. The root holds no screens of its own and starts at the authentication graph, which in turn
 * starts at AuthenticationStartScreenDestination. The object's properties initialize in
 * declaration order, and root reads all the others, so root must stay last.
 */
package nl.q42.widm.navigation

import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route
import nl.q42.widm.ui.authentication.destinations.AuthenticationStartScreenDestination
import nl.q42.widm.ui.authentication.destinations.ForgotPasswordScreenDestination
import nl.q42.widm.ui.authentication.destinations.LoginPasswordScreenDestination
import nl.q42.widm.ui.authentication.destinations.ResetPasswordScreenDestination
import nl.q42.widm.ui.authentication.destinations.SignupPasswordScreenDestination
import nl.q42.widm.ui.authentication.destinations.VerifyResetPasswordScreenDestination
import nl.q42.widm.ui.dashboard.destinations.CandidateBioScreenDestination
import nl.q42.widm.ui.dashboard.destinations.DashboardStartScreenDestination
import nl.q42.widm.ui.explanation.detail.destinations.ExplanationDetailScreenDestination
import nl.q42.widm.ui.game.destinations.GameDivideEquallyScreenDestination
import nl.q42.widm.ui.game.destinations.GameStartScreenDestination
import nl.q42.widm.ui.help.start.destinations.HelpStartScreenDestination
import nl.q42.widm.ui.moltalk.destinations.MolTalkScreenDestination
import nl.q42.widm.ui.onboarding.destinations.OnboardingScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsCreateScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsDetailScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsEditScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsInfoScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsInviteScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsStartScreenDestination
import nl.q42.widm.ui.pools.destinations.PoolsTransferScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileDeleteScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditAgeScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditDisplayNameScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditGenderScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditOverviewScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileEditPasswordScreenDestination
import nl.q42.widm.ui.profile.destinations.ProfileStartScreenDestination
import nl.q42.widm.ui.profilecompletion.destinations.ProfileCompletionAgeScreenDestination
import nl.q42.widm.ui.profilecompletion.destinations.ProfileCompletionGenderScreenDestination
import nl.q42.widm.ui.profilecompletion.destinations.ProfileCompletionStartScreenDestination
import nl.q42.widm.ui.quiz.destinations.QuizScreenDestination
import nl.q42.widm.ui.styleguide.start.destinations.StyleguideStartScreenDestination
import nl.q42.widm.ui.timeline.start.destinations.TimelineStartScreenDestination

/**
 * Each graph is a val, so a caller can pass NavGraphs.root or any single feature graph to
 * AppNavigation as navGraph; a feature graph passed on its own brings only its own destinations,
 * because none of them nests another graph.
 */
object NavGraphs {

    /**
     * A single-screen graph: its one destination is both the whole map and the startRoute, so
     * entering this graph lands on the onboarding screen.
     */
    val onboarding = object : NavGraphSpec {
        override val route = "onboarding"
        // associateBy keys each destination by its route string; if two destinations shared a
        // route, the later one in the list would replace the earlier, leaving only one entry.
        override val destinationsByRoute = listOf(
            OnboardingScreenDestination
        ).associateBy { it.route }
        // No nested graphs, so this graph is a leaf of the two-level tree under root.
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
        // Names the only destination in the map above.
        override val startRoute: Route = OnboardingScreenDestination
    }

    /**
     * Has the same single-screen shape as onboarding, here for the quiz screen.
     */
    val quiz = object : NavGraphSpec {
        override val route = "quiz"
        override val destinationsByRoute = listOf(
            QuizScreenDestination
        ).associateBy { it.route }
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
        override val startRoute: Route = QuizScreenDestination
    }

    /**
     * A single-screen graph for the styleguide start screen.
     */
    val styleguide = object : NavGraphSpec {
        override val route = "styleguide"
        override val destinationsByRoute = listOf(
            StyleguideStartScreenDestination
        ).associateBy { it.route }
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
        override val startRoute: Route = StyleguideStartScreenDestination
    }

    /**
     * Two destinations: the dashboard start screen is the entry point, and the candidate bio
     * screen belongs to the graph but is not its start.
     */
    val dashboard = object : NavGraphSpec {
        override val route = "dashboard"
        override val destinationsByRoute = listOf(
            DashboardStartScreenDestination,
            CandidateBioScreenDestination
        ).associateBy { it.route }
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
        override val startRoute: Route = DashboardStartScreenDestination
    }

    /**
     * Starts at the game start screen; the divide-equally screen sits in the same graph but is not
     * its entry point.
     */
    val game = object : NavGraphSpec {
        override val route = "game"
        override val destinationsByRoute = listOf(
            GameStartScreenDestination,
            GameDivideEquallyScreenDestination
        ).associateBy { it.route }
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
        override val startRoute: Route = GameStartScreenDestination
    }

    /**
     * A single-screen graph for the help start screen.
     */
    val help = object : NavGraphSpec {
        override val route = "help"
        override val destinationsByRoute = listOf(
            HelpStartScreenDestination
        ).associateBy { it.route }
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
        override val startRoute: Route = HelpStartScreenDestination
    }

    /**
     * Groups the sign-up, login and password-reset screens; ExplanationDetailScreenDestination
     * comes from the explanation package, yet it is listed here, so it is reachable inside this
     * graph.
     */
    val authentication = object : NavGraphSpec {
        override val route = "authentication"
        override val destinationsByRoute = listOf(
            AuthenticationStartScreenDestination,
            SignupPasswordScreenDestination,
            LoginPasswordScreenDestination,
            ForgotPasswordScreenDestination,
            VerifyResetPasswordScreenDestination,
            ResetPasswordScreenDestination,
            ExplanationDetailScreenDestination
        ).associateBy { it.route }
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
        // This is also the root's start through nesting, so AppNavigation given NavGraphs.root and
        // no startRoute opens on AuthenticationStartScreenDestination.
        override val startRoute: Route = AuthenticationStartScreenDestination
    }

    /**
     * A single-screen graph for the MolTalk screen.
     */
    val molTalk = object : NavGraphSpec {
        override val route = "molTalk"
        override val destinationsByRoute = listOf(
            MolTalkScreenDestination
        ).associateBy { it.route }
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
        override val startRoute: Route = MolTalkScreenDestination
    }

    /**
     * Groups the start, gender and age profile-completion screens and is entered at the completion
     * start screen.
     */
    val profileCompletion = object : NavGraphSpec {
        override val route = "profileCompletion"
        override val destinationsByRoute = listOf(
            ProfileCompletionStartScreenDestination,
            ProfileCompletionGenderScreenDestination,
            ProfileCompletionAgeScreenDestination
        ).associateBy { it.route }
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
        override val startRoute: Route = ProfileCompletionStartScreenDestination
    }

    /**
     * Holds the profile start screen together with the delete screen, the edit overview and each
     * individual edit screen, all in this one graph.
     */
    val profile = object : NavGraphSpec {
        override val route = "profile"
        override val destinationsByRoute = listOf(
            ProfileStartScreenDestination,
            ProfileDeleteScreenDestination,
            ProfileEditOverviewScreenDestination,
            ProfileEditDisplayNameScreenDestination,
            ProfileEditGenderScreenDestination,
            ProfileEditAgeScreenDestination,
            ProfileEditPasswordScreenDestination
        ).associateBy { it.route }
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
        override val startRoute: Route = ProfileStartScreenDestination
    }

    /**
     * Holds the pool screens plus TimelineStartScreenDestination, which the timeline graph below
     * also lists, so the same destination belongs to two graphs.
     */
    val pools = object : NavGraphSpec {
        override val route = "pools"
        override val destinationsByRoute = listOf(
            PoolsStartScreenDestination,
            PoolsCreateScreenDestination,
            PoolsEditScreenDestination,
            PoolsTransferScreenDestination,
            PoolsDetailScreenDestination,
            PoolsInfoScreenDestination,
            PoolsInviteScreenDestination,
            TimelineStartScreenDestination
        ).associateBy { it.route }
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
        override val startRoute: Route = PoolsStartScreenDestination
    }

    /**
     * A single-screen timeline graph whose start is the same destination the pools graph includes.
     */
    val timeline = object : NavGraphSpec {
        override val route = "timeline"
        override val destinationsByRoute = listOf(
            TimelineStartScreenDestination
        ).associateBy { it.route }
        override val nestedNavGraphs: List<NavGraphSpec> = emptyList()
        override val startRoute: Route = TimelineStartScreenDestination
    }

    /**
     * The root of the tree; when this is passed to AppNavigation without a startRoute, navigation
     * begins at this graph's startRoute.
     */
    val root = object : NavGraphSpec {
        override val route = "root"
        // The root owns no screens directly, so every destination is reached through one of the
        // nested graphs.
        override val destinationsByRoute = emptyMap<String, DestinationSpec<*>>()
        // These references read the vals declared above; in a Kotlin object, properties initialize
        // in declaration order, so moving root above any of them would store null for that entry.
        override val nestedNavGraphs = listOf(
            onboarding,
            styleguide,
            authentication,
            dashboard,
            help,
            molTalk,
            profile,
            profileCompletion,
            pools,
            game,
            quiz,
            molTalk,
            timeline
        )
        // The startRoute is a nested graph rather than a screen, so navigation resolves it to that
        // graph's own startRoute, AuthenticationStartScreenDestination.
        override val startRoute: Route = authentication
    }
}
