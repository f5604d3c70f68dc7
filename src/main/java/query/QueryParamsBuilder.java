// Builder of the purchases-query params (the product type to query).
package query;

public class QueryParamsBuilder {

    public String productType;

    public QueryParamsBuilder build() {
        // Returns this same builder, and throws IllegalArgumentException while productType is
        // null.
        if (this.productType == null) throw new IllegalArgumentException("Product type must be set");
        return this;
    }
}
