/*
 * Empty class: no fields or methods, so instances carry no data.
 */
package com.rallatra.rallatra_android.athmodules.mine.beans;

public class AnswerCollecEvent {
}
