/*
 * Keeps the device's eth0 hardware address as an encrypted file under the storage path and reads
 * it back. saveEncryptedMacAddress writes the file only when none exists: it serializes the hex
 * string with ObjectOutputStream and encrypts it with AES/CBC under a fixed key and an IV taken
 * from the device serial. getMacAddressFromFile returns the live address when there is one, and
 * otherwise decrypts that file with the same serial IV. getIvViaMacAddress turns that hex string
 * into a 16-byte IV. Most methods catch their exceptions, log them through CMLog.license and
 * return an empty, null or zero-filled result.
 */
package unnamed;

import android.os.Build;

import com.privenex.util.CMLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.NetworkInterface;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class MacAddressCipher {
    public static final H6.j_2 pathProvider;
    public static final String macAddressFile;

    static {
        LazyProvider initializer = LazyProvider.STORAGE_PATH_PROVIDER;
        pathProvider = new H6.j_2(initializer);
        // The path is computed once at class load from the provider's value, so it stays fixed for
        // as long as the class is loaded.
        macAddressFile = TextUtil.concat((String) pathProvider.getValue(), "/po_mac_address.dat");
    }

    /**
     * Reverses encrypt: it decrypts with AES/CBC and PKCS5 padding under the fixed key and the
     * given IV, then reads back one serialized object. resolveClass admits only String and
     * resolveProxyClass refuses every proxy, so the stream only builds a String. Any failure, such
     * as a wrong IV, a padding error or another class, is logged and returns an empty string.
     */
    public static String decrypt(byte[] data, byte[] value) {
        String result = "";
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(value);
            byte[] bytes = "REPLACE_WITH_32_CHAR_SECRET_KEY!".getBytes(e7.a_2.a);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(2, secretKeySpec, ivParameterSpec);
            byte[] decrypted = cipher.doFinal(data);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decrypted);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!String.class.getName().equals(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("Unexpected proxy class");
                }
            };
            Object object = objectInputStream.readObject();
            // This check is needed besides resolveClass: a serialized null is read without
            // resolving any class, and instanceof rejects it here.
            if (!(object instanceof String)) {
                objectInputStream.close();
                throw new InvalidClassException("Unexpected object type");
            }
            result = object.toString();
            objectInputStream.close();
            byteArrayInputStream.close();
            return result;
        } catch (Exception e) {
            CMLog.license(Boolean.FALSE, "[decrypt] Failed to decrypt.");
            CMLog.license(e);
            return result;
        }
    }

    /**
     * Acts only on an existing file that the process cannot both read and write, running chmod 666
     * as a separate process and waiting for it. A missing file is ignored, and a chmod failure is
     * logged but not thrown.
     */
    public static void setFileMode(File file) {
        if (file.exists()) {
            if (file.canRead() && file.canWrite()) {
                CMLog.license(Boolean.TRUE, "[setFileMode] " + file.getAbsolutePath() + " already has permissions.");
                return;
            }
            try {
                Runtime.getRuntime().exec("chmod 666 " + file.getAbsolutePath()).waitFor();
                CMLog.license(Boolean.TRUE, "[setFileMode] Added permissions to " + file.getAbsolutePath() + ".");
            } catch (Exception e) {
                CMLog.license(Boolean.FALSE, "[setFileMode] Failed to add permissions to " + file.getAbsolutePath() + ".");
                CMLog.license(e);
            }
        }
    }

    /**
     * Serializes str as a Java object before encrypting, so the plaintext carries the stream
     * header and decrypt must read it back as an object. PKCS5 padding makes the output a multiple
     * of 16 bytes. On failure the result is null.
     */
    public static byte[] encrypt(String str, byte[] value) {
        byte[] encrypted = null;
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(value);
            byte[] bytes = "REPLACE_WITH_32_CHAR_SECRET_KEY!".getBytes(e7.a_2.a);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(1, secretKeySpec, ivParameterSpec);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(str);
            encrypted = cipher.doFinal(byteArrayOutputStream.toByteArray());
            objectOutputStream.close();
            byteArrayOutputStream.close();
            return encrypted;
        } catch (Exception e) {
            CMLog.license(Boolean.FALSE, "[encrypt] Failed to encrypt.");
            CMLog.license(e);
            return encrypted;
        }
    }

    /**
     * Decodes the hex address from getMacAddressFromFile and places its bytes at the start of a
     * 16-byte IV, with the rest left zero. For example, a 6-byte address fills bytes 0-5 and
     * leaves bytes 6-15 as 0. An empty address gives an IV of all zeros.
     */
    public static byte[] getIvViaMacAddress() {
        byte[] iv = new byte[16];
        try {
            String macAddress = getMacAddressFromFile();
            int size = macAddress.length() / 2;
            byte[] macBytes = new byte[size];
            // Parses the hex string two characters per byte.
            int lastIndex = android.support.v4.media.session.a_2.v(0, macAddress.length() - 1, 2);
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    int byteIndex = index / 2;
                    int nextIndex = index + 2;
                    String hex = macAddress.substring(index, nextIndex);
                    X0.B_2.f(16);
                    // The pair parses to 0..255, and the byte cast keeps its bit pattern, so "FF"
                    // becomes 255 and then -1.
                    macBytes[byteIndex] = (byte) Integer.parseInt(hex, 16);
                    if (index == lastIndex) {
                        break;
                    }
                    index = nextIndex;
                }
            }
            // This only logs. More than 16 bytes then makes arraycopy throw, and the catch returns
            // the IV still all zero.
            if (size > 16) {
                CMLog.license(Boolean.TRUE, "[getIvViaMacAddress] An error occurs when the macAddress size and block size are different. " + size);
            }
            System.arraycopy(macBytes, 0, iv, 0, size);
            return iv;
        } catch (Exception e) {
            CMLog.license(Boolean.FALSE, "[getIvViaMacAddress] Failed to get IV.");
            CMLog.license(e);
            return iv;
        }
    }

    /**
     * Takes the first 16 bytes of the device serial as the IV that encrypt and decrypt share for
     * the stored file. A serial shorter than 16 bytes is logged, then arraycopy throws and the
     * catch returns a zero IV. Build.getSerial and the first log run outside the try, so their
     * exceptions reach the caller.
     */
    public static byte[] getIvViaSerial() {
        String serial = Build.getSerial();
        Boolean success = Boolean.TRUE;
        CMLog.license(success, "[getIvViaSerial] serial : " + serial + ", length : " + serial.length());
        byte[] iv = new byte[16];
        try {
            byte[] bytes = serial.getBytes(e7.a_2.a);
            if (e7.h_2.e0(serial) || bytes.length < 16) {
                CMLog.license(success, "[getIvViaSerial] An error occurs when the serial size and block size are different. " + bytes.length);
            }
            System.arraycopy(bytes, 0, iv, 0, 16);
            return iv;
        } catch (Exception e) {
            CMLog.license(Boolean.FALSE, "[getIvViaSerial] Failed to get IV.");
            CMLog.license(e);
            return iv;
        }
    }

    /**
     * Formats the eth0 hardware address as uppercase hex, two digits per byte with no separators;
     * for example, bytes 0x00 0x1A 0xFF become "001AFF". No eth0 interface, a null hardware
     * address or any exception ends in an empty string.
     */
    public static String getMacAddress() {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("eth0");
            if (networkInterface != null) {
                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                StringBuilder hexString = new StringBuilder();
                int length = hardwareAddress.length;
                for (int i = 0; i < length; i++) {
                    // For a Byte argument, %02X prints the unsigned value, so -1 prints as "FF".
                    hexString.append(String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(hardwareAddress[i])}, 1)));
                }
                return hexString.toString();
            }
        } catch (Exception e) {
            CMLog.license(Boolean.FALSE, "[getMacAddress] Failed to get hardwareAddress.");
            CMLog.license(e);
        }
        return "";
    }

    /**
     * Reads the file only when the live eth0 address is empty. It fixes the file's permissions
     * first and then decrypts the whole content with the serial IV. A missing or empty file, a
     * read error or a failed decrypt each return an empty string.
     */
    public static String getMacAddressFromFile() {
        String mac = getMacAddress();
        Boolean success = Boolean.TRUE;
        CMLog.license(success, "[onGetMacAddress] macAddress : ".concat(mac));
        if (mac.length() != 0) {
            return mac;
        }
        File file = new File(MacAddressCipher.macAddressFile);
        CMLog.license(success, "[getMacAddressFromFile] " + file.getAbsolutePath() + " exists : " + file.exists() + ", length : " + file.length() + ".");
        if (!file.exists() || file.length() == 0L) {
            CMLog.license(Boolean.FALSE, "[getMacAddressFromFile] " + file.getAbsolutePath() + " does not exist or its size is 0.");
            return "";
        }
        try {
            setFileMode(file);
            String decrypted;
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                byte[] data = new byte[(int) file.length()];
                fileInputStream.read(data);
                decrypted = decrypt(data, getIvViaSerial());
            }
            CMLog.license(success, "[getMacAddressFromFile] decryptedData : " + decrypted);
            return decrypted;
        } catch (Exception e) {
            CMLog.license(Boolean.FALSE, "[getMacAddressFromFile] Failed to read " + file.getAbsolutePath() + ".");
            CMLog.license(e);
            return "";
        }
    }

    /**
     * Writes the file only when none exists. An existing file gets its permissions fixed and a bad
     * length logged, and is then kept as it is. With no file, it encrypts the live eth0 address
     * with the serial IV, writes it and sets its permissions. A blank address writes nothing.
     */
    public static void saveEncryptedMacAddress() {
        File file = new File(MacAddressCipher.macAddressFile);
        CMLog.license(Boolean.TRUE, "[saveEncryptedMacAddress] " + file.getAbsolutePath() + " exists : " + file.exists() + ", length : " + file.length() + ".");
        try {
            if (file.exists()) {
                if (!file.canRead() || !file.canWrite()) {
                    setFileMode(file);
                }
                // 32 is the expected size. A 6-byte address is 12 hex characters, which serialize
                // to 19 bytes (a 4-byte stream header, 1 tag byte, 2 length bytes and 12
                // characters), and PKCS5 pads that to 32.
                if (file.length() == 0L || file.length() != 32L) {
                    CMLog.license(Boolean.FALSE, "[saveEncryptedMacAddress] " + file.getAbsolutePath() + " is not valid.");
                }
            }
        } catch (Exception e) {
            CMLog.license(e);
        }
        // The method returns here even after an invalid-length warning, so an existing file is
        // never replaced.
        if (file.exists()) {
            return;
        }
        try {
            String mac = getMacAddress();
            if (e7.h_2.e0(mac)) {
                CMLog.license(Boolean.FALSE, "[saveEncryptedMacAddress] Mac address is blank.");
                return;
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(encrypt(mac, getIvViaSerial()));
                fileOutputStream.flush();
            }
            setFileMode(file);
        } catch (Exception e) {
            CMLog.license(Boolean.FALSE, "[saveEncryptedMacAddress] Failed to write " + file.getAbsolutePath() + ".");
            CMLog.license(e);
        }
    }
}
