package app.browser.client.core.ui

import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import app.browser.database.bookmark.BookmarkDatabase

import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import io.reactivex.functions.Consumer

/**
 * Completes the edit-bookmark dialog once the folder names arrive: they are offered in the folder
 * field, and OK stores the title, URL and folder.
 */
class EditBookmarkConsumer<T>(
    private val folderView: AutoCompleteTextView,
    private val builder: AlertDialog.Builder,
    private val dialogLayout: View,
    private val titleView: EditText,
    private val urlView: EditText,
    private val fragment: BookmarksFragment,
    private val item: HistoryItem
) : Consumer<List<String>> {

    override fun accept(folders: List<String>) {
        folderView.setAdapter(ArrayAdapter(folderView.context, android.R.layout.simple_dropdown_item_1line, folders))
        builder.setView(dialogLayout)
        builder.setPositiveButton(R.string.action_ok) { _, _ ->
            val edited = HistoryItem(urlView.text.toString(), titleView.text.toString(), folderView.text.toString().trim())
            BookmarkDatabase.edit(item.url, edited)
            fragment.reload()
        }
        builder.show()
    }
}

/**
 * Gives a folder the name typed in the rename dialog.
 */
class RenameFolderAction(private val fragment: BookmarksFragment, private val folder: HistoryItem) : (String) -> Unit {
    override fun invoke(newName: String) {
        if (newName.isBlank()) return
        BookmarkDatabase.renameFolder(folder.title, newName.trim())
        fragment.reload()
    }
}
