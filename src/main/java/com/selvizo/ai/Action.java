/*
 * Declares an empty class with no fields or methods.
 */
package com.selvizo.ai;

public class Action {
}
