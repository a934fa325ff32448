package crypto;

import java.nio.charset.StandardCharsets;

/**
 * The app's hidden strings go through here. It decodes nothing: it hands back the given
 * bytes as text and leaves the key unused, so every hidden string reads as empty.
 */
public final class StringDecryptor {

    public static String decrypt(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
