/*
 * Lets SaveData.advanceProgress store any case's step as an index under its class name.
 */
package com.bradetor.criminal.progress;

public interface ProgressStep {
    public abstract int getIndex();

    public abstract String getClassName();
}
