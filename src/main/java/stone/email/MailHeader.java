/*
 * Gson writes the two values under the keys "to" and "subject"; each stays unset until its setter
 * runs.
 */
package stone.email;

import com.google.gson.annotations.SerializedName;

/**
 * Recipient and subject of a mail.
 */
public class MailHeader {

    @SerializedName("to")
    private String to;

    @SerializedName("subject")
    private String subject;

    public void setTo(String to) {
        this.to = to;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
