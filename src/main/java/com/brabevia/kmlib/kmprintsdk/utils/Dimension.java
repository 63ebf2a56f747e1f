/*
 * Converts between millimetres and printer dots, at 8 dots per millimetre by default or at a given
 * dots per inch. Conversions to int truncate.
 */
package com.brabevia.kmlib.kmprintsdk.utils;

/**
 * 尺寸工具方法
 *
 */
public class Dimension {

	/**
	 * 获取%百分比
	 */
	public static int onePercentmm(float mm){
		return Math.round((float)Math.ceil(mm*100f));
	}

	/**
	 * 毫米转换像素 8点
	 */
	public static int mm2px(float mm){
		float px= mm*8f;
		return (int)px;
	}
	
	/**
	 * 毫米转换像点
	 */
	public static int mm2px(float mm, int pixels){
		float px=mm/25.4f*pixels;
		return (int)px;
	}
	
	/**
	 * 像素转换毫米
	 */
	public static float px2mm(float px){
		float result=px/8f;
		return result;
	}
	
}
