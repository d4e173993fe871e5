package com.seldenix.ssp.ad.action;

/**
 * One step of an ad creative's animation, looked up through ActionConfig.
 */
public interface Action {
}
