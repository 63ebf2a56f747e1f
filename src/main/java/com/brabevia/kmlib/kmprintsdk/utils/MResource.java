/*
 * Looks up Android resource ids by reflection on the app's generated R class, so code can find a
 * resource from a type name and a field name given as strings. Both methods fail quietly: errors
 * are logged and a fallback is returned.
 */
package com.brabevia.kmlib.kmprintsdk.utils;

import android.content.Context;

import com.brabevia.kmlib.kmcommon.common.Clog;

/**
 * 资源读取类
 *
 */
public class MResource {

	/**
	 * 通过类名和字段名获取对应的ID值
	 *
	 * @param context
	 *            上下文
	 * @param className
	 *            类型名称
	 * @param name
	 *            字段名
	 */
	public static int getIdByName(Context context, String className, String name) {
		String packageName = context.getPackageName();
		Class<?> r = null;
		int id = 0;
		try {
			// The R class is looked up under the Context's package name. If it is not found, the
			// id stays 0.
			r = Class.forName(packageName + ".R");

			Class<?>[] classes = r.getClasses();
			Class<?> desireClass = null;

			for (int i = 0; i < classes.length; ++i) {
				// Nested class names look like pkg.R$drawable, so only the part after $ is
				// compared, and className must be a bare name such as "drawable".
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];
					break;
				}
			}

			// The field is static, so the object passed to getInt is ignored. An unknown className
			// or a missing field leaves 0.
			if (desireClass != null)
				id = desireClass.getField(name).getInt(desireClass);
		} catch (ClassNotFoundException e) {
			Clog.v(e.getMessage());
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			Clog.v(e.getMessage());
			e.printStackTrace();
		} catch (SecurityException e) {
			Clog.v(e.getMessage());
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			Clog.v(e.getMessage());
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			Clog.v(e.getMessage());
			e.printStackTrace();
		}

		return id;
	}

	/**
	 * 通过类名和字段名获取对应的ID数组
	 */
	public static int[] getIdsByName(Context context, String className,
			String name) {
		String packageName = context.getPackageName();
		Class<?> r = null;
		int[] ids = null;
		try {
			r = Class.forName(packageName + ".R");

			Class<?>[] classes = r.getClasses();
			Class<?> desireClass = null;

			for (int i = 0; i < classes.length; ++i) {
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];
					break;
				}
			}

			// The field is returned only when it holds a non-null array, as R$styleable entries
			// do. Otherwise ids stays null.
			if (desireClass != null
					&& desireClass.getField(name).get(desireClass) != null
					&& desireClass.getField(name).get(desireClass).getClass()
							.isArray())
				ids = (int[]) desireClass.getField(name).get(desireClass);
		} catch (ClassNotFoundException e) {
			Clog.v(e.getMessage());
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			Clog.v(e.getMessage());
			e.printStackTrace();
		} catch (SecurityException e) {
			Clog.v(e.getMessage());
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			Clog.v(e.getMessage());
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			Clog.v(e.getMessage());
			e.printStackTrace();
		}

		return ids;
	}

}
