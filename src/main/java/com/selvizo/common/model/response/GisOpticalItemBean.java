package com.selvizo.common.model.response;

/**
 * A class with no fields or methods of its own.
 */
public class GisOpticalItemBean {
}
