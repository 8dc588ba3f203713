/*
 * Data holder for an outgoing email request, serialized by Gson. The body parameters and mail
 * header are written under snake_case keys. The template name is derived from the chosen email
 * type.
 */
package stone.email;

import com.google.gson.annotations.SerializedName;

public class Email {

    /**
     * transient keeps the enum itself out of the JSON; only the derived template string is
     * serialized.
     */
    private transient EmailType emailType;
    @SerializedName("body_parameters")
    private BodyParameters bodyParameters;
    @SerializedName("mail_header")
    private MailHeader mailHeader;
    private String template;

    public EmailType getEmailType() {
        return emailType;
    }

    public void setEmailType(EmailType emailType) {
        this.emailType = emailType;
        // For example, TRANSACTION yields "transaction" and VOID_TRANSACTION yields
        // "void_transaction"; a null type throws NullPointerException here.
        template = emailType.name().toLowerCase();
    }

    public BodyParameters getBodyParameters() {
        return bodyParameters;
    }

    public void setBodyParameters(BodyParameters bodyParameters) {
        this.bodyParameters = bodyParameters;
    }

    public MailHeader getMailHeader() {
        return mailHeader;
    }

    public void setMailHeader(MailHeader mailHeader) {
        this.mailHeader = mailHeader;
    }

    @Override
    public String toString() {
        return "Email{" +
                "emailType=" + emailType +
                ", bodyParameters=" + bodyParameters +
                ", mailHeader=" + mailHeader +
                ", template='" + template + '\'' +
                '}';
    }

}
