/*
 * Maps value encryption schemes to Tink key templates; the only scheme, DEFAULT, looks its
 * template up by the name AES256_GCM.
 */
package crypto;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;

import java.security.GeneralSecurityException;

public final class CipherSchemes {

    public enum ValueScheme {
        DEFAULT("AES256_GCM");

        private final String templateName;

        ValueScheme(String templateName) {
            this.templateName = templateName;
        }

        public KeyTemplate getKeyTemplate() throws GeneralSecurityException {
            // Throws GeneralSecurityException when no template by this name is registered.
            return KeyTemplates.get(templateName);
        }
    }
}
