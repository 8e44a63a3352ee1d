package com.miviro.base.store;

/**
 * If setting a preference, while the value to be set are not the same type with
 * the old one, this exception will be thrown.
 */
public class ShouldSaveSameTypeValueException extends RuntimeException {
}
