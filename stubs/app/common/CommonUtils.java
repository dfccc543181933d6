// Stand-in for Firebase App Check's token utilities (App Check is not served here): the claims of a
// JWT's payload, read from its Base64 JSON.
package app.common;

import android.util.Base64;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonUtils {
    public static Map decodeClaims(String token) {
        HashMap claims = new HashMap();
        String[] parts = token.split("\\.");
        if (parts.length < 2) return claims;
        try {
            JSONObject json = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)));
            for (Iterator it = json.keys(); it.hasNext(); ) {
                String key = (String) it.next();
                claims.put(key, json.get(key));
            }
        } catch (JSONException | IllegalArgumentException e) {
        }
        return claims;
    }
}
