/*
 * Runs EditorViewModel work as suspend bodies for withContext. The constructor's two untyped slots
 * mean different things per kind and are cast back in invokeSuspend. create copies the slots for
 * every start. invokeSuspend runs the whole body without suspending and calls DocumentTaskLambda's
 * invokeSuspend directly to get the name or the rendering.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * EditorViewModel's withContext blocks. Kind 17 (uri, view model) copies an imported image into
 * the app's own files under its display name (DocumentTaskLambda kind 3) and gives the copy's
 * URI. Kind 18 (view model, text) renders the text with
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
            EditorViewModel viewModel = (EditorViewModel) second;
            String name = (String) new DocumentTaskLambda(viewModel, uri, null, 3).invokeSuspend(kotlin.Unit.INSTANCE);
            Context context = viewModel.context;
            // An empty display name falls back to "image", and the copy goes under files/images. A
            // second import with the same name overwrites the earlier copy, because
            // FileOutputStream truncates.
            File copy = new File(new File(context.getFilesDir(), "images"), name.isEmpty() ? "image" : name);
            // The folder is created before the stream opens; mkdirs does nothing when the folder
            // already exists.
            copy.getParentFile().mkdirs();
            // try-with-resources closes both streams even when the copy fails. The IOException is
            // wrapped because invokeSuspend declares no checked exceptions.
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // The caller gets a file URI for the private copy, not the URI that was picked.
            return Uri.fromFile(copy);
        }
        // Every kind other than 17 is handled as kind 18.
        EditorViewModel viewModel = (EditorViewModel) first;
        return new DocumentTaskLambda(viewModel.getMarkdownStyle(), (String) second, null, 6).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
