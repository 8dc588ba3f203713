/*
 * Sends a receipt to a connected pinpad as a series of request and response command pairs.
 * runValidations must run first: it rejects a missing user or an unlisted pinpad, then builds the
 * writer and reader that send uses. Without it, any step fails on a null writer. Every step (logo
 * check and upload, begin, image, lines, paper step, end) goes through send, which writes one
 * request, reads one reply, and throws on a failed status. Because formatListIfNecessary replaces
 * listToPrint, it has to run before printList.
 */
package stone.providers;

import android.content.Context;

import com.library.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stone.application.enums.ErrorsEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.database.transaction.TransactionObject;
import stone.exception.CommandResponseException;
import stone.exception.ValidationException;
import stone.providers.commands.CommandRequestAbstract;
import stone.providers.commands.CommandResponseAbstract;
import stone.providers.commands.CommandWriter;
import stone.providers.commands.lfc.LfcRequestCommand;
import stone.providers.commands.lfc.LfcResponseCommand;
import stone.providers.commands.lfe.LfeRequestCommand;
import stone.providers.commands.lfi.LfiRequestCommand;
import stone.providers.commands.lfr.LfrRequestCommand;
import stone.providers.commands.prt.PrintAction;
import stone.providers.commands.prt.PrtRequestCommand;
import stone.user.UserModel;
import stone.utils.BuilderUtil;
import stone.utils.GlobalInformations;
import stone.utils.PinpadObject;
import stone.utils.PrintObject;
import stone.utils.RequestAsyncTaskAbstract;

/**
 * Base of the receipt printers: checks, the logo kept on the pinpad and the PRT steps. A subclass
 * fills listToPrint and runs the steps in doInBackground.
 */
public abstract class PrintReceiptProvider extends RequestAsyncTaskAbstract {

    /**
     * Characters per line for each PrintObject size (SMALL, MEDIUM, BIG).
     */
    private static final int[] LINE_WIDTH = {48, 32, 24};
    /**
     * Logo bytes per LFR command.
     */
    private static final int LOGO_CHUNK = 256;
    /**
     * Number of paper steps that each printStep call sends.
     */
    private static final int STEP = 1;

    protected List<PrintObject> listToPrint = new ArrayList<>();
    /**
     * Starts as the normal logo file name. isReprintImageLogo, the logo check, the upload and the
     * printed image all read whatever value this field holds.
     */
    protected String stoneLogo = GlobalInformations.FILE_LOGO_STONE_BMP;
    protected int transactionId;
    protected UserModel userModel;
    protected PinpadObject pinpadObject;

    /**
     * Both stay null until runValidations assigns them.
     */
    private CommandWriter commandWriter;
    private CommandReader commandReader;

    public PrintReceiptProvider(Context context, PinpadObject pinpadObject, int transactionId, UserModel userModel) {
        super(context);
        this.pinpadObject = pinpadObject;
        this.transactionId = transactionId;
        this.userModel = userModel;
    }

    /**
     * Needs a user and a pinpad that is connected.
     */
    protected void runValidations() throws ValidationException {
        // The user is checked first. Each failure records one error and throws at once, so a call
        // adds at most one error.
        if (userModel == null) {
            errorsList.add(ErrorsEnum.USERMODEL_NOT_FOUND);
            throw new ValidationException("Your userModel is null, please check that.");
        }
        // The null test comes first and short-circuits, so checkPinpadAtList never sees a null
        // pinpad.
        if (pinpadObject == null || !GlobalInformations.checkPinpadAtList(pinpadObject)) {
            errorsList.add(ErrorsEnum.PINPAD_CONNECTION_NOT_FOUND);
            throw new ValidationException("Connection not found with Pinpad. Try call BluetoothConnectionProvider.");
        }
        // The writer and the reader share the pinpad's own streams, so each request is paired with
        // the next reply read.
        commandWriter = new CommandWriter(pinpadObject.getInputStream(), pinpadObject.getOutPutStream(), null);
        commandReader = new CommandReader(getContext(), pinpadObject.getInputStream(), pinpadObject.getOutPutStream());
    }

    protected void checkPinpadModel() throws ValidationException {
        // Dereferences pinpadObject, so it should run after runValidations has ruled out null.
        if (!pinpadObject.isPrintSupport()) {
            errorsList.add(ErrorsEnum.NO_PRINT_SUPPORT);
            throw new ValidationException("This pinpad can't print.");
        }
    }

    protected boolean checkIfStoneLogoExists(String stoneLogo) throws CommandResponseException {
        // Relies on the reader answering an LFC request with an LfcResponseCommand; any other
        // reply type makes the cast throw.
        return ((LfcResponseCommand) send(new LfcRequestCommand().setFileName(stoneLogo))).isFileExists();
    }

    /**
     * Loads the logo image into the pinpad's file: LFI, its bytes in hex over LFR commands, LFE.
     */
    protected void uploadAndSendLogo() throws CommandResponseException, IOException {
        // Each image byte becomes two hex characters, so one chunk of LOGO_CHUNK bytes is 512
        // characters.
        String logo = toHex(getContext().getResources().openRawResource(R.raw.stone));
        send(new LfiRequestCommand().setFileName(stoneLogo));
        // Example: a 600-byte image gives 1200 characters, sent as chunks starting at 0, 512 and
        // 1024, of lengths 512, 512 and 176. An empty image sends only LFI and LFE.
        for (int start = 0; start < logo.length(); start += LOGO_CHUNK * 2) {
            LfrRequestCommand chunk = new LfrRequestCommand();
            chunk.setData(logo.substring(start, Math.min(logo.length(), start + LOGO_CHUNK * 2)));
            send(chunk);
        }
        send(new LfeRequestCommand());
    }

    /**
     * True when the logo printed is the reprint one.
     */
    protected boolean isReprintImageLogo() {
        // Calling equals on the constant means a null stoneLogo returns false instead of throwing.
        return GlobalInformations.FILE_REPRINT_STONE_BMP.equals(stoneLogo);
    }

    /**
     * How the sale was paid, e.g. "CREDITO 3x SEM JUROS".
     */
    protected String getValueOfParcels(TransactionObject transactionObject) {
        // Any type other than DEBIT, null included, is labelled CREDITO.
        String type = transactionObject.getTypeOfTransaction() == TypeOfTransactionEnum.DEBIT ? "DEBITO" : "CREDITO";
        return type + " " + BuilderUtil.getTypeOfInstallment(transactionObject);
    }

    protected Date addDays(Date date, int days) {
        // Calendar carries the day count over month and year ends, for example 30 January plus 3
        // days gives 2 February. A negative count moves the date back.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    protected void beginOfPrint() throws CommandResponseException {
        send(new PrtRequestCommand(PrintAction.Begin, null, pinpadObject));
    }

    protected void printStoneLogo() throws CommandResponseException {
        // The logo is always sent with SMALL size and CENTER alignment, whatever the lines around
        // it use.
        send(new PrtRequestCommand(PrintAction.PrintImage, new PrintObject(stoneLogo, PrintObject.SMALL, PrintObject.CENTER), pinpadObject));
    }

    /**
     * Splits every line wider than the printer into lines that fit, keeping its size and
     * alignment.
     */
    protected void formatListIfNecessary() {
        List<PrintObject> formatted = new ArrayList<>();
        for (PrintObject line : listToPrint) {
            // The size indexes LINE_WIDTH directly, so a size outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            int width = LINE_WIDTH[line.getSize()];
            String message = line.getMessage();
            // The start == 0 test keeps an empty message as one empty line. A 60-character SMALL
            // line (width 48) becomes two lines, characters 0 to 48 and 48 to 60.
            for (int start = 0; start == 0 || start < message.length(); start += width) {
                formatted.add(new PrintObject(message.substring(start, Math.min(message.length(), start + width)), line.getSize(), line.getAlign()));
            }
        }
        // A second run changes nothing, because every line already fits its width.
        listToPrint = formatted;
    }

    protected void printList() throws CommandResponseException {
        // One PRT command per line, in list order; the first failed reply stops the rest.
        for (PrintObject line : listToPrint) {
            send(new PrtRequestCommand(PrintAction.Print, line, pinpadObject));
        }
    }

    protected void printStep() throws CommandResponseException {
        PrtRequestCommand step = new PrtRequestCommand(PrintAction.Step, null, pinpadObject);
        step.setSteps(STEP);
        send(step);
    }

    protected void endPrint() throws CommandResponseException {
        send(new PrtRequestCommand(PrintAction.End, null, pinpadObject));
    }

    /**
     * Every command goes through here. A failed reply records ERROR_RESPONSE_COMMAND and throws
     * with the command id and status, which ends the sequence the caller was running.
     */
    private CommandResponseAbstract send(CommandRequestAbstract request) throws CommandResponseException {
        commandWriter.writeRequest(request);
        CommandResponseAbstract response = commandReader.getResponse();
        if (!response.sucessInRequest()) {
            errorsList.add(ErrorsEnum.ERROR_RESPONSE_COMMAND);
            throw new CommandResponseException("The pinpad answered " + request.getCommandId() + " with status " + response.getStatus());
        }
        return response;
    }

    private static String toHex(InputStream image) throws IOException {
        // The try-with-resources block closes the raw resource stream even if a read throws.
        try (InputStream input = image) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes.toByteArray()) {
                // For a byte, %02X prints the unsigned value in upper case, so a byte of -1
                // becomes "FF", and every byte gives exactly two characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        }
    }
}
