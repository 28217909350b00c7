/*
 * Ordered steps of the apartment case; each ordinal is the ProgressStep index that
 * SaveData.advanceProgress stores, so reordering constants changes what saved values mean.
 */
package com.bradetor.criminal.progress;

public enum ApartmentProgress implements ProgressStep {
    BEFORE_START,
    INVESTIGATE_APARTMENT,
    AUTOPSY,
    EXPLORER_OFFICE,
    EXPLORER_KITCHEN,
    EXPLORER_BEDROOM,
    EXPLORER_LIVING_ROOM,
    EXPLORER_BASEMENT,
    ARREST_KILLER,
    DONE;

    /**
     * Divides by DONE's ordinal 9: progress 3 gives about 0.333, progress 9 gives 1.0.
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
