/*
 * Gives an Android animation interpolator whose output starts at 0 and settles toward 1 through a
 * decaying oscillation.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.utils;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    /**
     * These defaults are always overwritten, since the only constructor assigns both fields.
     */
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    /**
     * With amplitude 1 and frequency 10, input 1 gives 1 + 0.368·0.839 ≈ 1.31, an overshoot, and
     * input 0 gives exactly 0.
     */
    @Override
    public float getInterpolation(float input) {
        // Damped cosine: oscillates around 1 with an exponentially decaying swing
        return (float) (-1 * Math.pow(Math.E, -input/ mAmplitude) *
                Math.cos(mFrequency * input) + 1);
    }
}
