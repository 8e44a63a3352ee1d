package com.miviro.base.store;

/**
 * If gets a non-exist preference without default value, this exception will be thrown.
 */
public class NoSuchPreferenceFoundException extends Exception {
}
