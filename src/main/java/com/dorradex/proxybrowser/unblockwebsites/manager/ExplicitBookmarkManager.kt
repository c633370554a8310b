package com.dorradex.proxybrowser.unblockwebsites.manager

/**
 * The activities' manager of bookmarks the user adds explicitly.
 */
class ExplicitBookmarkManager
