/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.os.Messenger;

import java.util.HashMap;
import java.util.Map;

/** The clients of the ad process, by ad instance id. */
public class ClientRegistry {
    private static final ClientRegistry INSTANCE = new ClientRegistry();
    private final Map<String, Messenger> clients = new HashMap<>();

    public static ClientRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String adId, Messenger client) {
        clients.put(adId, client);
    }

    public synchronized void unregister(String adId) {
        clients.remove(adId);
    }

    public synchronized Messenger get(String adId) {
        return clients.get(adId);
    }

    public synchronized void clear() {
        clients.clear();
    }
}
