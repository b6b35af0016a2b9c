package com.rallatra.rallatra_android.athmodules.mine.beans;

/**
 * Sticky event posted after a logout or an account cancellation has cleared the session; it
 * carries no data.
 */
public class Dropout {
}
