// Stand-in for the billing library's minified i_2 (SubscriptionOfferDetails: a = offer token, b = pricing phases).
package com.android.billingclient.api;

import java.util.List;

public final class i_2 {

    public final String a;
    public final Phases b;

    public i_2(String offerToken, List<h> phases) {
        this.a = offerToken;
        this.b = new Phases(phases);
    }

    // PricingPhases: a = the list of h.
    public static final class Phases {

        public final List<h> a;

        public Phases(List<h> a) {
            this.a = a;
        }
    }
}
