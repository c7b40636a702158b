package com.info.lingosmio.helper;

/**
 * This is helper interface used for navigate to BookPrivateFragment.
 */

public interface NavigateToBookPrivateClass {
    /**
     * Implemented by whichever component can show BookPrivateFragment. Callers trigger navigation
     * through it.
     */
    void navigateToBookPrivateFragment();
}
