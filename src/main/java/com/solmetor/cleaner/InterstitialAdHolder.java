/*
 * Wraps a Google Mobile Ads interstitial whose classes are looked up by name and called through
 * reflection. load() creates the ad object on first use, sets its unit id and listener, builds a
 * default request and calls loadAd; isLoaded() and show() call the matching methods on that same
 * object. A failed reflective call is logged and rethrown as an AdException carrying the unit id
 * and provider name. release() drops the ad object, so the next load() builds a new one.
 */
package com.solmetor.cleaner;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class InterstitialAdHolder extends BaseAdHolder {


    private String adUnitId;

    /**
     * Handed to the ad object only when it is created, so setAdListener must be called before the
     * first load(), or after release(), to take effect.
     */
    private Object adListener;

    private Object interstitialAd;

    public InterstitialAdHolder(String adUnitId) {
        this.adUnitId = adUnitId;
        this.interstitialAd = null;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getProviderName() {
        // Fixed provider tag reported in every AdException from this holder.
        return "am_new";
    }

    @Override
    public void setOptions(AdOptions options) {

    }

    public void setAdListener(Object adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() throws AdException {
        // Before the first load() or after release() there is no ad to ask, so the answer is
        // false.
        if (this.interstitialAd == null) {
            return false;
        }
        try {
            Class<?> clazz = interstitialAd.getClass();
            Method method = clazz.getMethod("isLoaded");
            return (Boolean) method.invoke(interstitialAd);
        } catch (Exception e) {
            ErrorLogger.log(e);
            throw new AdException(adUnitId, this.getProviderName(), e.getMessage());
        }
    }

    @Override
    public void release() throws AdException{
        this.interstitialAd = null;
        this.adListener = null;
    }

    @Override
    public void load() throws AdException{
        super.load();
        try {
            // Reuses the held ad object if there is one, so repeated loads keep the unit id and
            // listener it was created with.
            createInterstitialAd();

            // Builds a request with no options set, through the nested Builder class.
            Class<?> builderClazz = Class.forName("com.google.android.gms.ads.doubleclick.PublisherAdRequest$Builder");
            Object builderObj = builderClazz.getConstructor().newInstance();
            Object adRequest_obj = builderObj.getClass().getMethod("build").invoke((builderObj));

            Class<?> intersClass = this.interstitialAd.getClass();
            // loadAd is looked up by the built request's runtime class, which must match the
            // parameter type the ad class declares.
            Method loadMethod = intersClass.getMethod("loadAd", adRequest_obj.getClass());
            loadMethod.invoke(this.interstitialAd, adRequest_obj);

        } catch (Exception e) {
            ErrorLogger.log(e);
            throw new AdException(adUnitId, this.getProviderName(), e.getMessage());

        }
    }

    public void show() throws AdException{
        if (this.interstitialAd == null) {
            // Does nothing when no ad has been created.
            return;
        }
        try {
            Class<?> intersClass = this.interstitialAd.getClass();
            Method showMethod = intersClass.getMethod("show");
            showMethod.invoke(this.interstitialAd);
        } catch (Exception e) {
            ErrorLogger.log(e);
            throw new AdException(this.adUnitId, getProviderName(), e.getMessage());
        }
    }

    private void createInterstitialAd() throws Exception{
        if (this.interstitialAd == null) {
            Class<?> intersAdClass = Class.forName("com.google.android.gms.ads.doubleclick.PublisherInterstitialAd");
            Constructor<?> adconstructor = intersAdClass.getConstructor(Context.class);
            // The ad is constructed with the context from ModuleManager, not one passed to this
            // holder.
            this.interstitialAd = adconstructor.newInstance(ModuleManager.getContext());

            // getDeclaredMethod searches only the ad object's own class, unlike getMethod used
            // elsewhere, which also finds inherited public methods.
            Method show_setAdUnitId_Method = this.interstitialAd.getClass().getDeclaredMethod("setAdUnitId", String.class);
            show_setAdUnitId_Method.invoke(this.interstitialAd, this.adUnitId);

            Class<?> adlistenerClass = Class.forName("com.google.android.gms.ads.AdListener");
            Method set_ad_listener = this.interstitialAd.getClass().getDeclaredMethod("setAdListener", adlistenerClass);
            set_ad_listener.invoke(this.interstitialAd, this.adListener);
        }
    }
}
