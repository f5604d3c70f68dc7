/*
 * Settings go on the builder itself, and build returns that same object rather than a copy. build
 * throws IllegalArgumentException while productDetails is null; offerToken may stay null.
 */
package product;

import com.android.billingclient.api.ProductDetails;

// Builder of the product params of a billing flow: product details and the offer token (kind 16).
public class ProductParamsBuilder {
    public final int kind;
    public ProductDetails productDetails;
    public String offerToken;

    public ProductParamsBuilder(int kind) {
        this.kind = kind;
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    public ProductParamsBuilder build() {
        if (productDetails == null) throw new IllegalArgumentException("ProductDetails is required for constructing ProductDetailsParams.");
        return this;
    }
}
