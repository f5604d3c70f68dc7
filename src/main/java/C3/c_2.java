package C3;

import org.json.JSONObject;

/** Default body of the template provider's getOrThrow. */
public final class c_2 {

    public static S3.b_2 c(U3.a_2 provider, String key, JSONObject json) {
        S3.b_2 template = provider.get(key);
        if (template == null) {
            throw new IllegalStateException("Template '" + key + "' not found in " + json);
        }
        return template;
    }
}
