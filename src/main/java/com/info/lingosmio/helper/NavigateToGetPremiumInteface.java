package com.info.lingosmio.helper;

/**
 * This is helper interface used for navigate to GetPremiumFragment.
 */

public interface NavigateToGetPremiumInteface {
    /**
     * Implemented by whichever component can show GetPremiumFragment. Callers trigger navigation
     * through it.
     */
    void navigateToGetPremiumFragment();
}
