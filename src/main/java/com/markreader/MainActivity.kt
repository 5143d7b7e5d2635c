/*
 * Hosts the whole app in one activity: a stack of Screen entries decides whether Home, a reader or
 * an editor is drawn, and only the top entry is composed. The stack lives in a BackStack view
 * model, so it outlives a recreate. Pushes and pops replace the stack's list, and a pop also
 * clears the popped screen's view models. A VIEW intent, at launch or through onNewIntent, starts
 * DocumentTaskLambda kind 5; app() later turns each new contentVersion into either a reload of the
 * top reader or a new reader screen. System back pops one screen per press and finishes the
 * activity once only Home is left.
 */
package com.markreader

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.Composer
import unnamed.ComposeHost
import unnamed.DocumentTaskLambda
import unnamed.EmptyModifier
import unnamed.LongStateHolder
import unnamed.MARKDOWN
import unnamed.ReaderComposables
import unnamed.StateHolder
import unnamed.TextRenderUtils
import unnamed.ViewModelLocals

/**
 * The app's start: Home first; readers and editors stack over it. A VIEW intent's file
 * opens in a reader (DocumentTaskLambda kind 5 hands it over through content/contentVersion/contentReady).
 */
class MainActivity : ComponentActivity() {
    /** The URI a VIEW intent handed over, bumped on every hand-over, and whether one came at all. */
    @JvmField val content = StateHolder("")
    @JvmField val contentVersion = LongStateHolder(0L)
    @JvmField val contentReady = StateHolder(false)

    /**
     * A screen over Home: the reader or the editor for a file (the reader also with none). Each keeps
     * its own view models, as a navigation back-stack entry would; [reload] asks its reader to load [uri] again.
     */
    class Screen(var uri: String?, val editor: Boolean, val isMarkdown: Boolean) : ViewModelStoreOwner {
        // Each screen's own store. View models created under it live exactly as long as the screen
        // stays on the stack: pop clears it, and onCleared clears whatever is left.
        override val viewModelStore = ViewModelStore()
        // A plain field, not state. It is set when the top reader must load its file again, and
        // the reader resets it through its callback once it has done so.
        var reload = false
    }

    /** The screens over Home, the top last; kept across a recreate, as a navigation back stack is. */
    class BackStack : ViewModel() {
        /**
         * Holds a List<Screen>. push and pop always store a new list instead of changing the old
         * one.
         */
        val screens = StateHolder(emptyList<Screen>())
        /**
         * Runs only when the activity finishes for good, not on a recreate. It clears the stores
         * of the screens still on the stack, which pop never reached.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onCleared() = (screens.value as List<Screen>).forEach { it.viewModelStore.clear() }
    }
    /**
     * Assigned in onCreate before setContent, so app() and the back callback never see it
     * unassigned.
     */
    private lateinit var stack: StateHolder

    @Suppress("UNCHECKED_CAST")
    private fun screens() = stack.value as List<Screen>
    /**
     * Appends the screen as the new top. The previous list object is left as it was.
     */
    private fun push(next: Screen) { stack.value = screens() + next }
    /**
     * Needs a non-empty stack, because last() throws on an empty list. The back callback checks
     * first, and the screens' close callbacks exist only while a screen is shown. The top's store
     * is cleared before the entry is dropped, so its view models are cleared too.
     */
    private fun pop() {
        screens().last().viewModelStore.clear()
        stack.value = screens().dropLast(1)
    }
    /**
     * The contentVersion that app() last acted on. It starts at 0 like contentVersion, so nothing
     * opens until a hand-over bumps the version. For example, after hand-overs 1 and 2, a
     * recomposition that still sees 2 pushes nothing.
     */
    private var handledVersion = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the same BackStack after a recreate, so the screens survive
        // it.
        stack = ViewModelProvider(this)[BackStack::class.java].screens
        // System back pops the screen on top; the screens' own handlers come first.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (screens().isNotEmpty()) pop() else finish()
            }
        })
        ComposeHost.setContent(this) { composer, _ -> app(composer) }
        // The launching intent is opened only on a fresh start; after a recreate it is not opened
        // again.
        if (savedInstanceState == null) open(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        open(intent)
    }

    private fun open(intent: Intent?) {
        // Returns without doing anything for a null intent, any action other than VIEW, or a VIEW
        // intent without data.
        val uri = intent?.takeIf { it.action == Intent.ACTION_VIEW }?.data ?: return
        // The hand-over runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = DocumentTaskLambda(this, uri.toString(), null, 5) as suspend CoroutineScope.() -> Unit)
    }

    private fun app(c: Composer) {
        val version = contentVersion.longValue
        // Acts once per hand-over. Both holders are read on every composition, and the comparison
        // with handledVersion stops later recompositions from pushing the same file again.
        if (contentReady.value == true && version != handledVersion) {
            handledVersion = version
            val uri = content.value as String
            val top = screens().lastOrNull()
            // The same file again reloads the reader that shows it; another file opens in a reader on top.
            if (top != null && !top.editor && top.uri == uri) top.reload = true else push(Screen(uri, false, true))
        }
        // Only the top screen is composed. Screens below keep their entries and view models but
        // draw nothing.
        val s = screens().lastOrNull()
        when {
            // Home shows only while the stack is empty. Its second callback opens a picked file in
            // a reader. Its fourth opens a new file in the editor, as Markdown when the name's
            // lowercased extension is in MARKDOWN: 'Notes.MD' gives 'md', and a name with no dot
            // gives an empty extension.
            s == null -> ReaderComposables.HomeScreen(
                // The top bar's action opens the reader with no file: its menu holds the settings.
                { push(Screen(null, false, true)) },
                { uri: Any? -> push(Screen(uri.toString(), false, true)) },
                EmptyModifier,
                { uri: Any?, name: Any? ->
                    push(Screen(uri.toString(), true, name.toString().substringAfterLast('.', "").lowercase(Locale.ROOT) in MARKDOWN))
                },
                null, c, 0)
            else -> c.withLocals(ViewModelLocals.localViewModelStoreOwner provides s) {
                // withLocals provides the screen as the local ViewModelStoreOwner, which is how
                // each screen's view models end up in its own store.
                if (s.editor) {
                    // Saving asks the reader beneath, if any, to show the saved text.
                    val beneath = screens().getOrNull(screens().indexOf(s) - 1)
                    // The screen beneath the editor is the second from the top. With the editor
                    // alone on the stack the index is -1, getOrNull gives null, and nothing is
                    // reloaded. uri is never null here, because every editor screen is pushed with
                    // a file.
                    TextRenderUtils.MarkdownScreen(s.uri!!, s.isMarkdown, { pop() }, { beneath?.reload = true }, null, null, c, 0)
                } else {
                    // The reader gets its reload flag as an argument and clears it through the
                    // next callback once it has loaded again.
                    ReaderComposables.ReaderScreen(
                        { pop() },
                        // Edit opens the file the reader shows, which the reader keeps when the editor closes.
                        { uri: Any?, isMarkdown: Any? -> s.uri = uri.toString(); push(Screen(s.uri, true, isMarkdown == true)) },
                        s.uri, s.reload, { s.reload = false }, c, 0)
                }
            }
        }
    }

    companion object {
        /** Compose stability marker that DocumentTaskLambda kind 5 reads. */
        @JvmField val STABILITY = 0
    }
}
