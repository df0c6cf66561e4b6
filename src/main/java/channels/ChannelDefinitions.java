package channels;

import com.elrano.mobilecho.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's notification channels: id to the string resource of the name shown in the system
 * settings. NewAppNotificationWorker creates the missing ones before it posts to "Updates".
 */
public final class ChannelDefinitions {
    public static final Map<String, Integer> channelNames;

    static {
        Map<String, Integer> names = new LinkedHashMap<>();
        names.put("Updates", R.string.notification_channel_updates);
        channelNames = Collections.unmodifiableMap(names);
    }
}
