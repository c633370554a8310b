/*
 * Applies one load-control or dialog action for a HomeFragment and returns Unit for every handled
 * kind. Kinds 0 and 2 read the current BrowserTab from the fragment's tab model and do nothing
 * when there is none. Kind 1 is the only one that checks the fragment's paused state, and it uses
 * the child fragment manager.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.proxy.browser.core.dialog.BaseDialog;
import app.proxy.browser.core.dialog.SelectLocationDialog;
import app.browser.home.HomeFragment;
import app.proxy.browser.core.web.tab.BrowserTab;

/**
 * Lambda acting on the HomeFragment: stops or reloads the current tab (kind 0),
 * shows the location dialog (kind 1) or stops the current tab (kind 2).
 */
public final class WebViewActionTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    /**
     * 0 stop or reload, 1 location dialog, 2 stop; other values throw a NullPointerException.
     */
    public final int kind;
    public final Object owner;

    public WebViewActionTask(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0: {
                HomeFragment homeFragment = (HomeFragment) this.owner;
                FrameLayout.LayoutParams layoutParams = HomeFragment.FULL_SIZE_LAYOUT_PARAMS;
                BrowserTab currentTab = homeFragment.getTabModel().getCurrentTab();
                // A progress of 99 still counts as loading and stops the tab; only 100 or more
                // reloads it.
                if (currentTab != null) {
                    // still loading: stop, else reload
                    if (currentTab.getProgress() < 100) {
                        currentTab.stopLoading();
                    } else {
                        currentTab.reload();
                    }
                }
                kotlin.Unit result = kotlin.Unit.INSTANCE;
                return result;
            }
            // Unlike kind 0, this only stops and never reloads, whatever the progress.
            case 2: {
                HomeFragment homeFragment2 = (HomeFragment) this.owner;
                FrameLayout.LayoutParams layoutParams2 = HomeFragment.FULL_SIZE_LAYOUT_PARAMS;
                BrowserTab currentTab2 = homeFragment2.getTabModel().getCurrentTab();
                if (currentTab2 != null) {
                    currentTab2.stopLoading();
                }
                kotlin.Unit result2 = kotlin.Unit.INSTANCE;
                return result2;
            }
            case 1: {
                HomeFragment homeFragment3 = (HomeFragment) this.owner;
                // While the fragment is paused the dialog is not shown, and the request is dropped
                // rather than kept for later.
                if (!homeFragment3.isPaused) {
                    BaseDialog selectLocationDialog = new SelectLocationDialog();
                    FragmentManager childFragmentManager = homeFragment3.getChildFragmentManager();
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                    // The child fragment manager attaches the dialog beneath the HomeFragment,
                    // tagged "SelectLocationDialog".
                    selectLocationDialog.show(childFragmentManager, "SelectLocationDialog");
                }
                kotlin.Unit result3 = kotlin.Unit.INSTANCE;
                return result3;
            }
            default:
                throw null;
        }
    }
}
