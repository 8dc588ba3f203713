/*
 * Reads a reader response by taking fixed-width fields left to right from a cursor, position,
 * which each read advances by the width it takes. The constructor takes the first six characters
 * as a three-character id and a three-digit status. Subclass constructors therefore go on reading
 * from position 6 and must read fields in their exact order.
 */
package stone.providers.commands;

import java.text.SimpleDateFormat;
import java.util.Date;

import stone.utils.StringUtils;

public class CommandResponseAbstract {

    protected String response, id;
    protected Integer status;
    protected int position, commandLength;


    public CommandResponseAbstract(String response) {
        this.response = response;
        this.position = 0;
        this.id = readString(3); // comandId está em uma posição e tamanhos fixos
        this.status = readInt(3); // status está em uma posição e tamanhos fixos
    }


    public int getCommandLength() {
        return commandLength;
    }

    public String getResponse() {
        return response;
    }

    public String getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }


    public String readString(int length) {

        // Fewer than length remaining characters make substring throw before the cursor moves.
        String substring = response.substring(position, position + length);
        this.goToIndex(length);

        return substring;
    }


    private void goToIndex(int length) {

        this.position += length;
    }


    public int left() {

        return response.length() - this.position;
    }


    public Date readDateTime(int length, String format) {
        // A parse failure is printed and gives null, but the field's characters are still
        // consumed. Only a width-six field can match the blank check.
        Date value = null;
        try {
            String content = readString(length);
            // A blank field means no date
            if (!content.equals("      "))
                value = new SimpleDateFormat(format).parse(content);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public long readLong(int length) {
        String substring = readString(length);
        return Long.parseLong(substring);
    }

    public int readInt(int length) {
        String substring = readString(length);
        if (StringUtils.isEmpty(substring)) {
            return 0;
        } else {
            return Integer.parseInt(substring);
        }
    }

    public boolean readBoolean() {

        String substring = readString(1);
        // Any digit other than 0 reads as true; a non-digit character throws
        // NumberFormatException.
        return Integer.parseInt(substring) != 0;
    }


    @Override
    public String toString() {
        return "CommandResponseAbstract{" +
                "response='" + response + '\'' +
                ", id='" + id + '\'' +
                ", status=" + status +
                '}';
    }


    public boolean sucessInRequest() {

        return getStatus() == StatusCommand.COMMAND_OK;
    }

}
