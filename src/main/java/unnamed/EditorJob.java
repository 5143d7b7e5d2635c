/*
 * Wraps the editor's long-running work as a SuspendLambda so viewModelScope.launch can start it.
 * create builds a fresh copy with the same view model and kind, invoke starts that copy, and
 * invokeSuspend makes a single call into EditorActions.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * EditorViewModel coroutine: kind 0 follows the stored settings (started in init), kind 2 renders
 * the preview (setMode(Preview) after an edit), kind 15 loads the file.
 */
public final class EditorJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel viewModel;
    public final int kind;
    public int label;

    public EditorJob(EditorViewModel viewModel, Continuation completion, int kind) {
        super(2, completion);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EditorJob(viewModel, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EditorJob) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The body is one tail call: once it suspended, resuming here means it has finished.
        if (label != 0) {
            return kotlin.Unit.INSTANCE;
        }
        label = 1;
        // Kind 15 loads the file. Every other kind, 0 and 2 included, goes to runEditorJob, which
        // treats any non-zero kind as a preview render.
        return kind == 15 ? EditorActions.loadFile(viewModel, this) : EditorActions.runEditorJob(viewModel, kind, this);
    }
}
