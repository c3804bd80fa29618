package com.android.billingclient.api;

/**
 * Stand-in for the billing library's product details (not served on Maven Central).
 */
public final class SkuDetails {
    private final String sku;
    private final String title;
    private final String description;
    private final String price;

    /**
     * The library's takes one JSON string; this takes four plain values.
     */
    public SkuDetails(String sku, String title, String description, String price) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }
}
