package com.google.ads;

/**
 * A stand-in for the ad service's ad: what a listener is told about.
 */
public interface Ad {
}
