/*
 * Encrypts and decrypts strings with a Tink AEAD primitive. Its keyset is kept in
 * SharedPreferences and wrapped by the master key that KeystoreKeys ensures exists. A single
 * shared instance is built lazily: the constructor registers the AEAD key types, makes sure the
 * master key exists, and then loads or creates the keyset. encrypt turns UTF-8 text into Base64
 * ciphertext, and decrypt reverses it; the same associated data must be supplied to both.
 */
package crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

@RequiresApi(api = Build.VERSION_CODES.M)
public class StringEncryptor {

    private final String packageName;
    private final Aead aead;
    private static final String keysetPrefName =
            StringDecryptor.decrypt(new byte[]{}, "");
    private static final String keysetName =
            StringDecryptor.decrypt(new byte[]{}, "");
    /**
     * Holds the first context's package name for the rest of the process.
     */
    private static StringEncryptor instance;

    /**
     * Synchronized so that concurrent first calls build only one instance. If the constructor
     * throws, instance stays null and the next call tries again.
     */
    public static synchronized StringEncryptor getInstance(Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new StringEncryptor(context);
        }
        return instance;
    }

    private StringEncryptor(Context context) throws GeneralSecurityException, IOException {
        // Tink cannot parse or create AEAD keysets until their key types are registered.
        AeadConfig.register();
        this.packageName = context.getPackageName();
        // Must run before the keyset manager is built, because the keyset is wrapped with this
        // master key.
        String masterKeyAlias = KeystoreKeys.ensureKey(KeystoreKeys.keySpec);
        // Reads the keyset stored under preference names that include the package name. If none
        // exists, it generates one from the DEFAULT template and stores it.
        this.aead =
                new AndroidKeysetManager.Builder()
                        .withKeyTemplate(CipherSchemes.ValueScheme.DEFAULT.getKeyTemplate())
                        .withSharedPref(context,StringDecryptor.decrypt(new byte[]{},"") + context.getPackageName(),StringDecryptor.decrypt(new byte[]{},"") + context.getPackageName())
                        .withMasterKeyUri(StringDecryptor.decrypt(new byte[]{}, "") + masterKeyAlias)
                        .build().getKeysetHandle().getPrimitive(Aead.class);
    }

    public String encrypt(String plaintext, String associatedData) throws GeneralSecurityException {

        byte[] plaintextBytes = plaintext.getBytes(StandardCharsets.UTF_8);
        // Null and empty associated data are both passed as null, so they are interchangeable. Any
        // non-empty value must match exactly at decrypt time.
        byte[] ciphertextBytes = aead.encrypt(plaintextBytes, TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));
        return Base64.encode(ciphertextBytes);
    }

    public String decrypt(String base64Ciphertext, String associatedData) throws GeneralSecurityException {
        byte[] ciphertext = Base64.decode(base64Ciphertext, Base64.DEFAULT);
        // Throws GeneralSecurityException if the ciphertext was altered or the associated data
        // differs from the data used at encryption.
        byte[] decodedBytes = aead.decrypt(ciphertext, TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));
        ByteBuffer byteBuffer = ByteBuffer.wrap(decodedBytes);
        // Charset.decode replaces malformed byte sequences instead of throwing.
        CharBuffer decode = StandardCharsets.UTF_8.decode(byteBuffer);
        return decode.toString();
    }


}
