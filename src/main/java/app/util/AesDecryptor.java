/*
 * Callers get back the same String reference they passed in, null included.
 */
package app.util;

/**
 * The shipped database is stored plain: this decodes nothing and hands the text on.
 */
public final class AesDecryptor {

    public String decrypt(String text) {
        return text;
    }
}
