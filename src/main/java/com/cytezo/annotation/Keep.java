package com.cytezo.annotation;

/**
 * Marks code that native code reaches through JNI, so that shrinking keeps it under its name.
 */
public @interface Keep {
}
