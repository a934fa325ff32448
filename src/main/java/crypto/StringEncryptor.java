package crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import bv.i_2;
import strings.StringDecryptor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

@RequiresApi(api = Build.VERSION_CODES.M)
public class StringEncryptor {

    private final String packageName;
    private final bk.a_2 aead;
    private static final String keysetPrefName =
            StringDecryptor.decrypt(new byte[]{}, "");
    private static final String keysetName =
            StringDecryptor.decrypt(new byte[]{}, "");
    private static StringEncryptor instance;

    public static synchronized StringEncryptor getInstance(Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new StringEncryptor(context);
        }
        return instance;
    }

    private StringEncryptor(Context context) throws GeneralSecurityException, IOException {
        bn.a_2.register();
        this.packageName = context.getPackageName();
        String masterKeyAlias = KeystoreKeys.ensureKey(KeystoreKeys.keySpec);
        CipherSchemes.KeyScheme keyScheme = CipherSchemes.KeyScheme.DEFAULT;
        this.aead = bl.c_2.c(
                new bq.a_2.a_3()
                        .i(CipherSchemes.ValueScheme.DEFAULT.getKeyTemplate())
                        .f(context,StringDecryptor.decrypt(new byte[]{},"") + context.getPackageName(),StringDecryptor.decrypt(new byte[]{},"") + context.getPackageName())
                        .bs(StringDecryptor.decrypt(new byte[]{}, "") + masterKeyAlias)
                        .kD().ki());
    }

    public String encrypt(String plaintext, String associatedData) throws GeneralSecurityException {

        byte[] plaintextBytes = plaintext.getBytes(StandardCharsets.UTF_8);
        byte[] ciphertextBytes = aead.encrypt(plaintextBytes, TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));
        return i_2.encode(ciphertextBytes);
    }

    public String decrypt(String base64Ciphertext, String associatedData) throws GeneralSecurityException {
        byte[] ciphertext = i_2.decode(base64Ciphertext, 0);
        byte[] decodedBytes = aead.decrypt(ciphertext, TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));
        ByteBuffer byteBuffer = ByteBuffer.wrap(decodedBytes);
        CharBuffer decode = StandardCharsets.UTF_8.decode(byteBuffer);
        return decode.toString();
    }


}
