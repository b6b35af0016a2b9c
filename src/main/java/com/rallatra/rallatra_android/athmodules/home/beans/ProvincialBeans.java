/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.rallatra.rallatra_android.athmodules.home.beans;

public class ProvincialBeans {
}
