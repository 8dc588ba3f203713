/*
 * Stores and loads text in the app's private files, either as written or sealed. Every encrypted
 * file and the merchant list share the one key that key() reads from cache.key on each call, so
 * deleting that file makes all existing encrypted files unreadable. readRawTextFile is the common
 * reader, both for these files and for HTTP response bodies in ConnectionPost.
 */
package stone.cache;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stone.user.UserModel;
import stone.utils.GlobalInformations;

/**
 * Text files in the app's private storage. The encrypted ones hold AES-GCM ciphertext as Base64
 * text, under a key made on first use and kept in the same private storage.
 */
public class ApplicationCache {

    private static final String KEY_FILE = "cache.key";
    /**
     * Each sealed file begins with a random nonce of this many bytes, and decryptFile reads the
     * same count back from the front.
     */
    private static final int IV_LENGTH = 12;

    private final Context context;

    public ApplicationCache(Context context) {
        this.context = context;
    }

    public void saveObject(String fileName, String content) {
        // MODE_PRIVATE replaces any existing file of that name; I/O failures surface as
        // UncheckedIOException, so callers face no checked exception.
        try (OutputStream output = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            output.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns null when the file does not exist.
     */
    public String readArchiveFromCache(String fileName) {
        try {
            // Only a missing file maps to null; other read errors still throw from
            // readRawTextFile.
            return readRawTextFile(context.openFileInput(fileName));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public boolean deleteFile(String fileName) {
        // True only when a file was actually removed, so false also covers a name that never
        // existed.
        return context.deleteFile(fileName);
    }

    public boolean checkIfCacheExists(String fileName) {
        return context.getFileStreamPath(fileName).exists();
    }

    /**
     * Both table files must exist; if either is missing the result is false, and their contents
     * are not checked.
     */
    public boolean checkIfHasTables() {
        return checkIfCacheExists(GlobalInformations.FILE_TABLE_AID) && checkIfCacheExists(GlobalInformations.FILE_TABLE_CAPK);
    }

    /**
     * Reads the whole stream as UTF-8 and closes it.
     */
    public String readRawTextFile(InputStream inputStream) {
        // Closes the caller's stream even on error. Bytes are collected first and decoded once at
        // the end, so a multibyte UTF-8 character split across two 4096-byte reads still decodes
        // whole.
        try (InputStream input = inputStream) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                content.write(buffer, 0, read);
            }
            return content.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveObjectEncrypted(String fileName, String content) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // Layout: nonce, then the ciphertext with the 16-byte GCM tag appended. Example: "abc"
            // seals to 3 + 16 = 19 bytes, giving 31 stored bytes and 44 Base64 characters.
            byte[] stored = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, stored, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, stored, IV_LENGTH, sealed.length);
            saveObject(fileName, Base64.encodeToString(stored, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when the file does not exist.
     */
    public String decryptFile(String fileName) {
        String stored = readArchiveFromCache(fileName);
        if (stored == null) {
            return null;
        }
        try {
            byte[] sealed = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The nonce comes from the first 12 decoded bytes and the rest is ciphertext plus tag;
            // altered text, or a file sealed under a replaced key, fails the tag check and
            // surfaces as IllegalStateException.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, sealed, 0, IV_LENGTH));
            return new String(cipher.doFinal(sealed, IV_LENGTH, sealed.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void saveObjectEncryptedJSON(List<UserModel> userModelList) {
        // Always writes the merchant file, whatever list is passed; an empty list is stored as [].
        saveObjectEncrypted(GlobalInformations.FILE_MERCHANT, new Gson().toJson(userModelList));
    }

    /**
     * Returns null when the file does not exist.
     */
    public List<UserModel> decryptFileJSON(String fileName) {
        String json = decryptFile(fileName);
        if (json == null) {
            return null;
        }
        // The TypeToken keeps the element type, so Gson builds UserModel objects rather than
        // generic maps.
        return new Gson().fromJson(json, new TypeToken<List<UserModel>>() {}.getType());
    }

    private SecretKey key() throws GeneralSecurityException {
        // When the key file is missing, a new 256-bit key is generated and saved before use, so
        // the first encryption creates it.
        String stored = readArchiveFromCache(KEY_FILE);
        if (stored == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            saveObject(KEY_FILE, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP));
            return key;
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }
}
