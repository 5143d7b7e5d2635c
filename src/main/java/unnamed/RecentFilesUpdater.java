/*
 * Edits a preferences store to put one file at the front of a recent-files list. invoke binds the
 * MutablePreferences through create and runs invokeSuspend at once. invokeSuspend parses the
 * stored list, removes any entry with the same fileKey and prepends the new entry. It then
 * releases entries past the fifteenth and writes back the first fifteen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RecentFilesUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final RecentFilesStore store;
    public final String fileKey;
    public final String fileName;
    public final long timestamp;

    public RecentFilesUpdater(RecentFilesStore recentFilesStore, String str, String str2, long j, Continuation continuation) {
        super(2, continuation);
        this.store = recentFilesStore;
        this.fileKey = str;
        this.fileName = str2;
        this.timestamp = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceValues = (MutablePreferences) obj;
        // create returns a fresh copy with the preferences set, reusing this instance's captured
        // key, name and timestamp.
        RecentFilesUpdater recentFilesUpdater = (RecentFilesUpdater) create(preferenceValues, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        recentFilesUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RecentFilesStore recentFilesStore = this.store;
        String str = this.fileName;
        long j = this.timestamp;
        RecentFilesUpdater recentFilesUpdater = new RecentFilesUpdater(recentFilesStore, this.fileKey, str, j, continuation);
        recentFilesUpdater.preferences = obj;
        return recentFilesUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceValues = (MutablePreferences) this.preferences;
        // Rethrows if the resumed value is a failure result, before any preference is read or
        // written.
        TextRenderUtils.throwIfFailure(obj);
        Preferences.Key key = PreferenceKeys.RECENT_FILES;
        String stored = (String) preferenceValues.get(key);
        RecentFilesStore recentFilesStore = this.store;
        Iterable entries = RecentFilesStore.parseEntries(recentFilesStore, stored);
        String str = this.fileKey;
        String str2 = this.fileName;
        long j = this.timestamp;
        List list = CollectionsKt.listOf(new RecentFileEntry(str, str2, j));
        ArrayList arrayList = new ArrayList();
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Dropping any stored entry with the same key keeps each file key only once, with the
            // newest copy at the front.
            if (!Intrinsics.areEqual(((RecentFileEntry) next).fileKey, str)) {
                arrayList.add(next);
            }
        }
        // Example: 15 stored entries plus a new key give 16, so the last and oldest entry is
        // released. If the key was already stored, the list stays at 15 and nothing is released.
        List combined = CollectionsKt.plus(list, arrayList);
        // Entries beyond the 15 most recent are released and not stored again.
        Iterator it2 = CollectionsKt.drop(combined, 15).iterator();
        while (it2.hasNext()) {
            RecentFilesStore.releaseEntry(recentFilesStore, ((RecentFileEntry) it2.next()).fileKey);
        }
        // Only the first 15 entries are serialized back under RECENT_FILES.
        preferenceValues.set(key, RecentFilesStore.serializeEntries(recentFilesStore, CollectionsKt.take(combined, 15)));
        return Unit.INSTANCE;
    }
}
