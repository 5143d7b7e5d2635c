// Stand-in for compose-ui's AndroidCompositionLocals.android.kt facade: LocalContext and LocalView
// (Java reads the static fields; TextRenderUtils.kt reads LocalContext under its short name `b`).
package androidx.compose.ui.platform

import unnamed.CompositionLocalKey

object AndroidCompositionLocals_androidKt {
    @JvmField val LocalContext = CompositionLocalKey<android.content.Context> { throw IllegalStateException("CompositionLocal LocalContext not present") }
    @JvmField val LocalView = CompositionLocalKey<android.view.View> { throw IllegalStateException("CompositionLocal LocalView not present") }
    @JvmField val b = LocalContext
}
