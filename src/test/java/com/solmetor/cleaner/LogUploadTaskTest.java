/*
 * Checks how BaseLogUploadTask turns log items into upload payloads under three configurations:
 * none, configured but not enabled, and enabled. upload() installs the config on the app,
 * overrides deliver() to collect each request's payload map instead of sending it, and returns
 * those maps in item order. The tests check encryption by length only: the Base64-decoded data
 * minus a fixed overhead must equal the plain item's length.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogUploadTaskTest {
    /**
     * Sealing adds 28 bytes, so a 5-byte item decodes to 33 bytes.
     */
    private static final int SEALED_EXTRA = 12 + 16; // IV in front, GCM tag behind
    private final ModuleManager app = (ModuleManager) RuntimeEnvironment.getApplication();
    private final byte[] bytes = {1, 2, 3, 4, 5};
    private final String text = "screen=boost";

    /** Hands the items through BaseTask.upload; the requests it would send are kept. */
    private List<Map<String, String>> upload(LogConfig config, LogItem... items) {
        // The config is set on the shared application before the task runs. A null config is also
        // passed through.
        app.setLogConfig(config);
        List<Map<String, String>> payloads = new ArrayList<>();
        LogSource source = () -> Arrays.asList(items);
        // The anonymous subclass overrides only deliver(). Every request must carry the tag
        // "SoLLS", and its payload is collected in the order delivered.
        new BaseLogUploadTask(app, source) {
            @Override
            protected void deliver(UploadRequest request) {
                assertEquals("SoLLS", request.getTag());
                payloads.add(request.getPayload());
            }
        }.upload(source);
        return payloads;
    }

    private static int sealedLength(String base64) {
        return Base64.getDecoder().decode(base64).length - SEALED_EXTRA;
    }

    @Test
    public void withoutConfigItemsAreEncryptedUnsignedUnderData() {
        List<Map<String, String>> payloads = upload(null, new LogItem(bytes), new LogItem(text));
        String data = payloads.get(0).get("data");
        // With no config the binary item carries no "." separator, so it has no second part.
        assertFalse(data.contains("."));
        assertEquals(bytes.length, sealedLength(data));
        assertEquals(text.length(), sealedLength(payloads.get(1).get("data")));
    }

    @Test
    public void withConfigBinaryIsSignedAndTextGoesUnderChannelKey() {
        List<Map<String, String>> payloads = upload(new LogConfig("ch", "s3cret", false),
                new LogItem(bytes), new LogItem(text));
        // A configured binary item becomes two Base64 parts joined by ".": the sealed bytes and a
        // 32-byte second part.
        String[] parts = payloads.get(0).get("data").split("\\.");
        assertEquals(2, parts.length);
        assertEquals(bytes.length, sealedLength(parts[0]));
        assertEquals(32, Base64.getDecoder().decode(parts[1]).length);
        // Text items are stored under the config's channel name "ch" instead of "data".
        assertEquals(text.length(), sealedLength(payloads.get(1).get("ch")));
    }

    @Test
    public void enabledConfigCompressesTextWithAppKey() throws Exception {
        String packed = upload(new LogConfig("ch", "s3cret", true), new LogItem(text))
                .get(0).get("ch");
        Inflater inflater = new Inflater();
        inflater.setInput(Base64.getDecoder().decode(packed));
        byte[] out = new byte[1024];
        // The first inflate gives no output and asks for a dictionary, which shows that the stream
        // was deflated with a preset dictionary.
        assertEquals(0, inflater.inflate(out));
        assertTrue(inflater.needsDictionary());
        // The dictionary is the app key from KeyHelper in UTF-8. Once it is set, the output is the
        // ASCII Base64 of the sealed text.
        inflater.setDictionary(KeyHelper.getKey(app).getBytes(StandardCharsets.UTF_8));
        int n = inflater.inflate(out);
        assertEquals(text.length(), sealedLength(new String(out, 0, n, StandardCharsets.US_ASCII)));
    }
}
