/*
 * Declares an empty public class that has no fields or methods.
 */
package com.rallatra.rallatra_android.other.show;

public class Notifition   {

}
