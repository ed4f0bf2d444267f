package md.djembe.crypto;

/**
 * Hashes passwords and checks a password against a stored hash.
 */
public interface Encryptor {

    String hashPassword(String plainPassword);

    boolean isMatchingPassword(String plainPassword, String hashedPassword);
}
