// Stand-in for the in-app billing helper's purchase record (billing is a store service that cannot
// be had here).
package com.elvilio.schwimmen.android.util;

public class Purchase {
    private final String sku;

    /**
     * The real Purchase parses its fields from the store's JSON and signature, while this one
     * keeps only the item id.
     */
    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku;
    }
}
