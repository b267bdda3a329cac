/*
 * Builds the upload payload for one log item. Binary items are encrypted, then encoded with the
 * config secret and stored under "data". Text items are encrypted with the secret, compressed when
 * the log config is enabled, and stored under the config's channel key. The app's log config is
 * read afresh at each use.
 */
package com.solmetor.cleaner;

public abstract class BaseLogUploadTask extends BaseTask {
    public static final String TAG = "SoLLS";

    private LogSource logSource;

    public BaseLogUploadTask(ModuleManager moduleManager, LogSource logSource) {
        super(moduleManager, TAG);
        this.logSource = logSource;
    }

    @Override
    protected void buildLogPayload(UploadRequest.PayloadBuilder builder, LogItem item) {
        // A new encryptor is made for each item, so no encryption state carries over between
        // payloads.
        LogEncryptor encryptor = new LogEncryptor(app);

        String secret;
        // The secret is taken from the log config only when a config exists.
        if (app.getLogConfig() == null) {
            secret = "";
        } else {
            secret = app.getLogConfig()
                    .getSecret();
        }

        // Each branch writes exactly one entry to the builder. A failure in the binary path leaves
        // the builder unchanged.
        if (item.isBinary()) {
            try {
                byte[] encryptedData = encryptor.encrypt(item.getBytes());
                String encryptedText = LogCodec.encode(encryptedData, secret);
                builder.put("data", encryptedText);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } else {
            String encryptedText = encryptor.encrypt(item.getText(), secret);

            LogConfig logConfig = app.getLogConfig();
            boolean compress = logConfig != null && logConfig.isEnabled();
            // Compression needs both a config and its enabled flag, and it uses a key from
            // KeyHelper rather than the log secret.
            if (compress) {
                encryptedText = LogCompressor.compress(encryptedText, KeyHelper.getKey(app));
            }

            // With no log config, text goes under "data", as binary items do.
            builder.put(logConfig == null ? "data" : logConfig
                    .getChannelKey(), encryptedText);
        }
    }


}
