// Stand-in for the billing inventory. The stand-in store sells nothing, so "owned" stays empty;
// only test code in this package adds to it.
package com.example.android.trivialdrivesample.util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {
    static final Set<String> owned = new HashSet<String>();

    public boolean b(String sku) {
        return owned.contains(sku);
    }
}
