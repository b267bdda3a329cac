/*
 * Base screen that ties a presenter, view binding and app message delivery to the activity
 * lifecycle, and runs the startup permission steps and the home-screen shortcut step. onCreate
 * builds the presenter from the subclass, binds views and registers a message handler with
 * ModuleManager, then checks permissions before initViews. onDestroy releases the handler, the
 * presenter and the bindings. A storage request, when needed, continues through
 * onPermissionsGranted into a PermissionChecker flow whose outcome calls onFlowSuccess or
 * onFlowFailure. Two static flags are shared by every screen in the process, so setupShortcutOnce
 * attempts the shortcut and posts its event at most once.
 */
package com.solmetor.cleaner;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.PermissionUtils;
import com.phone.clean.tools.research.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Subclasses supply the layout, the presenter and the view setup; the presenter receives this
 * activity as its view.
 */
public abstract class BaseActivity<P extends BasePresenter, V extends ActivityProvider>
        extends LifecycleActivity
        implements Permissions.PermissionListener {

    /**
     * Declares its own app field alongside LifecycleActivity's; both are set from
     * CLApplication.getInstance() in their onCreate.
     */
    protected CLApplication app;
    protected P presenter;
    private Unbinder unbinder;
    /**
     * Static, so shared by all screens in the process: stays true until the first
     * setupShortcutOnce posts its ShortcutEvent.
     */
    private static boolean firstRun = true;
    /**
     * Static; set at the start of createShortcutIfNeeded, after which hasShortcut answers true
     * whether creation succeeded or not.
     */
    private static boolean shortcutRequested = false;
    private MessageHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs LifecycleActivity's setup first, which registers its handler with the app and emits
        // CREATE.
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getLayoutId());
        this.app = CLApplication.getInstance();
        this.presenter = createPresenter();
        // The view is attached before initialize, so the presenter can already use it there.
        presenter.setView(this);
        unbinder = ButterKnife.bind(this);
        handler = new MessageHandler(this);
        // Messages sent through ModuleManager reach onMessage by way of this handler.
        ModuleManager.getInstance().registerHandler(handler);
        // ModuleManager's context follows the screen in front: set here and in onResume, cleared
        // in onPause.
        ModuleManager.getInstance().setContext(this);
        presenter.initialize();
        // Permission checks run before initViews; a storage request completes later through
        // onRequestPermissionsResult.
        checkStartupPermissions();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ModuleManager.getInstance().setContext(this);
        FeaturePresenter.expireFeatureFlags();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from looking up or flushing the logger module is reported and logged, so
        // onPause still goes on to clear the ModuleManager context.
        try {
            LoggerModule logger = (LoggerModule) ModuleManager.getInstance().getModule("logger_module");
            logger.flush();
        } catch (Exception e) {
            MobclickAgent.reportError(this, e);
            ErrorLogger.log(e);
        }
        // Cleared so ModuleManager holds no paused screen; the next screen's onResume sets it
        // again.
        ModuleManager.getInstance().setContext(null);
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews();

    private void checkStartupPermissions() {
        // Tints the status bar only on API levels above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.bh));
        }

        // Only MainActivity asks: without read storage it requests read and write with request
        // code 0 and waits for the answer. With storage already granted, it goes straight to the
        // PermissionChecker flow behind a dialog when that check fails.
        if (!PermissionUtils.isGranted(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})
                && this instanceof MainActivity) {
            Permissions.requestPermissions(this, null, 0,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"});
        } else if (this instanceof MainActivity && !PermissionChecker.hasPermission(app)) {
            runPermissionFlow(new RationaleDialog());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Continues after storage is granted: if the PermissionChecker check already passes
        // nothing more happens; otherwise the flow starts with no dialog, since ImmediateRationale
        // proceeds at once.
        if (PermissionChecker.hasPermission(app)) {
            return;
        }
        runPermissionFlow(new ImmediateRationale());
    }

    /**
     * A denied storage request ends the chain; the PermissionChecker flow is not started.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * A null rationale is replaced by EmptyRationale; a granted result calls onFlowSuccess and a
     * denied one onFlowFailure, both of which subclasses can override.
     */
    protected void runPermissionFlow(@Nullable Rationale<Void> rationale) {
        PermissionChecker.with(this)
                .request()
                .rationale(rationale == null ? new EmptyRationale() : rationale)
                .onGranted(new ResultAction<Void>() {
                    @Override
                    public void onResult(Void aVoid) {
                        onFlowSuccess();
                    }
                })
                .onDenied(new ResultAction<Void>() {
                    @Override
                    public void onResult(Void aVoid) {
                        onFlowFailure();
                    }
                })
                .start();
    }

    protected void onFlowSuccess() {
        // Starts the app status manager with the remote config; if that config is not ready yet,
        // the manager is flagged to refresh.
        AppStatusManager.getInstance().init(app, app.getRemoteConfig());
        if (!app.getRemoteConfig().isReady()) {
            AppStatusManager.getInstance().setNeedsRefresh(true);
        }
    }

    /**
     * A denied flow leaves the screen as it is unless a subclass overrides this.
     */
    protected void onFlowFailure() {
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        // overridePendingTransition takes effect only when called right after startActivity or
        // finish, so both paths call it straight after.
        applyEnterTransition();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the same animation pair as on entry to each finish that goes through this
        // method.
        applyExitTransition();
    }

    protected final void applyEnterTransition() {
        super.overridePendingTransition(R.anim.y, R.anim.z);
    }

    protected final void applyExitTransition() {
        super.overridePendingTransition(R.anim.y, R.anim.z);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the Permissions helper with this screen as its PermissionListener.
        Permissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Receives messages from MessageHandler; empty unless a subclass overrides it.
     */
    public void onMessage(Message message) {

    }

    /**
     * App messages reach this screen once, through MessageHandler, so the handler that
     * LifecycleActivity registers passes them on no further.
     */
    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy emits DESTROY and unregisters LifecycleActivity's handler before this
        // class releases its own.
        super.onDestroy();
        if (handler != null) {
            // Removes the handler from ModuleManager so it stops receiving messages for this
            // screen.
            ModuleManager.getInstance().unregisterHandler(handler);
        }
        // onDestroy disposes the presenter's event subscriptions; detachView then nulls the view,
        // so work posted with postToView is dropped.
        presenter.onDestroy();
        presenter.detachView();

        // Releases the ButterKnife view bindings made in onCreate.
        unbinder.unbind();
    }

    protected void refreshShortcut() {
        // Called for its side effect: below Android O, hasShortcut has the app handle the shortcut
        // id; the returned value is ignored.
        hasShortcut();
    }

    protected void setupShortcutOnce() {
        // Creation is tried only when hasShortcut reports none, which also covers a request
        // already made in this process.
        if (!hasShortcut()) {
            createShortcutIfNeeded();
        }

        // The ShortcutEvent is posted on the first call in the process, whether or not a shortcut
        // was made.
        if (firstRun) {
            firstRun = false;
            EventBus.getDefault().post(new ShortcutEvent());
        }
    }

    private boolean hasShortcut() {
        // Checks in order: a request already made in this process, then an API level below Android
        // O, where app.handleShortcut is called and true returned without reading preferences,
        // then the stored preference. Example: on API 25 with nothing requested yet, the first
        // check fails and the second returns true.
        if (shortcutRequested) {
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            app.handleShortcut(R.id.ig);
            return true;
        }

        if (app.getPreferences().isShortcutCreated()) {
            return true;
        }

        return false;
    }

    protected void createShortcutIfNeeded() {
        try {
            // Set before anything else, so an early return or an exception below still counts as
            // the single attempt for this process.
            shortcutRequested = true;
            if (app.getPreferences().isShortcutCreated()) {
                return;
            }

            // Creation goes ahead only when a shortcut entry exists and the remote ad
            // configuration allows its placement; the entry is then marked shown.
            ShortcutEntry info = ShortcutEntryManager.getInstance().getEntry(AdPlacement.FUNCTION_SHORTCUT.getKey());
            if (info != null) {
                AdConfigure configure = app.getRemoteConfig().getAdConfigure();
                if (configure.getPlacement(AdPlacement.FUNCTION_SHORTCUT).isAllowed(info)) {
                    ShortcutEntryManager.getInstance().setShown(true);
                } else {
                    return;
                }
            } else {
                return;
            }

            ShortcutLauncher.createShortcut(this, cn.pedant.SweetAlert.R.string.app_name, ShortCutActivity.class,
                    R.mipmap.logo, "com.solmetor.kmnd.ui.splash.activity.Splash", "MAIN_SHORTCUT_ID", com.SR.class);

            // The preference is written only after createShortcut returns, so a throwing call
            // leaves it unset and the exception is logged.
            app.getPreferences().setShortcutCreated(true);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    static class MessageHandler extends SafeHandler {

        /**
         * Weak, so the registered handler does not keep a destroyed screen alive; messages are
         * skipped once the screen is collected or finishing.
         */
        private final WeakReference<BaseActivity> activityRef;

        public MessageHandler(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.onMessage(msg);
            }
        }
    }
}
