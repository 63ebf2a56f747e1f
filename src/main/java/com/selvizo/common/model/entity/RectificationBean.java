/*
 * A Serializable class with no fields or methods of its own.
 */
package com.selvizo.common.model.entity;

import java.io.Serializable;

public class RectificationBean implements Serializable {
}
