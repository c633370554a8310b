/*
 * Handles taps on the main menu popup; kind picks one of ten actions, 0 to 9, and owner is the
 * MenuPopup, whose menu context must be a MainMenuContext for the casts to hold. Each handled case
 * acts through the context's MainActivity and then dismisses the popup, so the menu closes even
 * when the action does nothing, as when there is no current tab. An unknown kind throws a
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.alert.AlertBuilder;
import app.alert.AlertDialog;
import com.dorradex.proxybrowser.unblockwebsites.activity.ActivityUtils;
import app.browser.common.FindTextListener;
import app.browser.common.MainMenuContext;
import app.browser.common.TabFactoryHolder;
import app.browser.home.DownloadsFragment;
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences;
import app.browser.proxy.ProxyDialog;
import app.proxy.browser.core.web.tab.BrowserTab;
import app.browser.dialog.DialogUtils;
import app.browser.ui.MenuPopup;
import app.browser.ui.pages.TabPageItem;
import app.browser.utils.ShareUtils;
import app.browser.utils.UrlUtils;

import com.dorradex.proxybrowser.unblockwebsites.R;
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity;
import com.dorradex.proxybrowser.unblockwebsites.activity.SettingsActivity;

import java.util.Objects;

public final class MenuActionClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * The owner is typed Object and cast to MenuPopup in every case; any other owner fails with a
     * ClassCastException on click.
     */
    public final Object owner;

    public MenuActionClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainMenuContext menuContext = (MainMenuContext) ((MenuPopup) this.owner).getMenuContext();
                MainActivity mainActivity = menuContext.activity;
                // Request code 2222 tags this launch, so the settings result comes back to
                // MainActivity under that code.
                mainActivity.startActivityForResult(new Intent(menuContext.activity, SettingsActivity.class), 2222);
                ((MenuPopup) this.owner).dismiss();
                return;
            }
            case 1: {
                Context context = ((MainMenuContext) ((MenuPopup) this.owner).getMenuContext()).activity;
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    String title = context.getString(R.string.pre_invitation_link_title);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri…re_invitation_link_title)");
                    String message = context.getString(R.string.post_invitation_link_message);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri…_invitation_link_message)");
                    String link = context.getString(R.string.invitation_link);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(link, "context.getString(R.string.invitation_link)");
                    // The text is the three strings joined by single spaces in the order title,
                    // link, message; a title A, link B and message C give "A B C".
                    intent.putExtra("android.intent.extra.TEXT", title + " " + link + " " + message);
                    intent.setType("text/plain");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                ((MenuPopup) this.owner).dismiss();
                return;
            }
            case 2: {
                Activity activity = ((MainMenuContext) ((MenuPopup) this.owner).getMenuContext()).activity;
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
                // The rating dialog appears only when ActivityUtils.isUsable passes and the second
                // check returns false; otherwise the tap just closes the menu.
                if (ActivityUtils.isUsable(activity) && !f1.j.b.b.e.s.a.a(activity)) {
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity.getString(R.string.auto_rate_app_link), "activity.getString(R.string.auto_rate_app_link)");
                    String rateLink = activity.getString(R.string.rate_app_link);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(rateLink, "activity.getString(R.string.rate_app_link)");
                    AlertBuilder alertBuilder = new AlertBuilder(activity);
                    // The builder is preset to rating 4.0, type 1 and visible stars, with the
                    // store link taken from rate_app_link.
                    alertBuilder.rating = 4.0f;
                    alertBuilder.type = 1;
                    alertBuilder.title = activity.getString(R.string.app_name);
                    alertBuilder.storeLink = rateLink;
                    alertBuilder.showStars = true;
                    new AlertDialog(alertBuilder.context, alertBuilder).show();
                }
                ((MenuPopup) this.owner).dismiss();
                return;
            }
            case 3: {
                MainMenuContext menuContext = (MainMenuContext) ((MenuPopup) this.owner).getMenuContext();
                MainActivity mainActivity = menuContext.activity;
                BrowserTab currentTab = mainActivity.getTabManager().getCurrentTab();
                // Find in page is offered only for a real page: with no current tab or a tab
                // showing the home URL, the dialog is skipped.
                if (!(currentTab == null || UrlUtils.isHomeUrl(currentTab.getUrl()))) {
                    BrowserTab tab = menuContext.activity.getTabManager().getCurrentTab();
                    if (tab != null) {
                        // The current tab stops loading before the find dialog opens.
                        tab.stopLoading();
                    }
                    MainActivity findActivity = menuContext.activity;
                    FindTextListener findTextListener = new FindTextListener(menuContext);
                    HistoryActionAdapter historyActionAdapter = new HistoryActionAdapter(1, menuContext);
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(findActivity, "activity");
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(findTextListener, "textInputListener");
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(historyActionAdapter, "onCancel");
                    // FindTextListener receives the entered text, and the HistoryActionAdapter
                    // built above is passed as the cancel callback; search_hint is passed in two
                    // argument positions.
                    DialogUtils.showTextInputDialog(findActivity, R.string.action_find, R.string.search_hint, null, R.string.search_hint, findTextListener, historyActionAdapter);
                }
                ((MenuPopup) this.owner).dismiss();
                return;
            }
            case 4: {
                MainMenuContext menuContext = (MainMenuContext) ((MenuPopup) this.owner).getMenuContext();
                ProxyDialog proxyDialog = new ProxyDialog(menuContext.activity, menuContext.activity.getPreferences());
                // Proxy type 0 opens the dialog with argument 4; any other type opens it with 0.
                if (menuContext.activity.getPreferences().getProxyType() == 0) {
                    proxyDialog.show(4, menuContext.activity, null);
                } else {
                    proxyDialog.show(0, menuContext.activity, null);
                }
                // refresh runs as soon as show returns, not in response to a choice made in the
                // dialog.
                menuContext.activity.getComponent().controller.refresh();
                ((MenuPopup) this.owner).dismiss();
                return;
            }
            case 5: {
                MainMenuContext menuContext = (MainMenuContext) ((MenuPopup) this.owner).getMenuContext();
                MainActivity mainActivity = menuContext.activity;
                BrowserTab currentTab = mainActivity.getTabManager().getCurrentTab();
                // Sharing needs a current tab; its URL and title go to ShareUtils, and a tab
                // showing the home URL is not excluded here.
                if (currentTab != null) {
                    ShareUtils.share(menuContext.activity, currentTab.getUrl(), currentTab.getTitle());
                }
                ((MenuPopup) this.owner).dismiss();
                return;
            }
            case 6:
                ((MainMenuContext) ((MenuPopup) this.owner).getMenuContext()).activity.openBookmarks();
                ((MenuPopup) this.owner).dismiss();
                return;
            case 7:
                ((MainMenuContext) ((MenuPopup) this.owner).getMenuContext()).activity.openHistory();
                ((MenuPopup) this.owner).dismiss();
                return;
            case 8: {
                MainMenuContext menuContext = (MainMenuContext) ((MenuPopup) this.owner).getMenuContext();
                Objects.requireNonNull(menuContext);
                String title = menuContext.activity.getString(R.string.action_downloads);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.action_downloads)");
                // Downloads open as a new tab page titled with the localized action_downloads
                // string, built from DownloadsFragment with the flag true and opened with the
                // downloads tab factory.
                TabPageItem pageItem = TabPageItem.create(title, DownloadsFragment.class, true);
                menuContext.activity.openTab(pageItem, TabFactoryHolder.DOWNLOADS_FACTORY);
                ((MenuPopup) this.owner).dismiss();
                return;
            }
            case 9: {
                MainActivity mainActivity = ((MainMenuContext) ((MenuPopup) this.owner).getMenuContext()).activity;
                // Toggle night mode through the delegated preference property
                if (mainActivity.isNightMode()) {
                    UserPreferences preferences = mainActivity.getPreferences();
                    preferences.setNightMode(0);
                } else {
                    UserPreferences preferences = mainActivity.getPreferences();
                    preferences.setNightMode(1);
                }
                // applyTheme is called after the preference is written, so it runs with the new
                // value already stored.
                mainActivity.applyTheme();
                ((MenuPopup) this.owner).dismiss();
                return;
            }
            default:
                // An unknown kind throws a NullPointerException before dismiss, so the popup stays
                // open.
                throw null;
        }
    }
}
