// Stand-in for com.android.billingclient.api.Purchase (minified: a = original json, b = signature, c = parsed json).
package com.android.billingclient.api;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class Purchase {

    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    // The product ids of this purchase.
    public ArrayList<String> a() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = this.c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (this.c.has("productId")) {
            ids.add(this.c.optString("productId"));
        }
        return ids;
    }

    // The purchase token.
    public String b() {
        return this.c.optString("token", this.c.optString("purchaseToken"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Purchase)) return false;
        Purchase p = (Purchase) o;
        return TextUtils.equals(this.a, p.a) && TextUtils.equals(this.b, p.b);
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }
}
