/*
 * Builds three quiz card variants as stored composable lambdas. Each calls quizFeatureCard with a
 * different first value, a modifier padded by Dimens.defaultPadding, and an empty FeatureRowItem
 * handler. The padded variant calls the card directly. The large and small variants first run the
 * box set-up sequence with 170f or 130f, then call the card, then finish with four composer calls.
 */
package nl.q42.widm.ui.dashboard.start.featurerow

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import nl.q42.widm.presentation.dashboard.start.FeatureRowItem
import nl.q42.widm.ui.theme.Dimens
import unnamed.ComposeHelpersKt

/** Quiz card with padding only, without a sized box. */
val quizFeatureCardPadded = ComposableLambdaKt.c(1906555840, { composer: Composer, changed: Int ->
    if ((changed and 0xb) != 2 || !composer.s()) {
        // The card is built straight into the caller's layout with no box of its own. Skipping
        // happens only when changed masked with 0xb equals 2 and s() returns true.
        quizFeatureCard(
            87L,
            PaddingKt.f(Modifier.Companion.c, Dimens.defaultPadding),
            { _: FeatureRowItem -> },
            composer,
            390
        )
    } else {
        composer.x()
    }
}, false)

/** Quiz card inside a 170 box. */
val quizFeatureCardLarge = ComposableLambdaKt.c(-1533521053, { composer: Composer, changed: Int ->
    if ((changed and 0xb) != 2 || !composer.s()) {
        // The two boxed variants differ only in the size value and the first card argument: 170f
        // with 822 here, and 130f with 8347 below.
        val modifier = SizeKt.t(Modifier.Companion.c, 170f)
        composer.e(733328855)
        val measurePolicy = BoxKt.c(Alignment.Companion.a, false, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.D()
        val localMap = composer.z()
        val nodeFactory = ComposeUiNode.Companion.b
        val materializer = LayoutKt.b(modifier)
        // A result from u() that is not an Applier ends this path with a NullPointerException
        // before any node work.
        if (composer.u() !is Applier<*>) {
            ComposablesKt.b()
            throw NullPointerException()
        }
        composer.r()
        if (composer.m()) {
            composer.v(nodeFactory)
        } else {
            composer.A()
        }
        Updater.b(composer, measurePolicy, ComposeUiNode.Companion.g)
        Updater.b(composer, localMap, ComposeUiNode.Companion.f)
        val setCompositeKeyHash = ComposeUiNode.Companion.j
        // The hash is written when m() is true or when f() no longer equals the value taken from
        // D().
        if (composer.m() || composer.f() != compositeKeyHash) {
            ComposeHelpersKt.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeHelpersKt.startMaterializedContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
        quizFeatureCard(
            822L,
            PaddingKt.f(Modifier.Companion.c, Dimens.defaultPadding),
            { _: FeatureRowItem -> },
            composer,
            390
        )
        // These calls run after the card in the order G, H, G, G. They stand where the dashboard
        // boxes call a_2.D(composer), so keep them together with the opening calls above the card.
        composer.G()
        composer.H()
        composer.G()
        composer.G()
    } else {
        composer.x()
    }
}, false)

/** Quiz card inside a 130 box. */
val quizFeatureCardSmall = ComposableLambdaKt.c(-2088598751, { composer: Composer, changed: Int ->
    if ((changed and 0xb) != 2 || !composer.s()) {
        val modifier = SizeKt.t(Modifier.Companion.c, 130f)
        composer.e(733328855)
        val measurePolicy = BoxKt.c(Alignment.Companion.a, false, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.D()
        val localMap = composer.z()
        val nodeFactory = ComposeUiNode.Companion.b
        val materializer = LayoutKt.b(modifier)
        if (composer.u() !is Applier<*>) {
            ComposablesKt.b()
            throw NullPointerException()
        }
        composer.r()
        if (composer.m()) {
            composer.v(nodeFactory)
        } else {
            composer.A()
        }
        Updater.b(composer, measurePolicy, ComposeUiNode.Companion.g)
        Updater.b(composer, localMap, ComposeUiNode.Companion.f)
        val setCompositeKeyHash = ComposeUiNode.Companion.j
        if (composer.m() || composer.f() != compositeKeyHash) {
            ComposeHelpersKt.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeHelpersKt.startMaterializedContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
        quizFeatureCard(
            8347L,
            PaddingKt.f(Modifier.Companion.c, Dimens.defaultPadding),
            { _: FeatureRowItem -> },
            composer,
            390
        )
        // Same closing order as the large variant.
        composer.G()
        composer.H()
        composer.G()
        composer.G()
    } else {
        composer.x()
    }
}, false)
