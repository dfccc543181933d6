// Stand-in for firebase-sessions' SessionEvents (not served here): the JSON encoder of session events.
package sessions;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class SessionEncoders {
    public static final DataEncoder EVENT_ENCODER = new JsonDataEncoderBuilder()
            .registerEncoder(SessionEventData.class, (ObjectEncoder<SessionEventData>) (event, context) -> context.add("sessionId", event.sessionId))
            .build();
}
