/*
 * Serializes one CAPK table record into fixed-width fields inside its own block, in the same
 * framing as AidTableToUpload, for embedding in a TLR upload request.
 */
package stone.tables;

public class CapkTableToUpload extends TableAbstract {

    @Override
    public String getCommand() {
        startCommandBlock();

        // Type 2 marks a CAPK record, followed by TABACQ written as an integer at width 2.
        addIntAtCommand(2, 1);
        addIntAtCommand(getTABACQ(), 2);

        addStringAtCommandWithPaddingLeft(getTABRECIDX(), '0', 2);
        addStringAtCommandWithPaddingRight(getT2RID(), '0', 10);
        addStringAtCommandWithPaddingLeft(getT2CAPKIDX(), '0', 2);
        addStringAtCommandWithPaddingRight(getT2RUF1(), '0', 2);

        // Each of exponent and modulus is preceded by half its character count, e.g. a 6-character
        // exponent writes 3 in one digit and a 496-character modulus writes 248 in three digits.
        addIntAtCommand(getT2EXP().length() / 2, 1);
        addStringAtCommandWithPaddingRight(getT2EXP(), '0', 6);

        addIntAtCommand(getT2MOD().length() / 2, 3);
        addStringAtCommandWithPaddingRight(getT2MOD(), '0', 496);

        // The check status is a primitive boolean, so it is false unless set.
        addBooleanAtCommand(isT2CHKSTAT());
        addStringAtCommandWithPaddingRight(getT2CHECKSUM(), '0', 40);
        addStringAtCommandWithPaddingRight(getT2RUF2(), '0', 42);

        stopCommandBlockWithOffset();

        return command;
    }

}
