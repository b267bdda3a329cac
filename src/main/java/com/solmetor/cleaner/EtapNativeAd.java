/*
 * Wraps a native ad from the com.etap library, reached entirely through reflection by class and
 * method name. load builds a dynamic IAdListener proxy and an EtapBuild, then asks EtapLib to load
 * it; the proxy's handler stores the loaded object in the ad field and forwards callbacks to the
 * listener. Accessors such as getTitle and getIconUrl then read the first entry of that object's
 * getAds list. Any reflective failure is rethrown as AdException carrying the placement id and
 * source, and several accessors just return null, 0 or do nothing.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class EtapNativeAd extends BaseNativeAd {

    /**
     * Set by the proxy on onAdLoadFinish and cleared by destroy; accessors called before a load
     * finishes fail and throw AdException.
     */
    private Object ad;
    private NativeAdListener listener;
    private String placementId;

    public EtapNativeAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * Invocation handler behind the IAdListener proxy; it dispatches by method name, ignores names
     * it does not know, and returns null for every call.
     */
    class AdListenerHandler implements InvocationHandler {

        private AdListenerHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The loaded ad is kept even with no listener set; the callbacks go only to a listener.
            if ("onAdLoadFinish".equals(method.getName())) {
                ad = args[0];
            }
            if (listener != null) {
                switch (method.getName()) {
                    case "onAdLoadFinish":
                        listener.onAdLoaded(ad);
                        break;
                    case "onAdError":
                        listener.onAdError(args[0]);
                        break;
                    case "onAdShowed":
                        listener.onAdShown();
                        break;
                    case "onAdClosed":
                        listener.onAdClosed();
                        break;
                    case "onAdClicked":
                        listener.onAdClicked();
                        break;
                }
            }
            return null;
        }
    }

    @Override
    public String getSource() {
        return "bat";
    }

    @Override
    public String getTitle() throws AdException {
        try {
            Object adObj = getAdAt(0);
            // getName is looked up on the runtime class of the first ad; an empty list, a missing
            // method or a null ad all become AdException.
            return (String) adObj.getClass().getMethod("getName").invoke(adObj);
        } catch (Exception e) {
            throw new AdException(placementId, getSource(), e.getMessage());
        }
    }

    @Override
    public String getIconUrl() throws AdException {
        try {
            Object adObj = getAdAt(0);
            return (String) adObj.getClass().getMethod("getIcon").invoke(adObj);
        } catch (Exception e) {
            throw new AdException(placementId, getSource(), e.getMessage());
        }
    }

    @Override
    public String getDescription() throws AdException {
        return null;
    }

    @Override
    public String getCallToAction() throws AdException {
        return null;
    }

    @Override
    public int getRating() throws AdException {
        return 0;
    }

    @Override
    public String getImageUrl() throws AdException {
        return null;
    }

    @Override
    public void destroy() throws AdException {
        // Only the reference is dropped; later accessors throw AdException until a new load
        // finishes.
        ad = null;
    }

    /**
     * Calls getAds on the loaded container object; a null ad or a missing method surfaces as
     * AdException.
     */
    private List getAds() throws AdException {
        try {
            return (List) ad.getClass().getMethod("getAds").invoke(ad);
        } catch (Exception e) {
            throw new AdException(placementId, getSource(), e.getMessage());
        }
    }

    /**
     * An empty list or an index past its end also ends in AdException.
     */
    private Object getAdAt(int index) throws AdException {
        try {
            return getAds().get(index);
        } catch (Exception e) {
            throw new AdException(placementId, getSource(), e.getMessage());
        }
    }

    @Override
    public View getMediaView(Context context) throws AdException {
        return null;
    }

    @Override
    public void registerView(View view) throws AdException {
        // A null view is ignored without touching the ad.
        if (view == null) {
            return;
        }
        try {
            Class cls = ad.getClass();
            Object adObj = getAdAt(0);
            // registerView is called on the container object with the view and its first ad,
            // matched by the (View, com.etap.Ad) signature.
            cls.getMethod("registerView", new Class[]{View.class, Class.forName("com.etap.Ad")}).invoke(ad, new Object[]{view, adObj});
        } catch (Exception e) {
            throw new AdException(placementId, getSource(), e.getMessage());
        }
    }

    @Override
    public void registerView(View mainImageLayout, List<View> clickable) throws AdException {

    }

    @Override
    public void setAdViewListener(AdViewListener listener) throws AdException {

    }

    @Override
    public void load() throws AdException {
        // The superclass load runs first; if it throws, no reflective work is done.
        super.load();
        try {
            Class adListenerCls = Class.forName("com.etap.IAdListener");
            ClassLoader classLoader = adListenerCls.getClassLoader();
            InvocationHandler invocationHandler = new AdListenerHandler();
            // The proxy implements IAdListener so that the library's callbacks reach
            // AdListenerHandler.
            Object proxy = Proxy.newProxyInstance(classLoader, new Class[]{adListenerCls}, invocationHandler);
            Constructor constructor = Class.forName("com.etap.EtapBuild$Builder")
                    .getConstructor(Context.class, String.class, int.class, Class.forName("com.etap.IAdListener"));
            // The builder receives the context from ModuleManager, the placement id, the integer 2
            // and the proxy.
            Object builder = constructor.newInstance(ModuleManager.getContext(), placementId, 2, proxy);
            Method method = builder.getClass().getMethod("build");
            Object etapBuild = method.invoke(builder);
            Method load = Class.forName("com.etap.EtapLib").getMethod("load", Class.forName("com.etap.EtapBuild"));
            // load is static, so it is invoked with a null receiver.
            load.invoke(null, etapBuild);
        } catch (Exception e) {
            // Failures are logged before being rethrown as AdException.
            ErrorLogger.log(e);
            throw new AdException(placementId, getSource(), e.getMessage());
        }
    }

}
