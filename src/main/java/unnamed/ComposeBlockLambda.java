/*
 * Stores the arguments for one call to ut.e and makes that call each time it is invoked with a
 * composer. Each switch branch in invoke makes the identical call, so variant does not change the
 * outcome. The stored changed flags are passed on after bit 0 is set and the result goes through
 * ov.V. The return value is always kotlin.Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Re-invokes ut.e with the captured arguments and the composer passed to invoke.
 */
public final class ComposeBlockLambda extends Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   /**
    * Selects a switch branch in invoke; every branch does the same work, so any int value,
    * including negatives, gives the same result.
    */
   public final int variant;
   public final NavHostController host;
   public final NavGraph options;
   public final w31 modifier;
   public final Alignment shape;
   public final kotlin.jvm.functions.Function1 onBack;
   public final kotlin.jvm.functions.Function1 onForward;
   public final kotlin.jvm.functions.Function1 onRefresh;
   public final kotlin.jvm.functions.Function1 onClose;
   public final int changed;

   /**
    * Unlike the field order, variant is the last parameter here; super(2) declares the arity that
    * matches Function2.
    */
   public ComposeBlockLambda(NavHostController host, NavGraph options, w31 modifier, Alignment shape, kotlin.jvm.functions.Function1 onBack, kotlin.jvm.functions.Function1 onForward, kotlin.jvm.functions.Function1 onRefresh, kotlin.jvm.functions.Function1 onClose, int changed, int variant) {
      super(2);
      this.variant = variant;
      this.host = host;
      this.options = options;
      this.modifier = modifier;
      this.shape = shape;
      this.onBack = onBack;
      this.onForward = onForward;
      this.onRefresh = onRefresh;
      this.onClose = onClose;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      Object unit = kotlin.Unit.INSTANCE;
      int changed = this.changed;
      switch (variant) {
         case 0:
            {
               Composer $composer = (Composer) composerArg;
               // OR-ing 1 sets the lowest bit before ov.V is applied; for example, a captured
               // value of 6 is passed to ov.V as 7.
               int updatedChanged = ov.V(changed | 1);
               ut.e(host, options, this.modifier, shape, onBack, onForward, onRefresh, onClose, $composer, updatedChanged);
               return unit;
            }
         case 1:
            {
               Composer $composer = (Composer) composerArg;
               int updatedChanged = ov.V(changed | 1);
               ut.e(host, options, this.modifier, shape, onBack, onForward, onRefresh, onClose, $composer, updatedChanged);
               return unit;
            }
         default:
            {
               Composer $composer = (Composer) composerArg;
               int updatedChanged = ov.V(changed | 1);
               ut.e(host, options, this.modifier, shape, onBack, onForward, onRefresh, onClose, $composer, updatedChanged);
               return unit;
            }
      }
   }
}
