/*
 * Turns a response body into a JSONObject and hands it to the subclass; any failure, in parsing or
 * in parseResponse, is logged and reported as false.
 */
package com.solmetor.cleaner;

import org.json.JSONObject;

/**
 * Reads a JSON response; subclasses take what they need from it in parseResponse.
 */
public abstract class BaseResponseParser {

    /**
     * False when the body is not a JSON object or parseResponse fails.
     */
    public boolean parse(String body) {
        try {
            // A body that is not a JSON object (for example "[1]" or an empty string) throws here,
            // before parseResponse runs.
            parseResponse(new JSONObject(body));
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }

    protected abstract void parseResponse(JSONObject response) throws Exception;
}
