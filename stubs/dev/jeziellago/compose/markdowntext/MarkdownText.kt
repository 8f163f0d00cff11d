// Stand-in for MarkdownText of compose-markdown (dev.jeziellago, served from JitPack only): shows
// the text with its [label](url) links in the link colour, opening the tapped link, and **bold**
// spans in bold; other markup is shown as written.
package dev.jeziellago.compose.markdowntext

import androidx.annotation.FontRes
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * Only links and double-asterisk bold are matched here, whereas compose-markdown renders the whole
 * Markdown text, headings, italics, lists and code included, through Markwon into an Android
 * TextView.
 */
private val markup = Regex("""\[([^\]]+)]\(([^)\s]+)\)|\*\*(.+?)\*\*""")

@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    linkColor: Color = Color.Unspecified,
    @FontRes fontResource: Int? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    val uriHandler = LocalUriHandler.current
    val text = remember(markdown, linkColor) {
        buildAnnotatedString {
            var start = 0
            markup.findAll(markdown).forEach { match ->
                append(markdown.substring(start, match.range.first))
                val (label, url, bold) = match.destructured
                if (bold.isNotEmpty()) {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(bold) }
                } else {
                    pushStringAnnotation("URL", url)
                    withStyle(SpanStyle(color = linkColor)) { append(label) }
                    pop()
                }
                start = match.range.last + 1
            }
            append(markdown.substring(start))
        }
    }
    val fontFamily = fontResource?.let { FontFamily(Font(it)) }
    ClickableText(
        text = text,
        modifier = modifier,
        style = style.merge(TextStyle(color = color, fontFamily = fontFamily)),
    ) { offset ->
        text.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { uriHandler.openUri(it.item) }
    }
}
