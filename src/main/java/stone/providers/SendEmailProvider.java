/*
 * Posts an email request as JSON to the email endpoint and reads back a JSON reply. Each
 * constructor fills only one source: the current one takes an Email object that is serialized with
 * Gson, and the deprecated one takes a ready-made message string that is sent as is. success is
 * set only when the parsed reply reports success; any exception is printed and leaves it unset,
 * and the flag is the result.
 */
package stone.providers;

import android.content.Context;

import com.google.gson.Gson;

import stone.application.ConnectionPost;
import stone.email.Email;
import stone.email.ResponseEmail;
import stone.utils.EmailClient;
import stone.utils.GlobalInformations;
import stone.utils.RequestAsyncTaskAbstract;

public class SendEmailProvider extends RequestAsyncTaskAbstract {

    String content;
    EmailClient emailClient;
    Email email;

    @Deprecated
    public SendEmailProvider(Context context, EmailClient emailClient, String messageToSend) {
        super(context);

        this.emailClient = emailClient;
        this.content = messageToSend;
    }

    public SendEmailProvider(Context context, Email email){
        super(context);
        this.email = email;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            ConnectionPost connectionPost = new ConnectionPost(getContext());

            connectionPost.setApplicationType("json");

            Gson gson = new Gson();
            String jsonResult;

            // The Email object takes priority; content is used only when the deprecated
            // constructor left email null.
            if(email != null){
                jsonResult = gson.toJson(email);
                jsonResult = connectionPost.execute(GlobalInformations.URL_HTTPS_EMAIL, jsonResult);
            } else {
                jsonResult = connectionPost.execute(GlobalInformations.URL_HTTPS_EMAIL, content);
            }

            // An empty reply makes Gson return null, so the success check throws and is caught
            // like any other failure.
            ResponseEmail response = gson.fromJson(jsonResult, ResponseEmail.class);

            if (response.isSuccess())
                success = true;
        } catch (Exception e) {
           e.printStackTrace();
        }

        return success;
    }
}
