/*
 * Runs one of thirteen coroutine bodies chosen by kind. These are job chaining, an entry order
 * check, three display-name lookups for a document Uri, lifecycle binding, publishing loaded text,
 * Markdown rendering, four preference writes and setting a search query. Each start goes through
 * invoke, which uses create to build a fresh instance for the run and then calls invokeSuspend on
 * that instance. Kinds 0, 1, 4 and 7 to 10 take the incoming value as receiver; the others copy
 * the receiver this instance already holds. Every body rethrows a failed result before doing
 * anything else.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.lifecycle.Lifecycle;

import com.markreader.MainActivity;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.tables.TableSpan;

import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class DocumentTaskLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body that create, invoke and invokeSuspend run; any value outside 0 to 11 runs
     * the last one.
     */
    public final int kind;
    /**
     * The value the body works on. For kinds 0, 1, 4 and 7 to 10 create sets it from the incoming
     * value; otherwise it is fixed at construction.
     */
    public Object receiver;
    public final Object captured;

    /**
     * Used by create for kinds that copy their receiver from the instance being copied, ignoring
     * the incoming value.
     */
    public DocumentTaskLambda(Object receiver, Object captured, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = receiver;
        this.captured = captured;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int i = this.kind;
        Object captured = this.captured;
        switch (i) {
            case 0:
                DocumentTaskLambda jobTask = new DocumentTaskLambda((JobHolder) captured, completion, 0);
                jobTask.receiver = value;
                return jobTask;
            case 1:
                DocumentTaskLambda entryTask = new DocumentTaskLambda((StateEntry) captured, completion, 1);
                entryTask.receiver = value;
                return entryTask;
            case 2:
                // The incoming value is ignored here; the view model receiver and the Uri are
                // copied into the new instance.
                return new DocumentTaskLambda((EditorViewModel) this.receiver, (Uri) captured, completion, 2);
            case 3:
                return new DocumentTaskLambda((AppViewModel) this.receiver, (Uri) captured, completion, 3);
            case 4:
                DocumentTaskLambda lifecycleTask = new DocumentTaskLambda((LifecycleBoundScope) captured, completion, 4);
                lifecycleTask.receiver = value;
                return lifecycleTask;
            case 5:
                return new DocumentTaskLambda((MainActivity) this.receiver, (String) captured, completion, 5);
            case 6:
                return new DocumentTaskLambda((MarkdownRenderer) this.receiver, (String) captured, completion, 6);
            case 7:
                DocumentTaskLambda themeTask = new DocumentTaskLambda((ThemeMode) captured, completion, 7);
                themeTask.receiver = value;
                return themeTask;
            case 8:
                DocumentTaskLambda fontTask = new DocumentTaskLambda((FontFamily) captured, completion, 8);
                fontTask.receiver = value;
                return fontTask;
            case 9:
                DocumentTaskLambda settingsTask = new DocumentTaskLambda((FontSettings) captured, completion, 9);
                settingsTask.receiver = value;
                return settingsTask;
            case 10:
                DocumentTaskLambda styleTask = new DocumentTaskLambda((TextStyleSpec) captured, completion, 10);
                styleTask.receiver = value;
                return styleTask;
            case 11:
                return new DocumentTaskLambda((String) this.receiver, (ReaderSearchViewModel) captured, completion, 11);
            default:
                return new DocumentTaskLambda((ReaderSearchViewModel) this.receiver, (Uri) captured, completion, 12);
        }
    }

    @Override
    public final Object invoke(Object value, Object completionArg) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Continuation completion = (Continuation) completionArg;
                DocumentTaskLambda lambda = (DocumentTaskLambda) create(value, completion);
                return lambda.invokeSuspend(unit);
            case 1:
                Continuation completion2 = (Continuation) completionArg;
                DocumentTaskLambda lambda2 = (DocumentTaskLambda) create(value, completion2);
                return lambda2.invokeSuspend(unit);
            case 2:
                Continuation completion3 = (Continuation) completionArg;
                DocumentTaskLambda lambda3 = (DocumentTaskLambda) create(value, completion3);
                return lambda3.invokeSuspend(unit);
            case 3:
                Continuation completion4 = (Continuation) completionArg;
                DocumentTaskLambda lambda4 = (DocumentTaskLambda) create(value, completion4);
                return lambda4.invokeSuspend(unit);
            case 4:
                Continuation completion5 = (Continuation) completionArg;
                DocumentTaskLambda lambda5 = (DocumentTaskLambda) create(value, completion5);
                lambda5.invokeSuspend(unit);
                return unit;
            case 5:
                Continuation completion6 = (Continuation) completionArg;
                DocumentTaskLambda lambda6 = (DocumentTaskLambda) create(value, completion6);
                lambda6.invokeSuspend(unit);
                return unit;
            case 6:
                Continuation completion7 = (Continuation) completionArg;
                DocumentTaskLambda lambda7 = (DocumentTaskLambda) create(value, completion7);
                return lambda7.invokeSuspend(unit);
            case 7:
                Continuation completion8 = (Continuation) completionArg;
                DocumentTaskLambda lambda8 = (DocumentTaskLambda) create(value, completion8);
                lambda8.invokeSuspend(unit);
                return unit;
            case 8:
                Continuation completion9 = (Continuation) completionArg;
                DocumentTaskLambda lambda9 = (DocumentTaskLambda) create(value, completion9);
                lambda9.invokeSuspend(unit);
                return unit;
            case 9:
                Continuation completion10 = (Continuation) completionArg;
                DocumentTaskLambda lambda10 = (DocumentTaskLambda) create(value, completion10);
                lambda10.invokeSuspend(unit);
                return unit;
            case 10:
                Continuation completion11 = (Continuation) completionArg;
                DocumentTaskLambda lambda11 = (DocumentTaskLambda) create(value, completion11);
                lambda11.invokeSuspend(unit);
                return unit;
            case 11:
                Continuation completion12 = (Continuation) completionArg;
                DocumentTaskLambda lambda12 = (DocumentTaskLambda) create(value, completion12);
                lambda12.invokeSuspend(unit);
                return unit;
            default:
                Continuation completion13 = (Continuation) completionArg;
                DocumentTaskLambda lambda13 = (DocumentTaskLambda) create(value, completion13);
                return lambda13.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object captured = this.captured;
        switch (i) {
            case 0:
                TextRenderUtils.throwIfFailure(result);
                CoroutineScope launchScope = (CoroutineScope) this.receiver;
                JobHolder holder = (JobHolder) captured;
                // The previous job is taken out and the slot left empty. The new ChainedTask
                // receives it, and no other caller can take it after this swap.
                Job previous = holder.current.getAndSet(null);
                AtomicReference atomicReference = holder.current;
                Job job = RuntimeHelpers.launch(launchScope, null, null, new ChainedTask(previous, holder, null, 12), 3);
                // Stores the new job unless another one was stored in the meantime
                boolean stored = true;
                // The loop retries only while the slot reads null. If another job has been stored
                // meanwhile, it stops and returns false, leaving that other job in place.
                while (!atomicReference.compareAndSet(null, job)) {
                    if (atomicReference.get() != null) {
                        stored = false;
                        break;
                    }
                }
                return stored;
            case 1:
                TextRenderUtils.throwIfFailure(result);
                StateEntry entry = (StateEntry) this.receiver;
                // True only for an ActiveEntry whose order is not greater than the captured
                // entry's. For example, orders 3 against 5 give true and 6 against 5 give false.
                return entry instanceof ActiveEntry && !(entry.order > ((StateEntry) captured).order);
            case 2:
                TextRenderUtils.throwIfFailure(result);
                Context context = ((EditorViewModel) this.receiver).context;
                context.getClass();
                ContentResolver contentResolver = context.getContentResolver();
                try {
                    // Asks the content provider for just the display name column of this document.
                    Cursor query = contentResolver.query((Uri) captured, new String[]{"_display_name"}, null, null, null);
                    if (query != null) {
                        boolean moved;
                        String string = null;
                        try {
                            // The cursor is closed on both paths: closeFinally on a throw and
                            // close() otherwise.
                            moved = query.moveToFirst();
                            if (moved) {
                                string = query.getString(0);
                            }
                        } catch (Throwable th) {
                            ReaderComposables.closeFinally(query, th);
                            throw th;
                        }
                        query.close();
                        // A found row returns its first column, which may itself be null. No
                        // cursor or no row falls through to the path segment.
                        if (moved) {
                            return string;
                        }
                    }
                } catch (CancellationException e) {
                    // Cancellation is rethrown so the coroutine still stops. Other errors from the
                    // query fall back to the last path segment, which can be null.
                    throw e;
                } catch (Exception ignored) {
                }
                return ((Uri) captured).getLastPathSegment();
            case 3:
                TextRenderUtils.throwIfFailure(result);
                Object displayName = null;
                try {
                    Context context2 = ((AppViewModel) this.receiver).context;
                    context2.getClass();
                    Cursor query2 = context2.getContentResolver().query((Uri) captured, new String[]{"_display_name"}, null, null, null);
                    if (query2 != null) {
                        String string2;
                        try {
                            // Here the lookup never returns early; no row gives null and leads to
                            // the fallback below.
                            string2 = query2.moveToFirst() ? query2.getString(0) : null;
                        } catch (Throwable th) {
                            ReaderComposables.closeFinally(query2, th);
                            throw th;
                        }
                        query2.close();
                        displayName = string2;
                    }
                } catch (Exception ignored) {
                }
                // An exception in the lookup also leaves displayName null, so this kind always
                // ends with a non-null string.
                if (displayName == null) {
                    // Fall back to the last part of the URI path
                    Uri uri = (Uri) captured;
                    String lastPathSegment = uri.getLastPathSegment();
                    Object tail = null;
                    if (lastPathSegment != null) {
                        // Takes the text after the last slash, or the whole segment if it has
                        // none. For example, "docs/notes.md" gives "notes.md", and "notes.md"
                        // stays as it is.
                        tail = StringsKt.substringAfterLast(lastPathSegment, '/', lastPathSegment);
                    }
                    if (tail == null) {
                        // A Uri without any path segment yields an empty name rather than null.
                        return "";
                    }
                    displayName = tail;
                }
                return displayName;
            case 4:
                TextRenderUtils.throwIfFailure(result);
                CoroutineScope scope = (CoroutineScope) this.receiver;
                LifecycleBoundScope boundScope = (LifecycleBoundScope) captured;
                Lifecycle lifecycle = boundScope.lifecycle;
                // Any state at least INITIALIZED registers the scope as a lifecycle observer. Only
                // DESTROYED ranks below it, and then the job of the running scope is cancelled
                // instead.
                if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(boundScope);
                } else {
                    Job handle = scope.getCoroutineContext().get(Job.Key);
                    if (handle != null) {
                        handle.cancel(null);
                    }
                }
                return unit;
            case 5:
                TextRenderUtils.throwIfFailure(result);
                MainActivity mainActivity = (MainActivity) this.receiver;
                String str = (String) captured;
                int i2 = MainActivity.STABILITY;
                // Content is set first, then the version counter rises by one on every call even
                // when the text is unchanged, and only then does the ready flag become true.
                mainActivity.content.setValue(str);
                LongStateHolder version = mainActivity.contentVersion;
                version.setLongValue(version.getLongValue() + 1L);
                mainActivity.contentReady.setValue(Boolean.TRUE);
                return unit;
            case 6:
                TextRenderUtils.throwIfFailure(result);
                Markwon markwon = ((MarkdownRenderer) this.receiver).markwon;
                // Parsing happens outside the lock; only the render step is serialized.
                org.commonmark.node.Node parse = markwon.parse((String) captured);
                parse.getClass();
                Object render;
                // Markwon's table plugin keeps the rows of the render in progress, so renders
                // through one Markwon (the reader's and the editor's jobs) run one at a time.
                synchronized (markwon) {
                    render = markwon.render(parse);
                }
                render.getClass();
                SpannableStringBuilder spannableStringBuilder = null;
                // Only a SpannableStringBuilder result is post-processed; any other render result
                // is returned as it came.
                if (render instanceof SpannableStringBuilder) {
                    spannableStringBuilder = (SpannableStringBuilder) render;
                }
                if (spannableStringBuilder != null) {
                    // Each TableSpan gets a TableSpan2 over the same range. Spans that are
                    // detached (start -1) or cover an empty range are skipped.
                    Iterator it = ArrayIteratorKt.iterator(spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), TableSpan.class));
                    while (it.hasNext()) {
                        TableSpan tableSpan = (TableSpan) it.next();
                        int spanStart = spannableStringBuilder.getSpanStart(tableSpan);
                        int spanEnd = spannableStringBuilder.getSpanEnd(tableSpan);
                        if (spanStart >= 0 && spanEnd > spanStart) {
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the
                            // range outside the added span.
                            spannableStringBuilder.setSpan(new TableSpan2(), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    return spannableStringBuilder;
                }
                return render;
            case 7:
                // Kinds 7 to 10 each write one enum choice into the preferences being edited,
                // which arrive as the incoming value. The stored text is the constant's name(), so
                // it follows any rename of the constant.
                MutablePreferences editor = (MutablePreferences) this.receiver;
                TextRenderUtils.throwIfFailure(result);
                KProperty preferences = SettingsKeys.PREFERENCES;
                editor.set(SettingsKeys.THEME_MODE, ((ThemeMode) captured).name());
                return unit;
            case 8:
                MutablePreferences editor2 = (MutablePreferences) this.receiver;
                TextRenderUtils.throwIfFailure(result);
                KProperty preferences2 = SettingsKeys.PREFERENCES;
                editor2.set(SettingsKeys.FONT_CHOICE, ((FontFamily) captured).name());
                return unit;
            case 9:
                MutablePreferences editor3 = (MutablePreferences) this.receiver;
                TextRenderUtils.throwIfFailure(result);
                KProperty preferences3 = SettingsKeys.PREFERENCES;
                editor3.set(SettingsKeys.FONT_SETTINGS, ((FontSettings) captured).name());
                return unit;
            case 10:
                MutablePreferences editor4 = (MutablePreferences) this.receiver;
                TextRenderUtils.throwIfFailure(result);
                KProperty preferences4 = SettingsKeys.PREFERENCES;
                editor4.set(SettingsKeys.TEXT_STYLE, ((TextStyleSpec) captured).name());
                return unit;
            case 11:
                TextRenderUtils.throwIfFailure(result);
                String str2 = (String) this.receiver;
                // A null or blank query leaves the search unchanged; otherwise it is set with
                // false as the second argument.
                if (str2 == null || StringsKt.isBlank(str2)) {
                    return unit;
                }
                ((ReaderSearchViewModel) captured).setQuery(str2, false);
                return unit;
            default:
                Uri uri2 = (Uri) captured;
                TextRenderUtils.throwIfFailure(result);
                // Same lookup and fallback as kind 2, except that the resolver comes from the view
                // model's application.
                Context context3 = ((ReaderSearchViewModel) this.receiver).getApplication();
                context3.getClass();
                ContentResolver contentResolver2 = context3.getContentResolver();
                try {
                    Cursor query3 = contentResolver2.query(uri2, new String[]{"_display_name"}, null, null, null);
                    if (query3 != null) {
                        boolean moved;
                        String string3 = null;
                        try {
                            moved = query3.moveToFirst();
                            if (moved) {
                                string3 = query3.getString(0);
                            }
                        } catch (Throwable th) {
                            ReaderComposables.closeFinally(query3, th);
                            throw th;
                        }
                        query3.close();
                        if (moved) {
                            return string3;
                        }
                    }
                } catch (CancellationException e2) {
                    throw e2;
                } catch (Exception ignored) {
                }
                return uri2.getLastPathSegment();
        }
    }

    /**
     * Used for kinds whose receiver create sets later; until then receiver stays null.
     */
    public DocumentTaskLambda(Object captured, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.captured = captured;
    }
}
