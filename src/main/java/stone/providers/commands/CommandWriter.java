/*
 * Sends a request to the pinpad as a frame: a SYN byte, the command text in ASCII, an ETB byte,
 * then a two-byte CRC-16 over everything after SYN. writeRequest writes the frame, waits through
 * get for one byte from the input stream, and returns true once that byte is ACK, trying at most
 * three times. Failures are printed and reported as false. Each wait lasts timeOut milliseconds,
 * which is 30 seconds unless the constructor gets a value.
 */
package stone.providers.commands;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import stone.user.UserModel;
import stone.utils.GlobalInformations;

public class CommandWriter {
    private static int SYN = 0x16;
    private static int ETB = 0x17;
    private static int ACK = 0x06;
    private static int SECOND = 1000;
    private static final String TAG = "CommandWriter";

    private int timeOut = 30 * SECOND;

    InputStream inputStream;
    OutputStream outputStream;
    UserModel userModel;

    public CommandWriter(InputStream inputStream, OutputStream outputStream, Integer timeOut) {
        this.inputStream = inputStream;
        this.outputStream = outputStream;
        // Without a pinpad in the global list, userModel stays null and developer logging is off.
        if (GlobalInformations.getPinpadListSize() != null && GlobalInformations.getPinpadListSize() > 0) {
            this.userModel = GlobalInformations.getUserModel(0);
        }
        if (timeOut != null) {
            this.timeOut = timeOut;
        }
    }


    public boolean writeRequest(CommandRequestAbstract request) {

        try {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(SYN);
            frame.write(request.getCommand().getBytes("ascii"));
            frame.write(ETB);
            appendCrc16(frame);

            this.logIfDeveloper(frame.toString());

            // Send the frame up to three times until the pinpad acknowledges it
            int count = 0;
            do {


                outputStream.write(frame.toByteArray());
                // Any other byte, or a timeout (-1), counts as a failed attempt, so the worst case
                // waits three times timeOut.
                if (get(timeOut) == ACK) {
                    return true;
                }
            } while (++count != 3);

            throw new IOException("Communication error");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    void appendCrc16(ByteArrayOutputStream frame) {
        byte[] soFar = frame.toByteArray();
        // Offset 1 leaves SYN out of the CRC; the high byte is written first.
        int crc = crc16(soFar, 1, soFar.length - 1);
        frame.write(crc >> 8 & 0xff);
        frame.write(crc & 0xff);
    }

    int crc16(byte[] buffer, int offset, int length) {
        int CRC_POLYNOMIAL = 0x1021;
        int crc = 0;
        for (int i = 0; i < length; i++) {
            // Only bit 15 is ever tested, and bits above it never flow back down. Sign extension
            // of bytes from 0x80 up therefore does not change the result, and one mask at the end
            // is enough.
            int word = buffer[offset + i] * 256;
            for (int k = 0; k < 8; k++) {
                if (((crc ^ word) & 0x8000) != 0) {
                    crc = (crc << 1) ^ CRC_POLYNOMIAL;
                } else {
                    crc <<= 1;
                }
                word <<= 1;
            }
        }
        crc &= 0xFFFF;
        return crc;
    }

    int get(int timeout) throws IOException {
        long deadline = System.currentTimeMillis() + timeout;
        while (System.currentTimeMillis() <= deadline) {
            if (inputStream.available() > 0) {
                return inputStream.read();
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // keeps the interrupt, so that a cancelled write stops waiting
                Thread.currentThread().interrupt();
                return -1;
            }
        }
        return -1;
    }

    private void logIfDeveloper(String toLog) {
        if (userModel != null && userModel.getUserCode() == 1908)
            Log.v(TAG, toLog);
    }
}
