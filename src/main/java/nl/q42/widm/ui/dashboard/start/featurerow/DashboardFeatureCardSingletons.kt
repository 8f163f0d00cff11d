/*
 * Builds three dashboard feature cards as stored composable lambdas, each placing one
 * dashboardFeatureCard inside a box built from a 150f modifier. Two row lambdas sit alongside them
 * and are handed to the moltalk and quiz cards as trailing content. Each card lambda runs the same
 * box set-up sequence before the card and a closing step after it. The cards differ only in
 * gradient, title, icon, content padding and trailing content, and each passes an empty click
 * handler.
 */
package nl.q42.widm.ui.dashboard.start.featurerow

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.modifiers.a_2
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
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import nl.avro.demol.R
import nl.q42.widm.ui.theme.LocalAppGradients
import unnamed.ComposeHelpersKt

/** Feature card for the split-evenly screen, inside a 150 box. */
val scaleFeatureCardContent = ComposableLambdaKt.c(-1747734368, { composer: Composer, changed: Int ->
    if ((changed and 0xb) != 2 || !composer.s()) {
        // The body runs unless changed masked with 0xb equals 2 and composer.s() returns true;
        // otherwise composer.x() is called instead. For example, changed 0 masks to 0, which is
        // not 2, so the card is built; changed 2 masks to 2 and leaves the choice to s().
        val modifier = SizeKt.t(Modifier.Companion.c, 150f)
        composer.e(733328855)
        // The measure policy is obtained before the node exists because it is written into the
        // node further down.
        val measurePolicy = BoxKt.c(Alignment.Companion.a, false, composer)
        composer.e(-1323940314)
        val compositeKeyHash = composer.D()
        val localMap = composer.z()
        val nodeFactory = ComposeUiNode.Companion.b
        val materializer = LayoutKt.b(modifier)
        // If u() is not an Applier, ComposablesKt.b() runs and a NullPointerException is thrown,
        // so nothing below executes.
        if (composer.u() !is Applier<*>) {
            ComposablesKt.b()
            throw NullPointerException()
        }
        composer.r()
        // The node factory reaches v only when m() is true; otherwise A() is called.
        if (composer.m()) {
            composer.v(nodeFactory)
        } else {
            composer.A()
        }
        // The measure policy and then the local map are written through Updater.b before the hash
        // check and the child content.
        Updater.b(composer, measurePolicy, ComposeUiNode.Companion.g)
        Updater.b(composer, localMap, ComposeUiNode.Companion.f)
        val setCompositeKeyHash = ComposeUiNode.Companion.j
        // The hash is rewritten when m() is true or when f() differs from the value read by D(),
        // so an unchanged hash on a later pass is not written again.
        if (composer.m() || composer.f() != compositeKeyHash) {
            ComposeHelpersKt.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeHelpersKt.startMaterializedContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
        // Only the split card takes scaleCardGradient; the moltalk and quiz cards take
        // featureCardGradient.
        val gradient = composer.L(LocalAppGradients).scaleCardGradient
        // The title is a fixed literal rather than a string resource, and padding and trailing
        // content are both null, so no extra label appears.
        dashboardFeatureCard(
            null,
            {},
            gradient,
            "Ga naar gelijk verdelen",
            PainterResources_androidKt.a(R.drawable.ic_scale, composer),
            null,
            null,
            composer,
            35888,
            97
        )
        a_2.D(composer)
    } else {
        composer.x()
    }
}, false)

/** Live label shown in the moltalk card. */
val liveFeatureRowContent = ComposableLambdaKt.c(-1141810081, { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x51) != 0x10 || !composer.s()) {
        // Row lambdas mask changed with 0x51 against 0x10: changed 0x10 stays 0x10 and may skip,
        // while 0x11 gives 0x11 and always runs the body.
        val strText = StringResources_androidKt.b(R.string.dashboard_card_moltalk_live, composer)
        liveStatusText(0, composer, strText)
    } else {
        composer.x()
    }
}, false)

/** Moltalk feature card with the live label, inside a 150 box. */
val moltalkFeatureCardContent = ComposableLambdaKt.c(1115078572, { composer: Composer, changed: Int ->
    if ((changed and 0xb) != 2 || !composer.s()) {
        val modifier = SizeKt.t(Modifier.Companion.c, 150f)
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
        val gradient = composer.L(LocalAppGradients).featureCardGradient
        // The title comes from a string resource, and liveFeatureRowContent is passed as trailing
        // content, so this card shows the live label.
        dashboardFeatureCard(
            null,
            {},
            gradient,
            StringResources_androidKt.b(R.string.dashboard_card_moltalk_title, composer),
            PainterResources_androidKt.a(R.drawable.ic_comment, composer),
            null,
            liveFeatureRowContent,
            composer,
            1605680,
            33
        )
        a_2.D(composer)
    } else {
        composer.x()
    }
}, false)

/** Time label shown in the quiz card. */
val timeLabelContent = ComposableLambdaKt.c(-926905461, { _: RowScope, composer: Composer, changed: Int ->
    if ((changed and 0x51) != 0x10 || !composer.s()) {
        // The label always shows the fixed text 13:08:56; no time value reaches this lambda.
        clockStatusText(6, composer, "13:08:56")
    } else {
        composer.x()
    }
}, false)

/** Quiz feature card with the time label, inside a 150 box. */
val quizFeatureCardContent = ComposableLambdaKt.c(317166046, { composer: Composer, changed: Int ->
    if ((changed and 0xb) != 2 || !composer.s()) {
        val modifier = SizeKt.t(Modifier.Companion.c, 150f)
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
        val gradient = composer.L(LocalAppGradients).featureCardGradient
        val title = StringResources_androidKt.b(R.string.dashboard_card_quiz_title, composer)
        val padding = 16f
        // PaddingValuesImpl takes start, top, end and bottom, so the quiz card gets 16 on start,
        // top and bottom, and 10 on the end.
        val contentPadding = PaddingValuesImpl(padding, padding, 10f, padding)
        val icon = PainterResources_androidKt.a(R.drawable.ic_hourglass, composer)
        // Only this card passes both a content padding and trailing content.
        dashboardFeatureCard(
            null,
            {},
            gradient,
            title,
            icon,
            contentPadding,
            timeLabelContent,
            composer,
            1605680,
            1
        )
        a_2.D(composer)
    } else {
        composer.x()
    }
}, false)
