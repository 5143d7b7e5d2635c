/*
 * Runs one of eight pointer-input routines chosen by kind, and casts target to the type that
 * routine needs. Kinds 0, 1, 5 and 6 pass a handler built from target to gv.m. Kinds 2 and 4 go
 * through n82.c. Kind 3 calls J0 on the scope, and any other kind wraps scope and target for ut.E.
 * Every branch forwards the same continuation and returns its result by the same rule.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.jvm.internal.Ref;

public final class PointerHandler implements PointerInputEventHandler {
  /**
   * Must match the runtime type of target: 0 expects w7, 1 eb2, 2 Function0, 3 Function1, 4 h12, 5
   * n52, 6 TextContextMenuGestureNode, other values w92. A mismatch fails with ClassCastException
   * in invoke.
   */
  public final int kind;
  public final Object target;

  public PointerHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(PointerInputScope scope, kotlin.coroutines.Continuation $completion) {
    int kind = this.kind;
    Object target = this.target;
    Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    Object unit = kotlin.Unit.INSTANCE;
    switch (kind) {
    case 0:
      {
        w7 owner = (w7) target;
        Object result = gv.m(scope, new u7(owner, null, 0), $completion);
        // The suspension marker is returned unchanged so the caller can suspend; any completed
        // result becomes kotlin.Unit.INSTANCE.
        return result == suspended ? result : unit;
      }
    case 1:
      {
        eb2 field = (eb2) target;
        cp0 controller = field.z;
        cb2 textState = field.y;
        // Cases 1 and 3 cast the scope to SuspendingPointerInputModifierNodeImpl, so they throw
        // ClassCastException for any other PointerInputScope implementation.
        SuspendingPointerInputModifierNodeImpl pointerScope = (SuspendingPointerInputModifierNodeImpl) scope;
        LayoutCoordinates layoutCoordinates = ut.d0(pointerScope).F;
        // The coordinates are placed in a mutable Ref.ObjectRef that is handed to the qi instance
        // together with the controller and text state read from the field.
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = layoutCoordinates;
        Object result = gv.m(scope, new qi(holder, controller, textState, null), $completion);
        if (result != suspended) {
          result = unit;
        }

        return result == suspended ? result : unit;
      }
    case 2:
      {
        kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) target;
        // The trailing 7 is passed to n82.c as is, alongside a null argument and a ge built from
        // the callback.
        Object result = n82.c(scope, null, new ge(callback, 3), $completion, 7);
        return result == suspended ? result : unit;
      }
    case 3:
      {
        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) target;
        hp1 handler = new hp1(callback, null, 1);
        Object result = ((SuspendingPointerInputModifierNodeImpl) scope).J0(handler, $completion);
        return result == suspended ? result : unit;
      }
    case 4:
      {
        h12 owner = (h12) target;
        Object result = n82.c(scope, new f12(owner, null), new x02(owner, 2), $completion, 3);
        return result == suspended ? result : unit;
      }
    case 5:
      {
        n52 owner = (n52) target;
        Object result = gv.m(scope, new qi(owner, null), $completion);
        return result == suspended ? result : unit;
      }
    case 6:
      {
        TextContextMenuGestureNode owner = (TextContextMenuGestureNode) target;
        // Turns owner's tryShowContextMenu method, identified by its name and JVM signature, into
        // a function value that the hp1 handler receives.
        BoundFunctionReference showContextMenu = new BoundFunctionReference(1, owner, TextContextMenuGestureNode.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0, 0, 10);
        Object result = gv.m(scope, new hp1(showContextMenu, null, 0), $completion);
        if (result != suspended) {
          result = unit;
        }

        return result == suspended ? result : unit;
      }
    // Handles every kind outside 0 to 6, negatives included.
    default:
      {
        w92 owner = (w92) target;
        Object result = ut.E(new y10(scope, owner, null, 1), $completion);
        if (result != suspended) {
          result = unit;
        }

        return result == suspended ? result : unit;
      }
    }
  }
}
