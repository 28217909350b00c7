/*
 * Ordered steps of the house case, ordinals serving as stored progress; its first step, index 0,
 * is EXPLORER rather than BEFORE_START as in the other cases.
 */
package com.bradetor.criminal.progress;

public enum HouseProgress implements ProgressStep {
    EXPLORER,
    TABLET,
    INVESTIGATE,
    EXAM_CAMERA,
    TALK,
    EXPLORER_YARD,
    EXPLORER_HOUSE,
    EXAM_GUN,
    ARREST_KILLER,
    DONE;

    /**
     * Divides by DONE's ordinal 9: progress 9 yields 1.0.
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
