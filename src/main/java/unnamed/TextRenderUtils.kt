/*
 * Static helpers sit in a companion object beside one abstract bounds getter, and fall into a few
 * groups. Text views are styled by createTextView and applyTextStyle, which both get fonts from
 * resolveTypeface; stripCodeBlockSpans removes spans, and writeChunkedText encodes long text to a
 * file in fixed-size chunks. The coroutine helpers cooperate: completeResume wraps failures as
 * ResultFailure values, findDispatchRoot climbs continuation frames, and the hand-written state
 * machines runAllSuspending and collectEnabled rethrow those values through throwIfFailure.
 * Saved-state setup ends in dispatchLifecycleStart, and durations are packed by convertDuration
 * and toDurationRaw. The composables keep values across compositions in composer slots and
 * register a restart lambda at their end.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.LineBackgroundSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.markreader.R

import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Static helpers for text views, typefaces, spans, coroutines, saved state
 * and the composables of the reader screen.
 */
abstract class TextRenderUtils {
    /**
     * Each subclass supplies its own bounds as a Rect.
     */
    abstract fun getBounds(): Rect

    companion object {
        @JvmField
        var primaryIcon: VectorIcon? = null

        @JvmField
        var secondaryIcon: VectorIcon? = null

        @JvmField
        var tertiaryIcon: VectorIcon? = null

        @JvmField
        var quaternaryIcon: VectorIcon? = null

        /**
         * Declared as a VectorIcon like the four slots above and null until assigned.
         */
        @JvmField
        var fontStore: VectorIcon? = null

        @JvmStatic
        fun getLineIndexForOffset(layout: Layout, offset: Int, preferPrevious: Boolean): Int {
            return when {
                offset <= 0 -> 0
                offset >= layout.text.length -> layout.lineCount - 1
                else -> {
                    val line = layout.getLineForOffset(offset)
                    val lineStart = layout.getLineStart(line)
                    val lineEnd = layout.getLineEnd(line)
                    
                    // A boundary match can only move the result by one line: down when the offset
                    // equals the line start and the previous line is preferred, up when it equals
                    // only the line end and the next line is preferred.
                    when {
                        // Exactly at line boundary
                        lineStart == offset || lineEnd == offset -> 
                            if (lineStart == offset && preferPrevious) line - 1
                            else if (lineStart != offset && lineEnd == offset && !preferPrevious) line + 1
                            else line
                        // Within line - return current line
                        else -> line
                    }
                }
            }
        }

        @JvmStatic
        fun findValue(x: SemanticsConfiguration, key: SemanticsPropertyKey): Any? {
                // Whatever x.e.g returns for the key is passed straight back, including null.
                return x.e.g(key)
        }

        // The node's layout state decides; an idle node defers to its parent
        @JvmStatic
        fun isNodeVisible(parentNode: LayoutNode): Boolean {
            // The switch table turns the layout state's ordinal into a case number. Cases 1 and 2
            // count as visible and cases 3 and 4 as hidden. Case 5 recurses through
            // parentNode.u(), so a chain of idle ancestors is climbed until one of them has a
            // decisive state.
            return when (LayoutStateWhenMappings.`$EnumSwitchMapping$0`[parentNode.L.d.ordinal]) {
                1,
                2 -> true
                3,
                4 -> false
                5 -> {
                    val parent = parentNode.u()
                    if (parent != null) {
                        isNodeVisible(parent)
                    } else {
                        // An idle node without a parent cannot be resolved: Failures.raiseIllegalArgument throws.
                        Failures.raiseIllegalArgument("no parent for idle node")
                        false
                    }
                }
                else -> {
                    // An ordinal with no mapping goes to Errors.noWhenBranch; false is returned
                    // only if that call comes back.
                    Errors.noWhenBranch()
                    false
                }
            }
        }

        /**
         * Builds a Lazy for the given thread-safety mode by mapping its ordinal through a switch
         * table. Case 1 gives a SynchronizedLazyImpl around owner. Cases 2 and 3 each fill the
         * initializer into field e and the value es1.s into field f of a fresh
         * SafePublicationLazyImpl or UnsafeLazyImpl. None of these calls owner; the three classes
         * receive it unevaluated.
         */
        @JvmStatic
        fun createSlotAdapter(mode: LazyThreadSafetyMode, owner: Function0<Any?>): Lazy<Any?>? {
            val policy = es1.s
            return when (LazyModeWhenMappings.`$EnumSwitchMapping$0`[mode.ordinal]) {
                1 -> SynchronizedLazyImpl(owner)
                2 -> SafePublicationLazyImpl().also {
                    it.e = owner
                    it.f = policy
                }
                3 -> UnsafeLazyImpl().also {
                    it.e = owner
                    it.f = policy
                }
                else -> {
                    // An unmapped mode goes to Errors.noWhenBranch, and null is returned only if
                    // that call comes back.
                    Errors.noWhenBranch()
                    null
                }
            }
        }

        @JvmStatic
        fun wrapInstance(pg: Function0<Any?>): SynchronizedLazyImpl {
            // Takes the same path as mode case 1 of createSlotAdapter, with no mode lookup.
            return SynchronizedLazyImpl(pg)
        }

        @JvmStatic
        fun createStateHolder(pv: Function2<Any?, Any?, Any?>, pd: Function1<Any?, Any?>): kn0 {
            // The tag 7 and pv go into z8, which is passed with pd to the kn0 constructor.
            return kn0(z8(7, pv), pd)
        }

        /**
         * Registers pd with the snapshot observer of the AndroidComposeView that ut.e0 returns for
         * v, under a per-node scope object. v must also be an ObserverModifierNode, and the owner
         * must be an AndroidComposeView; otherwise a cast throws ClassCastException.
         */
        @JvmStatic
        fun observeSnapshotChanges(v: ModifierNode, pd: Function0<Any?>) {
            // The scope is created on first use and cached in v.k, so every later call for the
            // same node reuses that one scope object as its key.
            val observedScope = v.k ?: ObserverNodeOwnerScope(v as ObserverModifierNode).also { v.k = it }
            val snapshotObserver = (ut.e0(v) as AndroidComposeView).snapshotObserver
            val onChangedCallback = zd0.v
            snapshotObserver.a.d(observedScope, onChangedCallback, pd)
        }

        /**
         * Code text takes its typeface from the font ordinal, other text from the fontType
         * ordinal. Each bundled-font branch falls back to a platform family with a similar style.
         * For example, isCodeFont false with fontType ordinal 2 loads merriweather_sans_regular,
         * and if that gives null or throws, Typeface.SANS_SERIF is returned.
         */
        @JvmStatic
        fun resolveTypeface(context: Context, isCodeFont: Boolean, fontType: FontSettings, font: FontFamily): Typeface? {
            return if (isCodeFont) {
                when (font.ordinal) {
                    0 -> {
                        try {
                            // getFont may return null or throw while loading a resource; either
                            // way the monospace platform face is used, so styling never fails
                            // because of a missing font.
                            ResourcesCompat.getFont(context, R.font.jetbrains_mono_regular) ?: Typeface.MONOSPACE
                        } catch (e: Exception) {
                            Typeface.MONOSPACE
                        }
                    }
                    1 -> Typeface.MONOSPACE
                    else -> {
                        // An ordinal outside the mapped ones goes to Errors.noWhenBranch, and null
                        // is returned only if that call comes back.
                        Errors.noWhenBranch()
                        null
                    }
                }
            } else {
                when (fontType.ordinal) {
                    0 -> {
                        try {
                            ResourcesCompat.getFont(context, R.font.merriweather_regular) ?: Typeface.SERIF
                        } catch (e: Exception) {
                            Typeface.SERIF
                        }
                    }
                    1 -> Typeface.SERIF
                    2 -> {
                        try {
                            ResourcesCompat.getFont(context, R.font.merriweather_sans_regular) ?: Typeface.SANS_SERIF
                        } catch (e: Exception) {
                            Typeface.SANS_SERIF
                        }
                    }
                    else -> {
                        Errors.noWhenBranch()
                        null
                    }
                }
            }
        }

        /**
         * Gets the task's outcome from its state. A direct resume first switches into the
         * continuation's own context and switches back afterwards. Otherwise the continuation is
         * resumed at once through h.
         */
        @JvmStatic
        fun completeResume(task: DispatchedTask, continuation: Continuation<Any?>, isDirectResume: Boolean) {
            val state = task.u()
            val failed = task.f(state)
            // A failed task is wrapped in ResultFailure, so the continuation receives the failure as its
            // result rather than as a thrown exception.
            val result: Any? = if (failed != null) ResultFailure(failed) else task.g(state)

            if (isDirectResume) {
                // A direct resume needs a DispatchedContinuation; any other continuation makes
                // this cast throw ClassCastException.
                val dispatched = continuation as DispatchedContinuation
                val inner = dispatched.i
                val countOrElement = dispatched.k
                val srcContext = inner.context
                val token = t6.Q(srcContext, countOrElement)
                // findDispatchRoot runs only when t6.Q gives a token other than t6.u; with t6.u no
                // caller coroutine is looked up and callerWaitingForResult stays null.
                val callerWaitingForResult = if (token !== t6.u) findDispatchRoot(inner, srcContext, token) else null

                // The context is restored on both the normal and the throwing path, so an
                // exception from h still runs t6.J before it is rethrown unchanged.
                try {
                    inner.h(result)
                } catch (t: Throwable) {
                    // t6.J runs here only when no waiting caller was found or when that caller's
                    // n0() returns true.
                    if (callerWaitingForResult == null || callerWaitingForResult.n0()) t6.J(srcContext, token)
                    throw t
                }
                if (callerWaitingForResult == null || callerWaitingForResult.n0()) {
                    t6.J(srcContext, token)
                }
            } else {
                continuation.h(result)
            }
        }

        /**
         * Each float edge is rounded separately with Math.round, which rounds halves upward: 1.5
         * gives 2 and -1.5 gives -1, so a rect from -1.5 to 2.5 becomes -1 to 3.
         */
        @JvmStatic
        fun toRoundedRect(tm: Rect): IntRect {
            return IntRect(
                Math.round(tm.a),
                Math.round(tm.b),
                Math.round(tm.c),
                Math.round(tm.d)
            )
        }

        @JvmStatic
        fun stripCodeBlockSpans(input: Spanned): SpannableStringBuilder {
            // Works on a copy, so the caller's Spanned keeps all of its spans.
            val editable = SpannableStringBuilder(input)
            
            // Remove LineBackgroundSpans (background highlighting)
            val bgSpans = editable.getSpans(0, editable.length, LineBackgroundSpan::class.java)
            // getSpans returns an array, so removing spans inside the loop does not disturb the
            // iteration.
            for (span in bgSpans.asList()) {
                editable.removeSpan(span)
            }
            
            // Remove LeadingMarginSpans
            val marginSpans = editable.getSpans(0, editable.length, LeadingMarginSpan::class.java)
            for (span in marginSpans.asList()) {
                editable.removeSpan(span)
            }
            
            // Remove CodeBlock objects by class name
            val customSpans = editable.getSpans(0, editable.length, Any::class.java)
            for (span in customSpans.asList()) {
                // Check if it's a CodeBlock span using its class name, ignoring case
                val className = span.javaClass.name
                // The match is on the full class name, package included, so both
                // com.example.CodeBlockSpan and a class in a package named codeblock are removed.
                if (className.indexOf("CodeBlock", 0, true) >= 0) {
                    editable.removeSpan(span)
                }
            }
            
            return editable
        }

        /**
         * Pairs with wrapFailure and the ResultFailure wrapping in completeResume: a failure that
         * arrives as a value becomes a thrown exception again, and any other value passes
         * silently.
         */
        @JvmStatic
        fun throwIfFailure(result: Any?) {
            if (ResultFailure.isFailure(result)) {
                throw ResultFailure.exceptionOf(result)
            }
        }

        // Values that fit are kept in nanoseconds, others in milliseconds
        @JvmStatic
        fun convertDuration(value: Long, s: DurationUnit): Long {
            // maxNanos is the nanosecond limit expressed in unit s, truncated by TimeUnit.convert.
            // For example, value 5 with SECONDS is within the limit, becomes 5000000000 ns and is
            // stored as 10000000000, with the low bit 0. A value outside the limit is converted to
            // milliseconds, passed through yc1.m and tagged by toDurationRaw.
            val maxNanos = s.toTimeUnit().convert(4611686018426999999L, TimeUnit.NANOSECONDS)
            val rawValue = if (-maxNanos <= value && value <= maxNanos) {
                val ns = TimeUnit.NANOSECONDS.convert(value, s.toTimeUnit())
                ns shl 1
            } else {
                val ms = TimeUnit.MILLISECONDS.convert(value, s.toTimeUnit())
                toDurationRaw(yc1.m(ms))
            }
            return rawValue

        }

        /**
         * Both createSavedStateViewModel and attachSavedStateHandle call this right after
         * attaching a SavedStateHandleController. The comparison follows Lifecycle.State order, so
         * INITIALIZED, STARTED and RESUMED call x() at once, while DESTROYED and CREATED defer it
         * to RecreatorObserver.
         */
        @JvmStatic
        fun dispatchLifecycleStart(kn: kn0, lifecycle: LifecycleRegistry) {
            val state = lifecycle.currentState
            val initialized = Lifecycle.State.INITIALIZED
            // x() runs at once when the lifecycle is INITIALIZED or at least STARTED. In other
            // states RecreatorObserver is registered with the lifecycle instead.
            if (state == initialized || state.compareTo(Lifecycle.State.STARTED) >= 0) {
                kn.x()
            } else {
            lifecycle.addObserver(RecreatorObserver(kn, lifecycle))
            }

        }

        /**
         * Looks for the UndispatchedCoroutine that will restore srcContext for completeResume. If
         * one is found, it takes over the restore and completeResume checks its n0() before
         * restoring the context itself.
         */
        @JvmStatic
        fun findDispatchRoot(context: Continuation<Any?>, srcContext: CoroutineContext, token: Any?): UndispatchedCoroutine? {
            var callerWaitingForResult: UndispatchedCoroutine? = null
            // Only CoroutineStackFrame continuations are walked, and only when srcContext carries
            // UndispatchedMarker.key. Otherwise null is returned and the caller restores the context
            // itself.
            if (context !is CoroutineStackFrame || srcContext[UndispatchedMarker.key] == null) return null

            var continuation: CoroutineStackFrame = context
            // Climbs parent continuations up to an DispatchedCoroutine or the top, and stops at the first UndispatchedCoroutine.
            while (continuation !is DispatchedCoroutine) {
                // d() returning null means the top of the frame chain was reached without finding
                // an UndispatchedCoroutine, and null is returned.
                val parent = continuation.d() ?: break
                if (parent is UndispatchedCoroutine) {
                    callerWaitingForResult = parent
                    break
                }
                continuation = parent
            }
            
            // The found coroutine receives srcContext and token through o0 before it is returned.
            callerWaitingForResult?.o0(srcContext, token)
            return callerWaitingForResult
        }

        @JvmStatic
        fun writeTextToFile(file: File, text: String) {
            // outputStream() opens the file for overwrite and creates it if absent. use closes the
            // stream even when encoding or writing throws.
            file.outputStream().use { stream ->
                writeChunkedText(stream, text, Charsets.UTF_8)
            }
        }

        /**
         * Short text is encoded in one call. Longer text is encoded through one reused 8192-char
         * buffer, so only one buffer-sized byte array is held in memory at a time instead of an
         * encoded copy of the whole string.
         */
        @JvmStatic
        fun writeChunkedText(outputStream: FileOutputStream, text: String, charset: Charset) {
            if (text.length < 16384) {
                val textBytes = text.toByteArray(charset)
                outputStream.write(textBytes)
                return
            }

            // Malformed or unmappable input becomes the charset's replacement bytes instead of
            // aborting the write.
            val encoder = charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE)

            val charBuffer = CharBuffer.allocate(8192)
            // The byte buffer is sized for the worst case of a full char buffer; for UTF-8,
            // maxBytesPerChar is 3.0, giving 24576 bytes.
            val byteBuffer = ByteBuffer.allocate(8192 * Math.ceil(encoder.maxBytesPerChar().toDouble()).toInt())

            var textIndex = 0
            var charBufferPos = 0

            while (textIndex < text.length) {
                // After a char is carried over, charBufferPos is 1, so that chunk takes at most
                // 8191 new chars.
                val remainingSpace = 8192 - charBufferPos
                val charsToCopy = minOf(remainingSpace, text.length - textIndex)

                val endIndex = textIndex + charsToCopy
                // New chars are copied in behind any carried char, starting at charBufferPos.
                text.toCharArray(charBuffer.array(), charBufferPos, textIndex, endIndex)
                textIndex = endIndex

                // The limit stops the encoder at the last filled slot, so stale chars from the
                // previous chunk beyond it are never encoded.
                charBuffer.limit(charBufferPos + charsToCopy)
                
                // endOfInput is true only for the final chunk, so the encoder can hold back a
                // trailing char, such as the high half of a surrogate pair, until its partner
                // arrives.
                val isLastChunk = textIndex == text.length
                val result = encoder.encode(charBuffer, byteBuffer, isLastChunk)
                
                // Anything but underflow means the byte buffer filled up: Errors.illegalState throws.
                if (result.isUnderflow == false) {
                    Errors.illegalState("Check failed.")
                    break
                }
                
                // Only bytes up to the buffer's position were produced in this round.
                outputStream.write(byteBuffer.array(), 0, byteBuffer.position())

                // A char left unencoded is carried over to the next chunk
                if (charBuffer.position() != charBuffer.limit()) {
                    // The leftover char is moved to index 0 and the next copy starts at index 1,
                    // so a surrogate pair split across chunks is encoded whole.
                    charBuffer.put(0, charBuffer.get())
                    charBufferPos = 1
                } else {
                    charBufferPos = 0
                }
                // clear() resets position and limit but does not erase data, so the carried char
                // at index 0 survives into the next chunk.
                charBuffer.clear()
                byteBuffer.clear()
            }
        }

        @JvmStatic
        fun wrapSingleton(element: String): AndroidContentType {
            // The one-element set is immutable; toStringArray reads it back as a String array.
            return AndroidContentType(Collections.singleton(element))
        }

        /**
         * Reader screen composable. The caller's changed flags are merged with the composer's
         * per-parameter comparisons into dirty. When the body runs, it resolves a view model,
         * collects uiState and keeps each effect, callback and holder in a composer slot, so it is
         * rebuilt only when its inputs change. A restart lambda carrying the resolved values is
         * registered at the end.
         */
        @JvmStatic
        fun MarkdownScreen(
            text: String,
            isMarkdown: Boolean,
            onClose: Function0<Any?>,
            onSaved: Function0<Any?>,
            modifier: w31?,
            viewModel: EditorViewModel?,
            composer: Composer,
            changed: Int
        ) {
            composer.Y(-607562071)
            // Each compared parameter adds one of two bits depending on whether the composer
            // reports it changed; modifier and viewModel are not compared and get fixed bits
            // instead.
            val dirty = changed or (if (composer.f(text)) 4 else 2) or (if (composer.g(isMarkdown)) 32 else 16) or
                (if (composer.h(onClose)) 256 else 128) or (if (composer.h(onSaved)) 2048 else 1024) or 0x16000
            var resolvedViewModel: EditorViewModel?
            var resolvedModifier: w31?
            if (composer.O(dirty and 1, (0x12493 and dirty) != 74898)) {
                composer.T()
                // When bit 1 of changed is set and composer.y() is false, the caller's modifier
                // and view model are used as given; otherwise the default branch builds both.
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.R()
                    resolvedModifier = modifier
                    resolvedViewModel = viewModel
                } else {
                    // Default view model, created through the current ViewModelStoreOwner
                    val context = composer.j(AndroidCompositionLocals_androidKt.LocalContext) as Context
                    val application = context.applicationContext as Application
                    // The factory receives the application, text and isMarkdown, so the default
                    // view model starts with this document's content.
                    val factory = DocumentViewModelFactory(application, text, isMarkdown)
                    composer.X(1729797275)
                    val owner = ViewModelLocals.current(composer)
                    // Without an owner Errors.illegalState throws.
                    if (owner == null) {
                        Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        return
                    }
                    // Creation extras come from the owner when it offers default ones, else
                    // CreationExtras.Empty.
                    val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    val created = ViewModelFactories.viewModel(EditorViewModel::class, owner, factory, extras, composer)
                    composer.p(false)
                    resolvedViewModel = created as EditorViewModel
                    // The default branch also replaces the modifier with EmptyModifier, whatever
                    // was passed in.
                    resolvedModifier = EmptyModifier
                }
                composer.q()
                val currentOnSaved = StateHelpers.rememberUpdatedState(onSaved, composer)
                // A null view model passed in through the first branch reaches !! here and throws
                // NullPointerException.
                val uiState = ov.u(resolvedViewModel!!.uiState, composer)
                val isDarkTheme = yc1.y(composer)
                val themeChanged = composer.h(resolvedViewModel) or composer.g(isDarkTheme)
                var themeEffect = composer.L()
                // ComposerSentinels.EMPTY marks an empty slot. Each L()/h0() pair below keeps a value across
                // compositions and rebuilds it only when its inputs change.
                val empty = ComposerSentinels.EMPTY
                if (themeChanged || themeEffect === empty) {
                    themeEffect = mi(resolvedViewModel, isDarkTheme, null, 1)
                    composer.h0(themeEffect)
                }
                // Keyed on isDarkTheme, so the effect restarts each time the theme flips.
                composer.launchedEffect(isDarkTheme, themeEffect as Function2<Any?, Any?, Any?>)

                // No input is checked here, so r3(13) is created once and reused for the lifetime
                // of the slot.
                var dialogInit = composer.L()
                if (dialogInit === empty) {
                    dialogInit = r3(13)
                    composer.h0(dialogInit)
                }
                val showDialog = yc1.E(arrayOfNulls<Any>(0), dialogInit as Function0<Any?>, composer, 48) as MutableValue

                var storedSnackbar = composer.L()
                if (storedSnackbar === empty) {
                    storedSnackbar = SnackbarHostState()
                    composer.h0(storedSnackbar)
                }
                val snackbarHostState = storedSnackbar as SnackbarHostState

                // The document picker proposes text/markdown for Markdown documents and text/plain
                // for anything else.
                val contract = ActivityResultContracts.CreateDocument(if (isMarkdown) "text/markdown" else "text/plain")
                val viewModelChanged = composer.h(resolvedViewModel)
                var resultCallback = composer.L()
                // The result callback closes over the view model, so it is rebuilt when a
                // different view model arrives.
                if (viewModelChanged || resultCallback === empty) {
                    resultCallback = r(11, resolvedViewModel)
                    composer.h0(resultCallback)
                }
                val launcher = dz.y(contract, resultCallback as Function1<Any?, Any?>, composer)

                val pendingEvent = (uiState.value as EditorUiState).pendingEvent
                // The event effect captures uiState, the latest onSaved, the view model and the
                // launcher; a change in any of them rebuilds it.
                val eventChanged = composer.f(uiState) or composer.f(currentOnSaved) or composer.h(resolvedViewModel) or
                    composer.h(launcher)
                var eventEffect = composer.L()
                if (eventChanged || eventEffect === empty) {
                    val created = o8(snackbarHostState, resolvedViewModel, launcher, uiState, currentOnSaved, null, 4)
                    composer.h0(created)
                    eventEffect = created
                }
                // Keyed on pendingEvent, so each new event starts the effect again with the
                // current captures.
                composer.launchedEffect(pendingEvent, eventEffect as Function2<Any?, Any?, Any?>)

                val backHandlerEnabled = (uiState.value as EditorUiState).backHandlerEnabled
                val dialogChanged = composer.f(showDialog)
                var onBack = composer.L()
                if (dialogChanged || onBack === empty) {
                    onBack = sa(showDialog, 5)
                    composer.h0(onBack)
                }
                wp2.c(backHandlerEnabled, onBack as Function0<Any?>, composer, 0)

                val settingEnabled = hm2.d(composer).c.d.value as Boolean
                ut.i(resolvedModifier, np0.P(-1159226523, y60(uiState, showDialog, onClose, 1), composer), null,
                    np0.P(-1423874013, z8(4, snackbarHostState), composer),
                    np0.P(-1556197758, u60(settingEnabled, uiState, resolvedViewModel), composer), 0, 0L, 0L, null,
                    np0.P(1466188986, v60(isMarkdown, settingEnabled, uiState, resolvedViewModel), composer), composer,
                    805334070, 484)
                // The dialog is emitted only while showDialog holds true, and its onDismiss is
                // rebuilt whenever showDialog changes.
                if (showDialog.value as Boolean) {
                    composer.W(-877587345)
                    val dismissChanged = composer.f(showDialog)
                    var onDismiss = composer.L()
                    if (dismissChanged || onDismiss === empty) {
                        onDismiss = sa(showDialog, 3)
                        composer.h0(onDismiss)
                    }
                    np0.a(onDismiss as Function0<Any?>, np0.P(1613243190, an(8, showDialog, onClose), composer), null,
                        np0.P(-1277854920, r8(showDialog, 1), composer), np0.m, np0.n, null, 0L, 0L, 0L, 0L, null,
                        composer, 1772592)
                } else {
                    composer.W(-893968551)
                }
                composer.p(false)
            } else {
                composer.R()
                resolvedModifier = modifier
                resolvedViewModel = viewModel
            }
            // If composer.r() yields a scope, its d field gets a b70 built from the resolved
            // modifier and view model, with the caller's original changed flags, not dirty.
            val scope = composer.r()
            if (scope != null) {
                scope.d = b70(text, isMarkdown, onClose, onSaved, resolvedModifier, resolvedViewModel, changed)
            }
        }

        /**
         * No parameter is compared; dirty is always changed or 6. When the body runs,
         * resolvedModifier becomes EmptyModifier, so the restart lambda carries that instead of
         * the passed modifier.
         */
        @JvmStatic
        fun SpacerBox(modifier: w31?, composer: Composer, changed: Int) {
            var resolvedModifier = modifier
            composer.Y(-1930168468)
            val dirty = changed or 6
            if (composer.O(dirty and 1, (dirty and 3) != 2)) {
                val base = EmptyModifier
                dz.n(SizeModifiers.height(t6.E(base, 2.0F, 0.0F, 2), 24.0F), 0.0F, 0L, composer, 0)
                resolvedModifier = base
            } else {
                composer.R()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = dk(resolvedModifier, changed, 1)
            }
        }

        /**
         * Only iconRes and onClick are compared; label goes to the content lambda without its own
         * bits. The button is sized to 40.
         */
        @JvmStatic
        fun ActionButton(iconRes: VectorIcon, label: String, onClick: Function0<Any?>, composer: Composer, changed: Int) {
            composer.Y(949984548)
            val dirty = (if (composer.f(iconRes)) 4 else 2) or changed or (if (composer.h(onClick)) 256 else 128)
            if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                val buttonModifier = SizeModifiers.size(EmptyModifier, 40.0F)
                // dirty shr 6 moves onClick's bits into the low slot expected by t6.d: the changed
                // bit 256 becomes 4 and the unchanged bit 128 becomes 2.
                t6.d(0x180030 or ((dirty shr 6) and 0xe), 60, np0.P(2036879682, an(11, iconRes, label), composer),
                    composer, onClick, null, buttonModifier, null, false)
            } else {
                composer.R()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ta(iconRes, label, onClick, changed, 2)
            }
        }

        /**
         * Only onClick is compared; text is captured by the t60 content lambda.
         */
        @JvmStatic
        fun TextButton(text: String, onClick: Function0<Any?>, composer: Composer, changed: Int) {
            composer.Y(-1987732894)
            val dirty = (if (composer.h(onClick)) 32 else 16) or changed
            if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
                val buttonModifier = SizeModifiers.size(EmptyModifier, 40.0F)
                // dirty shr 3 moves onClick's bits down: the changed bit 32 becomes 4 and the
                // unchanged bit 16 becomes 2.
                t6.d(((dirty shr 3) and 0xe) or 0x180030, 60, np0.P(-1617622144, t60(text, 0), composer), composer,
                    onClick, null, buttonModifier, null, false)
            } else {
                composer.R()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = an(changed, 10, text, onClick)
            }
        }

        /**
         * Despite its name, the body lays out full-width content through l62.a with
         * MarkdownToolbarContent(state) as the inner lambda, recomposing when state is a different
         * instance.
         */
        @JvmStatic
        fun ProgressIndicator(state: EditorViewModel, composer: Composer, changed: Int) {
            composer.Y(1113498552)
            val dirty = (if (composer.h(state)) 4 else 2) or changed
            if (composer.O(dirty and 1, (dirty and 3) != 2)) {
                l62.a(SizeModifiers.fillMaxWidth(EmptyModifier, 1.0F), null, 0L, 0L, 2.0F, 0.0F, null, np0.P(-1410963629, MarkdownToolbarContent(state), composer),
                    composer, 12607494, 110)
            } else {
                composer.R()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = MarkdownToolbarContent(state, changed)
            }
        }

        /**
         * Emits a single layout node drawn with painter, and recomposes only on changes to painter
         * or colorFilter. Whenever the body runs, the alignment, scale and alpha arguments are
         * replaced by Alignments.center, cv.a and 1.0F, and those resolved values go to the
         * restart lambda.
         */
        @JvmStatic
        fun ContentCard(
            painter: Painter,
            modifier: w31,
            alignment: Alignment?,
            contentScale: es1?,
            alpha: Float,
            colorFilter: ColorFilter?,
            composer: Composer,
            changed: Int
        ) {
            composer.Y(1142754848)
            val dirty = changed or (if (composer.h(painter)) 4 else 2) or 0x36c00 or
                (if (composer.f(colorFilter)) 1048576 else 524288)
            var resolvedAlignment = alignment
            var resolvedScale: es1?
            var resolvedAlpha = alpha
            if (composer.O(dirty and 1, (0x92493 and dirty) != 599186)) {
                resolvedAlignment = Alignments.center
                composer.W(1899222916)
                var semanticsBlock = composer.L()
                val empty = ComposerSentinels.EMPTY
                // The semantics block s1(17) has no inputs, so it is built once and kept in its
                // slot.
                if (semanticsBlock === empty) {
                    semanticsBlock = s1(17)
                    composer.h0(semanticsBlock)
                }
                val semantics = zv1.a(EmptyModifier, false, semanticsBlock as Function1<Any?, Any?>)
                composer.p(false)
                // Drawing uses a fixed alpha of 1.0F regardless of the alpha argument.
                val painted = dz.x(np0.v(modifier.c(semantics)), painter, 1.0F, colorFilter, 2)
                var storedPolicy = composer.L()
                // The measure policy o7.g is stored once and reused in every later composition.
                if (storedPolicy === empty) {
                    storedPolicy = o7.g
                    composer.h0(storedPolicy)
                }
                val measurePolicy = storedPolicy as MeasurePolicy
                val hashCode = composer.T.hashCode()
                val materialized = wp2.C(composer, painted)
                val locals = composer.l()
                val nodeFactory = NodeSetters.constructor
                composer.a0()
                // When composer.S holds, the node is created through NodeSetters.constructor;
                // otherwise k0() is called, and the setters below apply in both cases.
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.k0()
                }
                // The setters run in a fixed order: measure policy, local map, initializer,
                // modifier, then key hash.
                hx1.o(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                hx1.o(composer, NodeSetters.setLocalMap, locals)
                hx1.n(composer, NodeSetters.initialize)
                hx1.o(composer, NodeSetters.setModifier, materialized)
                hx1.l(composer, hashCode, NodeSetters.setKeyHash)
                composer.p(true)
                resolvedScale = cv.a
                resolvedAlpha = 1.0F
            } else {
                composer.R()
                resolvedScale = contentScale
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = fl0(painter, modifier, resolvedAlignment, resolvedScale, resolvedAlpha, colorFilter, changed)
            }
        }

        /**
         * Restyles an existing TextView with the settings createTextView applies, leaving padding,
         * scrolling and selectability untouched.
         */
        @JvmStatic
        fun applyTextStyle(
            textView: TextView,
            textSize: Float,
            lineHeight: Float,
            fontType: FontSettings,
            font: FontFamily,
            isCodeFont: Boolean,
            alignment: TextStyleSpec,
            textColor: Int,
            highlightColor: Int
        ) {
            // The float setter on TextView interprets textSize in scaled pixels.
            textView.textSize = textSize
            // lineHeight is a multiplier with no extra spacing added; for example, 1.5 spaces
            // lines at one and a half times their normal height.
            textView.setLineSpacing(0f, lineHeight)
            textView.setTextColor(textColor)
            textView.setHighlightColor(highlightColor)
            
            val typeface = resolveTypeface(textView.context, isCodeFont, fontType, font)
            textView.typeface = typeface
            textView.textDirection = View.TEXT_DIRECTION_FIRST_STRONG

            // Justified text on API 26 and above goes through TextViewApi26Impl.t and returns
            // early, so textAlignment keeps its current value.
            if (alignment == TextStyleSpec.Justified && Build.VERSION.SDK_INT >= 26) { 
                TextViewApi26Impl.t(textView)
                return
            }
            if (Build.VERSION.SDK_INT >= 26) {
                TextViewApi26Impl.D(textView)
            }
            textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        /**
         * Attaches the controller stored under the saved-state tag only when the view model has
         * one and its g flag is false, then runs the same lifecycle step as
         * createSavedStateViewModel.
         */
        @JvmStatic
        fun attachSavedStateHandle(viewModel: ViewModel, controller: kn0, lifecycle: LifecycleRegistry) {
            val savedStateHandleController = viewModel.c("androidx.lifecycle.savedstate.vm.tag") as SavedStateHandleController?
            if (savedStateHandleController != null && !savedStateHandleController.g) {
                savedStateHandleController.d(controller, lifecycle)
                dispatchLifecycleStart(controller, lifecycle)
            }
        }

        /**
         * Hand-written suspend state machine. A frame whose label has the sign bit set is a
         * resumption, and clearing that bit gives back the saved label. Label 0 is the first entry
         * and reads its entries from handler.j.w.a. Label 1 resumes after handler.a suspended and
         * reads its entries from the result, restoring handler and event from the frame.
         */
        @JvmStatic
        fun collectEnabled(
            h: PointerEventHandlerCoroutine,
            c: PointerEventPass,
            continuation: Continuation<Any?>
        ): Any? {
            val frame: AwaitAllPointersUpFrame
            if (continuation is AwaitAllPointersUpFrame && (continuation.k and Int.MIN_VALUE) != 0) {
                continuation.k -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = AwaitAllPointersUpFrame(continuation)
            }

            var result = frame.j
            val suspended = COROUTINE_SUSPENDED
            var handler = h
            var event = c
            var entries: List<*>

            when (frame.k) {
                0 -> {
                    throwIfFailure(result)
                    entries = handler.j.w.a
                }
                1 -> {
                    event = frame.i
                    handler = frame.h
                    throwIfFailure(result)
                    entries = (result as PointerEvent).a
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            // Run the handler again while any entry of the latest result has its flag set
            while (true) {
                var anyActive = false
                // For example, entries whose d flags are false and true count as active, so the
                // handler runs again; when all are false the loop returns Unit.
                for (index in 0 until entries.size) {
                    if ((entries[index] as PointerInputChange).d) {
                        anyActive = true
                        break
                    }
                }
                if (!anyActive) return Unit

                frame.h = handler
                frame.i = event
                // Handler, event and label 1 are saved before the call, so a resume after
                // suspension re-enters at case 1 with the same handler and event.
                frame.k = 1
                result = handler.a(event, frame)
                if (result === suspended) {
                    return suspended
                }
                entries = (result as PointerEvent).a
            }
        }

        @JvmStatic
        fun runInTransaction(xh: PointerInputScope, vg: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any {
            val context = continuation.context
            val block = AwaitEachGestureBlock(context, vg, null)
            // xh must be a SuspendingPointerInputModifierNodeImpl; any other scope makes this cast
            // throw ClassCastException.
            val result = (xh as SuspendingPointerInputModifierNodeImpl).J0(block, continuation)
            // A suspension is passed through; otherwise the block's value is dropped and Unit is
            // returned.
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        @JvmStatic
        fun checkNotNull(value: Any?, errorMessage: String) {
            // A non-null value returns with no effect.
            if (value == null) {
                throw NullPointerException(errorMessage)
            }
        }

        /**
         * Keeps a Boolean state, false at first, in a composer slot, and a j effect that is
         * relaunched whenever e changes. The same MutableValue instance is returned on every
         * composition.
         */
        @JvmStatic
        fun rememberDerivedState(e: InteractionSource, c: Composer, changed: Int): MutableValue {
            val stored = c.L()
            val remembered = (if (stored === ComposerSentinels.EMPTY) {
                StateHelpers.mutableStateOf(java.lang.Boolean.FALSE).also { c.h0(it) }
            } else {
                stored
            }) as MutableValue
            // The low bits of changed hold the caller's knowledge about e. For example, changed 4
            // forces a rebuild through (changed and 6) == 4; changed 0 gives 0 xor 6 = 6 > 4, so
            // c.f(e) decides; changed 2 gives 4, which is not above 4, and 2 and 6 is 2, so there
            // is no rebuild.
            val isInputChanged = (((changed and 0xe) xor 6) > 4 && c.f(e)) || (changed and 6) == 4
            var effect = c.L()
            if (isInputChanged || effect === ComposerSentinels.EMPTY) {
                effect = j(e, remembered, null, 21)
                c.h0(effect)
            }
            c.launchedEffect(e, effect as Function2<Any?, Any?, Any?>)
            return remembered 
        }

        /**
         * A bundle restored under key wins over defaultArgs. With neither, the handle starts
         * empty; otherwise every bundle entry is copied into the map passed to SavedStateHandle.
         * Despite its name, the method returns the attached controller, not a view model.
         */
        @JvmStatic
        fun createSavedStateViewModel(controller: kn0, lifecycle: LifecycleRegistry, key: String, defaultArgs: Bundle?): SavedStateHandleController {
            val restored = controller.l(key)
            val state = restored ?: defaultArgs
            val handle = if (state == null) {
                SavedStateHandle()
            } else {
                val classLoader = SavedStateHandle::class.java.classLoader
                // Bundle contents are unparcelled on first access, so the class loader must be set
                // before the get calls below, or custom Parcelable values could fail to load.
                state.classLoader = classLoader
                val size = state.size()
                val values = MapBuilder(size)
                for (name in state.keySet()) {
                    values.put(name, state.get(name))
                }
                SavedStateHandle(i01.W(values))
            }

            val savedStateController = SavedStateHandleController(key, handle)
            savedStateController.d(controller, lifecycle)
            dispatchLifecycleStart(controller, lifecycle)
            
            return savedStateController
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                // From API 28 the handler comes from HandlerCompatApi28Impl.a. Older releases go through the
                // three-argument constructor with the flag set to true.
                return HandlerCompatApi28Impl.a(looper)
            }
            // Reflection failures log a warning and fall back to a plain Handler(looper).
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                return constructor.newInstance(looper, null, java.lang.Boolean.TRUE) as Handler
            } catch (e: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e2: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e2)
                return Handler(looper)
            } catch (e3: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e3)
                return Handler(looper)
            } catch (targetException: InvocationTargetException) {
                // An exception thrown inside the constructor is unwrapped. RuntimeException and
                // Error causes are rethrown as they are, and any other cause is wrapped in
                // RuntimeException.
                val cause = targetException.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }

        @JvmStatic
        fun wrapFailure(exception: Throwable): ResultFailure {
            return ResultFailure(exception)
        }

        /**
         * Builds a selectable StyledTextView with equal padding on all four sides.
         * enableHorizontalScroll both shows the scrollbar and turns on horizontal scrolling, which
         * keeps long lines from wrapping. On API 26 and above, justified text goes through
         * TextViewApi26Impl.n, and every other alignment goes through B and then starts at the
         * view's start edge.
         */
        @JvmStatic
        fun createTextView(
            context: Context,
            padding: Int,
            textSize: Float,
            lineHeight: Float,
            fontType: FontSettings,
            font: FontFamily,
            isCodeFont: Boolean,
            alignment: TextStyleSpec,
            textColor: Int,
            highlightColor: Int,
            enableHorizontalScroll: Boolean
        ): StyledTextView {
            return StyledTextView(context).apply {
                this.textSize = textSize  // Set textSize first
                setLineSpacing(0f, lineHeight)  // Then apply line height ratio
                setPadding(padding, padding, padding, padding)
                isHorizontalScrollBarEnabled = enableHorizontalScroll
                setHorizontallyScrolling(enableHorizontalScroll)
                setTextIsSelectable(true)
                setTextColor(textColor)
                setHighlightColor(highlightColor)
                
                // Apply font
                this.typeface = resolveTypeface(context, isCodeFont, fontType, font)
                textDirection = View.TEXT_DIRECTION_FIRST_STRONG

                if (alignment == TextStyleSpec.Justified && Build.VERSION.SDK_INT >= 26) {
                    TextViewApi26Impl.n(this)
                } else {
                    if (Build.VERSION.SDK_INT >= 26) {
                        TextViewApi26Impl.B(this)
                    }
                    textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                }
            }
        }

        /**
         * Uses reflection on the no-argument constructor. An exception thrown by the constructor
         * body itself is not caught here, and a class that is not a ViewModel fails the cast with
         * ClassCastException.
         */
        @JvmStatic
        fun instantiateViewModel(modelClass: Class<*>): ViewModel? {
            val constructor: Constructor<*>
            try {
                constructor = modelClass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                Errors.cannotCreate("Cannot create an instance of ", modelClass, e)
                return null
            }
            // Only a public no-argument constructor is accepted: Errors.cannotCreate throws for a missing one,
            // and a non-public one throws too.
            if (!Modifier.isPublic(constructor.modifiers)) {
                throw RuntimeException("Cannot create an instance of $modelClass")
            }
            return try {
                constructor.newInstance() as ViewModel
            } catch (e2: InstantiationException) {
                Errors.cannotCreate("Cannot create an instance of ", modelClass, e2)
                null
            } catch (e3: IllegalAccessException) {
                Errors.cannotCreate("Cannot create an instance of ", modelClass, e3)
                null
            }
        }

        // The low bit marks a value kept in milliseconds
        @JvmStatic
        fun toDurationRaw(millis: Long): Long {
            // For example, 3 ms becomes 7. The shift drops the top bit, so a millis value whose
            // magnitude reaches 2 to the 62nd power does not keep its sign and size.
            return (millis shl 1) + 1
        }

        @JvmStatic
        fun lastOrNullOf(node: NavGraph): NavDestination? {
            // The whole sequence is walked to reach its last element. For an empty sequence
            // Errors.noSuchElement throws.
            val iterator = yw1.s(node, zd0.r).iterator()
            if (iterator.hasNext()) {
                var last = iterator.next()
                while (iterator.hasNext()) {
                    last = iterator.next()
                }
                // A non-empty sequence always returns its last element, cast to NavDestination;
                // null comes back only if Errors.noSuchElement returns.
                return last as NavDestination
            }
            Errors.noSuchElement("Sequence is empty.")
            return null
        }

        /**
         * Both contexts are checked with fs(5). If neither check gives true, they join with plus,
         * where elements of sw2 replace those of s that share a key. Otherwise s is rebuilt
         * through fs(6), and sw2 through fs(7) only when sw2 itself was flagged, before joining.
         */
        @JvmStatic
        fun mergeContexts(s: CoroutineContext, sw2: CoroutineContext, isIsolated: Boolean): CoroutineContext {
            val originalHasFlag = s.p(fs(5), false) as Boolean
            val appendedHasFlag = sw2.p(fs(5), false) as Boolean
            if (!originalHasFlag && !appendedHasFlag) {
                return s + sw2
            } else {
                return (s.p(fs(6), EmptyCoroutineContext) as CoroutineContext) + ((if (appendedHasFlag) sw2.p(fs(7), EmptyCoroutineContext) else sw2) as CoroutineContext)
            }
        }

        /**
         * Produces one entry per child, in child order. isNodeVisible on the parent chooses
         * child.l() for every child or child.m() for every child, never a mix. The count comes
         * from storage.g, which also sizes the list up front.
         */
        @JvmStatic
        fun collectChildNodes(gp: IntrinsicMeasureScope): ArrayList<Any?> {
            val parentNode = (gp as MeasureScopeWithLayoutNode).z0()
            val isBoundedMode = isNodeVisible(parentNode)
            val children = parentNode.o() as MutableVectorList
            val storage = children.f as MutableVector
            return ArrayList<Any?>(storage.g).apply {
                val count = storage.g
                for (index in 0 until count) {
                    val child = children[index] as LayoutNode
                    add(if (isBoundedMode) child.l() else child.m())
                }
            }

        }

        @JvmStatic
        fun toStringArray(fv: fv): Array<String> {
            // Requires an AndroidContentType whose b holds Strings, as built by wrapSingleton; for
            // that case the array has exactly one element.
            return ((fv as AndroidContentType).b as Collection<String>).toTypedArray()
        }

        /**
         * Each Long packs two ints, the high 32 bits first and the low 32 bits second. For
         * example, position (10 shl 32) or 20 with size (100 shl 32) or 50 gives IntRect(10, 20,
         * 110, 70). toInt keeps the low word's sign, so a low word of 0xFFFFFFFF reads as -1.
         */
        @JvmStatic
        fun unpackRect(position: Long, size: Long): IntRect {
            val intX = (position shr 32).toInt()
            val intY = position.toInt()
            return IntRect(
                intX,
                intY,
                intX + (size shr 32).toInt(),
                intY + size.toInt(),
            )
        }

        /**
         * Hand-written suspend state machine that uses the same sign-bit check as collectEnabled.
         * Label 0 lets lambda.a fill tasks through the o8 collector, label 1 resumes after that
         * call suspended, and label 2 resumes after a task suspended. Frame field h first holds
         * the task list and later the error holder, and i holds the iterator.
         */
        @JvmStatic
        fun runAllSuspending(list: List<*>, lambda: InitializerApi, continuation: Continuation<Any?>): Any? {
            val frame: RunMigrationsFrame
            if (continuation is RunMigrationsFrame && (continuation.k and Int.MIN_VALUE) != 0) {
                continuation.k -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = RunMigrationsFrame(continuation)
            }

            val result = frame.j
            val suspended = COROUTINE_SUSPENDED
            val errors: Ref.ObjectRef<Any?>
            val iterator: Iterator<*>
            var pending: Throwable? = null

            when (frame.k) {
                0 -> {
                    throwIfFailure(result)
                    val tasks = ArrayList<Any?>()
                    val collector = o8(list, tasks, null)
                    // The task list and label 1 are saved before the call, so a suspended
                    // collection resumes with the same list.
                    frame.h = tasks
                    frame.k = 1

                    if (lambda.a(collector, frame) === suspended) return suspended
                    errors = Ref.ObjectRef<Any?>()
                    iterator = tasks.iterator()
                }
                1 -> {
                    val tasks = frame.h as List<*>
                    throwIfFailure(result)
                    errors = Ref.ObjectRef<Any?>()
                    iterator = tasks.iterator()
                }
                2 -> {
                    iterator = frame.i
                    errors = frame.h as Ref.ObjectRef<Any?>
                    try {
                        // A failure delivered on resume after a task suspended becomes pending and
                        // is recorded by the loop like a thrown one.
                        throwIfFailure(result)
                    } catch (e: Throwable) {
                        pending = e
                    }
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            // Every task runs; the first failure is kept and later ones are added as suppressed
            while (true) {
                if (pending != null) {
                    val first = errors.element
                    if (first == null) {
                        errors.element = pending
                    } else {
                        (first as Throwable).addSuppressed(pending)
                    }
                    pending = null
                }
                if (!iterator.hasNext()) break
                val task = iterator.next() as Function1<Any?, Any?>
                try {
                    // The error holder, iterator and label 2 are saved before each task, so a
                    // suspension resumes at the next task with the errors gathered so far.
                    frame.h = errors
                    frame.i = iterator
                    frame.k = 2
                    
                    if (task.invoke(frame) === suspended) return suspended
                } catch (e: Throwable) {
                    pending = e
                }
            }

            val failure = errors.element
            // Thrown only after the last task. An empty list returns Unit.
            if (failure != null) throw failure as Throwable
            return Unit
        }

    }
}
