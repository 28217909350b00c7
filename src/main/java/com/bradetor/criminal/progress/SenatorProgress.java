/*
 * Ordered steps of the senator case; ordinals are the ProgressStep indices saved per enum class
 * name, so constants must keep their order.
 */
package com.bradetor.criminal.progress;

public enum SenatorProgress implements ProgressStep {
    BEFORE_START,
    INVESTIGATE,
    AUTOPSY,
    EXPLORE_OFFICE,
    ANALYSE_EVIDENCE,
    EXPLORER_SENATOR_HOUSE,
    ARREST_KILLER,
    DONE;

    /**
     * DONE is ordinal 7: progress 0 yields 0.0 and progress 7 yields 1.0.
     */
    public static float progressFraction(int progress) {
        return (float) progress * 1.f / (float) DONE.ordinal();
    }

    @Override
    public final int getIndex() {
        return this.ordinal();
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }
}
