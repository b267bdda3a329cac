/*
 * Response parser whose parseResponse accepts the JSON object and does nothing.
 */
package com.solmetor.cleaner;

import org.json.JSONObject;

public class ResponseParser extends BaseResponseParser {
    @Override
    protected void parseResponse(JSONObject response) throws Exception {
    }
}
