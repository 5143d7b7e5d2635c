// Stand-ins for compose-ui WindowRecomposer_androidKt.getAnimationScaleFlowFor internals, used by the
// library copy ComposeViewHelper: the ContentObserver that signals a settings change into a conflated
// channel, and the flow{} body that re-reads animator_duration_scale on each signal.
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/** The anonymous ContentObserver: any change is sent (conflated) to the channel. */
class SettingsObserver(private val channel: Channel<Any?>, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        channel.trySend(Unit)
    }
}

/** The flow{} body: observes the setting while collected and emits its value after each change. */
class SettingChangeBlock(private val resolver: ContentResolver, private val uri: Uri, private val observer: ContentObserver,
                         private val channel: Channel<Any?>, private val context: Context, completion: Any?) :
    suspend (FlowCollector<Float>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Float>) {
        resolver.registerContentObserver(uri, false, observer)
        try {
            for (signal in channel) {
                collector.emit(Settings.Global.getFloat(context.applicationContext.contentResolver, "animator_duration_scale", 1f))
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }
}
