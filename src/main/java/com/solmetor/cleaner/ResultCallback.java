/*
 * Callback interface receiving a single CallbackResult when an operation completes.
 */
package com.solmetor.cleaner;

public interface ResultCallback {

    void onResult( CallbackResult result);

}
