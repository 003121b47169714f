/*
 * Stand-in for the ad SDK's banner view, which no registry here serves. MyActivity only declares a
 * field of this type, so the stand-in has no members.
 */
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdView, this is not a View.
 */
public class AdView {
}
