package com.rallatra.rallatra_android.athmodules.courselive.beans;

/**
 * Sticky event posted when the user's notices changed; the My tab asks for its counts again.
 */
public class MyNotice {
}
