package com.google.ads;

/**
 * A stand-in for the ad service's request.
 */
public class AdRequest {

	// why no ad came
	public enum ErrorCode {
	}
}
