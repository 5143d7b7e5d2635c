/*
 * Caches one StateFlow of the global animator duration scale per Context, and reads the
 * composition parent stored in a view tag. The first request for a Context turns a
 * settings-observer flow into a StateFlow seeded with the current setting. Later requests with an
 * equal Context reuse that same instance.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.markreader.R;

import java.util.LinkedHashMap;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public abstract class ComposeViewHelper {
    public static final LinkedHashMap durationScaleCache = new LinkedHashMap();

    public static final StateFlow getAnimatorDurationScale(Context context) {
        StateFlow result;
        LinkedHashMap linkedHashMap = durationScaleCache;
        // Lookup and insertion share the map's lock, so concurrent first calls for one Context
        // cannot build two flows.
        synchronized (linkedHashMap) {
            Object cached = linkedHashMap.get(context);
            if (cached == null) {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uriFor = Settings.Global.getUriFor("animator_duration_scale");
                // Capacity -1 is the library's conflated mode: only the newest change signal is
                // kept, so a burst of setting changes collapses into one.
                Channel channel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
                // Observer callbacks are delivered through a handler on the main looper.
                Handler handler = TextRenderUtils.createHandler(Looper.getMainLooper());
                SettingsObserver observer = new SettingsObserver(channel, handler);
                SettingChangeBlock changeBlock = new SettingChangeBlock(contentResolver, uriFor, observer, channel, context, null);
                Flow flow = FlowKt.flow(changeBlock);
                CompletableJob supervisor = SupervisorKt.SupervisorJob(null);
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // Sharing runs on the main dispatcher under a new supervisor job, not tied to any
                // caller's scope. WhileSubscribed(0, Long.MAX_VALUE) stops the upstream as soon as
                // the last collector leaves but keeps the last value.
                CoroutineContext collectContext = supervisor.plus(Dispatchers.getMain());
                // Shared per context; starts with the current setting and follows later changes
                cached = FlowKt.stateIn(flow, CoroutineScopeKt.CoroutineScope(collectContext), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE),
                        Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f));
                linkedHashMap.put(context, cached);
            }
            result = (StateFlow) cached;
        }
        return result;
    }

    public static final CompositionParent getCompositionContext(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_composition_context);
        if (tag instanceof CompositionParent) {
            return (CompositionParent) tag;
        }
        // Null when the tag is unset or holds another type.
        return null;
    }
}
