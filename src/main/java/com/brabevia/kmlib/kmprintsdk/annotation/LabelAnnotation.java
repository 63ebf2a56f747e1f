package com.brabevia.kmlib.kmprintsdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a public field to the label-file tag called name (or name2). type tells how the tag's text
 * converts: String, UTF8String, IMAGE, Integer, Float, Boolean, ListInt, ListFloat or ListString.
 * A value whose text equals def is left out when saving.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LabelAnnotation {
    String name();

    String name2() default "";

    String type();

    String def() default "";
}
