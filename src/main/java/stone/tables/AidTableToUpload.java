/*
 * Serializes one AID table record into a fixed-layout string that TlrRequestCommand embeds in its
 * upload request. The record opens its own block, writes type 1 and then the fields inherited from
 * TableAbstract in a fixed order and width, and closes the block with stopCommandBlockWithOffset.
 * Numeric-style codes are left-padded with zeros, most other fields are right-padded with zeros,
 * and the label is right-padded with spaces, so field order and widths must stay in step with the
 * reader of this layout.
 */
package stone.tables;

public class AidTableToUpload extends TableAbstract {

    @Override
    public String getCommand() {
        startCommandBlock();
        // Type 1 marks an AID record; CapkTableToUpload writes 2 in the same place.
        addIntAtCommand(1, 1);

        // TABACQ is an Integer turned into text before padding, e.g. 3 becomes "03".
        addStringAtCommandWithPaddingLeft(String.valueOf(getTABACQ()), '0', 2);
        addStringAtCommandWithPaddingLeft(getTABRECIDX(), '0', 2);
        // The length written is half the AID's character count, using integer division: a
        // 14-character AID gives 7, and a 15-character one also gives 7. The AID itself follows,
        // right-padded to 32 characters.
        addIntAtCommand(getT1AID().length() / 2, 2);
        addStringAtCommandWithPaddingRight(getT1AID(), '0', 32);

        addStringAtCommandWithPaddingLeft(getT1APPTYPE(), '0', 2);
        // The label is the only field padded with spaces rather than zeros.
        addStringAtCommandWithPaddingRight(getT1DEFLABEL(), ' ', 16);
        addStringAtCommandWithPaddingLeft(getT1ICCSTD(), '0', 2);

        addStringAtCommandWithPaddingRight(getT1APPVER1(), '0', 4);
        addStringAtCommandWithPaddingRight(getT1APPVER2(), '0', 4);
        addStringAtCommandWithPaddingRight(getT1APPVER3(), '0', 4);

        addStringAtCommandWithPaddingLeft(getT1TRMCNTRY(), '0', 3);
        // Currency code and its exponent are Integer fields, so they go through the integer writer
        // at widths 3 and 1.
        addIntAtCommand(getT1TRMCURR(), 3);
        addIntAtCommand(getT1TRMCRREXP(), 1);

        addStringAtCommandWithPaddingRight(getT1MERCHID(), '0', 15);
        addStringAtCommandWithPaddingRight(getT1MCC(), '0', 4);
        addStringAtCommandWithPaddingRight(getT1TRMID(), '0', 8);
        addStringAtCommandWithPaddingRight(getT1TRMCAPAB(), '0', 6);
        addStringAtCommandWithPaddingRight(getT1ADDTRMCP(), '0', 10);
        addIntAtCommand(getT1TRMTYP(), 2);

        addStringAtCommandWithPaddingRight(getT1TACDEF(), '0', 10);
        addStringAtCommandWithPaddingRight(getT1TACDEN(), '0', 10);
        addStringAtCommandWithPaddingRight(getT1TACONL(), '0', 10);

        addStringAtCommandWithPaddingRight(getT1FLRLIMIT(), '0', 8);
        addStringAtCommandWithPaddingRight(getT1TCC(), '0', 1);

        addStringAtCommandWithPaddingRight(getT1CTLSZEROAM(), '0', 1);
        addStringAtCommandWithPaddingRight(getT1CTLSMODE(), '0', 1);
        addStringAtCommandWithPaddingRight(getT1CTLSTRNLIM(), '0', 8);
        addStringAtCommandWithPaddingRight(getT1CTLSFLRLIM(), '0', 8);
        addStringAtCommandWithPaddingRight(getT1CTLSCVMLIM(), '0', 8);
        addStringAtCommandWithPaddingRight(getT1CTLSAPPVER(), '0', 4);
        addStringAtCommandWithPaddingRight(getT1RUF1(), '0', 1);

        // The two 40-character fields and the 8-character field close the record before the block
        // is ended.
        addStringAtCommandWithPaddingRight(getT1TDOLDEF(), '0', 40);
        addStringAtCommandWithPaddingRight(getT1DDOLDEF(), '0', 40);
        addStringAtCommandWithPaddingRight(getT1ARCOFFLN(), '0', 8);

        // Ends the block with the offset variant, unlike the request commands, which use
        // stopCommandBlock.
        stopCommandBlockWithOffset();

        return command;
    }

}
