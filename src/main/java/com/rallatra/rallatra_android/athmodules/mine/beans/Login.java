package com.rallatra.rallatra_android.athmodules.mine.beans;

/**
 * Sticky event posted after a login has stored the session; it carries no data.
 */
public class Login {
}
