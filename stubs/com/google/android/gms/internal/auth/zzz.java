// Stand-in for play-services-auth-base's internal callback stub (not served here): carries the task the service completes.
package com.google.android.gms.internal.auth;

import com.google.android.gms.tasks.TaskCompletionSource;

public class zzz {
    public final zzab api;
    public final TaskCompletionSource completionSource;

    public zzz(zzab api, TaskCompletionSource completionSource) {
        this.api = api;
        this.completionSource = completionSource;
    }
}
