package com.dorradex.proxybrowser.unblockwebsites.manager

/**
 * The activities' ad-block manager; this build ships no block lists.
 */
class AdblockManager
