/*
 * Fetches a template by key from the given provider and, when the provider returns null, throws
 * IllegalStateException naming the key and the JSON it was requested for.
 */
package C3;

import org.json.JSONObject;

/** Default body of the template provider's getOrThrow. */
public final class TemplateProviders {

    public static S3.JsonTemplate getOrThrow(U3.TemplateProvider provider, String key, JSONObject json) {
        S3.JsonTemplate template = provider.get(key);
        if (template == null) {
            throw new IllegalStateException("Template '" + key + "' not found in " + json);
        }
        return template;
    }
}
