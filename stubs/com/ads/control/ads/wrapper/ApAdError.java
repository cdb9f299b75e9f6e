// Stand-in for the Apero ads SDK class ApAdError; the stand-in SDK answers no fill.
package com.ads.control.ads.wrapper;

public class ApAdError {

    private final String message;

    public ApAdError(String message) {
        this.message = message;
    }

    // Callers log the error through string templates, which call toString().
    @Override
    public String toString() {
        return "ApAdError: " + message;
    }
}
