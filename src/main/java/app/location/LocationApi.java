/*
 * Defines the location API descriptor and the list of named features it is checked against.
 * Everything is built once, in the static initializer.
 */
package app.location;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.ads.GH;

public abstract class LocationApi {
    public static final GH API;
    public static final Feature SUPPORT_CONTEXT_FEATURE;
    public static final Feature[] FEATURES;

    static {
        o1.g_2 apiKey = new o1.g_2(23);
        G1.f clientBuilder = new G1.f(1);
        // The descriptor is built under the name "LocationServices.API" from the two objects
        // created above.
        API = new GH("LocationServices.API", clientBuilder, apiKey);
        Feature feature = new Feature("name_ulr_private");
        Feature feature2 = new Feature("name_sleep_segment_request");
        Feature feature3 = new Feature("support_context_feature_id");
        // SUPPORT_CONTEXT_FEATURE is the same instance as FEATURES[2], so a comparison against
        // either one matches.
        SUPPORT_CONTEXT_FEATURE = feature3;
        FEATURES = new Feature[]{feature, feature2, feature3, new Feature("get_current_location"), new Feature("get_last_activity_feature_id")};
    }
}
