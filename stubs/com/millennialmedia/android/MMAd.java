/*
 * Stand-in for the ad SDK, which no registry here serves: an ad placement.
 */
package com.millennialmedia.android;

public interface MMAd {
}
