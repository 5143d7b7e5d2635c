package com.markreader

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.Composer
import unnamed.ComposeHost
import unnamed.DocumentTaskLambda
import unnamed.EmptyModifier
import unnamed.LongStateHolder
import unnamed.ReaderComposables
import unnamed.StateHolder
import unnamed.TextRenderUtils
import unnamed.ViewModelLocals
import unnamed.gg0

/**
 * The app's start: Home first; the reader and the editor are reached from it. A VIEW intent's file
 * opens in the reader (DocumentTaskLambda kind 5 hands it over through content/contentVersion/contentReady).
 */
class MainActivity : ComponentActivity() {
    /** The URI a VIEW intent handed over, bumped on every hand-over, and whether one came at all. */
    @JvmField val content = StateHolder("")
    @JvmField val contentVersion = LongStateHolder(0L)
    @JvmField val contentReady = StateHolder(false)

    /**
     * The screen over Home: the reader or the editor for a file (the reader also with none), or null
     * for Home. Each keeps its own view models, as a navigation back-stack entry would.
     */
    private class Screen(val uri: String?, val editor: Boolean, val isMarkdown: Boolean) : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }
    private val screen = StateHolder(null)

    private fun show(next: Screen?) {
        (screen.value as Screen?)?.viewModelStore?.clear()
        screen.value = next
    }
    private var handledVersion = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeHost.setContent(this) { composer, _ -> app(composer) }
        // System back over the reader or the editor returns Home; the screens' own handlers come first.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (screen.value != null) show(null) else finish()
            }
        })
        open(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        open(intent)
    }

    private fun open(intent: Intent?) {
        val uri = intent?.takeIf { it.action == Intent.ACTION_VIEW }?.data ?: return
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = DocumentTaskLambda(this, uri.toString(), null, 5) as suspend CoroutineScope.() -> Unit)
    }

    private fun app(c: Composer) {
        val version = contentVersion.longValue
        if (contentReady.value == true && version != handledVersion) {
            val uri = content.value as String
            val shown = screen.value as Screen?
            // The same file again reloads the reader that shows it; another file opens in the reader.
            if (shown == null || shown.editor || shown.uri != uri) {
                handledVersion = version
                show(Screen(uri, false, true))
            }
        }
        val s = screen.value as Screen?
        val back = { show(null) }
        when {
            s == null -> ReaderComposables.HomeScreen(
                // The top bar's action opens the reader with no file: its menu holds the settings.
                { show(Screen(null, false, true)) },
                { uri: Any? -> show(Screen(uri.toString(), false, true)) },
                EmptyModifier,
                { uri: Any?, name: Any? -> show(Screen(uri.toString(), true, !name.toString().endsWith(".txt"))) },
                null, c, 0)
            else -> c.withLocals(ViewModelLocals.localViewModelStoreOwner provides s) {
                if (s.editor) {
                    TextRenderUtils.MarkdownScreen(s.uri!!, s.isMarkdown, gg0 { back() }, gg0 { }, null, null, c, 0)
                } else {
                    ReaderComposables.ReaderScreen(
                        back,
                        { uri: Any?, isMarkdown: Any? -> show(Screen(uri.toString(), true, isMarkdown == true)) },
                        s.uri, version != handledVersion, { handledVersion = version }, c, 0)
                }
            }
        }
    }

    companion object {
        /** Compose stability marker that DocumentTaskLambda kind 5 reads. */
        @JvmField val STABILITY = 0
    }
}
