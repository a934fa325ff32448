/*
 * Holds two decrypted string constants, each computed once when the class initialises.
 */
package com.welranor.sky;

import crypto.StringDecryptor;

public class KeyConstants {

    public static final String KEY = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String PACKAGE_NAME = StringDecryptor.decrypt(new byte[]{}, "");
}
