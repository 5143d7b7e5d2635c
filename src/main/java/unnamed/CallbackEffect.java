/*
 * Adapts HomeViewModel's callback loop to a coroutine body. create makes a fresh copy for each
 * start, invoke starts that copy, and invokeSuspend hands runCallback a supplier that reads latest
 * each time it is called. An event therefore reaches whatever callback the holder has at that
 * moment, not the one present at launch.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Home's LaunchedEffect body that hands the view model's events to navigation through the newest
 * callback: kind 0 onFileOpened(uri), kind 1 onFileCreated(uri, name).
 */
public final class CallbackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;
    public final StateHolder latest;
    public final int kind;
    public int label;

    public CallbackEffect(HomeViewModel viewModel, StateHolder latest, Continuation completion, int kind) {
        super(2, completion);
        this.viewModel = viewModel;
        this.latest = latest;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CallbackEffect(viewModel, latest, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CallbackEffect) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // runCallback is the only suspension point. After it suspends, a resume finds label 1 and
        // simply completes.
        if (label != 0) {
            return kotlin.Unit.INSTANCE;
        }
        label = 1;
        return viewModel.runCallback(() -> latest.getValue(), kind, this);
    }
}
