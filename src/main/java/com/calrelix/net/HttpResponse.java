package com.calrelix.net;

/**
 * The answer to a request: its body text.
 */
public class HttpResponse {

    private final String body;

    /**
     * Package-private, so only code in this package builds responses.
     */
    HttpResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

}
