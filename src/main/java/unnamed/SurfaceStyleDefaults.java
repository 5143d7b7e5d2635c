/*
 * Draws a two-state toggle. SliderContent resolves defaults, remembers an interaction tracker,
 * builds the click and size modifiers and passes them to SliderTrack. SliderTrack emits a bordered
 * track node with a thumb node inside it. Both functions follow the composer's restart-group
 * protocol: they record changed inputs in bit fields, skip their body when the composer allows it,
 * and register a restart block that replays the call. Colours come from a ToggleColors that is
 * built once per colour scheme and cached on that scheme.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class SurfaceStyleDefaults
{
    /**
     * Go by the assigned values, not the names: minSize is the selected handle width, maxSize the
     * unselected handle width, startPadding the track width and endPadding the track height.
     */
    public static final float minSize;
    public static final float maxSize;
    public static final float endPadding;
    public static final float halfRange;

    public static final SnapAnimation spring;
    public static final float startPadding;

    static {
        minSize = ToggleTokens.selectedHandleWidth;
        maxSize = ToggleTokens.unselectedHandleWidth;
        startPadding = ToggleTokens.trackWidth;
        endPadding = ToggleTokens.trackHeight;
        // Half of the gap left when the selected handle width is subtracted from the track height.
        // For example, a height of 32 and a width of 24 give 4.
        halfRange = (SurfaceStyleDefaults.endPadding - SurfaceStyleDefaults.minSize) / 2.0f;
        spring = new SnapAnimation();
    }

    public static final void SliderContent(final boolean checked, final Function1 contentUpdater, final UiModifier modifier, final Function2 thumbContent, boolean enabled, final ToggleColors colors, final UiComposer composer, final int changed, final int defaults) {
        composer.startRestartGroup(-263339167);
        // Each parameter owns a bit field in changed. When the caller left a field at zero, the
        // code asks the composer and sets the higher bit if the value changed and the lower bit if
        // not.
        int dirty = (composer.changedBoolean(checked) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(contentUpdater) ? 32 : 16;
        }
        // The modifier field gets the fixed value 0x180, and later the enabled field gets 0x6000,
        // without asking the composer.
        int dirtyWithContent = dirty | 0x180;
        // The 8 bit of defaults means thumbContent was not passed. Its field is then filled with
        // 0xc00 (0xd80 also includes the modifier's 0x180), and the content becomes null once
        // defaults are computed.
        final int thumbDefault = defaults & 8;
        Function2 content;
        if (thumbDefault != 0) {
            dirtyWithContent = dirty | 0xd80;
            content = thumbContent;
        }
        else if ((changed & 0xc00) == 0) {
            content = thumbContent;
            dirtyWithContent |= composer.changedInstance(thumbContent) ? 2048 : 1024;
        }
        else {
            content = thumbContent;
        }
        final int dirtyWithEnabled = dirtyWithContent | 0x6000;
        int colorsFlag;
        ToggleColors resolvedColors;
        // The 0x20 bit of defaults means colors was not passed. The given value is kept for now
        // and is replaced by the scheme's cached colours when defaults are computed.
        if ((defaults & 0x20) == 0) {
            resolvedColors = colors;
            if (composer.changedValue(colors)) {
                colorsFlag = 131072;
            }
            else {
                colorsFlag = 65536;
            }
        }
        else {
            resolvedColors = colors;
            colorsFlag = 65536;
        }
        int flags = dirtyWithEnabled | colorsFlag | 0x180000;
        UiModifier resolvedModifier;
        // shouldExecute gets the low bit of flags and the result of comparing the masked change
        // fields with a fixed pattern. When it returns false, the body is skipped and the caller's
        // modifier is kept for the restart block.
        if (composer.shouldExecute(flags & 1, (0x92493 & flags) != 599186)) {
            composer.startDefaults();
            UiModifier toggleModifier = EmptyModifier.instance;
            // When the low bit of changed is set and defaults are still valid, default computation
            // is skipped. The colours field is still cleared if colours were defaulted, the same
            // as in the computing path.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                flags = (defaults & 0x20) != 0 ? flags & ~0x70000 : flags;
                resolvedModifier = modifier;
            }
            else {
                if (thumbDefault != 0) {
                    content = null;
                }
                if ((defaults & 0x20) != 0) {
                    final ColorScheme scheme = composer.consume(ColorSchemes.localColorScheme);
                    resolvedColors = scheme.cachedToggleColors;
                    final long surface = scheme.surface;
                    // Build the default colors once and cache them on the scheme
                    if (resolvedColors == null) {
                        final long checkedThumb = ColorSchemes.fromToken(scheme, ToggleTokens.selectedHandleColor);
                        final long checkedTrack = ColorSchemes.fromToken(scheme, ToggleTokens.selectedTrackColor);
                        final long transparent = ColorValue.transparent;
                        final long checkedIcon = ColorSchemes.fromToken(scheme, ToggleTokens.selectedIconColor);
                        final long uncheckedThumb = ColorSchemes.fromToken(scheme, ToggleTokens.unselectedHandleColor);
                        final long uncheckedTrack = ColorSchemes.fromToken(scheme, ToggleTokens.unselectedTrackColor);
                        final long uncheckedBorder = ColorSchemes.fromToken(scheme, ToggleTokens.unselectedOutlineColor);
                        final long uncheckedIcon = ColorSchemes.fromToken(scheme, ToggleTokens.unselectedIconColor);
                        final long disabledCheckedThumbBase = ColorSchemes.fromToken(scheme, ToggleTokens.disabledSelectedHandleColor);
                        // Each disabled colour is its token colour at the disabled opacity,
                        // composited over the scheme's surface, so it is stored as the blended
                        // result. The track opacity is shared by the disabled track colours and
                        // the disabled outline colour.
                        final long disabledCheckedThumb = CommonUtils.compositeOver(ColorValue.withAlpha(ToggleTokens.disabledSelectedHandleOpacity, disabledCheckedThumbBase), surface);
                        final long disabledCheckedTrackBase = ColorSchemes.fromToken(scheme, ToggleTokens.disabledSelectedTrackColor);
                        final float trackOpacity = ToggleTokens.disabledTrackOpacity;
                        final long disabledCheckedTrack = CommonUtils.compositeOver(ColorValue.withAlpha(trackOpacity, disabledCheckedTrackBase), surface);
                        final long disabledCheckedIconBase = ColorSchemes.fromToken(scheme, ToggleTokens.disabledSelectedIconColor);
                        final long disabledCheckedIcon = CommonUtils.compositeOver(ColorValue.withAlpha(ToggleTokens.disabledSelectedIconOpacity, disabledCheckedIconBase), surface);
                        final long disabledUncheckedThumbBase = ColorSchemes.fromToken(scheme, ToggleTokens.disabledUnselectedHandleColor);
                        final long disabledUncheckedThumb = CommonUtils.compositeOver(ColorValue.withAlpha(ToggleTokens.disabledUnselectedHandleOpacity, disabledUncheckedThumbBase), surface);
                        final long disabledUncheckedTrack = CommonUtils.compositeOver(ColorValue.withAlpha(trackOpacity, ColorSchemes.fromToken(scheme, ToggleTokens.disabledUnselectedTrackColor)), surface);
                        final long disabledUncheckedBorder = CommonUtils.compositeOver(ColorValue.withAlpha(trackOpacity, ColorSchemes.fromToken(scheme, ToggleTokens.disabledUnselectedOutlineColor)), surface);
                        final long disabledUncheckedIconBase = ColorSchemes.fromToken(scheme, ToggleTokens.disabledUnselectedIconColor);
                        final long disabledUncheckedIcon = CommonUtils.compositeOver(ColorValue.withAlpha(ToggleTokens.disabledUnselectedIconOpacity, disabledUncheckedIconBase), surface);
                        // Both checked border slots, enabled and disabled, are transparent, so
                        // only the unchecked states show an outline.
                        resolvedColors = new ToggleColors(checkedThumb, checkedTrack, transparent, checkedIcon, uncheckedThumb, uncheckedTrack, uncheckedBorder, uncheckedIcon, disabledCheckedThumb, disabledCheckedTrack, transparent, disabledCheckedIcon, disabledUncheckedThumb, disabledUncheckedTrack, disabledUncheckedBorder, disabledUncheckedIcon);
                        scheme.cachedToggleColors = resolvedColors;
                    }
                    flags &= ~0x70000;
                }
                resolvedModifier = toggleModifier;
                enabled = true;
            }
            composer.endDefaults();
            composer.startReplaceGroup(1768604058);
            // The tracker is created on first composition, when the slot holds the empty marker,
            // and reused afterwards, so interaction state survives recomposition.
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerMarkers.empty) {
                remembered = new InteractionTracker();
                composer.updateRememberedValue(remembered);
            }
            final InteractionTracker interactions = (InteractionTracker)remembered;
            composer.endGroup(false);
            // Without a change handler, toggleModifier stays the empty modifier, and the track
            // gets no toggleable behaviour.
            if (contentUpdater != null) {
                final InspectorLambda inspector = InspectorDefaults.noInspectorInfo;
                toggleModifier = ToggleTokens.toggleable(checked, interactions, enabled, new SemanticRole(2), contentUpdater);
            }
            // The modifier order is: caller modifier, toggle behaviour, minimum touch size, and
            // then FixedSizeElement, which gets the track width and height twice.
            final UiModifier sized = SizeModifiers.minimumTouchSize(resolvedModifier.then(toggleModifier));
            final float width = SurfaceStyleDefaults.startPadding;
            final float height = SurfaceStyleDefaults.endPadding;
            final UiModifier trackModifier = sized.then(new FixedSizeElement(width, height, width, height, false));
            final ShapeSpec thumbShape = ShapeResolver.resolve(ToggleTokens.handleShape, composer);
            // Repacks the change fields into SliderTrack's layout. Checked's field moves from 0xe
            // up 3 bits to 0x70, thumbContent's from 0x1c00 up 3 to 0xe000, colors' from 0x70000
            // down 6 to 0x1c00, and enabled's field gets the fixed 0x180. Modifier, interactions
            // and shape get no bits, so SliderTrack checks those itself.
            final int shifted = flags << 3;
            SliderTrack(trackModifier, checked, enabled, resolvedColors, content, interactions, thumbShape, composer, flags >> 6 & 0x1c00 | (shifted & 0x70 | 0x180) | shifted & 0xe000);
        }
        else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        final RestartScope scope = composer.endRestartGroup();
        // The restart block captures the resolved modifier, content, enabled flag and colours
        // along with the original changed and defaults, so a restart replays the call with those
        // inputs.
        if (scope != null) {
            scope.updateBlock = new ToggleRestarter(checked, contentUpdater, resolvedModifier, content, enabled, resolvedColors, changed, defaults);
        }
    }

    public static final void SliderTrack(final UiModifier modifier, final boolean checked, final boolean enabled, final ToggleColors colors, final Function2 thumbContent, final InteractionTracker interactions, final ShapeSpec thumbShape, final UiComposer composer, final int changed) {
        // Each parameter field that the caller left at zero is filled here by asking the composer,
        // using the same higher-bit-on-change rule as SliderContent.
        composer.startRestartGroup(-670917213);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedValue(modifier) ? 4 : 2) | changed;
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(checked) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedValue(colors) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(thumbContent) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedValue(interactions) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedValue(thumbShape) ? 1048576 : 524288;
        }
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            long trackColor;
            // Each colour comes from a four-way choice on enabled and then checked. For example,
            // enabled false with checked true uses the disabled checked colour.
            if (enabled) {
                if (checked) {
                    trackColor = colors.checkedTrackColor;
                }
                else {
                    trackColor = colors.uncheckedTrackColor;
                }
            }
            else if (checked) {
                trackColor = colors.disabledCheckedTrackColor;
            }
            else {
                trackColor = colors.disabledUncheckedTrackColor;
            }
            long thumbColor;
            if (enabled) {
                if (checked) {
                    thumbColor = colors.checkedThumbColor;
                }
                else {
                    thumbColor = colors.uncheckedThumbColor;
                }
            }
            else if (checked) {
                thumbColor = colors.disabledCheckedThumbColor;
            }
            else {
                thumbColor = colors.disabledUncheckedThumbColor;
            }
            final ShapeSpec trackShape = ShapeResolver.resolve(ToggleTokens.trackShape, composer);
            final float outlineWidth = ToggleTokens.trackOutlineWidth;
            long borderColor;
            if (enabled) {
                if (checked) {
                    borderColor = colors.checkedBorderColor;
                }
                else {
                    borderColor = colors.uncheckedBorderColor;
                }
            }
            else if (checked) {
                borderColor = colors.disabledCheckedBorderColor;
            }
            else {
                borderColor = colors.disabledUncheckedBorderColor;
            }
            final SolidBrush borderBrush = new SolidBrush(borderColor);
            final UiModifier trackModifier = PlatformHelpers.background(modifier.then(new BorderElement(outlineWidth, borderBrush, trackShape)), trackColor, trackShape);
            final LayoutPolicy trackPolicy = BoxLayouts.boxPolicy(BoxAlignments.topStart, false);
            final int trackKeyHash = KeyHashes.currentKeyHash(composer);
            final LocalValueMap trackLocals = composer.currentLocalMap();
            final UiModifier trackMaterialized = ModifierMaterializer.materialize(composer, trackModifier);
            final NodeConstructor constructor = NodeSetters.constructor;
            // The track node is opened and kept open, so the thumb node emitted next becomes its
            // child. The two endGroup(true) calls at the end close the thumb node first and then
            // the track node.
            composer.startReusableNode();
            // A node is created only while the composer is inserting. Otherwise the existing node
            // at this position is reused, and the setters below update it.
            if (composer.inserting) {
                composer.createNode(constructor);
            }
            else {
                composer.useNode();
            }
            final NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.apply(composer, setMeasurePolicy, trackPolicy);
            final NodeSetter setLocalMap = NodeSetters.setLocalMap;
            NodeUpdater.apply(composer, setLocalMap, trackLocals);
            final NodeSetter setKeyHash = NodeSetters.setKeyHash;
            // The key hash is written only on insert or when it differs from the remembered value.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), trackKeyHash)) {
                KeyHashWriter.write(trackKeyHash, composer, trackKeyHash, setKeyHash);
            }
            final NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.apply(composer, setModifier, trackMaterialized);
            // The thumb is aligned to the track's start-centre and gets a ThumbNodeElement with
            // the interactions, the checked state and a motion spec. It then gets a ripple
            // indication with radius equal to half the state layer size, and finally its colour
            // and shape as background.
            final UiModifier thumbModifier = PlatformHelpers.background(IndicationModifiers.indication(BoxAlignments.align(EmptyModifier.instance, BoxAlignments.centerStart).then(new ThumbNodeElement(interactions, checked, MotionSchemes.motionSpec(MotionKey.FastSpatial, composer))), interactions,
                    RippleFactory.ripple(ToggleTokens.stateLayerSize / 2.0f, 4, 0L, false)), thumbColor, thumbShape);
            final LayoutPolicy thumbPolicy = BoxLayouts.boxPolicy(BoxAlignments.center, false);
            final int thumbKeyHash = KeyHashes.currentKeyHash(composer);
            final LocalValueMap thumbLocals = composer.currentLocalMap();
            final UiModifier thumbMaterialized = ModifierMaterializer.materialize(composer, thumbModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            }
            else {
                composer.useNode();
            }
            NodeUpdater.apply(composer, setMeasurePolicy, thumbPolicy);
            NodeUpdater.apply(composer, setLocalMap, thumbLocals);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), thumbKeyHash)) {
                KeyHashWriter.write(thumbKeyHash, composer, thumbKeyHash, setKeyHash);
            }
            NodeUpdater.apply(composer, setModifier, thumbMaterialized);
            // Different replace-group keys for the with-content case and the empty case keep the
            // slot layouts distinct when thumbContent switches between null and a function.
            if (thumbContent != null) {
                composer.startReplaceGroup(1235836927);
                long iconColor;
                if (enabled) {
                    if (checked) {
                        iconColor = colors.checkedIconColor;
                    }
                    else {
                        iconColor = colors.uncheckedIconColor;
                    }
                }
                else if (checked) {
                    iconColor = colors.disabledCheckedIconColor;
                }
                else {
                    iconColor = colors.disabledUncheckedIconColor;
                }
                // The icon colour is provided to thumbContent as the local content colour. dirty
                // >> 9 & 0x70 moves thumbContent's field from 0xe000 down to 0x70 for the provider
                // call.
                LocalProviders.provideLocal(ContentColors.localContentColor.provides(new ColorValue(iconColor)), thumbContent, composer, dirty >> 9 & 0x70 | 8);
                composer.endGroup(false);
            }
            else {
                composer.startReplaceGroup(1236071411);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            composer.endGroup(true);
        }
        else {
            composer.skipToGroupEnd();
        }
        final RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block replays the call with the same arguments and the original changed
            // bits.
            scope.updateBlock = new EditorStyledContent(modifier, checked, enabled, colors, thumbContent, interactions, thumbShape, changed);
        }
    }
}
