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

public abstract class ComposeViewHelper {
    /**
     * Keyed by Context and locked on itself; entries are never removed here, so every cached
     * context stays referenced.
     */
    public static final LinkedHashMap durationScaleCache = new LinkedHashMap();

    public static final StateStream getAnimatorDurationScale(Context context) {
        StateStream result;
        LinkedHashMap linkedHashMap = durationScaleCache;
        // Lookup and insert share one lock, so two threads cannot build two flows for the same
        // context.
        synchronized (linkedHashMap) {
            Object cached = linkedHashMap.get(context);
            if (cached == null) {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uriFor = Settings.Global.getUriFor("animator_duration_scale");
                // Observer and channel are created once per context, on the main looper's handler.
                EventChannel channel = CommonFunctions.createChannel(-1, 6, null);
                Handler handler = TextRenderUtils.createHandler(Looper.getMainLooper());
                SettingsObserver observer = new SettingsObserver(channel, handler);
                SettingChangeBlock changeBlock = new SettingChangeBlock(contentResolver, uriFor, observer, channel, context, null);
                BlockFlow flow = new BlockFlow(1, changeBlock);
                SupervisorHandle supervisor = JobFactories.supervisorJob();
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
                TaskContext collectContext = RangeUtilsKt.plusContext(supervisor, MainDispatcherHolder.MAIN);
                // Shared per context; starts with the current setting and follows later changes
                cached = FlowOperators.stateIn(flow, new ScopeWrapper(collectContext), new WhileSubscribedStart(0L, Long.MAX_VALUE),
                        Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f));
                linkedHashMap.put(context, cached);
            }
            result = (StateStream) cached;
        }
        return result;
    }

    /**
     * Returns null when the tag is missing or holds another type.
     */
    public static final CompositionParent getCompositionContext(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_composition_context);
        if (tag instanceof CompositionParent) {
            return (CompositionParent) tag;
        }
        return null;
    }
}
