package com.rallatra.rallatra_android.other.login.beans;

/**
 * A reply that only tells whether a request went through; no field of it is read.
 */
public class GetVerification {
}
