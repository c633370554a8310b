/*
 * Computes the address-bar text for a HomeFragment's current tab, chosen by kind. Kind 0 only
 * reads: it returns the tab's URL, or an empty string when there is no tab or the tab shows the
 * home URL. Kind 1 also switches the fragment's mode, entering home mode for a home URL and search
 * mode otherwise. Other kinds throw a NullPointerException.
 */
package unnamed;

import app.browser.home.HomeFragment;
import app.proxy.browser.core.web.tab.BrowserTab;
import app.browser.utils.UrlUtils;

public final class CurrentUrlProvider extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

    public final int kind;
    public final Object owner;

    public CurrentUrlProvider(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function0
    public final String invoke() {
        int kind = this.kind;
        // The empty string is the result whenever no tab URL applies, including when there is no
        // current tab.
        String url = "";
        if (kind != 0) {
            if (kind == 1) {
                BrowserTab currentTab = ((HomeFragment) this.owner).getTabModel().getCurrentTab();
                if (currentTab != null) {
                    if (UrlUtils.isHomeUrl(currentTab.getUrl())) {
                        ((HomeFragment) this.owner).enterHomeMode(true, true, true, false);
                    } else {
                        ((HomeFragment) this.owner).enterSearchMode();
                        // Show the full URL while loading, the display form once loaded
                        if (currentTab.getProgress() < 100) {
                            url = currentTab.getUrl();
                        } else {
                            url = UrlUtils.displayUrl(currentTab.getUrl());
                        }
                    }
                }
                return url;
            }
            throw null;
        }
        BrowserTab currentTab = ((HomeFragment) this.owner).getTabModel().getCurrentTab();
        if (!(currentTab == null || UrlUtils.isHomeUrl(currentTab.getUrl()))) {
            url = currentTab.getUrl();
        }
        return url;
    }
}
