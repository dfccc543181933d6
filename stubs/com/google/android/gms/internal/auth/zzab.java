// Stand-in for play-services-auth-base's internal auth API client (not served here): the API a remote call is made for.
package com.google.android.gms.internal.auth;

public class zzab {
}
