package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.enums.ResponseCodeEnum;

/**
 * Authorisation outcome. Response is an enum, and ResponseReason is free text that may be null.
 */
public class ResponseToAuthorisationData {

    @XStreamAlias("Rspn")
    public ResponseCodeEnum Response;

    @XStreamAlias("RspnRsn")
    public String ResponseReason;

    /**
     * @return the response
     */
    public ResponseCodeEnum getResponse() {
        return Response;
    }

    /**
     * @param response the response to set
     */
    public void setResponse(ResponseCodeEnum response) {
        Response = response;
    }

    /**
     * @return the responseReason
     */
    public String getResponseReason() {
        return ResponseReason;
    }

    /**
     * @param responseReason the responseReason to set
     */
    public void setResponseReason(String responseReason) {
        ResponseReason = responseReason;
    }
}
