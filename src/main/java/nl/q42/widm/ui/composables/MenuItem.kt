/*
 * Builds tappable menu rows in Compose from theme colours and typography. MenuItem lays out an
 * optional icon, a title with an optional subtitle, and an optional trailing badge.
 * MenuItemReversed passes MenuItem a caption-styled secondary title and a large subtitle in the
 * foreground colour. The badge helpers are RowScope extensions meant to be called inside the badge
 * lambda, which receives the row's foreground colour. The previews render each variant in light
 * and dark themes.
 */
package nl.q42.widm.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.q42.widm.ui.theme.LocalAppColors
import nl.q42.widm.ui.theme.LocalAppTypography
import nl.q42.widm.ui.theme.WidmPreview

/**
 * Renders one clickable row whose defaults chain from isDanger. With isDanger = true and nothing
 * else set, foreGroundColor becomes the theme error colour, and titleColor defaults to that same
 * colour. The icon tint and the badge's colour argument are also that error colour, while
 * subTitleColor stays textSecondary unless it is passed in.
 */
@Composable
fun MenuItem(
    title: String,
    iconPainter: Painter? = null,
    subTitle: String? = null,
    isDanger: Boolean = false,
    badge: @Composable (RowScope.(Color) -> Unit)? = null,
    foreGroundColor: Color = if (isDanger) LocalAppColors.current.error else LocalAppColors.current.textPrimary,
    titleStyle: TextStyle = LocalAppTypography.current.bodyLargeMedium,
    titleColor: Color = foreGroundColor,
    subTitleStyle: TextStyle = LocalAppTypography.current.captionMedium,
    subTitleColor: Color = LocalAppColors.current.textSecondary,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the whole padded, full-width row is the touch target.
    // heightIn is applied after the 8dp vertical padding, so the row is at least 56dp tall.
    // Merging descendants lets accessibility services treat the row as one button labelled by its
    // texts.
    Row(
        modifier = Modifier
            .clickable(role = Role.Button, onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 8.dp)
            .heightIn(min = 40.dp)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Top alignment keeps the icon level with the title when a subtitle makes the text column
        // taller.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            if (iconPainter != null) {
                // The icon has no description of its own; the merged row semantics are labelled by
                // the title and subtitle text.
                Icon(
                    painter = iconPainter,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Top),
                    tint = foreGroundColor
                )
            }
            // weight(1f) gives the text column all width left after the icon, which pushes any
            // badge to the trailing edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = titleColor,
                    style = titleStyle
                )
                // The 2dp gap is added only with a subtitle, so a title-only row has no extra
                // space below the title.
                if (subTitle != null) {
                    Spacer(Modifier.size(2.dp))
                    Text(
                        text = subTitle,
                        color = subTitleColor,
                        style = subTitleStyle
                    )
                }
            }
            // The badge runs with the inner Row as its receiver, so RowScope helpers such as align
            // work, and it receives the foreground colour used for the icon.
            badge?.invoke(this, foreGroundColor)
        }
    }
}

@Composable
fun MenuItemReversed(
    title: String,
    iconPainter: Painter? = null,
    subTitle: String? = null,
    isDanger: Boolean = false,
    badge: @Composable (RowScope.(Color) -> Unit)? = null,
    onClick: () -> Unit
) {
    // This repeats MenuItem's default foreground so that the same colour can also be passed as
    // subTitleColor.
    val foreGroundColor = if (isDanger) LocalAppColors.current.error else LocalAppColors.current.textPrimary
    MenuItem(
        title = title,
        iconPainter = iconPainter,
        subTitle = subTitle,
        isDanger = isDanger,
        badge = badge,
        foreGroundColor = foreGroundColor,
        titleStyle = LocalAppTypography.current.captionMedium,
        titleColor = LocalAppColors.current.textSecondary,
        subTitleStyle = LocalAppTypography.current.bodyLargeMedium,
        subTitleColor = foreGroundColor,
        onClick = onClick
    )
}

/**
 * Uses whatever colour the caller passes, normally the badge lambda's argument, so the badge
 * matches danger rows.
 */
@Composable
fun RowScope.MenuItemTextBadge(
    label: String,
    foreGroundColor: Color
) {
    Text(
        modifier = Modifier.align(Alignment.CenterVertically),
        text = label,
        color = foreGroundColor,
        style = LocalAppTypography.current.bodyLargeMedium
    )
}

/**
 * Always uses textPrimary and takes no colour, so it does not turn red on danger rows.
 */
@Composable
fun RowScope.MenuItemCountdownBadge(
    text: String
) {
    Text(
        modifier = Modifier.align(Alignment.CenterVertically),
        text = text,
        color = LocalAppColors.current.textPrimary,
        style = LocalAppTypography.current.bodySmallText
    )
}

@Composable
@PreviewLightDark
private fun MenuItemPreview() {
    WidmPreview {
        MenuItem(title = "Menu item", onClick = {})
    }
}

@Composable
@PreviewLightDark
private fun MenuItemDangerPreview() {
    WidmPreview {
        MenuItem(title = "Menu item", isDanger = true, onClick = {})
    }
}

@Composable
@PreviewLightDark
private fun MenuItemSubtitlePreview() {
    WidmPreview {
        MenuItem(title = "Menu item", subTitle = "Subtitle", onClick = {})
    }
}

@Composable
@PreviewLightDark
private fun MenuItemWithBadgePreview() {
    WidmPreview {
        MenuItem(
            title = "Menu item",
            badge = { color -> MenuItemTextBadge(label = "Badge", foreGroundColor = color) },
            onClick = {}
        )
    }
}

@Composable
@PreviewLightDark
private fun MenuItemWithCountdownPreview() {
    WidmPreview {
        MenuItem(
            title = "Menu item",
            badge = { MenuItemCountdownBadge(text = "00:10") },
            onClick = {}
        )
    }
}
