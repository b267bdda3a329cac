/*
 * Holds a URL string and gives it back unchanged as its string form.
 */
package com.solmetor.cleaner;

/**
 * A network address as a load source. This app registers no loader for it (there is no network
 * access), so loads of http: and https: Uris fail.
 */
public class UrlModel {
    private final String url;

    public UrlModel(String url) {
        this.url = url;
    }

    /**
     * The URL text itself is the string form, with nothing added.
     */
    @Override
    public String toString() {
        return url;
    }
}
