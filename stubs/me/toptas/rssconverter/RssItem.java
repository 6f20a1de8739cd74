// Stand-in for the RSS converter library, which no registry here serves: one feed item.
package me.toptas.rssconverter;

public class RssItem {

    private final String title;
    private final String description;
    private final String link;

    RssItem(String title, String description, String link) {
        this.title = title;
        this.description = description;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
