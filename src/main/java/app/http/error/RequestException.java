/*
 * Checked exception that wraps a request's cause or HTTP response. errorMessage and errorCode stay
 * null and 0 until set.
 */
package app.http.error;

import http.HttpResponse;

public final class RequestException extends Exception {

    public String errorMessage;
    public int errorCode = 0;
    public HttpResponse response;

    public RequestException(Exception e) {
        super(e);
    }

    public RequestException(HttpResponse response) {
        this.response = response;
    }

    public RequestException() {
    }
}
