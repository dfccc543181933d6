// Stand-in for Remote Config's activate continuation (not served here): tells whether the config was
// put in place.
package app.config;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ConfigContinuation implements Continuation {
    public final ConfigUpdateHandler handler;

    public ConfigContinuation(ConfigUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object then(Task task) {
        return task.isSuccessful();
    }
}
