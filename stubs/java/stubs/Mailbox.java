package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stone.email.EmailType;

/**
 * Stand-in for the mailbox behind POST /send: it takes the JSON mail when its template is one of
 * the library's mail types and its recipient is an e-mail address, keeps it, and answers the
 * ResponseEmail JSON (Success, and what was wrong when it refuses).
 */
public final class Mailbox {

    private final List<JsonObject> accepted = Collections.synchronizedList(new ArrayList<JsonObject>());

    /**
     * The mails accepted so far, oldest first.
     */
    public List<JsonObject> accepted() {
        return accepted;
    }

    PaymentHosts.Answer send(String body) {
        JsonObject mail = JsonParser.parseString(body).getAsJsonObject();
        JsonArray problems = new JsonArray();
        if (!isMailType(mail.has("template") ? mail.get("template").getAsString() : "")) {
            problems.add(problem("template", "unknown template"));
        }
        JsonObject header = mail.getAsJsonObject("mail_header");
        String to = header != null && header.has("to") ? header.get("to").getAsString() : "";
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            problems.add(problem("to", "not an e-mail address"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", problems.size() == 0);
        if (problems.size() == 0) {
            accepted.add(mail);
        } else {
            answer.add("operationReportList", problems);
        }
        return new PaymentHosts.Answer(200, answer.toString());
    }

    private static boolean isMailType(String template) {
        for (EmailType type : EmailType.values()) {
            if (type.name().toLowerCase().equals(template)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject problem(String field, String message) {
        JsonObject problem = new JsonObject();
        problem.addProperty("Field", field);
        problem.addProperty("Message", message);
        return problem;
    }
}
