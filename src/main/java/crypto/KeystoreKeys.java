/*
 * Makes sure an AES-style 256-bit key for both encrypting and decrypting exists in a platform
 * keystore under the alias given in a KeyGenParameterSpec. ensureKey checks the spec first, then
 * loads the keystore to look up the alias, and generates the key with the same provider only when
 * the alias is absent. It finally returns the alias. The public keySpec is built once during class
 * initialisation and is the spec other classes pass in.
 */
package crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

@RequiresApi(api = Build.VERSION_CODES.M)
public final class KeystoreKeys {
    private static String keystoreProvider =
            StringDecryptor.decrypt(new byte[]{}, "");

    static final String defaultAlias =
            StringDecryptor.decrypt(new byte[]{}, "");
    static String keyAlias =
            StringDecryptor.decrypt(new byte[]{}, "");


    /**
     * Built by the static initialiser. Any exception from the builder therefore surfaces as an
     * ExceptionInInitializerError the first time the class is used.
     */
    @NonNull
    public static final KeyGenParameterSpec keySpec = createKeySpec(StringDecryptor.decrypt(new byte[]{}, ""));

    /**
     * A compile-time constant, so it already holds 256 when the keySpec initialiser above calls
     * createKeySpec, even though it is declared later.
     */
    private static final int keySize = 256;

    @NonNull
    private static KeyGenParameterSpec createKeySpec(@NonNull String keyAlias) {
        // validateSpec requires exactly this combination of purposes.
        return new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(StringDecryptor.decrypt(new byte[]{}, ""))
                .setEncryptionPaddings(StringDecryptor.decrypt(new byte[]{}, ""))
                .setKeySize(keySize)
                .build();
    }


    @NonNull
    private static KeyGenParameterSpec createDefaultKeySpec() {
        return createKeySpec(keyAlias);
    }


    /**
     * Calling this twice with the same spec generates the key only on the first call, as long as
     * the key stays in the store. An invalid spec throws IllegalArgumentException before the
     * keystore is touched.
     */
    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec keySpec) throws GeneralSecurityException, IOException {
        validateSpec(keySpec);
        if (!containsAlias(keySpec.getKeystoreAlias()))
            generateKey(keySpec);
        return keySpec.getKeystoreAlias();
    }


    /**
     * Rejects a spec whose key size is not 256, or whose purposes are not exactly encrypt plus
     * decrypt. For example, a spec built with PURPOSE_ENCRYPT alone fails the purposes check.
     */
    private static void validateSpec(KeyGenParameterSpec spec) {
        if (spec.getKeySize() != keySize) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, "") + spec.getKeySize() +
                    StringDecryptor.decrypt(new byte[]{}, ""));
        }

        if (spec.getBlockModes().equals(new String[]{StringDecryptor.decrypt(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, "") +
                    Arrays.toString(spec.getBlockModes()));
        }

        if (spec.getPurposes() != (KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, "")
                    + spec.getPurposes());
        }

        if (spec.getEncryptionPaddings().equals(new String[]{StringDecryptor.decrypt(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, "") + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }


    /**
     * Uses the same provider as containsAlias, so the new key lands in the store that the next
     * lookup queries.
     */
    private static void generateKey(@NonNull KeyGenParameterSpec keySpec) throws GeneralSecurityException {
        final KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecryptor.decrypt(new byte[]{}, ""), keystoreProvider);
        keyGenerator.init(keySpec);
        keyGenerator.generateKey();
    }


    private static boolean containsAlias(@NonNull String alias) throws GeneralSecurityException, IOException {
        final KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
        // A KeyStore must be loaded before it can be queried; otherwise containsAlias throws
        // KeyStoreException.
        keyStore.load(null);

        return keyStore.containsAlias(alias);
    }
}
