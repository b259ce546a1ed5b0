// Stand-in for the billing helper's result: b() is success, c() is failure.
package com.example.android.trivialdrivesample.util;

public class IabResult {
    private final boolean success;

    IabResult(boolean success) {
        this.success = success;
    }

    public boolean b() {
        return success;
    }

    public boolean c() {
        return !success;
    }
}
