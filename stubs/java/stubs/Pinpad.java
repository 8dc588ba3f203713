package stubs;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for a Bluetooth pinpad (a device), reached through Robolectric's Bluetooth shadows:
 * ShadowBluetoothDevice hands out one socket for every createRfcommSocketToServiceRecord, so
 * attach() takes that socket before a provider runs, reads what the library writes to it and
 * answers through the socket's input feeder.
 *
 * It speaks the library's framing (SYN, payload, ETB, CRC-16 high byte first; ACK or NAK) and
 * answers every command CommandReader knows, with the fields laid out as the response commands
 * parse them. GCR answers 20 (tables needed) until a TLI...TLE load of the same table version has
 * completed; card data come from the card its caller sets. It keeps what it received.
 */
public final class Pinpad {

    /**
     * A Bluetooth address for the caller's PinpadObject; every device reaches the same socket.
     */
    public static final String ADDRESS = "00:11:22:AA:BB:CC";
    public static final String MANUFACTURER = "ACME PINPADS";

    private static final int SYN = 0x16;
    private static final int ETB = 0x17;
    private static final int ACK = 0x06;
    private static final int NAK = 0x15;
    private static final int CAN = 0x18;
    private static final int EOT = 0x04;
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    private static final String PIN = "1234";

    private final String model;
    private final String serialNumber;
    private PipedOutputStream toLibrary;
    private Card card;
    private boolean answering = true;
    private int transactionCounter;

    private String tablesVersion;
    private List<String[]> loadedAids = new ArrayList<>();
    private String pendingVersion;
    private List<String[]> pendingAids;
    private String pendingFile;
    private ByteArrayOutputStream pendingBytes;

    private final List<String> displayed = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> tableRows = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> printed = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> commands = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());

    public Pinpad(String model, String serialNumber) {
        this.model = model;
        this.serialNumber = serialNumber;
    }

    /**
     * Takes the socket the library will connect to. Java's pipes tie each end to a live thread, so
     * the library's background work runs on one thread that lives as long as the test.
     */
    public void attach() throws IOException {
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS).createRfcommSocketToServiceRecord(SERIAL_PORT);
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        shadow.setOutputStream(new Receiver());
        toLibrary = shadow.getInputStreamFeeder();
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "library background");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /**
     * The card presented at the next read; null leaves the reader waiting until it times out.
     */
    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * A pinpad that stops answering still acknowledges each frame but sends no response.
     */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    /**
     * Text shown on the display (DSP and RMC), oldest first.
     */
    public List<String> displayed() {
        return displayed;
    }

    /**
     * Table rows accepted by TLR, as received.
     */
    public List<String> tableRows() {
        return tableRows;
    }

    /**
     * What the printer printed: text lines, "[FILE]" for an image, "" for each step.
     */
    public List<String> printed() {
        return printed;
    }

    /**
     * Ids of the commands received, oldest first.
     */
    public List<String> commands() {
        return commands;
    }

    /**
     * Files loaded with LFI...LFE, by name.
     */
    public Map<String, byte[]> files() {
        return files;
    }

    /**
     * Bytes the library writes, framed as SYN, payload, ETB and two CRC bytes.
     */
    private final class Receiver extends PipedOutputStream {
        private ByteArrayOutputStream frame;
        private int crcBytesLeft = -1;

        /**
         * A PipedOutputStream that was never connected throws "Pipe not connected" on write. This
         * override never connects; it feeds each byte to the frame parser instead.
         */
        @Override
        public void write(int b) throws IOException {
            b &= 0xFF;
            if (frame == null) {
                if (b == SYN) {
                    frame = new ByteArrayOutputStream();
                } else if (b == CAN) {
                    send(new byte[]{EOT});
                }
                return;
            }
            frame.write(b);
            if (crcBytesLeft > 0) {
                crcBytesLeft--;
            } else if (b == ETB) {
                crcBytesLeft = 2;
            }
            if (crcBytesLeft == 0) {
                byte[] bytes = frame.toByteArray();
                frame = null;
                crcBytesLeft = -1;
                received(bytes);
            }
        }

        @Override
        public void write(byte[] bytes, int offset, int length) throws IOException {
            for (int i = offset; i < offset + length; i++) {
                write(bytes[i]);
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    }

    private void received(byte[] frame) throws IOException {
        int length = frame.length - 2;
        int crc = ((frame[length] & 0xFF) << 8) | (frame[length + 1] & 0xFF);
        if (crc16(frame, 0, length) != crc) {
            send(new byte[]{NAK});
            return;
        }
        send(new byte[]{ACK});
        String request = new String(frame, 0, length - 1, StandardCharsets.US_ASCII);
        commands.add(request.substring(0, 3));
        if (answering) {
            byte[] response = answer(request).getBytes(StandardCharsets.US_ASCII);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(SYN);
            out.write(response);
            out.write(ETB);
            byte[] payload = out.toByteArray();
            int answerCrc = crc16(payload, 1, payload.length - 1);
            out.write(answerCrc >> 8);
            out.write(answerCrc & 0xFF);
            send(out.toByteArray());
        }
    }

    private void send(byte[] bytes) throws IOException {
        toLibrary.write(bytes);
        toLibrary.flush();
    }

    private String answer(String request) {
        String id = request.substring(0, 3);
        // the fields of every request but OPN and TLE start after the id and a 3 digit length
        String data = request.length() > 6 ? request.substring(6) : "";
        switch (id) {
            case "OPN":
            case "CLO":
                return id + "000";
            case "DSP":
            case "RMC":
                displayed.add(data.trim());
                return id + "000";
            case "GIN":
                return withData("GIN000", pad(MANUFACTURER, 20) + pad(model, 19) + "1" + pad("2.0", 20) + "1.08"
                        + pad("1.0", 16) + pad(serialNumber, 20));
            case "GCR":
                return cardRead(data);
            case "GOC":
                return chipProcessing(Long.parseLong(data.substring(0, 12)));
            case "GPN":
                // The PIN block goes out in plain form here. A real pinpad enciphers it under its
                // PIN key before sending it, and the key serial number then names that key.
                return withData("GPN000", pinBlock(data.substring(37, 37 + Integer.parseInt(data.substring(35, 37)))) + keySerialNumber());
            case "FNC":
                String answerCode = data.substring(2, 4);
                String decision = card.declinesAfterApproval ? "1" : answerCode.equals("00") || answerCode.equals("10") ? "0" : "2";
                return withData("FNC000", decision + "000" + "00" + "000");
            case "TLI":
                pendingVersion = data.substring(2, 12);
                pendingAids = new ArrayList<>();
                return "TLI000";
            case "TLR":
                return tableRows(data);
            case "TLE":
                if (pendingAids == null) {
                    return "TLE010";
                }
                tablesVersion = pendingVersion;
                loadedAids = pendingAids;
                pendingAids = null;
                return "TLE000";
            case "PRT":
                return print(data);
            case "LFC":
                String name = data.substring(3, 3 + Integer.parseInt(data.substring(0, 3)));
                byte[] file = files.get(name);
                return withData("LFC000", (file != null ? "1" : "0") + String.format("%010d", file != null ? file.length : 0));
            case "LFI":
                pendingFile = data.substring(3, 3 + Integer.parseInt(data.substring(0, 3)));
                pendingBytes = new ByteArrayOutputStream();
                return "LFI000";
            case "LFR":
                String hex = data.substring(3, 3 + 2 * Integer.parseInt(data.substring(0, 3)));
                for (int i = 0; i < hex.length(); i += 2) {
                    pendingBytes.write(Integer.parseInt(hex.substring(i, i + 2), 16));
                }
                return "LFR000";
            case "LFE":
                files.put(pendingFile, pendingBytes.toByteArray());
                return "LFE000";
            case "GDU":
                return withData("GDU000", keySerialNumber());
            default:
                return id + "010";
        }
    }

    /**
     * GCR: the card, once the tables of the version asked for are loaded.
     */
    private String cardRead(String data) {
        String applicationType = data.substring(2, 4);
        if (!data.substring(28, 38).equals(tablesVersion)) {
            return "GCR020";
        }
        if (card == null) {
            return "GCR012";
        }
        String acquirer = "00";
        String record = "00";
        String label = "";
        String cardType = "00";
        if (card.chip) {
            String[] aid = null;
            String provider = card.registeredApplicationProvider();
            for (String[] row : loadedAids) {
                if (provider != null && row[3].startsWith(provider)
                        && (applicationType.equals("99") || row[4].equals(applicationType))) {
                    aid = row;
                    break;
                }
            }
            if (aid == null) {
                return "GCR070";
            }
            cardType = "03";
            acquirer = aid[1];
            record = aid[2];
            applicationType = aid[4];
            label = aid[5];
        } else if (applicationType.equals("99")) {
            applicationType = "01";
        }
        String track1 = card.chip ? "" : "B" + card.pan + "^" + card.holderName + "^" + card.expiry + card.serviceCode + "000000";
        String track2 = card.pan + "=" + card.expiry + card.serviceCode + "00000";
        return withData("GCR000", cardType + "0" + applicationType + acquirer + record
                + String.format("%02d", track1.length()) + pad(track1, 76)
                + String.format("%02d", track2.length()) + pad(track2, 37)
                + "000" + pad("", 104)
                + String.format("%02d", card.pan.length()) + pad(card.pan, 19)
                + "01" + pad(label, 16) + card.serviceCode + pad(card.holderName, 26)
                + card.expiry + lastDayOfExpiryMonth() + pad("", 29) + "076" + "000");
    }

    /**
     * GOC: the card asks to go online; the PIN is taken online and the EMV data carry the ARQC
     * (tag 9F26).
     */
    private String chipProcessing(long amount) {
        transactionCounter++;
        String date = new SimpleDateFormat("yyMMdd").format(new Date());
        String unpredictable = String.format("%08X", new Random().nextInt());
        String counter = String.format("%04X", transactionCounter);
        // This ARQC is an unkeyed SHA-256 prefix, whereas a real chip computes it with its own
        // card key.
        String cryptogram = sha256(card.pan + amount + counter + unpredictable).substring(0, 16);
        String emv = "9F0206" + String.format("%012d", amount) + "5F2A020986" + "9A03" + date + "9C0100"
                + "9F3704" + unpredictable + "9F3602" + counter + "9F270180" + "9F2608" + cryptogram;
        return withData("GOC000", "2" + "0" + "0" + "0" + "0" + "1" + pinBlock(card.pan) + keySerialNumber()
                + String.format("%03d", emv.length() / 2) + emv + "000");
    }

    /**
     * TLR: keeps well-formed rows and refuses the request at the first bad one (status 11).
     */
    private String tableRows(String data) {
        int count = Integer.parseInt(data.substring(0, 2));
        int position = 2;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int length = Integer.parseInt(data.substring(position, position + 3));
            String row = data.substring(position + 3, position + length);
            position += length;
            if (row.startsWith("1")) {
                String[] aid = aidRow(row);
                if (aid == null) {
                    return "TLR011";
                }
                pendingAids.add(aid);
            } else if (!row.startsWith("2") || !validPublicKey(row)) {
                return "TLR011";
            }
            rows.add(row);
        }
        tableRows.addAll(rows);
        return "TLR000";
    }

    /**
     * Acquirer, record index, AID, application type and label of an AID row, or null when the
     * AID is not hex of the length the row gives.
     */
    private static String[] aidRow(String row) {
        int aidLength = Integer.parseInt(row.substring(5, 7)) * 2;
        String aid = row.substring(7, 7 + aidLength);
        if (!aid.matches("[0-9A-F]{10,32}") || !row.substring(7 + aidLength, 39).matches("0*")) {
            return null;
        }
        return new String[]{"1", row.substring(1, 3), row.substring(3, 5), aid, row.substring(39, 41), row.substring(41, 57).trim()};
    }

    /**
     * A CAPK row whose checksum, when it has one, is the SHA-1 of RID, index, modulus and exponent.
     */
    private static boolean validPublicKey(String row) {
        String rid = row.substring(5, 15);
        String index = row.substring(15, 17);
        String exponent = row.substring(20, 20 + 2 * Integer.parseInt(row.substring(19, 20)));
        String modulus = row.substring(29, 29 + 2 * Integer.parseInt(row.substring(26, 29)));
        if (row.charAt(525) != '1') {
            return true;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(hexToBytes(rid + index + modulus + exponent));
            return toHex(digest).equals(row.substring(526, 566));
        } catch (NoSuchAlgorithmException | IllegalArgumentException e) {
            return false;
        }
    }

    private String print(String data) {
        char action = data.charAt(0);
        switch (action) {
            case '0':
                return withData("PRT000", "0000");
            case '2':
                printed.add(data.substring(6, 6 + Integer.parseInt(data.substring(3, 6))));
                break;
            case '3':
                String image = data.substring(8, 8 + Integer.parseInt(data.substring(5, 8)));
                if (!files.containsKey(image)) {
                    return "PRT100";
                }
                printed.add("[" + image + "]");
                break;
            case '4':
                printed.add("");
                break;
            case '1':
                break;
            default:
                return "PRT011";
        }
        return withData("PRT000", String.valueOf(action));
    }

    /**
     * ISO 9564 format 0 PIN block of the PIN typed, for the given PAN.
     */
    private static String pinBlock(String pan) {
        // The PIN is always 1234, whereas a real pinpad takes it from its keypad.
        String pin = pad("0" + PIN.length() + PIN, 16).replace(' ', 'F');
        String account = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
        StringBuilder block = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            block.append(Integer.toHexString(Character.digit(pin.charAt(i), 16) ^ Character.digit(account.charAt(i), 16)).toUpperCase());
        }
        return block.toString();
    }

    private String keySerialNumber() {
        return "FFFF" + String.format("%010X", serialNumber.hashCode() & 0xFFFFFFFFL) + String.format("%06X", transactionCounter);
    }

    private String lastDayOfExpiryMonth() {
        Calendar month = Calendar.getInstance();
        month.set(2000 + Integer.parseInt(card.expiry.substring(0, 2)), Integer.parseInt(card.expiry.substring(2, 4)) - 1, 1);
        return String.format("%02d", month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static String withData(String head, String data) {
        return head + String.format("%03d", data.length()) + data;
    }

    private static String pad(String text, int length) {
        StringBuilder padded = new StringBuilder(text);
        while (padded.length() < length) {
            padded.append(' ');
        }
        return padded.toString();
    }

    /**
     * CRC-16 with polynomial 0x1021 and start value 0.
     */
    private static int crc16(byte[] bytes, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (bytes[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    private static String sha256(String text) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.US_ASCII)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hexToBytes(String hex) {
        if (!hex.matches("([0-9A-F]{2})*")) {
            throw new IllegalArgumentException(hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /**
     * A card: PAN, holder name, expiry ("yyMM"), service code, and whether it is read by its chip.
     */
    public static final class Card {
        final String pan;
        final String holderName;
        final String expiry;
        final String serviceCode;
        final boolean chip;
        boolean declinesAfterApproval;

        private Card(String pan, String holderName, String expiry, String serviceCode, boolean chip) {
            this.pan = pan;
            this.holderName = holderName;
            this.expiry = expiry;
            this.serviceCode = serviceCode;
            this.chip = chip;
        }

        /**
         * The same card, whose chip declines in the final step what the authorizer approved.
         */
        public Card decliningAfterApproval() {
            Card card = new Card(pan, holderName, expiry, serviceCode, chip);
            card.declinesAfterApproval = true;
            return card;
        }

        public static Card chip(String pan, String holderName, String expiry) {
            return new Card(pan, holderName, expiry, "201", true);
        }

        public static Card stripe(String pan, String holderName, String expiry, String serviceCode) {
            return new Card(pan, holderName, expiry, serviceCode, false);
        }

        /**
         * The card scheme's RID, by the first digit of the PAN; null for a scheme the pinpad lacks.
         */
        String registeredApplicationProvider() {
            return pan.startsWith("4") ? "A000000003" : pan.startsWith("5") || pan.startsWith("2") ? "A000000004" : null;
        }
    }
}
