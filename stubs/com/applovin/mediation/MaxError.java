// Stand-in for the AppLovin MAX SDK type MaxError; the stand-in SDK answers no fill.
package com.applovin.mediation;

public class MaxError {

    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
