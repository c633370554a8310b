package app.browser.client.core.search.engine

import com.app.proxy.browser.search.engine.SearchEngine

/**
 * A search engine: its name and the URL that its query is appended to.
 */
open class BaseSearchEngine(override val title: String, override val queryUrl: String) : SearchEngine

/** The engine whose query URL the user typed in the settings. */
class CustomSearchEngine(queryUrl: String) : BaseSearchEngine("Custom", queryUrl)

class FirstSearchEngine : BaseSearchEngine("Google", "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=")

class SecondSearchEngine : BaseSearchEngine("Bing", "https://www.bing.com/search?q=")

class ThirdSearchEngine : BaseSearchEngine("DuckDuckGo", "https://duckduckgo.com/?q=")

class FourthSearchEngine : BaseSearchEngine("Yahoo", "https://search.yahoo.com/search?p=")

class FifthSearchEngine : BaseSearchEngine("Startpage", "https://www.startpage.com/do/search?query=")

class SixthSearchEngine : BaseSearchEngine("Ecosia", "https://www.ecosia.org/search?q=")

class SeventhSearchEngine : BaseSearchEngine("Yandex", "https://yandex.com/search/?text=")

class EighthSearchEngine : BaseSearchEngine("Baidu", "https://www.baidu.com/s?wd=")

class NinthSearchEngine : BaseSearchEngine("Naver", "https://search.naver.com/search.naver?query=")

class TenthSearchEngine : BaseSearchEngine("Qwant", "https://www.qwant.com/?q=")
