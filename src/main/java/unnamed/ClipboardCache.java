/*
 * Keeps up to five named byte payloads tied to a short document id, and saves them to one
 * "clipboard" file under a base directory, either through the SDK user store or as a local file. A
 * writer calls open with "set", adds payloads with putItem, then calls flush to write them out. A
 * reader calls open with "get" and reads with getItem, which loads the file on first use. The
 * mode, dirty and loaded flags decide which calls do anything. Slots fill in order from slot0, so
 * the first empty slot ends every scan.
 */
package unnamed;

import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFileInputStream;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public final class ClipboardCache {
    /**
     * 0 means no session, 1 a read session opened with "get", 2 a write session opened with "set";
     * any other option leaves 0, so putItem, getItem, load and flush then do nothing.
     */
    public int mode;
    public boolean loaded;
    /**
     * Set by the first accepted putItem of a write session; flush writes only when this is set.
     */
    public boolean dirty;
    /**
     * Document id written as the file header, kept to its first 16 bytes by open.
     */
    public Object data;
    /**
     * String[5] parallel to slot0..slot4: names[i] is the key of slot i, or "" when that slot is
     * empty.
     */
    public Object names;
    /**
     * Payload slots; a null slot marks the end of the used slots, because putItem and load always
     * fill the lowest empty one.
     */
    public Object slot0;
    public Object slot1;
    public Object slot2;
    public Object slot3;
    public Object slot4;
    public Serializable basePath;

    public ClipboardCache(String bp) {
        data = "";
        names = new String[5];
        slot0 = null;
        slot1 = null;
        slot2 = null;
        slot3 = null;
        slot4 = null;
        dirty = false;
        loaded = false;
        mode = 0;
        basePath = bp;
    }

    /**
     * Decodes bytes up to the first zero byte with the platform default charset, undoing the zero
     * padding flush writes: "img" followed by seven zero bytes gives "img", and a leading zero
     * byte gives "".
     */
    public static String bytesToString(byte[] bb) {
        if (bb.length == 0)
            return "";

        for (int i = 0, ii = bb.length; i < ii; i++) {
            if (bb[i] == 0) {
                if (i != 0) {
                    return new String(bb, 0, i);
                } else {
                    return "";
                }
            }
        }
        return new String(bb);
    }

    /**
     * Starts a new session, drops any items held in memory and leaves loading to the first
     * getItem; a null option or id throws.
     */
    public void open(String option, String documentUID) {
        clearItems();

        if (documentUID.length() == 0) {
            data = "";
        } else {
            // Truncation counts bytes in the default charset, not characters, to fit the 16-byte
            // header field.
            final byte[] buf = documentUID.getBytes();
            if (buf.length > 16) {
                data = new String(buf, 0, 16);
            } else {
                data = documentUID;
            }
        }

        mode = 0;
        // Exact, case-sensitive match; "GET" leaves mode at 0.
        if (option.compareTo("get") == 0)
            mode = 1;
        else if (option.compareTo("set") == 0)
            mode = 2;

        loaded = false;
        dirty = false;
    }

    /**
     * Writes the header and each filled slot as one record, then ends the session. The state reset
     * after the loop runs on every path, including skipped or failed writes, so unsaved items are
     * dropped either way.
     */
    public void flush() {
        do {
            if (mode != 2)
                break;

            if (dirty == false)
                break;

            String names[] = (String[]) this.names;

            if (mode != 2)
                break;

            // The same path that load reads from.
            final String path = AppUtils.appendAndGet(new StringBuilder(), (String) basePath, "/clipboard");
            OutputStream os = null;

            if (B2BConfig.USE_UserStoreData() == true) {
                boolean deleteExist = InterfaceManager.getInstance().getSdkInterface().mIUserStoreData.fileExists(path);
                os = InterfaceManager.getInstance().getSdkInterface().mIUserStoreData.writeFile(path, !deleteExist);

            } else {
                final PLFile file = new PLFile(path);

                if (file.exists() == false) {
                    try {
                        file.createNewFile();

                    } catch (IOException e) {
                        CMLog.trace(e.getStackTrace());
                        // Breaking here skips the write, but the reset below still runs.
                        break;
                    }
                }

                FileUtils.changePermissions(file, true, true, true, false);

                try {
                    os = new PLFileOutputStream(file);

                } catch (FileNotFoundException e) {
                    CMLog.trace(e.getStackTrace());
                    break;
                }
            }

            // Header example: data "doc42" writes its 5 bytes, then 11 zero bytes, filling 16.
            int length = ((String) data).length();
            final byte[] buf = new byte[16];
            try {
                byte[] bb = null;
                if (length > 0) {
                    bb = ((String) data).getBytes();
                    length = bb.length;
                    os.write(bb);
                }

                int i;
                if (length < 16) {
                    os.write(buf, 0, 16 - length);
                }

                // Each record is a 10-byte zero-padded name, a 10-byte zero-padded decimal length,
                // the payload, then four marker bytes. Example: name "img" with 1234 bytes gives
                // "img" plus 7 zeros, "1234" plus 6 zeros, the payload and FF FE FD FC, 1258 bytes
                // in all.
                for (i = 0; i < 5; i++) {
                    bb = null;
                    switch (i) {
                        case 0:
                            bb = (byte[]) slot0;
                            break;
                        case 1:
                            bb = (byte[]) slot1;
                            break;
                        case 2:
                            bb = (byte[]) slot2;
                            break;
                        case 3:
                            bb = (byte[]) slot3;
                            break;
                        case 4:
                            bb = (byte[]) slot4;
                            break;
                    }
                    // Slots are contiguous, so the first null slot ends the records.
                    if (bb == null)
                        break;

                    byte[] cc = names[i].getBytes();
                    length = cc.length;
                    os.write(cc);
                    if (length < 10)
                        os.write(buf, 0, 10 - length);

                    cc = String.valueOf(bb.length).getBytes();
                    length = cc.length;
                    os.write(cc);
                    if (length < 10)
                        os.write(buf, 0, 10 - length);

                    os.write(bb);
                    // load checks these four bytes after each payload and stops at the first
                    // record where they differ.
                    os.write(0xFF);
                    os.write(0xFE);
                    os.write(0xFD);
                    os.write(0xFC);
                }

            } catch (IOException e) {
                // A failed write leaves the file cut off mid-record; load's length and marker
                // checks stop before such a record.
                CMLog.trace(e.getStackTrace());

            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        CMLog.trace(e.getStackTrace());
                    }
                }
            }

        } while (false);

        clearItems();

        data = "";
        loaded = false;
        dirty = false;

        mode = 0;
    }

    /**
     * Stores a copy of the payload under the name, so later changes to the caller's array do not
     * reach the cache. Here "data" is the parameter, not the document-id field.
     */
    public void putItem(String name, byte[] data) {
        do {
            if (mode != 2)
                break;

            // Empty names and null or empty payloads are ignored without error.
            if (name.length() == 0 || data == null || data.length == 0)
                break;

            // The first accepted put of a session clears all slots before marking the session
            // dirty.
            if (dirty == false) {
                clearItems();
                dirty = true;
            }

            String names[] = (String[]) this.names;

            final byte[] bb = name.getBytes();
            // Names are cut to 10 bytes to fit the record field, so two names sharing their first
            // 10 bytes address the same slot.
            if (bb.length > 10) {
                name = new String(bb, 0, 10);
            }

            byte[] cc = null;
            int i;
            for (i = 0; i < 5; i++) {
                switch (i) {
                    case 0:
                        cc = (byte[]) slot0;
                        break;
                    case 1:
                        cc = (byte[]) slot1;
                        break;
                    case 2:
                        cc = (byte[]) slot2;
                        break;
                    case 3:
                        cc = (byte[]) slot3;
                        break;
                    case 4:
                        cc = (byte[]) slot4;
                        break;
                }
                if (cc == null)
                    break;

                // A matching name replaces that slot's payload in place, keeping its position.
                if (names[i].compareTo(name) == 0) {
                    switch (i) {
                        case 0:
                            slot0 = null;
                            slot0 = data.clone();
                            break;
                        case 1:
                            slot1 = null;
                            slot1 = data.clone();
                            break;
                        case 2:
                            slot2 = null;
                            slot2 = data.clone();
                            break;
                        case 3:
                            slot3 = null;
                            slot3 = data.clone();
                            break;
                        case 4:
                            slot4 = null;
                            slot4 = data.clone();
                            break;
                    }
                    names[i] = name;
                    return;
                }
            }
            // all slots are taken
            if (i >= 5)
                break;

            // A new name goes into the first empty slot: after "a" and "b", "c" lands in slot2. A
            // sixth distinct name finds no slot and is dropped.
            names[i] = name;
            switch (i) {
                case 0:
                    slot0 = data.clone();
                    break;
                case 1:
                    slot1 = data.clone();
                    break;
                case 2:
                    slot2 = data.clone();
                    break;
                case 3:
                    slot3 = data.clone();
                    break;
                case 4:
                    slot4 = data.clone();
                    break;
                default:
                    break;
            }
        } while (false);
    }

    /**
     * Returns the payload stored under the name, or null when not in a read session, when the name
     * is empty or when no slot matches.
     */
    public byte[] getItem(String name) {
        byte[] bb = null;

        do {
            if (mode != 1)
                break;

            if (dirty == true)
                break;

            // load sets loaded only after it parses a file. While the file is missing or shorter
            // than 16 bytes, each call loads again.
            if (loaded == false) {
                load();
            }

            if (name.length() == 0)
                break;

            final byte[] cc = name.getBytes();
            // Cut to 10 bytes the same way putItem and flush cut names, so a long name still finds
            // its stored key.
            if (cc.length > 10) {
                name = new String(cc, 0, 10);
            }

            int i;
            for (i = 0; i < 5; i++) {
                bb = null;
                switch (i) {
                    case 0:
                        bb = (byte[]) slot0;
                        break;
                    case 1:
                        bb = (byte[]) slot1;
                        break;
                    case 2:
                        bb = (byte[]) slot2;
                        break;
                    case 3:
                        bb = (byte[]) slot3;
                        break;
                    case 4:
                        bb = (byte[]) slot4;
                        break;
                }
                if (bb == null)
                    break;

                // The cached array itself is returned, not a copy, so changing it changes the
                // cached item.
                if (((String[]) names)[i].compareTo(name) == 0) {
                    switch (i) {
                        case 0:
                            return (byte[]) slot0;
                        case 1:
                            return (byte[]) slot1;
                        case 2:
                            return (byte[]) slot2;
                        case 3:
                            return (byte[]) slot3;
                        case 4:
                            return (byte[]) slot4;
                    }
                }
            }

        } while (false);

        return null;
    }

    /**
     * Needs names to be non-null; both constructors create it.
     */
    public void clearItems() {
        String names[] = (String[]) this.names;
        names[4] = names[3] = names[2] = names[1] = names[0] = "";
        slot0 = slot1 = slot2 = slot3 = slot4 = null;
    }

    /**
     * Reads the clipboard file into the slots in read mode; loaded becomes true only once parsing
     * has run.
     */
    public void load() {
        do {
            if (mode != 1)
                break;

            String names[] = (String[]) this.names;
            byte[] bb;
            int i;

            clearItems();

            final String path = AppUtils.appendAndGet(new StringBuilder(), (String) basePath, "/clipboard");
            final PLFile file = new PLFile(path);
            InputStream is = null;
            int length;

            if (B2BConfig.USE_UserStoreData() == true) {
                if (false == InterfaceManager.getInstance().getSdkInterface().mIUserStoreData.fileExists(path))
                    break;

                is = InterfaceManager.getInstance().getSdkInterface().mIUserStoreData.readFile(path);
                length = (int) InterfaceManager.getInstance().getSdkInterface().mIUserStoreData.getLength(path);

            } else {
                if (file.exists() == false)
                    break;

                try {
                    is = new PLFileInputStream(file);

                } catch (IOException e) {
                    CMLog.trace(e.getStackTrace());
                }

                if (is == null)
                    break;

                length = (int) file.length();
            }

            // A file shorter than the header holds nothing. The stream is closed here because the
            // finally block below covers only the parsing.
            if (length < 16) {
                try {
                    is.close();
                } catch (IOException e) {
                    CMLog.trace(e.getStackTrace());
                }
                break;
            }

            final byte[] buf = new byte[16];
            final byte[] uid = new byte[10];
            final byte[] len = new byte[4];

            try {
                int total = 0;
                int count = 0;
                // The header is read to move past it.
                is.read(buf);
                String str = bytesToString(buf);
                total = 16;
                i = 0;

                // total counts bytes consumed. Each check makes sure the next field fits within
                // length, so a short or cut-off file ends the loop instead of reading past the
                // data.
                while (true) {
                    if (total > length - 10)
                        break;

                    is.read(uid);
                    str = bytesToString(uid);
                    if (total + 10 > length - 10)
                        break;

                    try {
                        is.read(uid);
                        // A length field that does not parse leaves i unchanged and logs the
                        // error.
                        i = Integer.parseInt(bytesToString(uid));
                    } catch (Exception err) {
                        CMLog.trace(err.getStackTrace());
                    }
                    total += 20;
                    // A zero or negative length ends parsing.
                    if (i < 1)
                        break;

                    total += i;
                    // Example with one 1234-byte record in a 1274-byte file: total is 16, then 36
                    // after both fields, then 1270, which still leaves room for the 4 marker
                    // bytes.
                    if (total > length)
                        break;

                    bb = new byte[i];
                    is.read(bb);
                    if (total > length - 4)       //-EOC
                        break;

                    is.read(len);
                    total += 4;
                    // Any wrong marker byte drops this record and all after it; records already
                    // stored are kept.
                    if ((len[0] & 0xFF) != 0xFF)
                        break;

                    if ((len[1] & 0xFF) != 0xFE)
                        break;

                    if ((len[2] & 0xFF) != 0xFD)
                        break;

                    if ((len[3] & 0xFF) != 0xFC)
                        break;

                    switch (count) {
                        case 0:
                            names[0] = str;
                            slot0 = bb.clone();
                            break;
                        case 1:
                            names[1] = str;
                            slot1 = bb.clone();
                            break;
                        case 2:
                            names[2] = str;
                            slot2 = bb.clone();
                            break;
                        case 3:
                            names[3] = str;
                            slot3 = bb.clone();
                            break;
                        case 4:
                            names[4] = str;
                            slot4 = bb.clone();
                            break;
                    }

                    // At most five records are read; anything after them in the file is ignored.
                    if (++count == 5)
                        break;
                }

            } catch (IOException e) {
                CMLog.trace(e.getStackTrace());

            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        CMLog.trace(e.getStackTrace());
                    }
                }
            }

            loaded = true;

        } while (false);
    }

    /**
     * Leaves data and basePath null and mode 0, so only calls that pass the mode checks after an
     * open are useful.
     */
    public ClipboardCache() {
        names = new String[5];
    }
}
