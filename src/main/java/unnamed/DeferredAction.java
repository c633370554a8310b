/*
 * Kotlin no-argument function that runs one deferred UI action chosen by kind, with target and
 * argument whose types depend on that kind. Kinds 0 to 10 pass a string to a controller, a home
 * fragment, or a link or URL helper, or show the tab model; 6 to 10 repeat 1 to 5. Kinds 11 to 15
 * act on a bookmarks fragment: a rename-folder dialog, item listener actions, removal, and an edit
 * dialog that is completed once the folder list loads off the main thread. Kinds 16 to 18 act on a
 * history fragment, and 18 deletes an entry in the background, then reloads on the main thread.
 * Other kinds throw a NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import app.browser.client.core.callback.ItemActionListener;
import app.browser.client.core.common.ErrorUtils;
import app.browser.client.core.controller.ActionController;
import app.browser.client.core.database.bookmark.BookmarkStore;
import app.browser.client.core.database.bookmark.FolderListCallable;
import app.browser.client.core.database.history.HistoryStore;
import app.browser.client.core.dialog.DialogHelper;
import app.browser.controller.BrowserHomeListener;
import app.browser.client.core.ui.BookmarksFragment;
import app.browser.client.core.ui.EditBookmarkConsumer;
import app.browser.home.HomeFragment;
import app.browser.client.core.ui.RenameFolderAction;
import app.browser.client.core.ui.history.HistoryFragment;
import app.browser.client.core.ui.history.HistoryReload;
import app.browser.client.core.ui.history.ReloadAction;
import app.browser.client.core.utils.LinkUtils;
import app.browser.utils.UrlUtils;

import com.dorradex.proxybrowser.unblockwebsites.R;
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeferredAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Selects the branch; target and argument are cast per branch, so a kind paired with objects
     * of the wrong types fails with ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredAction(int n, Object obj, Object obj2) {
        // Arity 0: invoke takes no arguments, so everything it needs is captured by this
        // constructor.
        super(0);
        this.kind = n;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Unit invoke() {
        final int i = this.kind;
        if (i == 0) {
            ActionController controller = (ActionController) this.target;
            String str = (String) this.argument;
            // The string is submitted through the controller's delegate with true as the second
            // argument.
            controller.delegate.submit(str, true);
            return Unit.INSTANCE;
        } else if (i == 1) {
            ((HomeFragment) ((BrowserHomeListener) this.target)).onSuggestionAction(1, (String) this.argument);
            return Unit.INSTANCE;
        } else if (i == 2) {
            ((HomeFragment) ((BrowserHomeListener) this.target)).onSuggestionAction(2, (String) this.argument);
            return Unit.INSTANCE;
        } else if (i == 3) {
            LinkUtils.openLink((Activity) this.target, (String) this.argument, null);
            return Unit.INSTANCE;
        } else if (i == 4) {
            UrlUtils.handleUrl((Activity) this.target, (String) this.argument);
            return Unit.INSTANCE;
        } else if (i == 5) {
            ((HomeFragment) ((BrowserHomeListener) this.target)).getTabModel().show((Activity) this.argument);
            return Unit.INSTANCE;
        } else if (i == 6) {
            ((HomeFragment) ((BrowserHomeListener) this.target)).onSuggestionAction(1, (String) this.argument);
            return Unit.INSTANCE;
        } else if (i == 7) {
            ((HomeFragment) ((BrowserHomeListener) this.target)).onSuggestionAction(2, (String) this.argument);
            return Unit.INSTANCE;
        } else if (i == 8) {
            LinkUtils.openLink((Activity) this.target, (String) this.argument, null);
            return Unit.INSTANCE;
        } else if (i == 9) {
            UrlUtils.handleUrl((Activity) this.target, (String) this.argument);
            return Unit.INSTANCE;
        } else if (i == 10) {
            ((HomeFragment) ((BrowserHomeListener) this.target)).getTabModel().show((Activity) this.argument);
            return Unit.INSTANCE;
        } else {
            if (i == 11) {
                BookmarksFragment fragment = (BookmarksFragment) this.target;
                HistoryItem historyItem = (HistoryItem) this.argument;
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                // getActivity returns null when the fragment is not attached, and then no dialog
                // is shown.
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                    // The input dialog is prefilled with the folder's current title;
                    // RenameFolderAction gets the fragment and item to apply the entered name.
                    DialogHelper.showInputDialog(activity, R.string.title_rename_folder, R.string.hint_title,
                            historyItem.getTitle(), R.string.action_ok, new RenameFolderAction(fragment, historyItem),
                            SharedLambdas.FOLDER_DIALOG_ACTION);
                }
                return Unit.INSTANCE;
            } else if (i == 12) {
                // A null itemListener turns the click into a no-op; kind 12 passes action code 1
                // and kind 13 passes code 2.
                ItemActionListener listener = ((BookmarksFragment) this.target).itemListener;
                if (listener != null) {
                    listener.onAction((HistoryItem) this.argument, 1);
                }
                return Unit.INSTANCE;
            } else if (i == 13) {
                ItemActionListener listener2 = ((BookmarksFragment) this.target).itemListener;
                if (listener2 != null) {
                    listener2.onAction((HistoryItem) this.argument, 2);
                }
                return Unit.INSTANCE;
            } else if (i == 14) {
                ((BookmarksFragment) this.target).removeItem((HistoryItem) this.argument);
                return Unit.INSTANCE;
            } else if (i != 15) {
                // Kinds 16 and 17 mirror 12 and 13, but the history fragment's listener is used
                // without a null check.
                if (i == 16) {
                    ((HistoryFragment) this.target).getItemListener().onAction((HistoryItem) this.argument, 1);
                    return Unit.INSTANCE;
                } else if (i != 17) {
                    // Any kind not matched by this point throws a NullPointerException.
                    if (i != 18) {
                        throw null;
                    }
                    // Disposing a pending deletion first means only the latest deletion can
                    // trigger a reload.
                    io.reactivex.disposables.Disposable disposable = ((HistoryFragment) this.target).deleteDisposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    HistoryFragment fragment2 = (HistoryFragment) this.target;
                    HistoryStore store = HistoryStore.INSTANCE;
                    String url = ((HistoryItem) this.argument).getUrl();
                    // A null url throws here, before any deletion is set up.
                    Intrinsics.checkExpressionValueIsNotNull(url, "historyItem.url");
                    io.reactivex.Completable completable;
                    // Only building the Completable happens under the store's lock; fromAction
                    // defers IndexedAction until subscription, so the deletion itself runs on
                    // workScheduler outside this block.
                    synchronized (store) {
                        Intrinsics.checkParameterIsNotNull(url, "url");
                        IndexedAction action = new IndexedAction(2, store, url);
                        completable = io.reactivex.Completable.fromAction(action);
                        Intrinsics.checkExpressionValueIsNotNull(completable,
                                "Completable.fromAction {\u2026= ?\", arrayOf(url))\n    }");
                    }
                    io.reactivex.Completable subscribed = completable.subscribeOn(fragment2.workScheduler);
                    io.reactivex.Scheduler mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                    // Completion is delivered on the Android main thread, where ReloadAction runs
                    // HistoryReload to refresh the fragment.
                    io.reactivex.Completable observed = subscribed.observeOn(mainThread);
                    HistoryReload reload = new HistoryReload((HistoryFragment) this.target);
                    // Kept so that the next deletion can dispose this one.
                    fragment2.deleteDisposable = observed.subscribe(new ReloadAction(reload));
                    return Unit.INSTANCE;
                } else {
                    ((HistoryFragment) this.target).getItemListener().onAction((HistoryItem) this.argument, 2);
                    return Unit.INSTANCE;
                }
            } else {
                BookmarksFragment fragment3 = (BookmarksFragment) this.target;
                HistoryItem historyItem3 = (HistoryItem) this.argument;
                androidx.fragment.app.FragmentActivity activity2 = fragment3.getActivity();
                if (activity2 != null) {
                    // The builder and its views are prepared here, but the dialog is only finished
                    // later by EditBookmarkConsumer.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity2);
                    builder.setTitle(R.string.title_edit_bookmark);
                    View dialogLayout = View.inflate(activity2, R.layout.dialog_edit_bookmark, null);
                    // The title, URL and folder fields are prefilled from the bookmark being
                    // edited.
                    EditText titleView = (EditText) dialogLayout.findViewById(R.id.bookmark_title);
                    titleView.setText(historyItem3.getTitle());
                    EditText urlView = (EditText) dialogLayout.findViewById(R.id.bookmark_url);
                    urlView.setText(historyItem3.getUrl());
                    AutoCompleteTextView folderView = (AutoCompleteTextView) dialogLayout.findViewById(R.id.bookmark_folder);
                    folderView.setHint(R.string.folder);
                    folderView.setText(historyItem3.getFolder());
                    // Disposing the previous edit subscription stops an older folder-list result
                    // from driving a second dialog.
                    io.reactivex.disposables.Disposable previous = fragment3.editDisposable;
                    if (previous != null) {
                        previous.dispose();
                    }
                    BookmarkStore bookmarkStore = BookmarkStore.INSTANCE;
                    io.reactivex.Single single;
                    synchronized (bookmarkStore) {
                        // The folder query is wrapped lazily and runs on workScheduler when
                        // subscribed, not while this lock is held.
                        FolderListCallable callable = new FolderListCallable<>(bookmarkStore);
                        single = io.reactivex.Single.fromCallable(callable);
                        Intrinsics.checkExpressionValueIsNotNull(single,
                                "Single.fromCallable {\n  \u2026Empty() }\n        }\n    }");
                    }
                    io.reactivex.Single subscribedSingle = single.subscribeOn(fragment3.workScheduler);
                    io.reactivex.Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                    // The dialog is completed by the consumer once the folder list arrives.
                    EditBookmarkConsumer onSuccess = new EditBookmarkConsumer<>(folderView, builder, dialogLayout,
                            titleView, urlView, fragment3, historyItem3);
                    // No error consumer is supplied; RxJava's ON_ERROR_MISSING sends failures to
                    // its global error handler.
                    io.reactivex.functions.Consumer onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
                    io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
                    // A NullPointerException from subscribing is rethrown unchanged; any other
                    // throwable goes through ErrorUtils.throwIfFatal and, if that returns, is
                    // rethrown as a NullPointerException with the original as its cause.
                    Objects.requireNonNull(observer, "observer is null");
                    try {
                        subscribedSingle.observeOn(mainScheduler).subscribe(observer);
                    } catch (NullPointerException npe) {
                        throw npe;
                    } catch (Throwable throwable) {
                        ErrorUtils.throwIfFatal(throwable);
                        NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                        wrapped.initCause(throwable);
                        throw wrapped;
                    }
                    // The observer is also the Disposable, stored so that the next edit request
                    // can cancel this one.
                    fragment3.editDisposable = observer;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
