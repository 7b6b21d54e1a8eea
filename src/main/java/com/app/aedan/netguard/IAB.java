package com.app.aedan.netguard;

import android.content.Context;

/**
 * In-app purchases. Billing is a store service that this app does not include, so nothing here
 * records a purchase: a SKU counts as bought only when the "IAB" preferences hold it as true.
 */
public class IAB {
    public static boolean isPurchased(String sku, Context context) {
        return context.getSharedPreferences("IAB", Context.MODE_PRIVATE).getBoolean(sku, false);
    }
}
