/*
 * Turns each log item into a request: buildRequest starts a payload builder under the tag, the
 * subclass fills it in buildLogPayload, and deliver handles the built request.
 */
package com.solmetor.cleaner;

import android.util.Log;

/**
 * Uploads logs: one request per log item, its payload built by the subclass.
 */
public abstract class BaseTask {

    protected final ModuleManager app;
    protected final String tag;

    public BaseTask(ModuleManager app, String tag) {
        this.app = app;
        this.tag = tag;
    }

    protected abstract void buildLogPayload(UploadRequest.PayloadBuilder builder, LogItem item);

    public void upload(LogSource source) {
        // One request per item, in the order getItems gives them.
        for (LogItem item : source.getItems()) {
            deliver(buildRequest(item));
        }
    }

    protected UploadRequest buildRequest(LogItem item) {
        // The builder is made with this task's tag before the subclass adds its fields.
        UploadRequest.PayloadBuilder builder = new UploadRequest.PayloadBuilder(tag);
        buildLogPayload(builder, item);
        return builder.build();
    }

    /**
     * The log server can't be had here, so the request is not sent; only its keys are logged.
     */
    protected void deliver(UploadRequest request) {
        Log.i(tag, "upload not sent: " + request.getPayload().keySet());
    }
}
