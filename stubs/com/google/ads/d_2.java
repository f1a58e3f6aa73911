package com.google.ads;

/**
 * A stand-in for the ad service's request.
 */
public class d_2 {
}
