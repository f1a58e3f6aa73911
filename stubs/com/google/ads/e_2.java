package com.google.ads;

/**
 * A stand-in for the ad service's error code.
 */
public class e_2 {
}
