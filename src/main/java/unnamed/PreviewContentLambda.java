/*
 * Builds a column that fills the Box scope, then emits one of three subtrees from the current
 * EditorUiState. Every layout node is opened the same way: a0, then k(factory) when $composer.S is
 * true or k0 otherwise, then the measure-policy, local-map, hash, initialize and modifier setters,
 * and finally p(true). Each conditional part sits in a W(key) group closed by p(false). In the
 * content subtree, an optional tab row and a font choice come first, then a rendered preview or an
 * editable text field, and finally a toolbar slot in edit mode. When O returns false, R() runs and
 * nothing is emitted.
 */
package unnamed;

import android.text.Spanned;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

/**
 * Composable body for a file view. It shows a loading indicator, an error message, or the
 * editor/preview content, checked in that order from the EditorUiState.
 */
public final class PreviewContentLambda implements Function3 {
  /**
   * Gates the tab row, selects bodyFont over codeFont, allows preview mode to replace the text
   * field, and allows the toolbar.
   */
  public final boolean previewSupported;
  /**
   * Read only when preview is supported and the mode is Edit; it is passed to dz.c with the
   * toolbar content.
   */
  public final boolean toolbarVisible;
  public final MutableValue uiState;
  public final EditorViewModel viewModel;

  public PreviewContentLambda(boolean previewSupported, boolean toolbarVisible, MutableValue uiState, EditorViewModel viewModel) {
    this.previewSupported = previewSupported;
    this.toolbarVisible = toolbarVisible;
    this.uiState = uiState;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
    Padding $this$Box = (Padding) scopeArg;
    Composer $composer = (Composer) composerArg;
    int $changed = (Integer) changedArg;
    Alignment contentAlignment = Alignments.topStart;
    Alignment centerAlignment = Alignments.center;
    // When the bits under mask 6 are clear, they are filled from $composer.f on the scope: 4 when
    // f returns true, otherwise 2.
    if (($changed & 6) == 0) {
       $changed |= $composer.f($this$Box) ? 4 : 2;
    }

    // O gets bit 0 and whether ($changed & 0x13) differs from 18; for example, $changed 2 gives 2,
    // so true is passed, while 18 gives 18, so false is passed.
    if ($composer.O($changed & 1, ($changed & 0x13) != 18)) {
       w31 fillMaxSize = SizeModifiers.fillMaxSizeElement;
       w31 columnModifier = dz.E(t6.B(fillMaxSize, $this$Box), new oi2(13));
       ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(wp2.k, Alignments.start, $composer, 0);
       // The hash is captured before the node is started and is later written through setHash.
       int columnHash = Long.hashCode($composer.T);
       CompositionLocalMap columnLocalMap = $composer.l();
       w31 modifier = wp2.C($composer, columnModifier);
       NodeConstructor factory = NodeSetters.constructor;
       // This a0, k/k0 and setter sequence must end with p(true); each box below repeats it, so
       // the order of opens and closes must stay paired.
       $composer.a0();
       if ($composer.S) {
          $composer.k(factory);
       } else {
          $composer.k0();
       }

       NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
       hx1.o($composer, setMeasurePolicy, columnPolicy);
       NodeSetter setLocalMap = NodeSetters.setLocalMap;
       hx1.o($composer, setLocalMap, columnLocalMap);
       Integer hashKey = columnHash;
       NodeSetter setHash = NodeSetters.setKeyHash;
       hx1.l($composer, hashKey, setHash);
       NodeBlock setHashIfNeeded = NodeSetters.initialize;
       hx1.n($composer, setHashIfNeeded);
       NodeSetter setModifier = NodeSetters.setModifier;
       hx1.o($composer, setModifier, modifier);
       MutableValue state = this.uiState;
       // Loading is checked first, so a state with both isLoading and an errorMessage shows only
       // the indicator.
       if (((EditorUiState) state.getValue()).isLoading) {
          // Loading indicator
          $composer.W(-74729165);
          MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(centerAlignment, false);
          int boxHash = Long.hashCode($composer.T);
          CompositionLocalMap boxLocalMap = $composer.l();
          w31 boxModifier = wp2.C($composer, fillMaxSize);
          $composer.a0();
          if ($composer.S) {
             $composer.k(factory);
          } else {
             $composer.k0();
          }

          hx1.o($composer, setMeasurePolicy, boxPolicy);
          hx1.o($composer, setLocalMap, boxLocalMap);
          SharedHelpers.setKeyHashAndApply(boxHash, $composer, setHash, $composer, setHashIfNeeded);
          hx1.o($composer, setModifier, boxModifier);
          MaterialComponents.circularProgressIndicator(null, 0L, 0.0F, 0L, 0, 0.0F, $composer, 0);
          // p(true) closes the box node and p(false) closes the W group opened for this branch.
          $composer.p(true);
          $composer.p(false);
       } else if (((EditorUiState) state.getValue()).errorMessage != null) {
          // Error message
          $composer.W(-74487675);
          // The error box fills the size with 24 of padding, and the text is centered by the box
          // policy.
          w31 paddedModifier = t6.C(fillMaxSize, 24.0F);
          MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(centerAlignment, false);
          int boxHash = Long.hashCode($composer.T);
          CompositionLocalMap boxLocalMap = $composer.l();
          w31 boxModifier = wp2.C($composer, paddedModifier);
          $composer.a0();
          if ($composer.S) {
             $composer.k(factory);
          } else {
             $composer.k0();
          }

          hx1.o($composer, setMeasurePolicy, boxPolicy);
          hx1.o($composer, setLocalMap, boxLocalMap);
          SharedHelpers.setKeyHashAndApply(boxHash, $composer, setHash, $composer, setHashIfNeeded);
          hx1.o($composer, setModifier, boxModifier);
          String errorText = ((EditorUiState) state.getValue()).errorMessage;
          TextComposables.text(errorText == null ? "Unable to open file." : errorText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                  null, $composer, 0, 0, 262142);
          $composer.p(true);
          $composer.p(false);
       } else {
          $composer.W(-73936030);
          EditorMode editMode = EditorMode.Edit;
          boolean previewSupported = this.previewSupported;
          EditorViewModel viewModel = this.viewModel;
          if (previewSupported) {
             $composer.W(-74056186);
             // The selected tab is 0 in Edit mode and 1 for any other mode; the tab content gets
             // viewModel and the state holder.
             MaterialComponents.tabRow(((EditorUiState) state.getValue()).mode == editMode ? 0 : 1, null, 0L, 0L, null, null,
                     np0.P(-1573191294, new an(9, viewModel, state), $composer), $composer, 1572864);
             $composer.p(false);
          } else {
             // Opening and closing an empty group keeps the group structure in place when no tab
             // row is emitted.
             $composer.W(-82876430);
             $composer.p(false);
          }

          UserPreferences textStyle = ((EditorUiState) state.getValue()).preferences;
          float fontSize = textStyle.fontSize;
          we0 fontFamily;
          // With preview support the font comes from textStyle.bodyFont (ordinals 0-2), otherwise from
          // textStyle.codeFont (ordinals 0-1). Any other ordinal makes Errors.noWhenBranch() throw before the
          // content is emitted.
          if (previewSupported) {
             int ordinal = textStyle.bodyFont.ordinal();
             if (ordinal != 0) {
                if (ordinal != 1) {
                   if (ordinal != 2) {
                      Errors.noWhenBranch();
                      return null;
                   }

                   fontFamily = AppFontFamilies.b;
                } else {
                   fontFamily = we0.g;
                }
             } else {
                fontFamily = AppFontFamilies.a;
             }
          } else {
             switch (textStyle.codeFont.ordinal()) {
             case 0:
                fontFamily = AppFontFamilies.c;
                break;
             case 1:
                fontFamily = we0.h;
                break;
             default:
                Errors.noWhenBranch();
                return null;
             }
          }

          Object empty = ComposerSentinels.EMPTY;
          MutableValue currentState;
          // Preview replaces the text field only with preview support and a non-Edit mode; without
          // support, the text field is shown whatever the mode.
          if (previewSupported && ((EditorUiState) state.getValue()).mode != editMode) {
             $composer.W(-69469457);
             Spanned rendered = ((EditorUiState) state.getValue()).preview;
             // Until a Spanned preview exists, a centered placeholder text in onSurfaceVariant
             // takes the weighted, full-width slot.
             if (rendered == null) {
                $composer.W(-69384827);
                w31 fillModifier = SizeModifiers.fillMaxWidth(ColumnWeights.weight(1.0F), 1.0F);
                MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(centerAlignment, false);
                int boxHash = Long.hashCode($composer.T);
                CompositionLocalMap boxLocalMap = $composer.l();
                w31 boxModifier = wp2.C($composer, fillModifier);
                $composer.a0();
                if ($composer.S) {
                   $composer.k(factory);
                } else {
                   $composer.k0();
                }

                hx1.o($composer, setMeasurePolicy, boxPolicy);
                hx1.o($composer, setLocalMap, boxLocalMap);
                SharedHelpers.setKeyHashAndApply(boxHash, $composer, setHash, $composer, setHashIfNeeded);
                hx1.o($composer, setModifier, boxModifier);
                TextComposables.text("Rendering preview\u2026", null, $composer.j(ColorSchemes.localColorScheme).onSurfaceVariant, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, $composer, 6, 0, 262138);
                $composer.p(true);
                $composer.p(false);
             } else {
                $composer.W(-68844528);
                // The onSurface color is converted by np0.U into the int textColor that wp2.f
                // receives.
                int textColor = np0.U($composer.j(ColorSchemes.localColorScheme).onSurface);
                boolean darkTheme = yc1.y($composer);
                // Each remembered object is created only when its slot reads back as ComposerSentinels.EMPTY, stored
                // with h0, and reused on later passes; the four callbacks below are read in a
                // fixed order.
                Object cachedLayout = $composer.L();
                if (cachedLayout == empty) {
                   cachedLayout = new PreviewTextViewHolder(0);
                   $composer.h0(cachedLayout);
                }

                PreviewTextViewHolder layoutHolder = (PreviewTextViewHolder) cachedLayout;
                w31 fillModifier = SizeModifiers.fillMaxWidth(ColumnWeights.weight(1.0F), 1.0F);
                MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(contentAlignment, false);
                int boxHash = Long.hashCode($composer.T);
                CompositionLocalMap boxLocalMap = $composer.l();
                w31 boxModifier = wp2.C($composer, fillModifier);
                $composer.a0();
                if ($composer.S) {
                   $composer.k(factory);
                } else {
                   $composer.k0();
                }

                hx1.o($composer, setMeasurePolicy, boxPolicy);
                hx1.o($composer, setLocalMap, boxLocalMap);
                SharedHelpers.setKeyHashAndApply(boxHash, $composer, setHash, $composer, setHashIfNeeded);
                hx1.o($composer, setModifier, boxModifier);
                FixedPadding padding = new FixedPadding(0.0F, 0.0F, 0.0F, 0.0F);
                Object cachedFirst = $composer.L();
                if (cachedFirst == empty) {
                   cachedFirst = new fs(8);
                   $composer.h0(cachedFirst);
                }

                Function2 firstCallback = (Function2) cachedFirst;
                Object cachedSecond = $composer.L();
                if (cachedSecond == empty) {
                   cachedSecond = new s1(12);
                   $composer.h0(cachedSecond);
                }

                Function1 secondCallback = (Function1) cachedSecond;
                Object cachedThird = $composer.L();
                if (cachedThird == empty) {
                   cachedThird = new r3(12);
                   $composer.h0(cachedThird);
                }

                Function0 thirdCallback = (Function0) cachedThird;
                Object cachedFourth = $composer.L();
                if (cachedFourth == empty) {
                   cachedFourth = new s1(12);
                   $composer.h0(cachedFourth);
                }

                Function1 fourthCallback = (Function1) cachedFourth;
                // tintColor and backgroundTint each switch between two fixed constants on
                // darkTheme.
                int tintColor = darkTheme ? -1711286961 : -1723693580;
                float styleFontSize = textStyle.fontSize;
                float lineHeight = textStyle.lineSpacing;
                FontSettings markdownFont = textStyle.bodyFont;
                FontFamily plainFont = textStyle.codeFont;
                TextStyleSpec styleExtra = textStyle.textStyle;
                int backgroundTint = darkTheme ? 436207615 : 419430400;
                // Passes the rendered text, layoutHolder, the four remembered callbacks, an empty
                // list and the style values taken from preferences, along with fixed flags and
                // masks.
                wp2.f(rendered, textColor, padding, 0.0F, layoutHolder, null, firstCallback, secondCallback, thirdCallback, kotlin.collections.CollectionsKt.emptyList(),
                        fourthCallback, true, true, tintColor, styleFontSize, lineHeight, markdownFont, plainFont, false,
                        styleExtra, backgroundTint, $composer, 920347008, 100663734, 8);
                $composer.p(true);
                $composer.p(false);
             }

             $composer.p(false);
             currentState = state;
          } else {
             $composer.W(-71867090);
             // The scroll state from wp2.G feeds wp2.I, which makes the full-width field
             // scrollable before the 16 and 12 padding is added.
             qs1 scrollState = wp2.G($composer);
             w31 fillModifier = SizeModifiers.fillMaxWidth(ColumnWeights.weight(1.0F), 1.0F);
             MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(contentAlignment, false);
             int boxHash = Long.hashCode($composer.T);
             CompositionLocalMap boxLocalMap = $composer.l();
             w31 boxModifier = wp2.C($composer, fillModifier);
             $composer.a0();
             if ($composer.S) {
                $composer.k(factory);
             } else {
                $composer.k0();
             }

             hx1.o($composer, setMeasurePolicy, boxPolicy);
             hx1.o($composer, setLocalMap, boxLocalMap);
             SharedHelpers.setKeyHashAndApply(boxHash, $composer, setHash, $composer, setHashIfNeeded);
             hx1.o($composer, setModifier, boxModifier);
             CompositionLocalKey colorSchemeLocal = ColorSchemes.localColorScheme;
             long textColor = ((ColorScheme) $composer.j(colorSchemeLocal)).onSurface;
             long hintColor = ((ColorScheme) $composer.j(colorSchemeLocal)).onSurfaceVariant;
             long cursorColor = ((ColorScheme) $composer.j(colorSchemeLocal)).primary;
             TextValue textValue = ((EditorUiState) state.getValue()).content;
             // The onTextChanged reference is rebuilt when $composer.h reports a different
             // viewModel or the slot is empty; otherwise the cached reference is reused.
             boolean viewModelChanged = $composer.h(viewModel);
             Object cachedOnChange = $composer.L();
             if (viewModelChanged || cachedOnChange == empty) {
                cachedOnChange = new BoundFunctionReference(1, viewModel, EditorViewModel.class, "onTextChanged",
                        "onTextChanged(Landroidx/compose/ui/text/input/TextFieldValue;)V", 0, 0, 1);
                $composer.h0(cachedOnChange);
             }

             Function1 onValueChange = (Function1) (KFunction) cachedOnChange;
             w31 fieldModifier = t6.D(wp2.I(SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), scrollState, true), 16.0F, 12.0F);
             // hx1.m combines a float with 4294967296L; line height is fontSize times lineSpacing,
             // for example 14 × 1.5 = 21.
             long fontSizeSp = hx1.m(fontSize, 4294967296L);
             long lineHeightSp = hx1.m(fontSize * textStyle.lineSpacing, 4294967296L);
             ci.a(textValue, onValueChange, fieldModifier, false, new oc2(textColor, fontSizeSp, null, fontFamily, 0L, 0, lineHeightSp, 16646108), null, null, 0, 0, null, null,
                     new SolidBrush(cursorColor), np0.P(355607302, new EditorDecorationBox(previewSupported, textStyle, hintColor, fontFamily, currentState = state), $composer), $composer, 0);
             $composer.p(true);
             $composer.p(false);
          }

          // The toolbar slot appears only in Edit mode with preview support; otherwise an empty
          // group is emitted in its place.
          if (previewSupported && ((EditorUiState) currentState.getValue()).mode == editMode) {
             $composer.W(-66771372);
             ComposableLambda toolbarContent = np0.P(-522945188, new FormattingToolbarSlot(viewModel, 0), $composer);
             dz.c(this.toolbarVisible, null, null, null, null, toolbarContent, $composer, 1572870, 30);
          } else {
             $composer.W(-82876430);
          }

          // The first p(false) closes the toolbar group and the second closes the content group
          // opened with -73936030.
          $composer.p(false);
          $composer.p(false);
       }

       // Closes the column node that was opened before the state checks.
       $composer.p(true);
    } else {
       // The skip path: R() runs and nothing is emitted for this pass.
       $composer.R();
    }

    return kotlin.Unit.INSTANCE;
   }
}
