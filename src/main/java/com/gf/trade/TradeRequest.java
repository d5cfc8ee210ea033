package com.gf.trade;

/**
 * A request for TradeClient. An HTTP call sets method, url, headers (a JSON object) and body; a
 * call by proto (packageName, protoName, protoReqStr, header) goes to packageName/protoName. binary
 * or returnBytes asks for the raw bytes of url (an image). needLogin or isSetJwt sends the login
 * cookies along. params, param and extra have no field in the gateway's requests and are not sent.
 */
public class TradeRequest {
    public String method;
    public String url;
    public String headers;
    public String body;
    public String params;
    public String param;
    public String extra;
    public boolean needLogin;
    public boolean binary;
    public boolean returnBytes;
    public String packageName;
    public String protoName;
    public String protoReqStr;
    public String header;
    public boolean isSetJwt;
}
