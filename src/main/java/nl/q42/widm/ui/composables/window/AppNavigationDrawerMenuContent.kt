/*
 * Renders the navigation drawer's body as a vertical list of menu entries taken from the drawer
 * view state, followed by a footer row of two logos. Each entry maps its item to a title string
 * and an icon, and passes its key to the route-selected callback when clicked. Only the quiz entry
 * gets a countdown target. A periodic effect turns that target into a badge label held in local
 * state. The footer is clickable only when the view state enables logo clicks.
 */
package nl.q42.widm.ui.composables.window

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.avro.demol.R
import nl.q42.widm.core.presentation.navigation.AppNavigationDrawerViewState
import nl.q42.widm.core.presentation.navigation.NavigationDrawerItem
import nl.q42.widm.core.presentation.navigation.createViewState
import java.time.Instant
import nl.q42.widm.ui.composables.MenuItem
import nl.q42.widm.ui.composables.MenuItemCountdownBadge
import nl.q42.widm.ui.composables.countdown.UpdateCountDownPeriodicallyEffect
import nl.q42.widm.ui.theme.WidmPreview

@Composable
fun AppNavigationDrawerMenuContent(
    modifier: Modifier = Modifier,
    drawerViewState: AppNavigationDrawerViewState,
    onLogosClicked: () -> Unit,
    onDrawerRouteSelected: (String) -> Unit
) {
    Column(
        modifier = modifier
            .padding(vertical = 24.dp)
            .safeDrawingPadding()
    ) {
        // The 0.5 and 1 weights split free height one to two, so the items sit above centre. For
        // example, 300dp of free space gives 100dp above the items and 200dp below them.
        Spacer(modifier = Modifier.weight(0.5f))
        drawerViewState.items.forEach { item ->
            when (item) {
                // Only Quiz gets the countdown timestamp. All other items keep the default null,
                // so their countdown effect has no target.
                NavigationDrawerItem.Quiz ->
                    DrawerMenuItem(item, onDrawerRouteSelected, drawerViewState.quizCountDownToSecondsFromEpoch)
                else ->
                    DrawerMenuItem(item, onDrawerRouteSelected)
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        // The lambda from the first composition is kept across recompositions, which gives the
        // footer a stable callback.
        val rememberedOnLogosClicked = remember { onLogosClicked }
        drawerViewState.DrawerFooter(rememberedOnLogosClicked)
    }
}

@Composable
fun AppNavigationDrawerViewState.DrawerFooter(
    onLogosClicked: () -> Unit
) {
    // The row gets click handling only when logosClickEnabled is true. Otherwise the plain
    // Modifier leaves the logos inert.
    val modifier = if (logosClickEnabled) {
        Modifier.clickable { onLogosClicked() }
    } else {
        Modifier
    }
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(R.drawable.logo_avrotros),
            contentDescription = "Logo Broadcaster",
            modifier = Modifier.size(width = 55.dp, height = 40.dp)
        )
        Image(
            painter = painterResource(R.drawable.logo_npo),
            contentDescription = "Logo Channel",
            modifier = Modifier.size(width = 47.dp, height = 31.dp)
        )
    }
}

@Composable
fun DrawerMenuItem(
    item: NavigationDrawerItem,
    onDrawerRouteSelected: (String) -> Unit,
    quizCountDownToSecondsFromEpoch: Long? = null
) {
    // The label is keyed on the target timestamp, so a new target resets it to null until the
    // effect produces a label. While it is null, the badge slot renders nothing.
    var quizCountdownLabel by remember(quizCountDownToSecondsFromEpoch) { mutableStateOf<String?>(null) }
    MenuItem(
        title = stringResource(
            when (item) {
                // Because this when is an expression with no else branch, it must cover every
                // item. Adding a NavigationDrawerItem means updating both this title mapping and
                // the icon mapping below.
                NavigationDrawerItem.Dashboard -> R.string.menu_dashboard
                NavigationDrawerItem.Profile -> R.string.menu_profile
                NavigationDrawerItem.Pools -> R.string.menu_pools
                NavigationDrawerItem.Game -> R.string.menu_game
                NavigationDrawerItem.Quiz -> R.string.menu_quiz
                NavigationDrawerItem.Timeline -> R.string.menu_timeline
                NavigationDrawerItem.MolTalk -> R.string.menu_moltalk
                NavigationDrawerItem.Help -> R.string.menu_help
            }
        ),
        iconPainter = painterResource(
            when (item) {
                NavigationDrawerItem.Dashboard -> R.drawable.ic_home
                NavigationDrawerItem.Profile -> R.drawable.ic_user
                NavigationDrawerItem.Pools -> R.drawable.ic_usergroup
                NavigationDrawerItem.Game -> R.drawable.ic_fingerprint
                NavigationDrawerItem.Quiz -> R.drawable.ic_hourglass
                NavigationDrawerItem.Timeline -> R.drawable.ic_timeline_list
                NavigationDrawerItem.MolTalk -> R.drawable.ic_comment
                NavigationDrawerItem.Help -> R.drawable.ic_question_circle
            }
        ),
        badge = if (item == NavigationDrawerItem.Quiz) {
            {
                quizCountdownLabel?.let {
                    MenuItemCountdownBadge(
                        text = it
                    )
                }
            }
        } else {
            null
        },
        onClick = remember(item.key) { { onDrawerRouteSelected(item.key) } }
    )
    // Every entry runs this effect. It receives the timestamp, which is null for non-quiz items,
    // and writes each new label into the local state that the badge reads.
    UpdateCountDownPeriodicallyEffect(
        countDownSecondsFromEpoch = quizCountDownToSecondsFromEpoch,
        onNewCountDownLabel = { quizCountdownLabel = it }
    )
}

@Preview(widthDp = 200)
@Composable
private fun AppNavigationDrawerContentPreview() {
    WidmPreview {
        AppNavigationDrawerMenuContent(drawerViewState = createViewState(), onLogosClicked = {}, onDrawerRouteSelected = {})
    }
}

@Preview(widthDp = 200)
@Composable
private fun AppNavigationDrawerContentPreviewCountDown() {
    WidmPreview {
        AppNavigationDrawerMenuContent(
            drawerViewState = createViewState().copy(quizCountDownToSecondsFromEpoch = Instant.now().epochSecond + 2 * 60 * 60),
            onLogosClicked = {},
            onDrawerRouteSelected = {},
        )
    }
}
