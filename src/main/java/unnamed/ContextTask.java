package unnamed;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * EditorViewModel's withContext blocks. Kind 17 (uri, view model) gives the Markdown for an
 * imported image, its display name as alt text. Kind 18 (view model, text) renders the text with
 * the view model's Markwon renderer (DocumentTaskLambda kind 6, which also marks the tables).
 */
public final class ContextTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final int kind;

    public ContextTask(Object first, Object second, Continuation completion, int kind) {
        super(2, completion);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ContextTask(first, second, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContextTask) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (kind == 17) {
            Uri uri = (Uri) first;
            String name = (String) new DocumentTaskLambda((EditorViewModel) second, uri, null, 2).invokeSuspend(kotlin.Unit.INSTANCE);
            return "![" + (name != null ? name : "image") + "](" + uri + ")";
        }
        EditorViewModel viewModel = (EditorViewModel) first;
        return new DocumentTaskLambda(viewModel.getMarkdownStyle(), (String) second, null, 6).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
