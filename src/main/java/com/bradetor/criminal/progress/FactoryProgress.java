/*
 * Ordered steps of the factory case; each constant's ordinal is its ProgressStep index, which
 * SaveData.advanceProgress stores, so the order matters.
 */
package com.bradetor.criminal.progress;

public enum FactoryProgress implements ProgressStep {
    BEFORE_START,
    INVESTIGATE_ABANDON_FACTORY,
    EXPLORE_HOSPITAL,
    TALK_TO_KILLER,
    EXPLORER_AISLE,
    EXPLORER_FACTORY,
    ARREST_KILLER,
    DONE;

    /**
     * DONE's ordinal is 7, so progress 7 gives 1.0 and progress 2 gives about 0.286.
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
