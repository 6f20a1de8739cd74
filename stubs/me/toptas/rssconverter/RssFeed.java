// Stand-in for the RSS converter library, which no registry here serves: a parsed feed.
package me.toptas.rssconverter;

import java.util.List;

public class RssFeed {

    private final List<RssItem> items;

    RssFeed(List<RssItem> items) {
        this.items = items;
    }

    public List<RssItem> getItems() {
        return items;
    }
}
