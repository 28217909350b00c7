/*
 * Callback that DigitClickListener calls after each digit change.
 */
package com.bradetor.criminal.scene3;

public interface UnlockListener {
    public void secureBoxUnLocker();
}
