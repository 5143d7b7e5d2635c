/*
 * Adapts HomeViewModel.runLauncher to a two-argument suspend lambda. Each invoke builds a fresh
 * copy through create, and its first step starts the request collect for its kind. It returns
 * whatever that call returns, which is the suspended marker while the loop waits.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Home's LaunchedEffect body: opens a picker each time the view model asks. Kind 0 is the
 * OpenDocument launcher, kind 1 the CreateDocument one.
 */
public final class LauncherEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;
    public final ActivityLauncher launcher;
    public final int kind;
    public int label;

    public LauncherEffect(HomeViewModel viewModel, ActivityLauncher launcher, Continuation completion, int kind) {
        super(2, completion);
        this.viewModel = viewModel;
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a new object, so label starts at 0 every time.
        return new LauncherEffect(viewModel, launcher, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LauncherEffect) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried by the resumed result before any state is read.
        ResultKt.throwOnFailure(result);
        // The collect below only ends by cancellation; a resumed label 1 just finishes.
        if (label != 0) {
            return kotlin.Unit.INSTANCE;
        }
        // Setting label before the call means a later resume of this object returns instead of
        // starting a second collector.
        label = 1;
        return viewModel.runLauncher(launcher, kind, this);
    }
}
