/*
 * Holds the Compose screens and cards of a document reader, plus the helpers they and the runtime
 * rely on: theme-token constants, animation-spec builders, Kotlin cast and arity checks, exception
 * helpers, 3x3 color-matrix math and color-space adaptation. The composables share one shape: open
 * a restart group, fold the caller's changed bits and per-argument checks into a dirty mask, run
 * the body or skip to the group end, then store a restarter built from the original arguments on
 * the returned scope. Bodies cache callbacks, effects and derived values with rememberedValue and
 * updateRememberedValue, using ComposerSentinels.EMPTY to mark an empty slot. The color path
 * chains fixInvalidColors into chromaticAdaptation, which uses multiplyMatrixVector, invert3x3 and
 * multiplyMatrices. The static fields are global state set once in the static block.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.LifecycleOwner;

import kotlin.ExceptionsKt;
import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract and made only of static members, so it cannot be instantiated directly and acts as a
 * namespace for the functions and constants below.
 */
public abstract class ReaderComposables {
    /**
     * The only non-final static field: any code can reassign it, and as it is not volatile there
     * is no ordering guarantee between threads that read and write it.
     */
    public static VectorIcon currentHeading;
    public static final IndexedFactory indexedFactoryZero = new IndexedFactory(0);
    public static final IndexedFactory indexedFactoryOne = new IndexedFactory(1);
    public static final DefaultHolder defaultHolder = new DefaultHolder();
    public static final ComposableLambda composableOne;
    public static final ComposableLambda composableTwo;
    public static final ComposableLambda composableThree;
    public static final ComposableLambda composableFour;
    public static final ColorKey primaryKey;
    public static final TypographyKey labelLargeKey;
    public static final ColorKey surfaceContainerHighKey;
    public static final ShapeKey cornerExtraLargeKey;
    public static final ColorKey onSurfaceKey;
    public static final TypographyKey headlineSmallKey;
    public static final ColorKey onSurfaceVariantKey;
    public static final TypographyKey bodyMediumKey;
    public static final ColorKey secondaryKey;
    /**
     * One ScrollState created at class initialisation and shared by every reader of this field, so
     * whatever state it holds is common to all of them.
     */
    public static final ScrollState defaultScrollState;
    public static final ColorKey onSurfaceVariantAlias;
    public static final ColorKey primaryAlias;
    public static final ColorKey surfaceContainerHighestKey;
    public static final ShapeKey cornerExtraSmallTopKey;
    public static final ColorKey onSurfaceAlias;
    /**
     * The 0.38F alpha fields are separate constants that happen to hold equal values; changing one
     * leaves the others, and fillAlpha's 0.12F, untouched.
     */
    public static final float disabledAlpha;
    public static final ColorKey disabledContentKey;
    public static final float disabledAlpha2;
    public static final ColorKey disabledContentKey2;
    public static final float disabledAlpha3;
    public static final ColorKey disabledContentKey3;
    public static final float disabledAlpha4;
    public static final ColorKey disabledContentKey4;
    public static final float disabledAlpha5;
    public static final ColorKey disabledContentKey5;
    public static final float disabledAlpha6;
    public static final ColorKey errorKey;
    public static final ColorKey errorAlias;
    public static final ColorKey disabledContentKey6;
    public static final ColorKey errorAlias2;
    public static final ColorKey onSurfaceVariantAlias2;
    public static final ColorKey errorAlias3;
    public static final ColorKey errorAlias4;
    public static final ColorKey primaryAlias2;
    public static final ColorKey disabledContentKey7;
    public static final ColorKey primaryAlias3;
    public static final ColorKey onSurfaceVariantAlias3;
    public static final ColorKey onSurfaceVariantAlias4;
    public static final ColorKey onSurfaceVariantAlias5;
    public static final ColorKey disabledContentKey8;
    public static final ColorKey onSurfaceVariantAlias6;
    public static final ColorKey onSurfaceVariantAlias7;
    public static final ColorKey onSurfaceVariantAlias8;
    public static final ColorKey onSurfaceVariantAlias9;
    public static final ColorKey onSurfaceVariantAlias10;
    public static final ColorKey onSurfaceVariantAlias11;
    public static final ColorKey onSurfaceVariantAlias12;
    /**
     * A fresh Object whose only useful property is its identity, so it can only be recognised with
     * ==, never with equals against another value.
     */
    public static final Object SENTINEL_LOCK;
    public static final ColorKey onSurfaceVariantAlias13;
    public static final float disabledAlpha7;
    public static final ColorKey onSurfaceVariantAlias14;
    public static final ColorKey outlineVariantKey;
    /**
     * Zero-length, so its contents can never change, which lets one instance be handed to every
     * caller.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE;
    public static final ColorKey primaryAlias4;
    public static final ColorKey scrimKey;
    public static final ColorKey primaryAlias5;
    public static final ColorKey onSurfaceAlias2;
    public static final float disabledAlpha8;
    public static final ColorKey onSurfaceAlias3;
    public static final float disabledAlpha9;
    public static final ColorKey onSurfaceAlias4;
    public static final float fillAlpha;
    public static final ColorKey primaryAlias6;
    public static final float minTouchSize;
    public static final ShapeKey cornerFullKey;
    public static final float fourDp;
    public static final ColorKey secondaryContainerKey;
    public static final float sixteenDp;
    public static final float fourDp2;
    /**
     * The single FlingDecay that conditionalModifier passes into every ExpandedBoundsElement it
     * creates.
     */
    public static final FlingDecay defaultFlingDecay;

    static {
        // The four ComposableLambda singletons are built first, each from a LambdaBlock or
        // LambdaBlockTwo variant chosen by its int argument, a fixed int key and false; they exist
        // once per class load and every composition that reads them gets the same instance.
        LambdaBlock lambdaBlock1 = new LambdaBlock(25);
        composableOne = new ComposableLambda(-296256087, lambdaBlock1, false);
        LambdaBlockTwo lambdaBlock2 = new LambdaBlockTwo(2);
        composableTwo = new ComposableLambda(-1280889201, lambdaBlock2, false);
        LambdaBlock lambdaBlock3 = new LambdaBlock(26);
        composableThree = new ComposableLambda(-1659287610, lambdaBlock3, false);
        LambdaBlock lambdaBlock4 = new LambdaBlock(27);
        composableFour = new ComposableLambda(-1254860881, lambdaBlock4, false);
        primaryKey = ColorKey.Primary;
        labelLargeKey = TypographyKey.LabelLarge;
        surfaceContainerHighKey = ColorKey.SurfaceContainerHigh;
        cornerExtraLargeKey = ShapeKey.CornerExtraLarge;
        onSurfaceKey = ColorKey.OnSurface;
        headlineSmallKey = TypographyKey.HeadlineSmall;
        onSurfaceVariantKey = ColorKey.OnSurfaceVariant;
        bodyMediumKey = TypographyKey.BodyMedium;
        secondaryKey = ColorKey.Secondary;
        defaultScrollState = new ScrollState(false);
        // Each alias copies a field assigned earlier in this block, so every chain ends at one
        // enum constant: onSurfaceVariantAlias14 walks back through the earlier aliases to
        // onSurfaceVariantKey, which is ColorKey.OnSurfaceVariant. Java's definite-assignment rule
        // rejects reading a blank final before it is assigned, so moving an alias above its source
        // stops the class from building.
        onSurfaceVariantAlias = onSurfaceVariantKey;
        primaryAlias = primaryKey;
        surfaceContainerHighestKey = ColorKey.SurfaceContainerHighest;
        cornerExtraSmallTopKey = ShapeKey.CornerExtraSmallTop;
        onSurfaceAlias = onSurfaceKey;
        disabledAlpha = 0.38F;
        // disabledContentKey through disabledContentKey8 all lead back to onSurfaceAlias and hence
        // ColorKey.OnSurface; onSurfaceAlias2 to onSurfaceAlias4, assigned further down from
        // disabledContentKey8, hold the same constant.
        disabledContentKey = onSurfaceAlias;
        disabledAlpha2 = 0.38F;
        disabledContentKey2 = disabledContentKey;
        disabledAlpha3 = 0.38F;
        disabledContentKey3 = disabledContentKey2;
        disabledAlpha4 = 0.38F;
        disabledContentKey4 = disabledContentKey3;
        disabledAlpha5 = 0.38F;
        disabledContentKey5 = disabledContentKey4;
        disabledAlpha6 = 0.38F;
        // errorAlias to errorAlias4 chain back to this ColorKey.Error, just as primaryAlias to
        // primaryAlias6 chain back to ColorKey.Primary.
        errorKey = ColorKey.Error;
        errorAlias = errorKey;
        disabledContentKey6 = disabledContentKey5;
        errorAlias2 = errorAlias;
        onSurfaceVariantAlias2 = onSurfaceVariantAlias;
        errorAlias3 = errorAlias2;
        errorAlias4 = errorAlias3;
        primaryAlias2 = primaryAlias;
        disabledContentKey7 = disabledContentKey6;
        primaryAlias3 = primaryAlias2;
        onSurfaceVariantAlias3 = onSurfaceVariantAlias2;
        onSurfaceVariantAlias4 = onSurfaceVariantAlias3;
        onSurfaceVariantAlias5 = onSurfaceVariantAlias4;
        disabledContentKey8 = disabledContentKey7;
        onSurfaceVariantAlias6 = onSurfaceVariantAlias5;
        onSurfaceVariantAlias7 = onSurfaceVariantAlias6;
        onSurfaceVariantAlias8 = onSurfaceVariantAlias7;
        onSurfaceVariantAlias9 = onSurfaceVariantAlias8;
        onSurfaceVariantAlias10 = onSurfaceVariantAlias9;
        onSurfaceVariantAlias11 = onSurfaceVariantAlias10;
        onSurfaceVariantAlias12 = onSurfaceVariantAlias11;
        SENTINEL_LOCK = new Object();
        onSurfaceVariantAlias13 = onSurfaceVariantAlias12;
        disabledAlpha7 = 0.38F;
        onSurfaceVariantAlias14 = onSurfaceVariantAlias13;
        outlineVariantKey = ColorKey.OutlineVariant;
        EMPTY_STACK_TRACE = new StackTraceElement[0];
        primaryAlias4 = primaryAlias3;
        scrimKey = ColorKey.Scrim;
        primaryAlias5 = primaryAlias4;
        onSurfaceAlias2 = disabledContentKey8;
        disabledAlpha8 = 0.38F;
        onSurfaceAlias3 = onSurfaceAlias2;
        disabledAlpha9 = 0.38F;
        onSurfaceAlias4 = onSurfaceAlias3;
        fillAlpha = 0.12F;
        primaryAlias6 = primaryAlias5;
        minTouchSize = 44.0F;
        cornerFullKey = ShapeKey.CornerFull;
        fourDp = 4.0F;
        secondaryContainerKey = ColorKey.SecondaryContainer;
        sixteenDp = 16.0F;
        fourDp2 = 4.0F;
        defaultFlingDecay = new FlingDecay();
    }

    /**
     * FunctionBase is tested first because it reports its arity directly; otherwise the value is
     * matched against Function0 up to Function22 in that order and the first interface it
     * implements gives the arity, with -1 when none does. A value that is not a Function returns
     * false at once. Example: a lambda implementing only Function2 yields 2, so arity 2 returns
     * true and arity 1 false; a value implementing several FunctionN types is judged by the lowest
     * N.
     */
    public static boolean access$isFunctionOfArity(int arity, Object value) {
        return value instanceof Function && (value instanceof FunctionBase ? ((FunctionBase) value).getArity()
                : value instanceof Function0 ? 0
                : value instanceof Function1 ? 1
                : value instanceof Function2 ? 2
                : value instanceof Function3 ? 3
                : value instanceof Function4 ? 4
                : value instanceof Function5 ? 5
                : value instanceof Function6 ? 6
                : value instanceof Function7 ? 7
                : value instanceof Function8 ? 8
                : value instanceof Function9 ? 9
                : value instanceof Function10 ? 10
                : value instanceof Function11 ? 11
                : value instanceof Function12 ? 12
                : value instanceof Function13 ? 13
                : value instanceof Function14 ? 14
                : value instanceof Function15 ? 15
                : value instanceof Function16 ? 16
                : value instanceof Function17 ? 17
                : value instanceof Function18 ? 18
                : value instanceof Function19 ? 19
                : value instanceof Function20 ? 20
                : value instanceof Function21 ? 21
                : value instanceof Function22 ? 22 : -1)
                == arity;
    }

    /**
     * Character.isWhitespace rejects no-break spaces such as U+00A0, while Character.isSpaceChar
     * accepts them, so the OR treats both ordinary whitespace and Unicode space separators as
     * blank.
     */
    public static boolean access$isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Appends one TagElement wrapping tag at the end of the chain with then, after every element
     * already present in modifier.
     */
    public static final Modifier withTag(Modifier modifier, Object tag) {
        return modifier.then(new TagElement(tag));
    }

    // Product of two 3x3 matrices stored in column-major order.
    public static final float[] multiplyMatrices(float[] lhs, float[] rhs) {
        // Entry col*3+row of the result is the dot product of lhs's row and rhs's column;
        // result[1], for example, is lhs[1]*rhs[0] + lhs[4]*rhs[1] + lhs[7]*rhs[2]. A new array is
        // returned on both paths and neither input is written.
        float[] result = new float[9];
        // An operand shorter than nine entries gives the all-zero matrix instead of an exception;
        // entries past index 8 are ignored.
        if (lhs.length < 9 || rhs.length < 9) {
            return result;
        }
        // Several locals are read again for later cells, for example lhs6 in result[0], result[3]
        // and result[6], so each must be assigned before the first cell that uses it.
        float product00 = lhs[0] * rhs[0];
        float lhs3 = lhs[3];
        float rhs1 = rhs[1];
        float lhs6 = lhs[6];
        float rhs2 = rhs[2];
        result[0] = lhs6 * rhs2 + (lhs3 * rhs1 + product00);
        float lhs1 = lhs[1];
        float rhs0 = rhs[0];
        float lhs4 = lhs[4];
        float lhs7 = lhs[7];
        result[1] = lhs7 * rhs2 + (rhs1 * lhs4 + lhs1 * rhs0);
        float product20 = lhs[2] * rhs0;
        float lhs5 = lhs[5];
        float partial2 = rhs[1] * lhs5 + product20;
        float lhs8 = lhs[8];
        result[2] = rhs2 * lhs8 + partial2;
        float lhs0 = lhs[0];
        float product03 = rhs[3] * lhs0;
        float rhs4 = rhs[4];
        float rhs5 = rhs[5];
        result[3] = lhs6 * rhs5 + (lhs3 * rhs4 + product03);
        float lhs1b = lhs[1];
        float rhs3 = rhs[3];
        result[4] = lhs7 * rhs5 + (lhs4 * rhs4 + lhs1b * rhs3);
        float lhs2 = lhs[2];
        result[5] = rhs5 * lhs8 + (lhs5 * rhs[4] + rhs3 * lhs2);
        float product06 = lhs0 * rhs[6];
        float lhs3b = lhs[3];
        float rhs7 = rhs[7];
        float rhs8 = rhs[8];
        result[6] = lhs6 * rhs8 + (lhs3b * rhs7 + product06);
        float rhs6 = rhs[6];
        result[7] = lhs7 * rhs8 + (lhs[4] * rhs7 + lhs1b * rhs6);
        result[8] = lhs8 * rhs8 + (lhs[5] * rhs[7] + lhs2 * rhs6);
        return result;
    }

    // Multiplies a column-major 3x3 matrix with a 3-component vector, writing the result into the vector.
    public static final float[] multiplyMatrixVector(float[] matrix, float[] vector) {
        // A short matrix or vector returns the vector unchanged, so the result alone does not show
        // whether the guard was taken.
        if (matrix.length < 9 || vector.length < 3) {
            return vector;
        }
        // x, y and z are copied before any write because vector[0] is overwritten first while the
        // next two rows still need the old first component. Example: the identity matrix with (1,
        // 2, 3) leaves the vector (1, 2, 3).
        float x = vector[0];
        float y = vector[1];
        float z = vector[2];
        float term0 = matrix[0] * x;
        float partial0 = matrix[3] * y + term0;
        vector[0] = matrix[6] * z + partial0;
        float term1 = matrix[1] * x;
        float partial1 = matrix[4] * y + term1;
        vector[1] = matrix[7] * z + partial1;
        float term2 = matrix[2] * x;
        float partial2 = matrix[5] * y + term2;
        vector[2] = matrix[8] * z + partial2;
        return vector;
    }

    public static SpringSpec createSpringSpec(float dampingRatio, float stiffness, Object visibilityThreshold, int defaultsMask) {
        // Mask value 1 replaces dampingRatio with 1.0, value 2 replaces stiffness with 1500 and
        // value 4 replaces visibilityThreshold with null. Callers here pass 5, so
        // createSpringSpec(0, 400, null, 5) builds SpringSpec(1.0, 400, null) and the 0 given for
        // damping is discarded.
        float ratio = (defaultsMask & 1) != 0 ? 1.0F : dampingRatio;
        float resolvedStiffness = (defaultsMask & 2) != 0 ? 1500.0F : stiffness;
        Object threshold = (defaultsMask & 4) != 0 ? null : visibilityThreshold;
        return new SpringSpec(ratio, resolvedStiffness, threshold);
    }

    public static final Modifier conditionalModifier(boolean enabled, boolean expandBounds, Function0 onTrigger) {
        // The empty modifier is returned unless enabled and PlatformSupport.available both hold,
        // so onTrigger is attached only then. When it is, expandBounds places an
        // ExpandedBoundsElement using the shared defaultFlingDecay in front of the
        // CallbackElement; without it the callback chains onto the empty modifier alone.
        Modifier base = EmptyModifier.INSTANCE;
        if (enabled && PlatformSupport.available) {
            return (expandBounds ? new ExpandedBoundsElement(defaultFlingDecay) : base).then(new CallbackElement(onTrigger));
        }
        return base;
    }

    /**
     * Appends one LayoutAttachElement carrying state, scope, style and color at the end of the
     * given chain.
     */
    public static final Modifier attachLayoutElement(Modifier modifier, LayoutState state, LayoutScope scope, LayoutStyle style, LayoutColor color) {
        return modifier.then(new LayoutAttachElement(state, scope, style, color));
    }

    public static void throwCce(Object value, String targetType) {
        // Builds a message such as "java.lang.String cannot be cast to
        // kotlin.collections.MutableMap", with "null" in front when value is null, and passes the
        // exception through SharedRuntime.sanitizeStackTrace with this class's name before
        // throwing. It never returns normally, which is why callers follow it with throw null.
        String message = (value == null ? "null" : value.getClass().getName()) + " cannot be cast to " + targetType;
        ClassCastException exception = new ClassCastException(message);
        SharedRuntime.sanitizeStackTrace(exception, ReaderComposables.class.getName());
        throw exception;
    }

    public static final boolean attachTrace(Throwable error, Function0 traceProvider) {
        try {
            // Existing suppressed throwables are read first: below API 19 through the reflective
            // getSuppressed method, since Throwable.getSuppressed exists only from API 19 on, with
            // a missing method or null result counting as none; a null apiLevel takes the direct
            // call.
            Integer apiLevel = PlatformVersion.apiLevel;
            Throwable attached = null;
            List suppressedList;
            if (apiLevel != null && apiLevel.intValue() < 19) {
                Method getSuppressed = SuppressedReflection.getSuppressedMethod;
                if (getSuppressed != null) {
                    Object result = getSuppressed.invoke(error, null);
                    if (result != null) {
                        suppressedList = Arrays.asList((Throwable[]) result);
                    } else {
                        suppressedList = CollectionsKt.emptyList();
                    }
                } else {
                    suppressedList = CollectionsKt.emptyList();
                }
            } else {
                Throwable[] suppressed = error.getSuppressed();
                suppressedList = Arrays.asList(suppressed);
            }
            int size = suppressedList.size();
            boolean hasFrames = false;
            // An existing DiagnosticTrace among the suppressed throwables returns false before the
            // provider is called, so repeated calls on one error never stack a second trace.
            for (int index = 0; index < size; index++) {
                if (suppressedList.get(index) instanceof DiagnosticTrace) {
                    return false;
                }
            }
            try {
                // The provider's result counts only when non-null with a non-empty frame list;
                // then it is wrapped in a DiagnosticTrace and the method returns true. A null or
                // empty result attaches nothing and returns false, and if the provider throws,
                // that throwable is attached as suppressed instead while the method still returns
                // false.
                TraceFrames frames = (TraceFrames) traceProvider.invoke();
                if (frames != null && !frames.frames.isEmpty()) {
                    hasFrames = true;
                }
                if (hasFrames) {
                    attached = new DiagnosticTrace(frames);
                }
            } catch (Throwable providerError) {
                attached = providerError;
            }
            if (attached != null) {
                // Attaching as suppressed keeps error itself as the primary throwable; only its
                // suppressed list grows.
                ExceptionsKt.addSuppressed(error, attached);
            }
            return hasFrames;
        } catch (Throwable undeclared) {
            // Anything thrown above, reflection failures included, leaves unchanged through
            // rethrow's unchecked cast, checked exceptions too.
            throw rethrow(undeclared);
        }
    }

    public static TweenSpec createTweenSpec(int durationMillis, int delayMillis, Easing easing, int defaultsMask) {
        // Same mask scheme as createSpringSpec: value 1 selects a 300 ms duration, 2 a zero delay
        // and 4 EasingDefaults.standard, so a mask of 7 yields TweenSpec(300, 0, standard)
        // whatever else is passed.
        int duration = (defaultsMask & 1) != 0 ? 300 : durationMillis;
        int delay = (defaultsMask & 2) != 0 ? 0 : delayMillis;
        Easing resolvedEasing = (defaultsMask & 4) != 0 ? EasingDefaults.standard : easing;
        return new TweenSpec(duration, delay, resolvedEasing);
    }

    // Clamps to [0, 1]; values outside that range beyond the tolerance are stored as NaN.
    public static final int storeUnitValue(float value, float[] target, int index) {
        // Writes into target[index], so an index outside target throws
        // ArrayIndexOutOfBoundsException, and returns 1 when a finite clamped value was stored, 0
        // when NaN was. Trace: about 1.0000005 clamps to 1.0, differs by roughly 5e-7, inside the
        // 1.05e-6 tolerance, so 1.0 is stored and 1 returned; 1.2 or -0.3 store NaN and return 0.
        float clamped = 0.0F;
        // The negated comparison lets NaN through: !(NaN < 0) is true, so clamped becomes NaN,
        // fails the upper clamp and the tolerance test alike, and NaN is stored with 0 returned.
        if (!(value < 0.0F)) {
            clamped = value;
        }
        if (clamped > 1.0F) {
            clamped = 1.0F;
        }
        if (Math.abs(clamped - value) > 1.05e-06F) {
            clamped = Float.NaN;
        }
        target[index] = clamped;
        return !Float.isNaN(clamped) ? 1 : 0;
    }

    public static final void AndroidViewHost(Function1 factory, Modifier modifier, Function1 onRelease, Function1 onUpdate, Composer composer, int changed) {
        composer.startRestartGroup(-180024211);
        // factory, onRelease and onUpdate each add the changed marker (the larger value) or the
        // same marker. 0x180 always sets bit 7, the checked bit of the third slot, so that slot
        // never blocks skipping, while bit 4 of the second slot comes only from the caller. The
        // mask 0x2493 keeps bit 0 and the low bit of each of five three-bit slots; it equals
        // 0x2492 only when every slot carries its same marker and bit 0 is clear, and only then is
        // shouldExecute's second argument false.
        int dirty = changed | (composer.changedInstance(factory) ? 4 : 2) | 0x180 | (composer.changedInstance(onRelease) ? 2048 : 1024)
                | (composer.changedInstance(onUpdate) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // This key hash is read before the replace group opens and is the one written to the
            // node through setKeyHash; innerKeyHash, read inside the group, goes to the view
            // factory instead.
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            // The four focus elements are appended after the caller's modifier, so the caller's
            // elements come first in the chain that gets materialized.
            Modifier materialized = UiHelpers.materializeModifier(composer, modifier.then(ViewFocusGroup.INSTANCE)
                    .then(ViewFocusProperties.INSTANCE).then(ViewFocusTarget.INSTANCE).then(ViewFocusChildren.INSTANCE));
            Density density = composer.consume(CompositionLocals.localDensity);
            LayoutDirection layoutDirection = composer.consume(CompositionLocals.localLayoutDirection);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            LifecycleOwner lifecycleOwner = composer.consume(LifecycleLocals.localLifecycleOwner);
            SavedStateOwner savedStateOwner = composer.consume(SavedStateLocals.localSavedStateOwner);
            composer.startReplaceGroup(1314774735);
            int factoryBits = dirty & 0xe;
            int innerKeyHash = Long.hashCode(composer.compoundKeyHash);
            Context context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            CompositionContext compositionContext = ComposeSupport.rememberCompositionContext(composer);
            SaveableStateRegistry stateRegistry = composer.consume(SaveableLocals.localRegistry);
            View view = composer.consume(AndroidCompositionLocals_androidKt.LocalView);
            // invalid decides whether the cached ViewHolderFactory is rebuilt: a new context,
            // composition context, registry or view instance, a different inner key hash, or a
            // changed factory. For the factory, slot bits 0b100 (changed) make (bits & 6) == 4
            // true, while 0b010 (same) gives 2 ^ 6 = 4, which is not above 4, so composer.changed
            // is not called and the whole term is false.
            boolean invalid = composer.changedInstance(context) | ((factoryBits & 0xe ^ 6) > 4 && composer.changed(factory) || (factoryBits & 6) == 4)
                    | composer.changedInstance(compositionContext) | composer.changedInstance(stateRegistry)
                    | composer.changedInt(innerKeyHash) | composer.changedInstance(view);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerSentinels.EMPTY) {
                ViewHolderFactory newFactory = new ViewHolderFactory(context, factory, compositionContext, stateRegistry, innerKeyHash, view);
                composer.updateRememberedValue(newFactory);
                remembered = newFactory;
            }
            Function0 nodeFactory = (Function0) remembered;
            composer.start(125, 1, null, null);
            // nodeExpected is set before the insert-or-reuse branch: while inserting, a node is
            // created from the remembered factory, otherwise the existing node is reused, and the
            // setters below then push the current locals, modifier, density, owners, layout
            // direction, key hash and both callbacks onto it either way.
            composer.nodeExpected = true;
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdaters.set(composer, NodeSetters.setLocalMap, localMap);
            ComposeUpdaters.set(composer, ViewHostSetters.setModifier, materialized);
            ComposeUpdaters.set(composer, ViewHostSetters.setDensity, density);
            ComposeUpdaters.set(composer, ViewHostSetters.setLifecycleOwner, lifecycleOwner);
            ComposeUpdaters.set(composer, ViewHostSetters.setSavedStateOwner, savedStateOwner);
            ComposeUpdaters.set(composer, ViewHostSetters.setLayoutDirection, layoutDirection);
            ComposeUpdaters.setKeyHash(composer, hashCode, NodeSetters.setKeyHash);
            ComposeUpdaters.set(composer, ViewHostSetters.setUpdate, onUpdate);
            ComposeUpdaters.set(composer, ViewHostSetters.setRelease, onRelease);
            // The two ends close, in order, the node group opened by start(125, ...) and the
            // replace group opened with key 1314774735; each start needs its own end in reverse
            // order.
            composer.end(true);
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        // Every path ends the restart group, and when a scope comes back a restarter is stored
        // holding the same arguments and the caller's original changed bits, not the computed
        // dirty mask.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ViewHostRestarter(factory, modifier, onRelease, onUpdate, changed);
        }
    }

    public static final void EmptyState(Padding padding, Function0 onPrimaryClick, Function0 onSecondaryClick, Composer composer, int changed) {
        composer.startRestartGroup(-1379607571);
        int partialDirty;
        // A slot the caller already filled is trusted as is; for padding, (changed & 6) != 0 skips
        // the comparison. Only empty slots get a fresh 4/2, 32/16 or 256/128 marker from the
        // composer.
        if ((changed & 6) == 0) {
            partialDirty = (composer.changed(padding) ? 4 : 2) | changed;
        } else {
            partialDirty = changed;
        }
        if ((changed & 0x30) == 0) {
            partialDirty |= composer.changedInstance(onPrimaryClick) ? 32 : 16;
        }
        int dirty = (changed & 0x180) == 0 ? partialDirty | (composer.changedInstance(onSecondaryClick) ? 256 : 128) : partialDirty;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            HapticFeedback haptics = composer.consume(CompositionLocals.localHapticFeedback);
            Modifier columnModifier = LayoutModifiers.paddingSymmetric(LayoutModifiers.padding(SizeModifiers.fillMaxSizeElement, padding), 24.0F, 0.0F, 2);
            HorizontalAlignment horizontalAlignment = Alignments.centerHorizontally;
            ColumnMeasurePolicy measurePolicy = Columns.columnMeasurePolicy(UiHelpers.centerArrangement, horizontalAlignment, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = UiHelpers.materializeModifier(composer, columnModifier);
            NodeFactory nodeFactory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdaters.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ComposeUpdaters.set(composer, NodeSetters.setLocalMap, localMap);
            ComposeUpdaters.setKeyHash(composer, hashCode, NodeSetters.setKeyHash);
            ComposeUpdaters.init(composer, NodeSetters.initialize);
            ComposeUpdaters.set(composer, NodeSetters.setModifier, materialized);
            // The spacer weights 1.0 above and 1.3 below split the leftover height 1 : 1.3, so the
            // content sits above the vertical centre: with 230 spare, 100 goes above and 130
            // below.
            ComposeUpdaters.spacer(composer, ColumnWeights.weight(1.0F));
            Painter logo = ScreenHelpers.painterResource(com.markreader.R.drawable.ic_logo, composer);
            CompositionLocalKey colorSchemeLocal = ColorSchemeLocals.localColorScheme;
            long primaryColor = ((ColorScheme) composer.consume(colorSchemeLocal)).primary;
            // The logo is drawn 128 square with a ColorFilter built from the scheme's primary
            // color, so it follows the current theme.
            ColorFilter tint = new ColorFilter(5, primaryColor);
            EmptyModifier base = EmptyModifier.INSTANCE;
            ImageComposables.image(logo, SizeModifiers.size(base, 128.0F), null, null, 0.0F, tint, composer, 440);
            CompositionLocalKey typographyLocal = TypographyLocals.localTypography;
            TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).headlineMedium;
            long titleColor = ((ColorScheme) composer.consume(colorSchemeLocal)).onSurface;
            TextComposables.text("Open a file", LayoutModifiers.paddingSides(base, 0.0F, 24.0F, 0.0F, 0.0F, 13), titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    titleStyle, composer, 54, 0, 131064);
            TextStyle bodyStyle = ((Typography) composer.consume(typographyLocal)).bodyMedium;
            long bodyColor = ((ColorScheme) composer.consume(colorSchemeLocal)).onSurfaceVariant;
            TextComposables.text("Choose a Markdown or source code file to start reading. Recent files will show up here.",
                    LayoutModifiers.paddingSides(base, 0.0F, 8.0F, 0.0F, 0.0F, 13), bodyColor, 0L, null, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, bodyStyle,
                    composer, 54, 0, 130040);
            CompositionLocalKey shapesLocal = ShapeLocals.localShapes;
            RoundedShape primaryShape = ((ShapeScheme) composer.consume(shapesLocal)).extraLarge;
            FixedPadding primaryPadding = new FixedPadding(32.0F, 16.0F, 32.0F, 16.0F);
            Modifier primaryModifier = LayoutModifiers.paddingSides(base, 0.0F, 32.0F, 0.0F, 0.0F, 13);
            // The cached primary click is rebuilt when the haptics instance changes or
            // onPrimaryClick's slot holds exactly the changed marker ((dirty & 0x70) == 32);
            // otherwise the earlier HapticClickAction and the callback it holds stay in use. The
            // secondary button repeats this with 0x380 and 256.
            boolean primaryChanged = composer.changedInstance(haptics) | (dirty & 0x70) == 32;
            Object primaryClick = composer.rememberedValue();
            EmptyValue empty = ComposerSentinels.EMPTY;
            if (primaryChanged || primaryClick == empty) {
                primaryClick = new HapticClickAction(haptics, onPrimaryClick, 0);
                composer.updateRememberedValue(primaryClick);
            }
            MaterialComponents.button((Function0) primaryClick, primaryModifier, false, primaryShape, null, null, null, primaryPadding, ComposeSupport.openFileLabel, composer, 817889328, 372);
            RoundedShape secondaryShape = ((ShapeScheme) composer.consume(shapesLocal)).extraLarge;
            FixedPadding secondaryPadding = new FixedPadding(32.0F, 16.0F, 32.0F, 16.0F);
            Modifier secondaryModifier = LayoutModifiers.paddingSides(base, 0.0F, 12.0F, 0.0F, 0.0F, 13);
            boolean secondaryChanged = composer.changedInstance(haptics) | (dirty & 0x380) == 256;
            Object secondaryClick = composer.rememberedValue();
            if (secondaryChanged || secondaryClick == empty) {
                secondaryClick = new HapticClickAction(haptics, onSecondaryClick, 1);
                composer.updateRememberedValue(secondaryClick);
            }
            MaterialComponents.outlinedButton((Function0) secondaryClick, secondaryModifier, false, secondaryShape, null, null, secondaryPadding, composer, 817889328);
            ComposeUpdaters.spacer(composer, ColumnWeights.weight(1.3F));
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new EmptyStateRestarter(padding, onPrimaryClick, onSecondaryClick, changed, 7);
        }
    }

    public static final void HeadingCard(VectorIcon heading, String title, String subtitle, GroupPosition position, ReaderColors colors, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(503840416);
        // Only heading, colors and onClick are compared; the slots of title, subtitle and position
        // receive no marker, so the comparison of dirty & 0x12493 with 0x12492 can report
        // "unchanged" only when the caller's changed bits already mark those three slots.
        int dirty = changed | (composer.changed(heading) ? 4 : 2) | (composer.changed(colors) ? 16384 : 8192) | (composer.changedInstance(onClick) ? 131072 : 65536);
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            // dirty >> 15 & 0xe moves onClick's slot (bits 16 to 18) down to bits 1 to 3, the slot
            // of clickableSurface's first parameter, and 0x30 fills the slot of its second, the
            // modifier built here. The container is colors.container at 55% alpha.
            Surfaces.clickableSurface(onClick, SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), false, ShapeHelpers.shapeFor(position), ColorValue.withAlpha(0.55F, colors.container), colors.content, 0.0F, 0.0F, null, null,
                    SharedRuntime.rememberComposableLambda(-423159307, new CardContent(heading, title, colors, subtitle, 6), composer), composer, dirty >> 15 & 0xe | 0x30, 964);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new CardRestarter(heading, title, subtitle, position, colors, onClick, changed);
        }
    }

    public static final void HomeScreen(Function0 onTopBarAction, Function1 onFileOpened, Modifier modifier, Function2 onFileCreated, HomeViewModel viewModel, Composer composer, int changed) {
        composer.startRestartGroup(229818531);
        // 0x180 and 0x2000 set the checked bits of the modifier and view-model slots, so only the
        // three callbacks can make the comparison report a change.
        int dirty = changed | (composer.changedInstance(onTopBarAction) ? 4 : 2) | (composer.changedInstance(onFileOpened) ? 32 : 16) | 0x180 | (composer.changedInstance(onFileCreated) ? 2048 : 1024) | 0x2000;
        Modifier resolvedModifier;
        HomeViewModel resolvedViewModel;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            composer.startDefaults();
            // When the caller's bit 0 is set and the composer still reports defaults valid, the
            // passed modifier and view model are reused. Otherwise both come from defaults: the
            // HomeViewModel is obtained from the current ViewModelStoreOwner, with the owner's
            // default creation extras when it provides them, and the modifier becomes the empty
            // modifier.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedModifier = modifier;
                resolvedViewModel = viewModel;
            } else {
                composer.startReplaceableGroup(1729797275);
                ViewModelStoreOwner owner = ViewModelLocals.current(composer);
                // Without an owner there is no store to obtain the view model from;
                // Errors.illegalState receives the message and the method returns.
                if (owner == null) {
                    Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel model = ViewModelFactories.viewModel(Reflection.getOrCreateKotlinClass(HomeViewModel.class), owner, null, extras, composer);
                composer.end(false);
                resolvedViewModel = (HomeViewModel) model;
                resolvedModifier = EmptyModifier.INSTANCE;
            }
            composer.endDefaults();
            Context context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            // The CallbackEffects below receive these state holders rather than the raw callbacks,
            // and their rebuild checks compare the holders with composer.changed.
            StateHolder latestOnFileOpened = StateHelpers.rememberUpdatedState(onFileOpened, composer);
            StateHolder latestOnFileCreated = StateHelpers.rememberUpdatedState(onFileCreated, composer);
            // Results of the open-document launcher go to FileResultHandler variant 0 and those of
            // the create-document launcher, which asks for text/markdown, to variant 1; each
            // handler is rebuilt when the context or view-model instance changes.
            OpenDocumentContract openContract = new OpenDocumentContract();
            boolean openChanged = composer.changedInstance(context) | composer.changedInstance(resolvedViewModel);
            Object openResult = composer.rememberedValue();
            EmptyValue empty = ComposerSentinels.EMPTY;
            if (openChanged || openResult == empty) {
                openResult = new FileResultHandler(context, resolvedViewModel, 0);
                composer.updateRememberedValue(openResult);
            }
            ActivityLauncher openLauncher = ComposeDefaults.rememberLauncher(openContract, (Function1) openResult, composer);
            CreateDocumentContract createContract = new CreateDocumentContract("text/markdown");
            boolean createChanged = composer.changedInstance(context) | composer.changedInstance(resolvedViewModel);
            Object createResult = composer.rememberedValue();
            if (createChanged || createResult == empty) {
                createResult = new FileResultHandler(context, resolvedViewModel, 1);
                composer.updateRememberedValue(createResult);
            }
            ActivityLauncher createLauncher = ComposeDefaults.rememberLauncher(createContract, (Function1) createResult, composer);
            boolean openEffectChanged = composer.changedInstance(resolvedViewModel) | composer.changedInstance(openLauncher);
            Object openEffect = composer.rememberedValue();
            if (openEffectChanged || openEffect == empty) {
                openEffect = new LauncherEffect(resolvedViewModel, openLauncher, null, 0);
                composer.updateRememberedValue(openEffect);
            }
            Function2 openEffectBlock = (Function2) openEffect;
            Object unit = Unit.INSTANCE;
            // All four effects share the constant key Unit.INSTANCE; their blocks are rebuilt when
            // the inputs checked before them change, but the key itself never does.
            MaterialComponents.launchedEffect(composer, openEffectBlock, unit);
            boolean createEffectChanged = composer.changedInstance(resolvedViewModel) | composer.changedInstance(createLauncher);
            Object createEffect = composer.rememberedValue();
            if (createEffectChanged || createEffect == empty) {
                createEffect = new LauncherEffect(resolvedViewModel, createLauncher, null, 1);
                composer.updateRememberedValue(createEffect);
            }
            MaterialComponents.launchedEffect(composer, (Function2) createEffect, unit);
            boolean openedCallbackChanged = composer.changedInstance(resolvedViewModel) | composer.changed(latestOnFileOpened);
            Object openedCallback = composer.rememberedValue();
            if (openedCallbackChanged || openedCallback == empty) {
                openedCallback = new CallbackEffect(resolvedViewModel, latestOnFileOpened, null, 0);
                composer.updateRememberedValue(openedCallback);
            }
            MaterialComponents.launchedEffect(composer, (Function2) openedCallback, unit);
            boolean createdCallbackChanged = composer.changedInstance(resolvedViewModel) | composer.changed(latestOnFileCreated);
            Object createdCallback = composer.rememberedValue();
            if (createdCallbackChanged || createdCallback == empty) {
                createdCallback = new CallbackEffect(resolvedViewModel, latestOnFileCreated, null, 1);
                composer.updateRememberedValue(createdCallback);
            }
            MaterialComponents.launchedEffect(composer, (Function2) createdCallback, unit);
            // Recent files are read as state from the view model's flow and passed to HomeContent,
            // and the top bar's scroll behavior has its nested-scroll connection attached to the
            // scaffold's modifier, so content scrolling reaches the top bar.
            StateHolder recentFiles = FlowState.collectAsState(resolvedViewModel.recentFiles, composer);
            ScrollBehavior scrollBehavior = AppBarDefaults.rememberScrollBehavior(composer);
            Modifier scaffoldModifier = NestedScrolls.nestedScroll(resolvedModifier, scrollBehavior.nestedScrollConnection, null);
            long containerColor = composer.consume(ColorSchemeLocals.localColorScheme).surfaceDim;
            ScreenHelpers.scaffold(scaffoldModifier, SharedRuntime.rememberComposableLambda(-279963289, new TopBarContent(scrollBehavior, onTopBarAction, 0), composer), null, null, null, 0, containerColor, 0L, null,
                    SharedRuntime.rememberComposableLambda(-25169102, new HomeContent(0, resolvedViewModel, recentFiles), composer), composer, 805306416, 444);
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedViewModel = viewModel;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ScreenRestarter(onTopBarAction, onFileOpened, resolvedModifier, onFileCreated, resolvedViewModel, changed);
        }
    }

    public static final void ActionRow(Function0 onFirstClick, Function0 onSecondClick, Composer composer, int changed) {
        composer.startRestartGroup(-558079705);
        int dirty = changed | (composer.changedInstance(onFirstClick) ? 4 : 2) | (composer.changedInstance(onSecondClick) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            HapticFeedback haptics = composer.consume(CompositionLocals.localHapticFeedback);
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier rowModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(base, 1.0F), 56.0F);
            RowMeasurePolicy measurePolicy = Rows.rowMeasurePolicy(UiHelpers.startArrangement, Alignments.top, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = UiHelpers.materializeModifier(composer, rowModifier);
            NodeFactory nodeFactory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdaters.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ComposeUpdaters.set(composer, NodeSetters.setLocalMap, localMap);
            ComposeUpdaters.setKeyHash(composer, hashCode, NodeSetters.setKeyHash);
            ComposeUpdaters.init(composer, NodeSetters.initialize);
            ComposeUpdaters.set(composer, NodeSetters.setModifier, materialized);
            // (dirty & 0xe) == 4 is true when onFirstClick's slot holds the changed marker; that
            // or a new haptics instance forces a fresh HapticClickAction variant 2.
            boolean firstChanged = (dirty & 0xe) == 4 | composer.changedInstance(haptics);
            Object firstClick = composer.rememberedValue();
            EmptyValue empty = ComposerSentinels.EMPTY;
            if (firstChanged || firstClick == empty) {
                firstClick = new HapticClickAction(haptics, onFirstClick, 2);
                composer.updateRememberedValue(firstClick);
            }
            Function0 firstAction = (Function0) firstClick;
            // Both buttons take weight 1 with fill and full height around an 8-wide spacer, so
            // they split the remaining width equally; the second button's corner values are the
            // first's with 28 and 12 swapped.
            Modifier firstWeight = new WeightElement(1.0F, true);
            FillElement fillHeight = SizeModifiers.fillMaxHeightElement;
            MaterialComponents.button(firstAction, firstWeight.then(fillHeight), false, CornerShapes.rounded(28.0F, 12.0F, 12.0F, 28.0F), null, null, null, LayoutModifiers.defaultButtonPadding(2), ComposeSupport.firstActionLabel, composer,
                    817889280, 372);
            ComposeUpdaters.spacer(composer, SizeModifiers.width(base, 8.0F));
            boolean secondChanged = composer.changedInstance(haptics) | (dirty & 0x70) == 32;
            Object secondClick = composer.rememberedValue();
            if (secondChanged || secondClick == empty) {
                secondClick = new HapticClickAction(haptics, onSecondClick, 3);
                composer.updateRememberedValue(secondClick);
            }
            MaterialComponents.tonalButton((Function0) secondClick, new WeightElement(1.0F, true).then(fillHeight), false, CornerShapes.rounded(12.0F, 28.0F, 28.0F, 12.0F), null, null, LayoutModifiers.defaultButtonPadding(2),
                    composer, 817889280);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ActionRowRestarter(changed, 13, onFirstClick, onSecondClick);
        }
    }

    public static final void AnimatedProgressBar(LazyValue progress, long trackColor, long barColor, Composer composer, int changed) {
        composer.startRestartGroup(-1230963877);
        int dirty = changed | (composer.changed(progress) ? 4 : 2) | (composer.changedLong(trackColor) ? 32 : 16) | (composer.changedLong(barColor) ? 256 : 128);
        RecomposeScope scope;
        BarRestarter restarter;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Float value = (Float) progress.getValue();
            // The animation is set up before the null check, aiming at 0 when progress holds null,
            // so its state exists on both paths; createSpringSpec(0, 200, null, 5) gives damping
            // 1.0 and stiffness 200.
            LazyValue animated = Animations.animateFloat(value != null ? value.floatValue() : 0.0F, createSpringSpec(0.0F, 200.0F, null, 5), composer, 3120, 20);
            // A null progress draws nothing: the restart group opened at the top is ended here and
            // restarter variant 2 stored before returning, so the group still closes on this early
            // exit.
            if (value == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restarter = new BarRestarter(progress, trackColor, barColor, changed, 2);
                    scope.updateBlock = restarter;
                    return;
                }
                return;
            }
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier trackModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(base, 1.0F), 3.0F);
            long trackTint = ColorValue.withAlpha(0.5F, trackColor);
            Shape rectangle = ComposeDefaults.rectangleShape;
            Modifier trackBackground = LayoutModifiers.background(trackModifier, trackTint, rectangle);
            MeasurePolicy measurePolicy = Boxes.boxMeasurePolicy(Alignments.topStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = UiHelpers.materializeModifier(composer, trackBackground);
            NodeFactory nodeFactory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdaters.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ComposeUpdaters.set(composer, NodeSetters.setLocalMap, localMap);
            ComposeUpdaters.setKeyHash(composer, hashCode, NodeSetters.setKeyHash);
            ComposeUpdaters.init(composer, NodeSetters.initialize);
            ComposeUpdaters.set(composer, NodeSetters.setModifier, materialized);
            // The inner bar's width fraction is the animated value clamped to [0, 1]: 0.42 fills
            // 42% of the 3-tall track, and anything outside the range is held at the edge. The bar
            // uses barColor at 70% alpha over the track at 50%.
            Boxes.box(LayoutModifiers.background(SizeModifiers.fillMaxWidth(base, RuntimeHelpers.coerceIn(((Number) animated.getValue()).floatValue(), 0.0F, 1.0F)).then(SizeModifiers.fillMaxHeightElement),
                    ColorValue.withAlpha(0.7F, barColor), rectangle), composer, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restarter = new BarRestarter(progress, trackColor, barColor, changed, 3);
        scope.updateBlock = restarter;
    }

    public static final void AnimatedTrack(LazyValue progress, long color, long contentColor, Composer composer, int changed) {
        composer.startRestartGroup(438224970);
        int dirty = changed | (composer.changed(progress) ? 4 : 2) | (composer.changedLong(color) ? 32 : 16) | (composer.changedLong(contentColor) ? 256 : 128);
        RecomposeScope scope;
        BarRestarter restarter;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Unlike AnimatedProgressBar nothing is animated here; a null progress ends the group
            // and stores restarter variant 0 without drawing.
            Float value = (Float) progress.getValue();
            if (value == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restarter = new BarRestarter(progress, color, contentColor, changed, 0);
                    scope.updateBlock = restarter;
                    return;
                }
                return;
            }
            float floatValue = value;
            RoundedShape circle = CornerShapes.circle;
            PercentCorner corner = new PercentCorner(50.0F);
            // dirty << 3 & 0x1c00 moves contentColor's slot (bits 7 to 9) to bits 10 to 12, the
            // slot of surface's fourth parameter, which is the contentColor passed; the surface
            // color is color at 60% alpha.
            Surfaces.surface(null, new RoundedShape(corner, corner, corner, corner), ColorValue.withAlpha(0.6F, color), contentColor, 0.0F, 0.0F, null,
                    SharedRuntime.rememberComposableLambda(747980389, new TrackContent(floatValue), composer), composer, dirty << 3 & 0x1c00 | 0xc00000, 113);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restarter = new BarRestarter(progress, color, contentColor, changed, 1);
        scope.updateBlock = restarter;
    }

    public static final void DefaultButtonV3(RecentFile file, GroupPosition position, Function0 onClick, Function0 onRemove, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-266848832);
        int dirty = changed | (composer.changed(file) ? 4 : 2) | (composer.changedInt(position.ordinal()) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128)
                | (composer.changedInstance(onRemove) ? 2048 : 1024) | (composer.changed(modifier) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            HapticFeedback haptics = composer.consume(CompositionLocals.localHapticFeedback);
            // The relative-time text is cached and recomputed only when file.lastOpened changes;
            // the current time is sampled at that moment, so the text does not advance while the
            // card stays composed with the same timestamp. 60000 ms sets a one-minute minimum
            // resolution.
            boolean timeChanged = composer.changedLong(file.lastOpened);
            Object remembered = composer.rememberedValue();
            if (timeChanged || remembered == ComposerSentinels.EMPTY) {
                remembered = DateUtils.getRelativeTimeSpanString(file.lastOpened, System.currentTimeMillis(), 60000L, 262144).toString();
                composer.updateRememberedValue(remembered);
            }
            String relativeTime = (String) remembered;
            RoundedShape shape = ShapeHelpers.shapeFor(position);
            long containerColor = composer.consume(ColorSchemeLocals.localColorScheme).surfaceContainerHigh;
            // dirty >> 6 & 0xe maps onClick's slot (bits 7 to 9) onto clickableSurface's first
            // slot; onRemove goes with haptics into CardContent rather than to the surface.
            Surfaces.clickableSurface(onClick, SizeModifiers.fillMaxWidth(modifier, 1.0F), false, shape, containerColor, 0L, 0.0F, 0.0F, null, null,
                    SharedRuntime.rememberComposableLambda(791041099, new CardContent(haptics, onRemove, file, relativeTime, 1), composer), composer, dirty >> 6 & 0xe, 996);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ScreenRestarter(file, position, onClick, onRemove, modifier, changed);
        }
    }

    public static final void TocEntryCard(TocEntry entry, GroupPosition position, boolean selected, ReaderColors colors, Function0 onClick, Composer composer, int changed) {
        composer.startRestartGroup(1345634347);
        int dirty = changed | (composer.changed(entry) ? 4 : 2) | (composer.changedInt(position.ordinal()) ? 32 : 16) | (composer.changedBoolean(selected) ? 256 : 128)
                | (composer.changed(colors) ? 2048 : 1024) | (composer.changedInstance(onClick) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // The corner radius springs toward 20 when selected and 4 otherwise. Outer corners
            // stay at 24: the top pair when position's ordinal is 0 or 1, the bottom pair when it
            // is 0 or 3, so ordinal 0 rounds all four at 24 and ordinal 2 animates all four.
            float cornerTarget = selected ? 20.0F : 4.0F;
            SpringSpec cornerSpring = createSpringSpec(0.0F, 400.0F, null, 5);
            SpringSpec defaultSpring = Animations.defaultSpring;
            LazyValue corner = Animations.animateValue(new Dp(cornerTarget), SharedRuntime.dpConverter, cornerSpring, null, "tocCornerMorph", composer, 24960, 8);
            int ordinal = position.ordinal();
            float topCorner = ordinal != 0 && ordinal != 1 ? ((Dp) corner.getValue()).value : 24.0F;
            int ordinal1 = position.ordinal();
            float bottomCorner = ordinal1 != 0 && ordinal1 != 3 ? ((Dp) corner.getValue()).value : 24.0F;
            long container = colors.container;
            // Unselected entries animate toward the container color at 40% alpha, selected ones
            // toward the full container color, with the same damping-1.0, stiffness-400 spring as
            // the corners.
            LazyValue containerColor = ColorAnimations.animateColor(!selected ? ColorValue.withAlpha(0.4F, container) : container, createSpringSpec(0.0F, 400.0F, null, 5), "tocContainerColor", composer, 432, 8);
            int level = entry.level;
            // Indent by heading level: 1 gives 0, 2 gives 12, and every other level, 0 and 5
            // included, gives 24.
            float indent = level != 1 ? level != 2 ? 24.0F : 12.0F : 0.0F;
            // dirty >> 12 & 0xe brings onClick's slot (bits 13 to 15) to clickableSurface's first
            // slot, and 0x30 fills the slot of its modifier.
            Surfaces.clickableSurface(onClick, SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), false, CornerShapes.rounded(topCorner, topCorner, bottomCorner, bottomCorner), ((ColorValue) containerColor.getValue()).value, colors.content, 0.0F, 0.0F, null,
                    null, SharedRuntime.rememberComposableLambda(1752891520, new TocEntryContent(indent, colors, entry, selected), composer), composer, dirty >> 12 & 0xe | 0x30, 964);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ComposableRestarter(entry, position, selected, colors, onClick, changed);
        }
    }

    public static final void ReaderScreen(Function0 onBack, Function2 onNavigate, String fileUri, boolean reloadRequested, Function0 onReloadHandled, Composer composer, int changed) {
        composer.startRestartGroup(-349475369);
        int dirty = changed | (composer.changedInstance(onBack) ? 4 : 2) | (composer.changedInstance(onNavigate) ? 32 : 16) | (composer.changed(fileUri) ? 256 : 128) | (composer.changedBoolean(reloadRequested) ? 2048 : 1024)
                | (composer.changedInstance(onReloadHandled) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            // The application context is cast to Application for the view-model factory; a context
            // whose application context is not an Application fails here with ClassCastException.
            Context applicationContext = context.getApplicationContext();
            Application application = (Application) applicationContext;
            // A new factory holding fileUri is built on every execution and handed to
            // ViewModelFactories.viewModel together with the owner's default creation extras when
            // the owner provides them.
            ReaderViewModelFactory factory = new ReaderViewModelFactory(application, fileUri);
            composer.startReplaceableGroup(1729797275);
            ViewModelStoreOwner owner = ViewModelLocals.current(composer);
            if (owner == null) {
                Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel model = ViewModelFactories.viewModel(Reflection.getOrCreateKotlinClass(ReaderSearchViewModel.class), owner, factory, extras, composer);
            composer.end(false);
            ReaderSearchViewModel viewModel = (ReaderSearchViewModel) model;
            // Four flows become state: uiState drives most decisions below, content and events
            // feed the body and the events effect, and progress goes to the top bar.
            StateHolder uiState = FlowState.collectAsState(viewModel.uiState, composer);
            StateHolder content = FlowState.collectAsState(viewModel.contentFlow, composer);
            StateHolder events = FlowState.collectAsState(viewModel.eventFlow, composer);
            StateHolder progress = FlowState.collectAsState(viewModel.progressFlow, composer);
            UserPreferences settings = ((ViewerUiState) uiState.getValue()).userPreferences;
            boolean dark = RuntimeHelpers.isSystemInDarkTheme(composer);
            LayoutDirection layoutDirection = composer.consume(CompositionLocals.localLayoutDirection);
            // Five saveable flags come from InitialValueFactory variants 11 to 15 and hold theme
            // inversion, the two sheets, source mode and the shared panel; chrome visibility
            // (starting true) and menu expansion (starting false) use plain mutable state instead.
            Object[] noInputs = new Object[0];
            // rememberedValue hands back cached slots by position, so these remember blocks must
            // run in the same order on every composition; inserting or removing one shifts every
            // slot read after it.
            Object invertInit = composer.rememberedValue();
            EmptyValue empty = ComposerSentinels.EMPTY;
            if (invertInit == empty) {
                invertInit = new InitialValueFactory(11);
                composer.updateRememberedValue(invertInit);
            }
            StateHolder invertTheme = (StateHolder) RuntimeHelpers.rememberSaveable(noInputs, (Function0) invertInit, composer, 48);
            Object chromeInit = composer.rememberedValue();
            if (chromeInit == empty) {
                chromeInit = StateHelpers.mutableStateOf(Boolean.TRUE);
                composer.updateRememberedValue(chromeInit);
            }
            StateHolder chromeVisible = (StateHolder) chromeInit;
            Object menuInit = composer.rememberedValue();
            if (menuInit == empty) {
                menuInit = StateHelpers.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(menuInit);
            }
            StateHolder menuExpanded = (StateHolder) menuInit;
            Object[] noInputs1 = new Object[0];
            Object firstSheetInit = composer.rememberedValue();
            if (firstSheetInit == empty) {
                firstSheetInit = new InitialValueFactory(12);
                composer.updateRememberedValue(firstSheetInit);
            }
            StateHolder firstSheetVisible = (StateHolder) RuntimeHelpers.rememberSaveable(noInputs1, (Function0) firstSheetInit, composer, 48);
            Object[] noInputs2 = new Object[0];
            Object secondSheetInit = composer.rememberedValue();
            if (secondSheetInit == empty) {
                secondSheetInit = new InitialValueFactory(13);
                composer.updateRememberedValue(secondSheetInit);
            }
            StateHolder secondSheetVisible = (StateHolder) RuntimeHelpers.rememberSaveable(noInputs2, (Function0) secondSheetInit, composer, 48);
            Object[] noInputs3 = new Object[0];
            Object sourceModeInit = composer.rememberedValue();
            if (sourceModeInit == empty) {
                sourceModeInit = new InitialValueFactory(14);
                composer.updateRememberedValue(sourceModeInit);
            }
            StateHolder sourceModeState = (StateHolder) RuntimeHelpers.rememberSaveable(noInputs3, (Function0) sourceModeInit, composer, 48);
            Object[] noInputs4 = new Object[0];
            Object panelInit = composer.rememberedValue();
            if (panelInit == empty) {
                panelInit = new InitialValueFactory(15);
                composer.updateRememberedValue(panelInit);
            }
            StateHolder sharedPanelState = (StateHolder) RuntimeHelpers.rememberSaveable(noInputs4, (Function0) panelInit, composer, 48);
            // ContextActions is built once from the first context and guarded only by the EMPTY
            // check, so a later context instance never replaces it.
            Object actionsValue = composer.rememberedValue();
            if (actionsValue == empty) {
                actionsValue = new ContextActions(context);
                composer.updateRememberedValue(actionsValue);
            }
            ContextActions contextActions = (ContextActions) actionsValue;
            HapticFeedback haptics = composer.consume(CompositionLocals.localHapticFeedback);
            OpenDocumentContract pickContract = new OpenDocumentContract();
            boolean pickChanged = composer.changedInstance(context) | composer.changedInstance(viewModel);
            Object pickResult = composer.rememberedValue();
            if (pickChanged || pickResult == empty) {
                pickResult = new DocumentResultHandler(7, context, viewModel);
                composer.updateRememberedValue(pickResult);
            }
            ActivityLauncher pickLauncher = ComposeDefaults.rememberLauncher(pickContract, (Function1) pickResult, composer);
            // The pick effect is keyed on needsPermission, and its block is rebuilt when the
            // uiState holder, the view model or the launcher instance changes.
            Boolean pickRequest = ((ViewerUiState) uiState.getValue()).needsPermission;
            boolean pickEffectChanged = composer.changed(uiState) | composer.changedInstance(viewModel) | composer.changedInstance(pickLauncher);
            Object pickEffect = composer.rememberedValue();
            if (pickEffectChanged || pickEffect == empty) {
                pickEffect = new PickEffect(viewModel, pickLauncher, uiState, null);
                composer.updateRememberedValue(pickEffect);
            }
            MaterialComponents.launchedEffect(composer, (Function2) pickEffect, pickRequest);
            // uriBits == 256 means fileUri's slot holds the changed marker; the load effect is
            // keyed on fileUri itself.
            int uriBits = dirty & 0x380;
            boolean loadChanged = uriBits == 256 | composer.changedInstance(viewModel);
            Object loadEffect = composer.rememberedValue();
            if (loadChanged || loadEffect == empty) {
                loadEffect = new DocumentTaskLambda(fileUri, viewModel, null, 11);
                composer.updateRememberedValue(loadEffect);
            }
            MaterialComponents.launchedEffect(composer, (Function2) loadEffect, fileUri);
            // There are two dark-mode effects: this one, variant 1, is keyed on the system
            // setting, and the later variant 0 on the value resolved after theme mode and
            // inversion.
            Boolean darkKey = dark;
            boolean darkChanged = composer.changedInstance(viewModel) | composer.changedBoolean(dark);
            Object darkEffect = composer.rememberedValue();
            if (darkChanged || darkEffect == empty) {
                darkEffect = new DarkModeEffect(viewModel, dark, null, 1);
                composer.updateRememberedValue(darkEffect);
            }
            MaterialComponents.launchedEffect(composer, (Function2) darkEffect, darkKey);
            boolean eventsChanged = composer.changed(events);
            Object eventsEffect = composer.rememberedValue();
            if (eventsChanged || eventsEffect == empty) {
                eventsEffect = new StateEffect(events, chromeVisible, null, 13);
                composer.updateRememberedValue(eventsEffect);
            }
            MaterialComponents.launchedEffect(composer, (Function2) eventsEffect, Unit.INSTANCE);
            // ToggleEffect variant 0 links isSearchActive to chromeVisible, and variant 1 below
            // links isSourceCode to the saveable source-mode state; each is keyed on its flag.
            Boolean searchKey = ((ViewerUiState) uiState.getValue()).isSearchActive;
            boolean searchChanged = composer.changed(uiState);
            Object searchEffect = composer.rememberedValue();
            if (searchChanged || searchEffect == empty) {
                searchEffect = new ToggleEffect(uiState, chromeVisible, null, 0);
                composer.updateRememberedValue(searchEffect);
            }
            MaterialComponents.launchedEffect(composer, (Function2) searchEffect, searchKey);
            Boolean sourceKey = ((ViewerUiState) uiState.getValue()).isSourceCode;
            boolean sourceChanged = composer.changed(sourceModeState) | composer.changed(uiState);
            Object sourceEffect = composer.rememberedValue();
            if (sourceChanged || sourceEffect == empty) {
                sourceEffect = new ToggleEffect(uiState, sourceModeState, null, 1);
                composer.updateRememberedValue(sourceEffect);
            }
            MaterialComponents.launchedEffect(composer, (Function2) sourceEffect, sourceKey);
            StateHolder latestOnReloadHandled = StateHelpers.rememberUpdatedState(onReloadHandled, composer);
            Boolean reloadKey = reloadRequested;
            // The reload block is rebuilt when reloadRequested's slot reports a change ((dirty &
            // 0x1c00) == 2048), fileUri's does, the view model changes or the callback holder
            // changes; screenModel ends up as viewModel on both branches.
            boolean reloadChanged = (dirty & 0x1c00) == 2048 | uriBits == 256 | composer.changedInstance(viewModel) | composer.changed(latestOnReloadHandled);
            Object reloadEffect = composer.rememberedValue();
            ReaderSearchViewModel screenModel;
            if (!reloadChanged && reloadEffect != empty) {
                screenModel = viewModel;
            } else {
                ReloadEffect newReloadEffect = new ReloadEffect(reloadRequested, fileUri, screenModel = viewModel, latestOnReloadHandled, null);
                composer.updateRememberedValue(newReloadEffect);
                reloadEffect = newReloadEffect;
            }
            MaterialComponents.launchedEffect(composer, (Function2) reloadEffect, reloadKey);
            // A blank file name shows "Untitled". The mode label prefers "Source code" for source
            // files, then "Raw mode" when viewMode is Source, else "Rendered mode".
            String title = !StringsKt.isBlank(((ViewerUiState) uiState.getValue()).fileName) ? ((ViewerUiState) uiState.getValue()).fileName : "Untitled";
            String modeLabel = ((ViewerUiState) uiState.getValue()).isSourceCode ? "Source code"
                    : ((ViewerUiState) uiState.getValue()).viewMode == ViewMode.Source ? "Raw mode" : "Rendered mode";
            boolean dynamicColor = settings.dynamicColor;
            ReaderTheme theme = settings.darkTheme;
            ReaderTheme lightTheme = settings.lightTheme;
            // Dynamic schemes are requested only when dynamicColor is on and the device runs API
            // 31 or higher, where Android's dynamic color exists; otherwise null is cached. Null
            // is a valid cached value because the EMPTY sentinel, not null, marks an empty slot.
            boolean lightSchemeChanged = composer.changed(context) | composer.changedBoolean(dynamicColor);
            Object lightSchemeValue = composer.rememberedValue();
            if (lightSchemeChanged || lightSchemeValue == empty) {
                ColorScheme scheme;
                if (dynamicColor && Build.VERSION.SDK_INT >= 31) {
                    scheme = DynamicColors.dynamicLightScheme(context);
                } else {
                    scheme = null;
                }
                composer.updateRememberedValue(scheme);
                lightSchemeValue = scheme;
            }
            ColorScheme lightScheme = (ColorScheme) lightSchemeValue;
            boolean darkSchemeChanged = composer.changed(context) | composer.changedBoolean(dynamicColor);
            Object darkSchemeValue = composer.rememberedValue();
            if (darkSchemeChanged || darkSchemeValue == empty) {
                ColorScheme scheme;
                if (dynamicColor && Build.VERSION.SDK_INT >= 31) {
                    scheme = DynamicColors.dynamicDarkScheme(context);
                } else {
                    scheme = null;
                }
                composer.updateRememberedValue(scheme);
                darkSchemeValue = scheme;
            }
            ColorScheme darkScheme = (ColorScheme) darkSchemeValue;
            // The pair's first colors serve light mode and its second the dark side; activeColors
            // starts as the second and is replaced by the first below when the final mode is
            // light.
            Pair colorPair = ThemeResolver.resolveColors(lightTheme, theme, lightScheme, darkScheme);
            ReaderColors lightColors = (ReaderColors) colorPair.getFirst();
            ReaderColors activeColors = (ReaderColors) colorPair.getSecond();
            // Theme-mode ordinal 0 keeps the system value, 1 forces light, 2 forces dark, and any
            // other ordinal goes to Errors.noWhenBranch; inversion then flips the result. Trace:
            // system dark with ordinal 1 gives light, and with invertTheme true it ends dark
            // again, so settings.darkTheme and the pair's second colors stay in use.
            int themeMode = settings.themeMode.ordinal();
            if (themeMode != 0) {
                if (themeMode != 1) {
                    if (themeMode != 2) {
                        Errors.noWhenBranch();
                        return;
                    }
                    dark = true;
                } else {
                    dark = false;
                }
            }
            if ((Boolean) invertTheme.getValue()) {
                if (!dark) {
                    dark = true;
                } else {
                    dark = false;
                }
            }
            if (!dark) {
                theme = lightTheme;
            }
            if (!dark) {
                activeColors = lightColors;
            }
            // Theme ordinal 2 uses the third fixed palette with subtext at 72% and accent at 12%
            // of its text color, ordinal 3 the fourth palette, and any other ordinal takes
            // surface, onSurface, onSurfaceVariant and secondaryContainer from the dynamic scheme
            // for the current mode, falling back per color to ReaderPalette when that scheme is
            // null.
            int themeOrdinal = theme.ordinal();
            ReaderColors colors;
            if (themeOrdinal != 2) {
                if (themeOrdinal != 3) {
                    if (dark) {
                        colors = new ReaderColors(darkScheme != null ? darkScheme.surface : ReaderPalette.darkSurface, darkScheme != null ? darkScheme.onSurface : ReaderPalette.darkOnSurface,
                                darkScheme != null ? darkScheme.onSurfaceVariant : ReaderPalette.darkOnSurfaceVariant,
                                darkScheme != null ? darkScheme.secondaryContainer : ReaderPalette.darkSecondaryContainer);
                    } else {
                        colors = new ReaderColors(lightScheme != null ? lightScheme.surface : ReaderPalette.lightSurface, lightScheme != null ? lightScheme.onSurface : ReaderPalette.lightOnSurface,
                                lightScheme != null ? lightScheme.onSurfaceVariant : ReaderPalette.lightOnSurfaceVariant,
                                lightScheme != null ? lightScheme.secondaryContainer : ReaderPalette.lightSecondaryContainer);
                    }
                } else {
                    colors = new ReaderColors(ReaderPalette.fourthThemeSurface, ReaderPalette.fourthThemeText, ReaderPalette.fourthThemeSubtext, ReaderPalette.fourthThemeAccent);
                }
            } else {
                long textColor;
                colors = new ReaderColors(ReaderPalette.thirdThemeSurface, textColor = ReaderPalette.thirdThemeText, ColorValue.withAlpha(0.72F, textColor), ColorValue.withAlpha(0.12F, textColor));
            }
            // activeColors drive the animated surface and content colors given to the scaffold and
            // body, while colors goes to the top bar, the floating button and both sheets; the two
            // come from different sources and need not match.
            long surfaceTarget = activeColors.background;
            SpringSpec colorSpring = createSpringSpec(0.0F, 400.0F, null, 5);
            boolean isMarkdown = true;
            LazyValue surfaceColor = ColorAnimations.animateColor(surfaceTarget, colorSpring, "surfaceColor", composer, 432, 8);
            LazyValue contentColor = ColorAnimations.animateColor(activeColors.content, createSpringSpec(0.0F, 400.0F, null, 5), "contentColor", composer, 432, 8);
            // The status value is one of three fixed ints, chosen by dark mode and, in light mode,
            // by whether the theme is Sepia; it reaches ReaderBody unchanged.
            int statusColor;
            if (dark) {
                statusColor = -1711286961;
            } else {
                statusColor = theme == ReaderTheme.Sepia ? -1717020160 : -1723693580;
            }
            Boolean darkStateKey = dark;
            boolean darkStateChanged = composer.changedInstance(screenModel) | composer.changedBoolean(dark);
            Object darkStateEffect = composer.rememberedValue();
            if (darkStateChanged || darkStateEffect == empty) {
                darkStateEffect = new DarkModeEffect(screenModel, dark, null, 0);
                composer.updateRememberedValue(darkStateEffect);
            }
            MaterialComponents.launchedEffect(composer, (Function2) darkStateEffect, darkStateKey);
            View view = composer.consume(AndroidCompositionLocals_androidKt.LocalView);
            Boolean viewKey = dark;
            // StatusBarStyler is used as a disposable effect keyed on the final dark flag, and is
            // recreated when the view instance or that flag changes.
            boolean viewChanged = composer.changedInstance(view) | composer.changedBoolean(dark);
            Object statusBarEffect = composer.rememberedValue();
            if (viewChanged || statusBarEffect == empty) {
                statusBarEffect = new StatusBarStyler(view, dark);
                composer.updateRememberedValue(statusBarEffect);
            }
            MaterialComponents.disposableEffect(viewKey, (Function1) statusBarEffect, composer);
            boolean searchOpen = ((ViewerUiState) uiState.getValue()).isSearchActive;
            boolean modelChanged = composer.changedInstance(screenModel);
            Object backAction = composer.rememberedValue();
            if (modelChanged || backAction == empty) {
                backAction = new BackAction(screenModel, 0);
                composer.updateRememberedValue(backAction);
            }
            // Back presses are intercepted only while search is open, and are then sent to the
            // BackAction built on the view model.
            UiHelpers.backHandler(searchOpen, (Function0) backAction, composer, 0);
            // Content counts as ready only when loading has finished, there is no error message
            // and a fileUri was given; a null uri keeps it false whatever the state says.
            boolean contentReady = !((ViewerUiState) uiState.getValue()).isLoading && ((ViewerUiState) uiState.getValue()).errorMessage == null && fileUri != null;
            if (!((ViewerUiState) uiState.getValue()).isSourceCode) {
                // Markdown detection uses the text after the last dot, lowercased with Locale.ROOT
                // so the device locale cannot alter the letters: "Notes.MD" gives "md" and counts,
                // "README" has no dot, yields the empty default and does not, and source-code
                // files never count.
                String extension = StringsKt.substringAfterLast(((ViewerUiState) uiState.getValue()).fileName, '.', "").toLowerCase(Locale.ROOT);
                if (!extension.equals("md") && !extension.equals("markdown")) {
                    isMarkdown = false;
                }
            } else {
                isMarkdown = false;
            }
            long surfaceValue = ((ColorValue) surfaceColor.getValue()).value;
            StateHolder sourceModeRef;
            StateHolder panelRef;
            StateHolder chromeRef;
            String titleRef;
            StateHolder uiStateRef;
            boolean readyRef;
            boolean markdownRef;
            HapticFeedback hapticsRef;
            StateHolder uiStateRef2;
            ReaderSearchViewModel modelRef;
            ReaderColors colorsRef;
            // The Ref locals are second names for values already computed, bound inline while the
            // lambdas are built; they point at the same objects and copy no state.
            ScreenHelpers.scaffold(null,
                    SharedRuntime.rememberComposableLambda(-1782855525,
                    new ReaderTopBar(colorsRef = colors, progress, chromeRef = chromeVisible, uiStateRef = uiState, modelRef = screenModel, titleRef = title, hapticsRef = haptics, modeLabel, firstSheetVisible, invertTheme, menuExpanded, sourceModeRef = sourceModeState,
                    panelRef = sharedPanelState, secondSheetVisible, onBack), composer), null, null,
                    SharedRuntime.rememberComposableLambda(-1237655778, new ReaderFab(readyRef = contentReady, uiStateRef, chromeRef, hapticsRef, onNavigate, screenModel.getQuery(), markdownRef = isMarkdown, colorsRef), composer), 0, surfaceValue, 0L, null,
                    SharedRuntime.rememberComposableLambda(1960722406,
                    new ReaderBody(layoutDirection, surfaceColor, contentColor, uiStateRef2 = uiStateRef, readyRef, onNavigate, fileUri, markdownRef, pickLauncher, events, modelRef, statusColor, settings, dark, content, sourceModeRef, panelRef), composer), composer,
                    805330992, 429);
            // Each sheet sits in its own replace group with a distinct key when shown and the
            // shared empty-group key when hidden. The first sheet ends its group inside each
            // branch, while the second closes either branch with the single end after its if.
            if ((Boolean) firstSheetVisible.getValue()) {
                composer.startReplaceGroup(-183720699);
                // DismissAction variants 14 and 15 are cached per sheet-state holder and rebuilt
                // only when composer.changed reports a different holder.
                boolean sheetChanged = composer.changed(firstSheetVisible);
                Object dismiss = composer.rememberedValue();
                if (sheetChanged || dismiss == empty) {
                    dismiss = new DismissAction(firstSheetVisible, 14);
                    composer.updateRememberedValue(dismiss);
                }
                Function0 onDismiss = (Function0) dismiss;
                StateHolder uiStateRef3;
                MenuSheetContent sheetContent = new MenuSheetContent(colorsRef, uiStateRef3 = uiStateRef2, hapticsRef, modelRef, firstSheetVisible, 1);
                uiStateRef2 = uiStateRef3;
                ComposableLambda sheetLambda = SharedRuntime.rememberComposableLambda(-935955952, sheetContent, composer);
                Sheets.modalSheet(onDismiss, null, null, 0.0F, false, null, colorsRef.background, colorsRef.content, 0L, null, null, null, sheetLambda, composer, 0, 7998);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-226275701);
                composer.end(false);
            }
            if ((Boolean) secondSheetVisible.getValue()) {
                composer.startReplaceGroup(-179904382);
                boolean sheetChanged = composer.changed(secondSheetVisible);
                Object dismiss = composer.rememberedValue();
                if (sheetChanged || dismiss == empty) {
                    dismiss = new DismissAction(secondSheetVisible, 15);
                    composer.updateRememberedValue(dismiss);
                }
                Function0 onDismiss = (Function0) dismiss;
                ComposableLambda sheetLambda = SharedRuntime.rememberComposableLambda(-433115129, new InfoSheetContent(colorsRef, titleRef, hapticsRef, secondSheetVisible, contextActions, uiStateRef2, theme), composer);
                Sheets.modalSheet(onDismiss, null, null, 0.0F, false, null, colorsRef.background, colorsRef.content, 0L, null, null, null, sheetLambda, composer, 0, 7998);
            } else {
                composer.startReplaceGroup(-226275701);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ComposableRestarter(onBack, onNavigate, fileUri, reloadRequested, onReloadHandled, changed);
        }
    }

    /**
     * Returns the holder's target when present; a null target makes Exceptions.illegalState build
     * an exception with "Required value was null." which this method throws.
     */
    public static final Target requireTarget(TargetHolder holder) {
        Target target = holder.target;
        if (target == null) {
            throw Exceptions.illegalState("Required value was null.");
        }
        return target;
    }

    /**
     * Only spaces passing the same model check createConnector uses before casting to RgbSpace,
     * and whose white point lies outside the 0.001 tolerance of the reference, are rebuilt. The
     * new space keeps name, primaries, transfer functions and range, takes the reference as white
     * point and -1 as id, and its transform is the Bradford adaptation matrix multiplied in front
     * of the old transform. Every other space is returned as the same instance.
     */
    public static ColorSpace fixInvalidColors(ColorSpace colorSpace) {
        WhitePoint reference = ComposeDefaults.referenceWhite;
        if (ComposeSupport.modelEquals(colorSpace.model, 12884901888L)) {
            RgbSpace rgb = (RgbSpace) colorSpace;
            WhitePoint whitePoint = rgb.whitePoint;
            if (!isSameWhitePoint(whitePoint, reference)) {
                float[] referenceXyz = reference.toXyz();
                float[] transform = multiplyMatrices(chromaticAdaptation(Adaptation.BRADFORD.transform, whitePoint.toXyz(), referenceXyz), rgb.transform);
                return new RgbSpace(rgb.name, rgb.primaries, reference, transform, rgb.oetf, rgb.eotf, rgb.min, rgb.max, rgb.transferParameters, -1);
            }
        }
        return colorSpace;
    }

    /**
     * Page up, down, left and right accessibility actions are added only for a node
     * UiHelpers.isEnabled accepts whose role is absent or has a value other than 8; each is added
     * only when its semantics property exists, labelled with that property's label.
     */
    public static final void addPageActions(NodeInfo info, SemanticNode node) {
        SemanticConfig config = node.config;
        PropertyMap props = config.props;
        SemanticKey roleKey = SemanticProperties.ROLE;
        Object roleValue = config.props.get(roleKey);
        Object absent = null;
        Role role = (Role) (roleValue == null ? null : roleValue);
        if (UiHelpers.isEnabled(node) && (role == null || role.value != 8)) {
            Object pageUp = props.get(SemanticActions.PAGE_UP);
            ActionLabel upAction = (ActionLabel) (pageUp == null ? null : pageUp);
            if (upAction != null) {
                info.addAction(new NodeAction(android.R.id.accessibilityActionPageUp, upAction.label));
            }
            Object pageDown = props.get(SemanticActions.PAGE_DOWN);
            ActionLabel downAction = (ActionLabel) (pageDown == null ? null : pageDown);
            if (downAction != null) {
                info.addAction(new NodeAction(android.R.id.accessibilityActionPageDown, downAction.label));
            }
            Object pageLeft = props.get(SemanticActions.PAGE_LEFT);
            ActionLabel leftAction = (ActionLabel) (pageLeft == null ? null : pageLeft);
            if (leftAction != null) {
                info.addAction(new NodeAction(android.R.id.accessibilityActionPageLeft, leftAction.label));
            }
            Object pageRight = props.get(SemanticActions.PAGE_RIGHT);
            ActionLabel rightAction = (ActionLabel) (pageRight != null ? pageRight : absent);
            if (rightAction != null) {
                info.addAction(new NodeAction(android.R.id.accessibilityActionPageRight, rightAction.label));
            }
        }
    }

    /**
     * Kotlin read-only maps carry KMappedMarker without KMutableMap, so they are rejected with a
     * ClassCastException naming kotlin.collections.MutableMap even though they are java.util.Map
     * instances. Other values are cast: null comes back as null, and a non-Map throws a
     * ClassCastException whose stack trace goes through sanitizeStackTrace first.
     */
    public static Map asMutableMap(Object value) {
        if (value instanceof kotlin.jvm.internal.markers.KMappedMarker && !(value instanceof kotlin.jvm.internal.markers.KMutableMap)) {
            throwCce(value, "kotlin.collections.MutableMap");
            throw null;
        }
        try {
            return (Map) value;
        } catch (ClassCastException e) {
            SharedRuntime.sanitizeStackTrace(e, ReaderComposables.class.getName());
            throw e;
        }
    }

    /**
     * Null always passes; any other value needs an exact arity match, so a Function2 checked for
     * arity 1 throws with the target name kotlin.jvm.functions.Function1.
     */
    public static void checkFunctionArity(int arity, Object value) {
        if (value != null && !access$isFunctionOfArity(arity, value)) {
            throwCce(value, "kotlin.jvm.functions.Function" + arity);
            throw null;
        }
    }

    /**
     * Accepts 2 to 36 inclusive, the range Java's Character.digit handles; 1 or 37 throws
     * IllegalArgumentException whose message ends with the range 2..36.
     */
    public static void checkRadix(int radix) {
        if (2 > radix || radix >= 37) {
            throw new IllegalArgumentException(Exceptions.buildMessage(radix, "radix ", " was not in valid range ").append(new IntRange(2, 36))
                    .toString());
        }
    }

    // Adaptation matrix from one white point to another, built on the given cone response matrix.
    public static final float[] chromaticAdaptation(float[] matrix, float[] sourceWhite, float[] destinationWhite) {
        // Both white points are transformed in place, so the caller's two arrays are changed;
        // scale then holds the per-channel ratio destination / source, and a zero source channel
        // gives an infinite or NaN scale.
        multiplyMatrixVector(matrix, sourceWhite);
        multiplyMatrixVector(matrix, destinationWhite);
        float[] scale = {destinationWhite[0] / sourceWhite[0], destinationWhite[1] / sourceWhite[1], destinationWhite[2] / sourceWhite[2]};
        float[] inverse = invert3x3(matrix);
        float scaleX = scale[0];
        float scaled0 = matrix[0] * scaleX;
        float scaleY = scale[1];
        float scaled1 = matrix[1] * scaleY;
        float scaleZ = scale[2];
        // The array built here is diag(scale) times matrix: in column-major order index i has row
        // i % 3, so entries 0, 3 and 6 take scaleX, 1, 4 and 7 scaleY, and 2, 5 and 8 scaleZ. The
        // result is inverse(matrix) times that product; equal white points give scales of 1 and
        // the identity, up to rounding.
        return multiplyMatrices(inverse,
                new float[]{scaled0, scaled1, matrix[2] * scaleZ, matrix[3] * scaleX, matrix[4] * scaleY, matrix[5] * scaleZ, scaleX * matrix[6], scaleY * matrix[7], scaleZ * matrix[8]});
    }

    /**
     * With no pending cause, close() failures propagate to the caller. With one, any Throwable
     * from close() is added to the cause as suppressed and swallowed, so the caller's original
     * failure stays the one seen; a null closeable does nothing.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
                return;
            } catch (Throwable closeError) {
                ExceptionsKt.addSuppressed(cause, closeError);
                return;
            }
        }
    }

    /**
     * Identical instances match at once; otherwise both coordinates must differ by less than
     * 0.001, so x values 0.3100 and 0.3105 match while 0.3100 and 0.3112 do not.
     */
    public static final boolean isSameWhitePoint(WhitePoint first, WhitePoint second) {
        if (first == second) {
            return true;
        }
        return Math.abs(first.x - second.x) < 0.001F && Math.abs(first.y - second.y) < 0.001F;
    }

    /**
     * An identity connector is returned only for the very same instance, not for equal but
     * distinct spaces; two spaces passing the model check get an RgbConnector, and every other
     * pair the general ColorConnector.
     */
    public static final ColorConnector createConnector(ColorSpace source, ColorSpace destination) {
        if (source == destination) {
            return new IdentityConnector(source, source, 1);
        }
        if (ComposeSupport.modelEquals(source.model, 12884901888L) && ComposeSupport.modelEquals(destination.model, 12884901888L)) {
            return new RgbConnector((RgbSpace) source, (RgbSpace) destination);
        }
        return new ColorConnector(source, destination, 0);
    }

    /**
     * Paragraphs are painted top to bottom by shifting the canvas down by each one's height after
     * painting it. The translation is not undone, so on return the canvas origin sits lower by the
     * sum of all paragraph heights.
     */
    public static final void paintParagraphs(MultiParagraph multiParagraph, Canvas canvas, Brush brush, float alpha, Shadow shadow, TextDecoration decoration, DrawStyle drawStyle) {
        ArrayList paragraphs = multiParagraph.paragraphInfos;
        int size = paragraphs.size();
        for (int index = 0; index < size; index++) {
            ParagraphInfo info = (ParagraphInfo) paragraphs.get(index);
            info.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle);
            canvas.translate(0.0F, info.paragraph.getHeight());
        }
    }

    /**
     * The UTF-8 bytes are wrapped and the source string is stored in utf8 next to them.
     */
    public static ByteString encodeUtf8(String text) {
        ByteString bytes = new ByteString(text.getBytes(Charsets.UTF_8));
        bytes.utf8 = text;
        return bytes;
    }

    /**
     * In case-insensitive mode upper-case forms are compared first and then the lower-case forms
     * of those, which also matches pairs whose upper-case forms differ but lower-case forms agree.
     * 'a' and 'A' match on the upper-case test; with ignoreCase false only identical chars match.
     */
    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
    }

    // Keeps frames whose key is not in the hidden set; a key of 100 removes the last kept frame,
    // and stops filtering when the frame two positions later has key 1000.
    public static final ArrayList filterFrames(TraceFrames trace) {
        // hiddenKeys is searched linearly; match ends at -1 when the key is absent, and only such
        // frames go on to the 100 test or into the result.
        int[] hiddenKeys = {201, 202, 204, 206, 207, 125, -127, 126665345, 200};
        List frames = trace.frames;
        int size = frames.size();
        ArrayList result = new ArrayList<>();
        int next;
        for (int index = 0; index < size; index = next) {
            next = index + 1;
            TraceFrame frame = (TraceFrame) frames.get(index);
            int key = frame.key;
            int match = 0;
            while (true) {
                if (match >= 9) {
                    match = -1;
                    break;
                }
                if (key == hiddenKeys[match]) {
                    break;
                }
                match++;
            }
            if (match < 0) {
                // Trace with keys [5, 100, 7, 1000]: 5 is kept, then the 100 looks two ahead, sees
                // 1000 and returns [5]. With [5, 100, 7, 8] the key two ahead is 8, so the last
                // kept frame is removed and the loop resumes at 7 because next, not index, drives
                // it, giving [7, 8]. A 100 before anything was kept makes removeLast throw
                // NoSuchElementException.
                if (frame.key == 100) {
                    index += 2;
                    if (index < size && ((TraceFrame) frames.get(index)).key == 1000) {
                        return result;
                    }
                    CollectionsKt.removeLast(result);
                } else {
                    result.add(frame);
                }
            }
        }
        return result;
    }

    /**
     * Returns the carried value when source.current() is a ValueCarrier and null for anything
     * else, null included; a carrier holding null also returns null, so the two cases look the
     * same to callers.
     */
    public static final Object currentValue(ValueSource source) {
        Object current = source.current();
        ValueCarrier carrier;
        if (current instanceof ValueCarrier) {
            carrier = (ValueCarrier) current;
        } else {
            carrier = null;
        }
        if (carrier != null) {
            return carrier.value;
        }
        return null;
    }

    // Inverse of a column-major 3x3 matrix via cofactors.
    public static final float[] invert3x3(float[] matrix) {
        float m0 = matrix[0];
        float m3 = matrix[3];
        float m6 = matrix[6];
        float m1 = matrix[1];
        float m4 = matrix[4];
        float m7 = matrix[7];
        float m2 = matrix[2];
        float m5 = matrix[5];
        float m8 = matrix[8];
        // Each inverse entry is a cofactor divided by the determinant, so a singular matrix gives
        // infinite or NaN entries instead of an exception. The output has matrix.length entries
        // with only the first nine filled. Identity traces to cofactors 1, 0, 0, determinant 1 and
        // the identity back.
        float cofactor0 = m4 * m8 - m7 * m5;
        float cofactor1 = m7 * m2 - m1 * m8;
        float cofactor2 = m1 * m5 - m4 * m2;
        float determinant = m6 * cofactor2 + (m3 * cofactor1 + m0 * cofactor0);
        float[] inverse = new float[matrix.length];
        inverse[0] = cofactor0 / determinant;
        inverse[1] = cofactor1 / determinant;
        inverse[2] = cofactor2 / determinant;
        inverse[3] = (m6 * m5 - m3 * m8) / determinant;
        inverse[4] = (m8 * m0 - m6 * m2) / determinant;
        inverse[5] = (m2 * m3 - m5 * m0) / determinant;
        inverse[6] = (m3 * m7 - m6 * m4) / determinant;
        inverse[7] = (m6 * m1 - m7 * m0) / determinant;
        inverse[8] = (m0 * m4 - m3 * m1) / determinant;
        return inverse;
    }

    /**
     * The cast to T is erased and never checked, so any Throwable, checked or not, is thrown
     * without a throws clause; the RuntimeException return type lets callers write throw
     * rethrow(e) so Java's flow analysis treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
