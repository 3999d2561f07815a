/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.Context;
import android.os.Message;

/** Would run the ad requests that clients send; with no ads served it takes none of them. */
public class MessageProcessor {
    public MessageProcessor(Context context) {
    }

    public boolean process(Message message) {
        return false;
    }
}
