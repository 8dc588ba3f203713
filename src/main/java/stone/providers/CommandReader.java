/*
 * Reads framed replies from a pinpad byte stream and turns them into typed response commands.
 * getResponse calls read, which waits for SYN, collects bytes up to and including ETB, reads two
 * CRC bytes and checks a CRC-16 over the frame. A matching CRC is acknowledged with ACK, and the
 * text without ETB is returned. The text's three-letter prefix then chooses the response class,
 * and NTM frames are skipped. All reads poll available() with 1 ms sleeps under millisecond
 * deadlines; timeOut can be changed and restored between calls.
 */
package stone.providers;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import stone.providers.commands.CommandResponseAbstract;
import stone.providers.commands.clo.CloResponseCommand;
import stone.providers.commands.dsp.DspResponseCommand;
import stone.providers.commands.fnc.FncResponseCommand;
import stone.providers.commands.gdu.GduResponseCommand;
import stone.providers.commands.gin.GinResponseCommand;
import stone.providers.commands.goc.GocResponseCommand;
import stone.providers.commands.gpn.GpnResponseCommand;
import stone.providers.commands.lfc.LfcResponseCommand;
import stone.providers.commands.lfe.LfeResponseCommand;
import stone.providers.commands.lfi.LfiResponseCommand;
import stone.providers.commands.lfr.LfrResponseCommand;
import stone.providers.commands.opn.OpnResponseCommand;
import stone.providers.commands.prt.PrtResponseCommand;
import stone.providers.commands.rmc.RmcResponseCommand;
import stone.providers.commands.tle.TleResponseCommand;
import stone.providers.commands.tli.TliResponseCommand;
import stone.providers.commands.tlr.TlrResponseCommand;
import stone.user.UserModel;
import stone.utils.GlobalInformations;

public class CommandReader {
	private static final String TAG = "CommandReader";
	Context context;
	UserModel userModel;

	static final int SYN = 0x16;
	static final int ETB = 0x17;
	static final int ACK = 0x06;
	static final int CAN = 0x18; // cancel PPC

	static final int EOT = 0x04;
	/**
	 * Milliseconds; every timeout in this class is counted in this unit.
	 */
	static int SECOND = 1000;

	InputStream inputStream;
	OutputStream outputStream;

	private int timeOut = (30 * SECOND);
	private int defaultTimeOut = (30 * SECOND);

	public CommandReader(Context context, InputStream inputStream, OutputStream outputStream) {
		this.context = context;
		this.inputStream = inputStream;
		this.outputStream = outputStream;
		// userModel is set only when at least one pinpad is registered; otherwise it stays null
		// and logIfDeveloper never logs.
		if(GlobalInformations.getPinpadListSize() != null && GlobalInformations.getPinpadListSize() > 0) {
			userModel = GlobalInformations.getUserModel(0);
		}
	}

	/**
	 * Affects only the waits for SYN and ETB; the CRC bytes and the abort reply always wait
	 * SECOND.
	 */
	public void changeDefaultTimeOutReader(int newTimeOut) {
		this.timeOut = newTimeOut;
	}

	public void returnToDefaultTimeOut() {
		this.timeOut = this.defaultTimeOut;
	}

	public CommandResponseAbstract getResponse() {
		CommandResponseAbstract toReturn = null;
		String response;
		String commandId;

		// Frames whose text starts with NTM are read, acknowledged and discarded until another
		// command arrives.
		do {
			response = read();
			commandId = response.substring(0, 3);
		} while (commandId.equals("NTM"));

		// The prefix is upper-cased before matching, so "dsp" maps like "DSP"; an unmatched prefix
		// returns null.
		switch (commandId.toUpperCase()) {
			case "OPN":
				toReturn = new OpnResponseCommand(response);
				break;
			case "DSP":
				toReturn = new DspResponseCommand(response);
				break;
			case "GIN":
				toReturn = new GinResponseCommand(response);
				break;
			case "GCR":
				toReturn = new GcrResponseCommand(response);
				break;
			case "TLI":
				toReturn = new TliResponseCommand(response);
				break;
			case "TLR":
				toReturn = new TlrResponseCommand(response);
				break;
			case "TLE":
				toReturn = new TleResponseCommand(response);
				break;
			case "GOC":
				toReturn = new GocResponseCommand(response);
				break;
			case "GPN":
				toReturn = new GpnResponseCommand(response);
				break;
			case "FNC":
				toReturn = new FncResponseCommand(response);
				break;
            case "RMC":
                toReturn = new RmcResponseCommand(response);
                break;
            case "CLO":
                toReturn = new CloResponseCommand(response);
                break;
            case "PRT":
				toReturn = new PrtResponseCommand(response);
                break;
			case "LFC":
				toReturn = new LfcResponseCommand(response);
                break;
			case "LFI":
				toReturn = new LfiResponseCommand(response);
                break;
			case "LFR":
				toReturn = new LfrResponseCommand(response);
                break;
			case "LFE":
				toReturn = new LfeResponseCommand(response);
                break;
			case "GDU":
				toReturn = new GduResponseCommand(response);
                break;
		}
		return toReturn;
	}

	private String read() {
		String message = "";

		try {
			// Any bytes arriving before SYN are discarded; SYN itself is not kept in the frame.
			if (!skipUntil(SYN, timeOut)) {
				throw new IOException("Timeout");
			}

			ByteArrayOutputStream frame = new ByteArrayOutputStream();
			// The collected frame keeps the ETB byte, so the CRC below covers the data plus ETB.
			if (!readUntil(ETB, timeOut, frame)) {
				throw new IOException("Incomplete frame");
			}

			// Each CRC byte must arrive within one second; get returns -1 on timeout.
			int crcHigh = get(SECOND);
			if (crcHigh < 0) {
				throw new IOException("Incomplete frame");
			}

			int crcLow = get(SECOND);
			if (crcLow < 0) {
				throw new IOException("Incomplete frame");
			}

			byte[] frameData = frame.toByteArray();

			int computedCrc = crc16(frameData, 0, frameData.length);
			// High byte first: 0x12 and 0x34 give 0x1234.
			int receivedCrc = ((crcHigh << 8) + crcLow);

			if (computedCrc != receivedCrc) {
				Log.e("CRC", "CRC check fail");
				throw new IOException("CRC check fail");
			}
			// acknowledge the message.
			put(ACK);
			// The length minus one drops the trailing ETB; bytes are decoded with the platform
			// default charset.
			message = new String(frameData, 0, frameData.length - 1);

			logIfDeveloper(message);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return message;
	}

	boolean skipUntil(int terminator, int timeout) throws IOException {
		return readUntil(terminator, timeout, null);
	}

	/**
	 * The deadline bounds the loop, but each get may wait up to timeout again, so one call can
	 * last almost twice timeout.
	 */
	boolean readUntil(int terminator, int timeout, ByteArrayOutputStream seen) throws IOException {
		long deadline = System.currentTimeMillis() + timeout;

		while (System.currentTimeMillis() <= deadline) {
			int b = get(timeout);
			if (b < 0) {
				// A timed-out get just retries while the overall deadline has not passed.
				continue;
			}

			if (seen != null) {
				seen.write(b);
			}
			if (b == terminator) {
				return true;
			}
		}
		return false;
	}

	void put(int b) throws IOException {
		outputStream.write(b);
	}

	/**
	 * CRC-16 with polynomial 0x1021, initial value 0, most significant bit first; sign-extended
	 * bytes and bits above 16 only touch bits that the final mask drops.
	 */
	int crc16(byte[] buffer, int offset, int length) {
		int CRC_POLYNOMIAL = 0x1021;
		int crc = 0;

		for (int i = 0; i < length; ++i) {
			int c = buffer[offset + i];
			int temp = c * 256;

			for (int j = 0; j < 8; ++j) {
				if (((crc ^ temp) & 0x8000) != 0) {
					crc = (crc << 1) ^ CRC_POLYNOMIAL;
				} else {
					crc = (crc << 1);
				}
				temp = (temp << 1);
			}
		}
		return (crc & 0xFFFF);
	}

	/**
	 * Returns -1 on timeout instead of throwing; a read at end of stream also yields -1.
	 */
	int get(int timeout) throws IOException {
		long deadline = System.currentTimeMillis() + timeout;

		while (System.currentTimeMillis() <= deadline) {
			if (inputStream.available() > 0) {
				return inputStream.read();
			} else {
				try {
					// The 1 ms sleep keeps the poll from spinning; an interrupt is ignored and
					// polling continues.
					Thread.sleep(1);
				} catch (InterruptedException e) {
				}
			}
		}
		return -1;
	}

	/**
	 * Sends CAN and requires EOT within one second; any other byte or a timeout throws.
	 */
	public void abort() throws IOException {
		put(CAN);
		if (get(SECOND) != EOT) {
			throw new IOException("Invalid response for PP_Abort");
		}
	}

	private void logIfDeveloper(String toLog) {
		// Frames are logged only when the first session user's code equals 1908.
		if(userModel != null && userModel.getUserCode() == 1908) {
			Log.v(TAG, toLog);
		}
	}
}
