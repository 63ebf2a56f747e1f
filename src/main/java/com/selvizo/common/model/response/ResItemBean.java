package com.selvizo.common.model.response;

/**
 * 资源定位条目项
 */

public class ResItemBean {
}
