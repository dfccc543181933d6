// Stand-in for play-services-auth-base's internal GmsClient (not served here): hands out the service it is bound to.
package com.google.android.gms.internal.auth;

public class zzi {
    private final Object service;

    public zzi(Object service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }
}
