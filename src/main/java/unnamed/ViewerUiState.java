/*
 * Immutable snapshot of a file viewer screen: loading flags, file and text content, messages, view
 * mode, headings, search state, preferences and a source-code flag. New states come from copy,
 * which keeps each field whose bit is set in its mask and otherwise takes the passed value, so
 * callers change only the fields they name. equals, hashCode and toString cover all 19 fields in
 * the same order, so states with equal fields compare equal and hash alike.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ViewerUiState {
    public final boolean isLoading;
    public final boolean isLoadingVisible;
    public final String fileName;
    public final String rawText;
    public final Spanned rawHighlighted;
    public final Spanned rendered;
    public final String errorMessage;
    public final String warningMessage;
    public final boolean isEmptyFile;
    public final boolean needsPermission;
    public final ViewMode viewMode;
    public final List headings;
    public final int activeHeadingIndex;
    public final boolean isSearchActive;
    public final String searchQuery;
    public final int searchMatchCount;
    public final int searchMatchIndex;
    public final UserPreferences userPreferences;
    public final boolean isSourceCode;

    // Bit 0 of the mask sets isLoading; bit 6 leaves the error message empty.
    public ViewerUiState(int i) {
        // The other defaults are: not visibly loading; empty file name, text and query; no spans
        // and no warning; Rendered mode and no headings; activeHeadingIndex -1; zero matches; and
        // a new UserPreferences. Bits other than 0 and 6 are ignored.
        this((i & 1) != 0, false, "", "", null, null, (i & 64) != 0 ? null : "No file selected.", null, false, false, ViewMode.Rendered, CollectionsKt.emptyList(), -1, false, "", 0, 0, new UserPreferences(), false);
    }

    /**
     * Mask bits follow field order, from bit 0 for isLoading through bit 18 for isSourceCode. A
     * set bit keeps the current value and ignores the argument. Example: to change only
     * searchQuery (bit 14, 16384), pass 524287 minus 16384, which is 507903; a mask of 0 takes
     * every argument as given. The rawHighlighted parameter accepts only a SpannableString,
     * although the field is a Spanned.
     */
    public static ViewerUiState copy(ViewerUiState viewerUiState, boolean z, boolean z2, String str, String str2, SpannableString spanned, Spanned spanned2, String str3, String str4, boolean z3, boolean z4, ViewMode viewMode, List list, int i, boolean z5, String str5, int i2, int i3, UserPreferences userPreferences, boolean z6, int i4) {
        boolean z7 = (i4 & 1) != 0 ? viewerUiState.isLoading : z;
        boolean z8 = (i4 & 2) != 0 ? viewerUiState.isLoadingVisible : z2;
        String str6 = (i4 & 4) != 0 ? viewerUiState.fileName : str;
        String str7 = (i4 & 8) != 0 ? viewerUiState.rawText : str2;
        Spanned spanned3 = (i4 & 16) != 0 ? viewerUiState.rawHighlighted : spanned;
        Spanned spanned4 = (i4 & 32) != 0 ? viewerUiState.rendered : spanned2;
        String str8 = (i4 & 64) != 0 ? viewerUiState.errorMessage : str3;
        String str9 = (i4 & 128) != 0 ? viewerUiState.warningMessage : str4;
        boolean z9 = (i4 & 256) != 0 ? viewerUiState.isEmptyFile : z3;
        boolean z10 = (i4 & 512) != 0 ? viewerUiState.needsPermission : z4;
        ViewMode viewMode2 = (i4 & 1024) != 0 ? viewerUiState.viewMode : viewMode;
        List list2 = (i4 & 2048) != 0 ? viewerUiState.headings : list;
        int i5 = (i4 & 4096) != 0 ? viewerUiState.activeHeadingIndex : i;
        boolean z11 = (i4 & 8192) != 0 ? viewerUiState.isSearchActive : z5;
        String str10 = (i4 & 16384) != 0 ? viewerUiState.searchQuery : str5;
        int i6 = (32768 & i4) != 0 ? viewerUiState.searchMatchCount : i2;
        int i7 = (65536 & i4) != 0 ? viewerUiState.searchMatchIndex : i3;
        UserPreferences userPreferences2 = (131072 & i4) != 0 ? viewerUiState.userPreferences : userPreferences;
        boolean z12 = (i4 & 262144) != 0 ? viewerUiState.isSourceCode : z6;
        // The result is a new instance; the original state is never modified, since all its fields
        // are final.
        return new ViewerUiState(z7, z8, str6, str7, spanned3, spanned4, str8, str9, z9, z10, viewMode2, list2, i5, z11, str10, i6, i7, userPreferences2, z12);
    }

    /**
     * Compares field by field in declaration order and stops at the first difference. Nullable
     * fields go through Intrinsics.areEqual, so two nulls count as equal, while viewMode is
     * compared by identity.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewerUiState)) {
            return false;
        }
        ViewerUiState viewerUiState = (ViewerUiState) obj;
        if (this.isLoading != viewerUiState.isLoading) {
            return false;
        }
        if (this.isLoadingVisible != viewerUiState.isLoadingVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, viewerUiState.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawText, viewerUiState.rawText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawHighlighted, viewerUiState.rawHighlighted)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rendered, viewerUiState.rendered)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, viewerUiState.errorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.warningMessage, viewerUiState.warningMessage)) {
            return false;
        }
        if (this.isEmptyFile != viewerUiState.isEmptyFile) {
            return false;
        }
        if (this.needsPermission != viewerUiState.needsPermission) {
            return false;
        }
        if (this.viewMode != viewerUiState.viewMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headings, viewerUiState.headings)) {
            return false;
        }
        if (this.activeHeadingIndex != viewerUiState.activeHeadingIndex) {
            return false;
        }
        if (this.isSearchActive != viewerUiState.isSearchActive) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchQuery, viewerUiState.searchQuery)) {
            return false;
        }
        if (this.searchMatchCount != viewerUiState.searchMatchCount) {
            return false;
        }
        if (this.searchMatchIndex != viewerUiState.searchMatchIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userPreferences, viewerUiState.userPreferences)) {
            return false;
        }
        return this.isSourceCode == viewerUiState.isSourceCode;
    }

    /**
     * Folds the fields, in the order equals checks them, into a chain that multiplies by 31, with
     * HashUtils helpers mixing in booleans and ints. Null Spanned and message fields add 0.
     * fileName, rawText, viewMode, headings, searchQuery and userPreferences are dereferenced
     * directly, so they must be non-null here.
     */
    public final int hashCode() {
        int f = HashUtils.mixBoolean(Boolean.hashCode(this.isLoading) * 31, 31, this.isLoadingVisible);
        int fileNameHash = (this.fileName.hashCode() + f) * 31;
        int rawTextHash = (this.rawText.hashCode() + fileNameHash) * 31;
        Spanned spanned = this.rawHighlighted;
        int hashCode = (rawTextHash + (spanned == null ? 0 : spanned.hashCode())) * 31;
        Spanned spanned2 = this.rendered;
        int hashCode2 = (hashCode + (spanned2 == null ? 0 : spanned2.hashCode())) * 31;
        String str = this.errorMessage;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.warningMessage;
        int f2 = HashUtils.mixBoolean(HashUtils.mixBoolean((hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31, 31, this.isEmptyFile), 31, this.needsPermission);
        int viewModeHash = (this.viewMode.hashCode() + f2) * 31;
        int headingsHash = (this.headings.hashCode() + viewModeHash) * 31;
        int f3 = HashUtils.mixBoolean(HashUtils.mixInt(this.activeHeadingIndex, headingsHash, 31), 31, this.isSearchActive);
        int searchQueryHash = (this.searchQuery.hashCode() + f3) * 31;
        int countHash = HashUtils.mixInt(this.searchMatchCount, searchQueryHash, 31);
        int indexHash = HashUtils.mixInt(this.searchMatchIndex, countHash, 31);
        int preferencesHash = (this.userPreferences.hashCode() + indexHash) * 31;
        // isSourceCode is added last, without a further multiply.
        return Boolean.hashCode(this.isSourceCode) + preferencesHash;
    }

    /**
     * Prints every field, including the full rawText and rendered text, so the string grows with
     * the size of the file.
     */
    public final String toString() {
        return "ViewerUiState(isLoading=" + this.isLoading + ", isLoadingVisible=" + this.isLoadingVisible + ", fileName=" + this.fileName + ", rawText=" + this.rawText + ", rawHighlighted=" + ((Object) this.rawHighlighted) + ", rendered=" + ((Object) this.rendered) + ", errorMessage=" + this.errorMessage + ", warningMessage=" + this.warningMessage + ", isEmptyFile=" + this.isEmptyFile + ", needsPermission=" + this.needsPermission + ", viewMode=" + this.viewMode + ", headings=" + this.headings + ", activeHeadingIndex=" + this.activeHeadingIndex + ", isSearchActive=" + this.isSearchActive + ", searchQuery=" + this.searchQuery + ", searchMatchCount=" + this.searchMatchCount + ", searchMatchIndex=" + this.searchMatchIndex + ", userPreferences=" + this.userPreferences + ", isSourceCode=" + this.isSourceCode + ")";
    }

    /**
     * Stores each argument as given, without checks or copies, so the headings list is kept by
     * reference.
     */
    public ViewerUiState(boolean z, boolean z2, String str, String str2, Spanned spanned, Spanned spanned2, String str3, String str4, boolean z3, boolean z4, ViewMode viewMode, List list, int i, boolean z5, String str5, int i2, int i3, UserPreferences userPreferences, boolean z6) {
        this.isLoading = z;
        this.isLoadingVisible = z2;
        this.fileName = str;
        this.rawText = str2;
        this.rawHighlighted = spanned;
        this.rendered = spanned2;
        this.errorMessage = str3;
        this.warningMessage = str4;
        this.isEmptyFile = z3;
        this.needsPermission = z4;
        this.viewMode = viewMode;
        this.headings = list;
        this.activeHeadingIndex = i;
        this.isSearchActive = z5;
        this.searchQuery = str5;
        this.searchMatchCount = i2;
        this.searchMatchIndex = i3;
        this.userPreferences = userPreferences;
        this.isSourceCode = z6;
    }
}
