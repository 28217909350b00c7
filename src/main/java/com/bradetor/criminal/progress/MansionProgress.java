/*
 * Ordered steps of the mansion case, the longest here at twelve constants; ordinals are the
 * indices SaveData.advanceProgress saves, so order fixes stored meaning.
 */
package com.bradetor.criminal.progress;

public enum MansionProgress implements ProgressStep {
    BEFORE_START,
    INVESTIGATE_LIVING_ROOM,
    AUTOPSY,
    EXPLORE_SWIMMING_POOL,
    EXPLORER_YARD,
    TALK_TO_SUSPECT,
    EXPLORER_GARAGE,
    EXAM_DIAMOND,
    INVESTIGATE_GARAGE,
    EXAM_DAGGER,
    ARREST_KILLER,
    DONE;

    /**
     * DONE is ordinal 11: progress 4 gives about 0.364, and values above 11 exceed 1.0 since
     * nothing clamps.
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
