/*
 * Emits either a Markdown formatting toolbar or a progress indicator as a composable body, chosen
 * by the kind field. In the toolbar branch, an outer column node holds a divider followed by a
 * horizontally scrollable, padded row node. The row holds icon and text buttons for inline styles,
 * headings, lists, a horizontal rule, code, blockquote and link, separated into groups by spacer
 * boxes. Each button's click handler is a PanelStateListener bound to the shared EditorViewModel
 * and stored in the composer's remembered slots. Each icon is built lazily into a static field.
 * The other branch hands the view model to TextRenderUtils.ProgressIndicator.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class MarkdownToolbarContent implements Function2<Object, Object, Object> {
    /**
     * 0 selects the toolbar branch in invoke, and any other value selects the progress-indicator
     * branch. It is set only by the two constructors and never changes afterwards.
     */
    public final int kind;
    /**
     * Passed to every button listener and to the progress indicator. It is also the value that
     * composer.changed compares to decide whether each remembered listener must be rebuilt.
     */
    public final EditorViewModel editorState;

    /**
     * Single-argument form used for the toolbar: it sets kind to 0.
     */
    public MarkdownToolbarContent(EditorViewModel editorViewModel) {
        this.kind = 0;
        this.editorState = editorViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // Holds the kind selector rather than any change flags: 0 builds the toolbar, and every
        // other value falls into the default branch.
        int changedFlags = this.kind;
        Unit unit = Unit.INSTANCE;
        EditorViewModel editorViewModel = this.editorState;
        switch (changedFlags) {
            case 0:
                Composer composer = (Composer) composerObj;
                int changedMask = ((Integer) changedObj).intValue();
                // The body runs only when shouldExecute returns true. It is given the low bit of
                // the mask and whether the two low bits differ from 2. For example, a mask of 2
                // passes (0, false), a mask of 3 passes (1, true) and a mask of 0 passes (0,
                // true). When it returns false, the else branch calls skipToGroupEnd instead.
                if (composer.shouldExecute(changedMask & 1, (changedMask & 3) != 2)) {
                    // The column measure policy is computed before the node is opened, so it can
                    // be written to the node immediately after creation or reuse.
                    ColumnMeasurePolicy columnMeasurePolicy = ColumnPolicies.measurePolicy(LayoutUtils.columnArrangement, Alignments.columnAlignment, composer, 0);
                    // Long.hashCode folds the 64-bit compound key to an int as the high half XOR
                    // the low half. For example, 0x1_00000002 gives 1 ^ 2 = 3.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentLocalMap();
                    EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                    // The outer column has no styling of its own: it uses the empty modifier,
                    // materialized against this composer.
                    UiModifier rowModifier = LayoutUtils.materializeModifier(composer, emptyModifier);
                    UiNode.companion.getClass();
                    NodeConstructor nodeConstructor = UiNodeSetters.constructor;
                    // Opens the outer column node. It must be balanced by the second
                    // composer.end(true) at the bottom of the branch, which runs after the inner
                    // row has been closed.
                    composer.startReusableNode();
                    // While inserting, a fresh node is created with the shared constructor;
                    // otherwise the node already at this position is reused. In both cases the
                    // setters that follow write the current values onto it.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter measurePolicySetter = UiNodeSetters.setMeasurePolicy;
                    // The setters run in a fixed order: measure policy, local map, key hash (boxed
                    // below), applyOnNode, then modifier. The inner row follows the same sequence.
                    NodeUpdater.set(composer, measurePolicySetter, columnMeasurePolicy);
                    NodeSetter localMapSetter = UiNodeSetters.setLocalMap;
                    NodeUpdater.set(composer, localMapSetter, localMap);
                    NodeSetter keyHashSetter = UiNodeSetters.setCompositeKeyHash;
                    Integer valueOf = Integer.valueOf(keyHash);
                    NodeUpdater.setKeyHash(composer, valueOf, keyHashSetter);
                    NodeUpdater.apply(composer, UiNodeSetters.applyOnNode);
                    NodeSetter modifierSetter = UiNodeSetters.setModifier;
                    NodeUpdater.set(composer, modifierSetter, rowModifier);
                    // The divider is emitted as the first child of the column, ahead of the row,
                    // so it comes before the buttons in the column's layout.
                    DividerComposables.HorizontalDivider(null, 0.0f, 0L, composer, 0, 7);
                    // Row modifier: the empty modifier gets horizontal scrolling driven by a
                    // scroll state from rememberScrollState on this composer. Padding with
                    // arguments 4 and 2 is then applied to that scroll-wrapped modifier.
                    UiModifier rowModifierAlt = PaddingUtils.padding(LayoutUtils.horizontalScroll(emptyModifier, LayoutUtils.rememberScrollState(composer), false), 4.0f, 2.0f);
                    // The inner node gets a RowMeasurePolicy built from the row arrangement and
                    // alignment. The columnModifier below carries the scroll-and-padding modifier
                    // for this same row node.
                    RowMeasurePolicy columnPolicy = RowPolicies.measurePolicy(LayoutUtils.rowArrangement, Alignments.rowAlignment, composer, 0);
                    int keyHash2 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap2 = composer.currentLocalMap();
                    UiModifier columnModifier = LayoutUtils.materializeModifier(composer, rowModifierAlt);
                    // Opens the row node nested inside the column. It is closed by the first
                    // composer.end(true) at the bottom of the branch.
                    composer.startReusableNode();
                    if (composer.inserting) composer.createNode(nodeConstructor);
                    else composer.useNode();
                    NodeUpdater.set(composer, measurePolicySetter, columnPolicy);
                    NodeUpdater.set(composer, localMapSetter, localMap2);
                    // A single helper call receives the key hash, the key-hash setter and
                    // applyOnNode, which the outer node handled in two separate calls.
                    SharedHelpers.setKeyHashAndApply(keyHash2, composer, keyHashSetter, composer, UiNodeSetters.applyOnNode);
                    NodeUpdater.set(composer, modifierSetter, columnModifier);
                    // Each icon is built once and then cached in a static field.
                    VectorIcon openUrlUtilities = TextFormatIcons.formatBold;
                    if (openUrlUtilities == null) {
                        // Every icon builder here receives its icon name and the same numeric
                        // arguments. This path begins through newPathAt with its first point,
                        // whereas most other icons construct an IconPathBuilder and call moveTo.
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.FormatBold", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int optionButtonAccentColor = PathDefaults.defaultFillType;
                        SolidBrush colorProducer = new SolidBrush(ColorPalette.black);
                        IconPathBuilder pathParser = SharedHelpers.newPathAt(15.6f, 10.79f);
                        pathParser.curveToRelative(0.97f, -0.67f, 1.65f, -1.77f, 1.65f, -2.79f);
                        pathParser.curveToRelative(0.0f, -2.26f, -1.75f, -4.0f, -4.0f, -4.0f);
                        pathParser.lineTo(7.0f, 4.0f);
                        pathParser.verticalLineToRelative(14.0f);
                        pathParser.horizontalLineToRelative(7.04f);
                        pathParser.curveToRelative(2.09f, 0.0f, 3.71f, -1.7f, 3.71f, -3.79f);
                        pathParser.curveToRelative(0.0f, -1.52f, -0.86f, -2.82f, -2.15f, -3.42f);
                        pathParser.close();
                        pathParser.moveTo(10.0f, 6.5f);
                        pathParser.horizontalLineToRelative(3.0f);
                        pathParser.curveToRelative(0.83f, 0.0f, 1.5f, 0.67f, 1.5f, 1.5f);
                        pathParser.reflectiveCurveToRelative(-0.67f, 1.5f, -1.5f, 1.5f);
                        pathParser.horizontalLineToRelative(-3.0f);
                        pathParser.verticalLineToRelative(-3.0f);
                        pathParser.close();
                        pathParser.moveTo(13.5f, 15.5f);
                        pathParser.lineTo(10.0f, 15.5f);
                        pathParser.verticalLineToRelative(-3.0f);
                        pathParser.horizontalLineToRelative(3.5f);
                        pathParser.curveToRelative(0.83f, 0.0f, 1.5f, 0.67f, 1.5f, 1.5f);
                        pathParser.reflectiveCurveToRelative(-0.67f, 1.5f, -1.5f, 1.5f);
                        pathParser.close();
                        // The accumulated path nodes are added with a solid black brush. The third
                        // argument is 0 here and for every other icon except the horizontal rule,
                        // which passes 1.
                        VectorIconBuilder.addPath(builder, (ArrayList) pathParser.nodes, 0, colorProducer);
                        openUrlUtilities = builder.build();
                        TextFormatIcons.formatBold = openUrlUtilities;
                    }
                    // The listener is rebuilt when composer.changed reports a different view
                    // model, or when the remembered slot still holds the EMPTY marker. Otherwise
                    // the stored listener is reused, so recomposing with the same view model
                    // allocates no new callback.
                    boolean shouldCreateLinkStyle = composer.changed(editorViewModel);
                    Object mutableState2 = composer.rememberedValue();
                    EmptyMarker keys = ComposerConstants.EMPTY;
                    if (shouldCreateLinkStyle || mutableState2 == keys) {
                        // Each button passes a distinct second argument: 2 here, 6 for italic, and
                        // 7 through 14 for strikethrough through inline code. The code block,
                        // blockquote and link buttons pass 3, 4 and 5, so the numbers do not
                        // follow toolbar order.
                        mutableState2 = new PanelStateListener(editorViewModel, 2);
                        composer.updateRememberedValue(mutableState2);
                    }
                    // ActionButton receives the cached icon, the label, the remembered listener
                    // cast to Function0, and a flags value of 48.
                    TextRenderUtils.ActionButton(openUrlUtilities, "Bold", (Function0) mutableState2, composer, 48);
                    // Cache fields are spread over several holder classes (TextFormatIcons,
                    // InlineFormatIcons, ListIcons and others), and each is checked and filled
                    // independently.
                    VectorIcon italicIcon = InlineFormatIcons.formatItalic;
                    if (italicIcon == null) {
                        VectorIconBuilder builder2 = new VectorIconBuilder("Filled.FormatItalic", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int optionButtonAccentColor2 = PathDefaults.defaultFillType;
                        SolidBrush brushProvider = new SolidBrush(ColorPalette.black);
                        IconPathBuilder pathParser2 = new IconPathBuilder(5);
                        pathParser2.moveTo(10.0f, 4.0f);
                        pathParser2.verticalLineToRelative(3.0f);
                        pathParser2.horizontalLineToRelative(2.21f);
                        pathParser2.lineToRelative(-3.42f, 8.0f);
                        pathParser2.horizontalLineTo(6.0f);
                        pathParser2.verticalLineToRelative(3.0f);
                        pathParser2.horizontalLineToRelative(8.0f);
                        pathParser2.verticalLineToRelative(-3.0f);
                        pathParser2.horizontalLineToRelative(-2.21f);
                        pathParser2.lineToRelative(3.42f, -8.0f);
                        pathParser2.horizontalLineTo(18.0f);
                        pathParser2.verticalLineTo(4.0f);
                        pathParser2.close();
                        VectorIconBuilder.addPath(builder2, (ArrayList) pathParser2.nodes, 0, brushProvider);
                        italicIcon = builder2.build();
                        InlineFormatIcons.formatItalic = italicIcon;
                    }
                    // Same remember check as for bold, repeated for each button so that every
                    // button has its own remembered slot and listener.
                    boolean updatedPathParser = composer.changed(editorViewModel);
                    Object italicCallback = composer.rememberedValue();
                    if (updatedPathParser || italicCallback == keys) {
                        italicCallback = new PanelStateListener(editorViewModel, 6);
                        composer.updateRememberedValue(italicCallback);
                    }
                    TextRenderUtils.ActionButton(italicIcon, "Italic", (Function0) italicCallback, composer, 48);
                    VectorIcon strikethroughIcon = TextFormatIcons.formatStrikethrough;
                    if (strikethroughIcon == null) {
                        VectorIconBuilder builder3 = new VectorIconBuilder("Filled.FormatStrikethrough", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int optionButtonAccentColor3 = PathDefaults.defaultFillType;
                        SolidBrush brushProvider2 = new SolidBrush(ColorPalette.black);
                        IconPathBuilder pathParser3 = new IconPathBuilder(5);
                        pathParser3.moveTo(10.0f, 19.0f);
                        pathParser3.horizontalLineToRelative(4.0f);
                        pathParser3.verticalLineToRelative(-3.0f);
                        pathParser3.horizontalLineToRelative(-4.0f);
                        pathParser3.verticalLineToRelative(3.0f);
                        pathParser3.close();
                        pathParser3.moveTo(5.0f, 4.0f);
                        pathParser3.verticalLineToRelative(3.0f);
                        pathParser3.horizontalLineToRelative(5.0f);
                        pathParser3.verticalLineToRelative(3.0f);
                        pathParser3.horizontalLineToRelative(4.0f);
                        pathParser3.verticalLineTo(7.0f);
                        pathParser3.horizontalLineToRelative(5.0f);
                        pathParser3.verticalLineTo(4.0f);
                        pathParser3.horizontalLineTo(5.0f);
                        pathParser3.close();
                        pathParser3.moveTo(3.0f, 14.0f);
                        pathParser3.horizontalLineToRelative(18.0f);
                        pathParser3.verticalLineToRelative(-2.0f);
                        pathParser3.horizontalLineTo(3.0f);
                        pathParser3.verticalLineToRelative(2.0f);
                        pathParser3.close();
                        VectorIconBuilder.addPath(builder3, (ArrayList) pathParser3.nodes, 0, brushProvider2);
                        strikethroughIcon = builder3.build();
                        TextFormatIcons.formatStrikethrough = strikethroughIcon;
                    }
                    boolean updatedUnderlineStyle = composer.changed(editorViewModel);
                    Object strikethroughCallback = composer.rememberedValue();
                    if (updatedUnderlineStyle || strikethroughCallback == keys) {
                        strikethroughCallback = new PanelStateListener(editorViewModel, 7);
                        composer.updateRememberedValue(strikethroughCallback);
                    }
                    TextRenderUtils.ActionButton(strikethroughIcon, "Strikethrough", (Function0) strikethroughCallback, composer, 48);
                    // SpacerBox calls end the inline-style group, the heading group and the
                    // list-and-rule group, dividing the row into four visual groups.
                    TextRenderUtils.SpacerBox(null, composer, 0);
                    boolean updatedCodeStyle = composer.changed(editorViewModel);
                    Object h1Callback = composer.rememberedValue();
                    if (updatedCodeStyle || h1Callback == keys) {
                        h1Callback = new PanelStateListener(editorViewModel, 8);
                        composer.updateRememberedValue(h1Callback);
                    }
                    // The heading buttons are TextButtons with plain text labels and no icon, each
                    // passing flags 6 and its own remembered listener.
                    TextRenderUtils.TextButton("H1", (Function0) h1Callback, composer, 6);
                    boolean changed = composer.changed(editorViewModel);
                    Object state = composer.rememberedValue();
                    if (changed || state == keys) {
                        state = new PanelStateListener(editorViewModel, 9);
                        composer.updateRememberedValue(state);
                    }
                    TextRenderUtils.TextButton("H2", (Function0) state, composer, 6);
                    boolean changed2 = composer.changed(editorViewModel);
                    Object state2 = composer.rememberedValue();
                    if (changed2 || state2 == keys) {
                        state2 = new PanelStateListener(editorViewModel, 10);
                        composer.updateRememberedValue(state2);
                    }
                    TextRenderUtils.TextButton("H3", (Function0) state2, composer, 6);
                    TextRenderUtils.SpacerBox(null, composer, 0);
                    VectorIcon bulletListIcon = ListIcons.formatListBulleted;
                    if (bulletListIcon == null) {
                        // The only builder given true in this boolean position, consistent with
                        // its AutoMirrored name; every other icon passes false.
                        VectorIconBuilder builder4 = new VectorIconBuilder("AutoMirrored.Filled.FormatListBulleted", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int optionButtonAccentColor4 = PathDefaults.defaultFillType;
                        SolidBrush brushProvider3 = new SolidBrush(ColorPalette.black);
                        // The three small closed curves trace the bullets, and the three
                        // rectangles that follow trace the list lines.
                        IconPathBuilder pathParser4 = SharedHelpers.newPathAt(4.0f, 10.5f);
                        pathParser4.curveToRelative(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f);
                        pathParser4.reflectiveCurveToRelative(0.67f, 1.5f, 1.5f, 1.5f);
                        pathParser4.reflectiveCurveToRelative(1.5f, -0.67f, 1.5f, -1.5f);
                        pathParser4.reflectiveCurveToRelative(-0.67f, -1.5f, -1.5f, -1.5f);
                        pathParser4.close();
                        pathParser4.moveTo(4.0f, 4.5f);
                        pathParser4.curveToRelative(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f);
                        pathParser4.reflectiveCurveTo(3.17f, 7.5f, 4.0f, 7.5f);
                        pathParser4.reflectiveCurveTo(5.5f, 6.83f, 5.5f, 6.0f);
                        pathParser4.reflectiveCurveTo(4.83f, 4.5f, 4.0f, 4.5f);
                        pathParser4.close();
                        pathParser4.moveTo(4.0f, 16.5f);
                        pathParser4.curveToRelative(-0.83f, 0.0f, -1.5f, 0.68f, -1.5f, 1.5f);
                        pathParser4.reflectiveCurveToRelative(0.68f, 1.5f, 1.5f, 1.5f);
                        pathParser4.reflectiveCurveToRelative(1.5f, -0.68f, 1.5f, -1.5f);
                        pathParser4.reflectiveCurveToRelative(-0.67f, -1.5f, -1.5f, -1.5f);
                        pathParser4.close();
                        pathParser4.moveTo(7.0f, 19.0f);
                        pathParser4.horizontalLineToRelative(14.0f);
                        pathParser4.verticalLineToRelative(-2.0f);
                        pathParser4.lineTo(7.0f, 17.0f);
                        pathParser4.verticalLineToRelative(2.0f);
                        pathParser4.close();
                        pathParser4.moveTo(7.0f, 13.0f);
                        pathParser4.horizontalLineToRelative(14.0f);
                        pathParser4.verticalLineToRelative(-2.0f);
                        pathParser4.lineTo(7.0f, 11.0f);
                        pathParser4.verticalLineToRelative(2.0f);
                        pathParser4.close();
                        pathParser4.moveTo(7.0f, 5.0f);
                        pathParser4.verticalLineToRelative(2.0f);
                        pathParser4.horizontalLineToRelative(14.0f);
                        pathParser4.lineTo(21.0f, 5.0f);
                        pathParser4.lineTo(7.0f, 5.0f);
                        pathParser4.close();
                        VectorIconBuilder.addPath(builder4, (ArrayList) pathParser4.nodes, 0, brushProvider3);
                        bulletListIcon = builder4.build();
                        ListIcons.formatListBulleted = bulletListIcon;
                    }
                    boolean updated = composer.changed(editorViewModel);
                    Object newUrlContext = composer.rememberedValue();
                    if (updated || newUrlContext == keys) {
                        newUrlContext = new PanelStateListener(editorViewModel, 11);
                        composer.updateRememberedValue(newUrlContext);
                    }
                    TextRenderUtils.ActionButton(bulletListIcon, "Bullet list", (Function0) newUrlContext, composer, 48);
                    // The numbered-list icon is cached in TextRenderUtils.fontStore. Anything else
                    // that writes that field would therefore replace the icon shown here.
                    VectorIcon fontFamilyProvider = TextRenderUtils.fontStore;
                    if (fontFamilyProvider == null) {
                        VectorIconBuilder builder5 = new VectorIconBuilder("Filled.FormatListNumbered", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int optionButtonAccentColor5 = PathDefaults.defaultFillType;
                        SolidBrush brushProvider4 = new SolidBrush(ColorPalette.black);
                        IconPathBuilder pathParser5 = new IconPathBuilder(5);
                        pathParser5.moveTo(2.0f, 17.0f);
                        pathParser5.horizontalLineToRelative(2.0f);
                        pathParser5.verticalLineToRelative(0.5f);
                        pathParser5.lineTo(3.0f, 17.5f);
                        pathParser5.verticalLineToRelative(1.0f);
                        pathParser5.horizontalLineToRelative(1.0f);
                        pathParser5.verticalLineToRelative(0.5f);
                        pathParser5.lineTo(2.0f, 19.0f);
                        pathParser5.verticalLineToRelative(1.0f);
                        pathParser5.horizontalLineToRelative(3.0f);
                        pathParser5.verticalLineToRelative(-4.0f);
                        pathParser5.lineTo(2.0f, 16.0f);
                        pathParser5.verticalLineToRelative(1.0f);
                        pathParser5.close();
                        pathParser5.moveTo(3.0f, 8.0f);
                        pathParser5.horizontalLineToRelative(1.0f);
                        pathParser5.lineTo(4.0f, 4.0f);
                        pathParser5.lineTo(2.0f, 4.0f);
                        pathParser5.verticalLineToRelative(1.0f);
                        pathParser5.horizontalLineToRelative(1.0f);
                        pathParser5.verticalLineToRelative(3.0f);
                        pathParser5.close();
                        pathParser5.moveTo(2.0f, 11.0f);
                        pathParser5.horizontalLineToRelative(1.8f);
                        pathParser5.lineTo(2.0f, 13.1f);
                        pathParser5.verticalLineToRelative(0.9f);
                        pathParser5.horizontalLineToRelative(3.0f);
                        pathParser5.verticalLineToRelative(-1.0f);
                        pathParser5.lineTo(3.2f, 13.0f);
                        pathParser5.lineTo(5.0f, 10.9f);
                        pathParser5.lineTo(5.0f, 10.0f);
                        pathParser5.lineTo(2.0f, 10.0f);
                        pathParser5.verticalLineToRelative(1.0f);
                        pathParser5.close();
                        pathParser5.moveTo(7.0f, 5.0f);
                        pathParser5.verticalLineToRelative(2.0f);
                        pathParser5.horizontalLineToRelative(14.0f);
                        pathParser5.lineTo(21.0f, 5.0f);
                        pathParser5.lineTo(7.0f, 5.0f);
                        pathParser5.close();
                        pathParser5.moveTo(7.0f, 19.0f);
                        pathParser5.horizontalLineToRelative(14.0f);
                        pathParser5.verticalLineToRelative(-2.0f);
                        pathParser5.lineTo(7.0f, 17.0f);
                        pathParser5.verticalLineToRelative(2.0f);
                        pathParser5.close();
                        pathParser5.moveTo(7.0f, 13.0f);
                        pathParser5.horizontalLineToRelative(14.0f);
                        pathParser5.verticalLineToRelative(-2.0f);
                        pathParser5.lineTo(7.0f, 11.0f);
                        pathParser5.verticalLineToRelative(2.0f);
                        pathParser5.close();
                        VectorIconBuilder.addPath(builder5, (ArrayList) pathParser5.nodes, 0, brushProvider4);
                        fontFamilyProvider = builder5.build();
                        TextRenderUtils.fontStore = fontFamilyProvider;
                    }
                    boolean updated2 = composer.changed(editorViewModel);
                    Object newHeadingContext = composer.rememberedValue();
                    if (updated2 || newHeadingContext == keys) {
                        newHeadingContext = new PanelStateListener(editorViewModel, 12);
                        composer.updateRememberedValue(newHeadingContext);
                    }
                    TextRenderUtils.ActionButton(fontFamilyProvider, "Numbered list", (Function0) newHeadingContext, composer, 48);
                    VectorIcon editorUiStrings = RuleIcons.horizontalRule;
                    if (editorUiStrings == null) {
                        VectorIconBuilder builder6 = new VectorIconBuilder("Filled.HorizontalRule", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        SolidBrush brush = new SolidBrush(ColorPalette.black);
                        // The horizontal rule builds its command list directly instead of using
                        // IconPathBuilder. It traces a 16 by 2 rectangle: from (4, 11) to (20,
                        // 11), then to y 13, back to x 4, and closed.
                        ArrayList list = new ArrayList(32);
                        list.add(new MoveToCommand(4.0f, 11.0f));
                        list.add(new RelativeHorizontalLineCommand(16.0f));
                        list.add(new RelativeVerticalLineCommand(2.0f));
                        list.add(new RelativeHorizontalLineCommand(-16.0f));
                        list.add(PathCommand.CLOSE);
                        // Passes 1 as the third addPath argument, unlike the 0 passed for every
                        // other icon.
                        VectorIconBuilder.addPath(builder6, list, 1, brush);
                        editorUiStrings = builder6.build();
                        RuleIcons.horizontalRule = editorUiStrings;
                    }
                    boolean updated3 = composer.changed(editorViewModel);
                    Object newHorizontalRuleContext = composer.rememberedValue();
                    if (updated3 || newHorizontalRuleContext == keys) {
                        newHorizontalRuleContext = new PanelStateListener(editorViewModel, 13);
                        composer.updateRememberedValue(newHorizontalRuleContext);
                    }
                    TextRenderUtils.ActionButton(editorUiStrings, "Horizontal rule", (Function0) newHorizontalRuleContext, composer, 48);
                    TextRenderUtils.SpacerBox(null, composer, 0);
                    // The inline-code icon is cached in PaddingUtils.codeIcon and built from two
                    // closed polylines, one per angle bracket.
                    VectorIcon searchResultUtilities = PaddingUtils.codeIcon;
                    if (searchResultUtilities == null) {
                        VectorIconBuilder builder7 = new VectorIconBuilder("Filled.Code", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int optionButtonAccentColor6 = PathDefaults.defaultFillType;
                        SolidBrush brushProvider5 = new SolidBrush(ColorPalette.black);
                        IconPathBuilder pathParser6 = new IconPathBuilder(5);
                        pathParser6.moveTo(9.4f, 16.6f);
                        pathParser6.lineTo(4.8f, 12.0f);
                        pathParser6.lineToRelative(4.6f, -4.6f);
                        pathParser6.lineTo(8.0f, 6.0f);
                        pathParser6.lineToRelative(-6.0f, 6.0f);
                        pathParser6.lineToRelative(6.0f, 6.0f);
                        pathParser6.lineToRelative(1.4f, -1.4f);
                        pathParser6.close();
                        pathParser6.moveTo(14.6f, 16.6f);
                        pathParser6.lineToRelative(4.6f, -4.6f);
                        pathParser6.lineToRelative(-4.6f, -4.6f);
                        pathParser6.lineTo(16.0f, 6.0f);
                        pathParser6.lineToRelative(6.0f, 6.0f);
                        pathParser6.lineToRelative(-6.0f, 6.0f);
                        pathParser6.lineToRelative(-1.4f, -1.4f);
                        pathParser6.close();
                        VectorIconBuilder.addPath(builder7, (ArrayList) pathParser6.nodes, 0, brushProvider5);
                        searchResultUtilities = builder7.build();
                        PaddingUtils.codeIcon = searchResultUtilities;
                    }
                    boolean updated4 = composer.changed(editorViewModel);
                    Object newCodeContext = composer.rememberedValue();
                    if (updated4 || newCodeContext == keys) {
                        newCodeContext = new PanelStateListener(editorViewModel, 14);
                        composer.updateRememberedValue(newCodeContext);
                    }
                    TextRenderUtils.ActionButton(searchResultUtilities, "Inline code", (Function0) newCodeContext, composer, 48);
                    boolean updated5 = composer.changed(editorViewModel);
                    Object newCodeBlockContext = composer.rememberedValue();
                    // The code-block TextButton keys on the same view model but takes its own
                    // remembered slot, so its listener is separate from the inline-code listener
                    // just above it.
                    if (updated5 || newCodeBlockContext == keys) {
                        newCodeBlockContext = new PanelStateListener(editorViewModel, 3);
                        composer.updateRememberedValue(newCodeBlockContext);
                    }
                    TextRenderUtils.TextButton("```", (Function0) newCodeBlockContext, composer, 6);
                    VectorIcon markdownConfig = QuoteIcons.formatQuote;
                    // The quote icon is built from two identical closed shapes offset by 8
                    // horizontally: one starts at (6, 17), the other at (14, 17).
                    if (markdownConfig == null) {
                        VectorIconBuilder builder8 = new VectorIconBuilder("Filled.FormatQuote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int optionButtonAccentColor7 = PathDefaults.defaultFillType;
                        SolidBrush brush = new SolidBrush(ColorPalette.black);
                        IconPathBuilder quotePath = new IconPathBuilder(5);
                        quotePath.moveTo(6.0f, 17.0f);
                        quotePath.horizontalLineToRelative(3.0f);
                        quotePath.lineToRelative(2.0f, -4.0f);
                        quotePath.lineTo(11.0f, 7.0f);
                        quotePath.lineTo(5.0f, 7.0f);
                        quotePath.verticalLineToRelative(6.0f);
                        quotePath.horizontalLineToRelative(3.0f);
                        quotePath.close();
                        quotePath.moveTo(14.0f, 17.0f);
                        quotePath.horizontalLineToRelative(3.0f);
                        quotePath.lineToRelative(2.0f, -4.0f);
                        quotePath.lineTo(19.0f, 7.0f);
                        quotePath.horizontalLineToRelative(-6.0f);
                        quotePath.verticalLineToRelative(6.0f);
                        quotePath.horizontalLineToRelative(3.0f);
                        quotePath.close();
                        VectorIconBuilder.addPath(builder8, (ArrayList) quotePath.nodes, 0, brush);
                        markdownConfig = builder8.build();
                        QuoteIcons.formatQuote = markdownConfig;
                    }
                    boolean updated5b = composer.changed(editorViewModel);
                    Object newBlockquoteContext = composer.rememberedValue();
                    if (updated5b || newBlockquoteContext == keys) {
                        newBlockquoteContext = new PanelStateListener(editorViewModel, 4);
                        composer.updateRememberedValue(newBlockquoteContext);
                    }
                    TextRenderUtils.ActionButton(markdownConfig, "Blockquote", (Function0) newBlockquoteContext, composer, 48);
                    VectorIcon onDirtyUpdate = InlineFormatIcons.link;
                    if (onDirtyUpdate == null) {
                        VectorIconBuilder builder9 = new VectorIconBuilder("Filled.Link", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int optionButtonAccentColor8 = PathDefaults.defaultFillType;
                        SolidBrush brush2 = new SolidBrush(ColorPalette.black);
                        // The link path starts through newPathAt like the bold icon. It draws two
                        // rounded halves and a connecting bar, each closed separately.
                        IconPathBuilder linkPath = SharedHelpers.newPathAt(3.9f, 12.0f);
                        linkPath.curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f);
                        linkPath.horizontalLineToRelative(4.0f);
                        linkPath.lineTo(11.0f, 7.0f);
                        linkPath.lineTo(7.0f, 7.0f);
                        linkPath.curveToRelative(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f);
                        linkPath.reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f);
                        linkPath.horizontalLineToRelative(4.0f);
                        linkPath.verticalLineToRelative(-1.9f);
                        linkPath.lineTo(7.0f, 15.1f);
                        linkPath.curveToRelative(-1.71f, 0.0f, -3.1f, -1.39f, -3.1f, -3.1f);
                        linkPath.close();
                        linkPath.moveTo(8.0f, 13.0f);
                        linkPath.horizontalLineToRelative(8.0f);
                        linkPath.verticalLineToRelative(-2.0f);
                        linkPath.lineTo(8.0f, 11.0f);
                        linkPath.verticalLineToRelative(2.0f);
                        linkPath.close();
                        linkPath.moveTo(17.0f, 7.0f);
                        linkPath.horizontalLineToRelative(-4.0f);
                        linkPath.verticalLineToRelative(1.9f);
                        linkPath.horizontalLineToRelative(4.0f);
                        linkPath.curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f);
                        linkPath.reflectiveCurveToRelative(-1.39f, 3.1f, -3.1f, 3.1f);
                        linkPath.horizontalLineToRelative(-4.0f);
                        linkPath.lineTo(13.0f, 17.0f);
                        linkPath.horizontalLineToRelative(4.0f);
                        linkPath.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f);
                        linkPath.reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f);
                        linkPath.close();
                        VectorIconBuilder.addPath(builder9, (ArrayList) linkPath.nodes, 0, brush2);
                        onDirtyUpdate = builder9.build();
                        InlineFormatIcons.link = onDirtyUpdate;
                    }
                    boolean updated6 = composer.changed(editorViewModel);
                    Object newLinkContext = composer.rememberedValue();
                    if (updated6 || newLinkContext == keys) {
                        newLinkContext = new PanelStateListener(editorViewModel, 5);
                        composer.updateRememberedValue(newLinkContext);
                    }
                    TextRenderUtils.ActionButton(onDirtyUpdate, "Link", (Function0) newLinkContext, composer, 48);
                    // A spacer of width 4 after the last button finishes the row's content.
                    NodeUpdater.Spacer(composer, SizeModifiers.width(emptyModifier, 4.0f));
                    // The first end closes the row node and the second closes the outer column, in
                    // reverse order of their startReusableNode calls. Dropping or reordering
                    // either call would leave the composer's node nesting unbalanced.
                    composer.end(true);
                    composer.end(true);
                    break;
                } else {
                    // When shouldExecute is false, none of the node, icon or remember steps run,
                    // and the composer skips to the end of the group.
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The progress branch discards the incoming mask and always passes
                // updateChangedFlags(1), together with the view model.
                TextRenderUtils.ProgressIndicator(this.editorState, composer2, RecomposeFlags.updateChangedFlags(1));
                break;
        }
        return unit;
    }

    /**
     * Two-argument form: it sets kind to 1, which selects the progress-indicator branch in invoke.
     */
    public MarkdownToolbarContent(EditorViewModel editorViewModel, int variant) {
        this.kind = 1;
        this.editorState = editorViewModel;
    }
}
