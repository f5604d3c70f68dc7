// Billing request params: the purchase token (consume) or the product list builder (product-details query).
package params;

import androidx.appcompat.widget.Z0_2;

public class TokenRequest {

    public String token;
    public Z0_2 products;

    /**
     * Leaves token and products null until they are assigned.
     */
    public TokenRequest() {
    }

    /**
     * Stores products as given and leaves token null.
     */
    public TokenRequest(Z0_2 products) {
        this.products = products;
    }
}
