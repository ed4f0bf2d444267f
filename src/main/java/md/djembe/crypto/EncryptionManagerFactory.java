/*
 * Hands out an Encryptor built on jBCrypt: hashing salts every password with a fresh
 * BCrypt.gensalt(), so one password gives a different hash each time, and checking re-hashes the
 * password with the salt kept inside the stored hash.
 */
package md.djembe.crypto;

import org.mindrot.jbcrypt.BCrypt;

/**
 * Creates the password encryptors.
 */
public class EncryptionManagerFactory {

    public Encryptor createBCryptEncryptor() {
        return new BCryptEncryptor();
    }

    private static final class BCryptEncryptor implements Encryptor {

        @Override
        public String hashPassword(String plainPassword) {
            return BCrypt.hashpw(plainPassword, BCrypt.gensalt());
        }

        @Override
        public boolean isMatchingPassword(String plainPassword, String hashedPassword) {
            return BCrypt.checkpw(plainPassword, hashedPassword);
        }
    }
}
